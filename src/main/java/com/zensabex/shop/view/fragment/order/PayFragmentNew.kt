/*
 * Lets the user choose one of three payment rows (WeChat, Alipay, or paying offline at the M
 * station) and then pay the order whose sn and amount came in through getFragment. onClick records
 * the chosen row in currentPayTag and stores a plugin name in its tag. The pay button branches on
 * that tag, asks OrderApi for the data that method needs, and passes it to the WeChat or Alipay
 * SDK. The WeChat outcome arrives later as a broadcast. The Alipay result travels from a worker
 * thread to mHandler on the main thread, and the offline choice completes on the server's reply.
 * Each success posts the XxPayCommitSuccess event on RxBus and finishes the activity.
 */
package com.zensabex.shop.view.fragment.order

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.google.gson.reflect.TypeToken
import com.hwangjr.rxbus.RxBus
import com.zensabex.huanping.common.base.CommonEvent
import com.zensabex.huanping.common.utils.ToastUtils
import com.zensabex.shop.R
import com.zensabex.shop.view.MyFragmentActivity
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.fragment.BaseLoadFragment
import com.model.cjx.http.HttpCallbackInterface
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.reflect.Type

/**
 * PayInfo is only the type argument for BaseLoadFragment, because displayData never reads the
 * object it receives.
 */
class PayFragmentNew : BaseLoadFragment<PayFragmentNew.PayInfo>(), MyFragmentActivity.BackListener, View.OnClickListener {
    private var wxapi: IWXAPI? = null
    private lateinit var payButton: TextView
    private lateinit var totalView: TextView
    private var currentPayTag: ViewGroup? = null
    private var mSn: String = ""
    private var mAmount: String = ""
    private val SDK_PAY_FLAG = 1
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Both argument keys must hold non-null strings, or the !! throws, so callers of
        // getFragment need to pass totalPay even though it defaults to null there.
        mSn = arguments!!.getString("sn")!!
        mAmount = arguments!!.getString("totalPay")!!
        // The content shows at once (loadData), below the toolbar that is there by then.
        setToolbar("支付方式") { activity!!.finish() }
        super.onActivityCreated(savedInstanceState)
        // The WeChat pay action registered here is the one onBroadcastReceive reacts to.
        val filter = IntentFilter()
        filter.addAction("test_action_weixin_pay")
        filter.addAction("test_action_login")
        registerReceiver(filter)
    }

    override fun onBroadcastReceive(intent: Intent?) {
        super.onBroadcastReceive(intent)
        // Any broadcast with this action counts as a finished payment: nothing else in the intent
        // is read before the event is posted and the activity closes.
        if ("test_action_weixin_pay" == intent?.action) {
            requireArguments().getString("backStack")

            RxBus.get().post(CommonEvent("XxPayCommitSuccess"))//发送一个事件，通知其他页面刷新

            activity!!.finish()
        }
    }

    /**
     * Gives the Gson type the base class uses for PayInfo.
     */
    override fun getType(): Type? {
        return object : TypeToken<PayInfo>() {

        }.type
    }

    override fun createContentView(): View? {
        val view = View.inflate(context, R.layout.fragment_pay_new, null)
        payButton = view.findViewById(R.id.pay_button)
        totalView = view.findViewById(R.id.total_price)
        view.findViewById<View>(R.id.pay_weixin).setOnClickListener(this)
        view.findViewById<View>(R.id.pay_alipy).setOnClickListener(this)
        view.findViewById<View>(R.id.pay_xx).setOnClickListener(this)
        payButton.setOnClickListener(this)
        return view
    }

    /**
     * No request is made for PayInfo here; the WeChat API object is created and the amount from
     * the arguments is shown at once.
     */
    override fun loadData() {
        //微信
        wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)

        displayData(null, null)
    }

    /**
     * obj is ignored, so the total always comes from the totalPay argument, e.g. "128.00" shows as
     * "128.00元".
     */
    override fun displayData(obj: PayInfo?, vararg tag: Any?) {
        initContentView()
        totalView.text = "$mAmount"+"元"

    }

    override fun onBackPressed() {
       finish()
    }

    override fun onClick(v: View?) {
        val view = v?.id
        // Each payment row must be a ViewGroup whose child 0 shows the selection and whose child 2
        // is the TextView holding the method's label.
        if (view == R.id.pay_weixin || view == R.id.pay_alipy || view == R.id.pay_xx) {
            // Clicking the row that is already selected changes nothing.
            if (currentPayTag != v) {
                currentPayTag?.getChildAt(0)?.isSelected = false
                currentPayTag = v as? ViewGroup
                currentPayTag?.getChildAt(0)?.isSelected = true

                val payMode = currentPayTag?.getChildAt(2) as TextView
                // The label first becomes the tag, then a known label replaces it with the plugin
                // name sent to the server, e.g. 支付宝支付 becomes alipayDirectPaymentPlugin.
                currentPayTag?.tag = payMode.text
                when (payMode.text) {
                    "微信支付" -> {
                        currentPayTag?.tag = "weixinPaymentPlugin"
                    }
                    "支付宝支付" -> {
                        currentPayTag?.tag = "alipayDirectPaymentPlugin"
                    }
                    "在M站线下支付" -> {
                        currentPayTag?.tag = "xxPaymentPlugin"
                    }
                }


                // Selecting the pay button shows that a method has been chosen.
                payButton.isSelected = true
            }

        }
        if (R.id.pay_button == view) {
            // 尚未选择支付方式
            if (currentPayTag == null) {
                return
            }

            // The loading dialog opens before the branch, and every callback path below dismisses
            // it.
            showLoadDialog()
            when {

                currentPayTag!!.tag == "weixinPaymentPlugin" -> {  //微信

                    // wxapi was created in loadData, which runs before any click can reach this
                    // point.
                    var isInstall = wxapi?.isWXAppInstalled

                    if (!isInstall!!) {
                        ToastUtils.shortToast("你没有安装微信")
                        dismissLoadDialog()
                        return
                    }

                    // The server returns the signed WeChat request fields, and startWeChatPay
                    // turns them into a PayReq.
                    OrderApi.payMentWeiXinNew(this@PayFragmentNew, object : HttpCallbackInterface<WxPayResult> {
                        override fun tokenError(error: String) {
                            showToast(error)
                            dismissLoadDialog()
                        }

                        override fun setContentData(obj: WxPayResult?, vararg tag: Any?) {
                            dismissLoadDialog()
                            startWeChatPay(obj!!)
                        }

                        override fun getType(): Type? {
                            return object : TypeToken<WxPayResult>() {

                            }.type
                        }

                        override fun showError(error: String, icon: Int) {
                            showToast(error)
                            dismissLoadDialog()
                        }

                    }, mSn, mAmount, currentPayTag!!.tag as String)
                }

                currentPayTag!!.tag == "alipayDirectPaymentPlugin" -> { //支付宝

                    // For Alipay, the server's PayBean body is the complete order string handed to
                    // PayTask.payV2.
                    OrderApi.payMentNew(this@PayFragmentNew, object : HttpCallbackInterface<PayBean> {

                        override fun tokenError(error: String) {
                            showToast(error)
                            dismissLoadDialog()
                        }

                        override fun getType(): Type? {
                            return object : TypeToken<PayBean>() {

                            }.type
                        }

                        override fun showError(error: String, icon: Int) {
                            showToast(error)
                            dismissLoadDialog()
                        }


                        override fun setContentData(obj: PayBean?, vararg tag: Any?) {
                            dismissLoadDialog()
                            /**
                             * 完整的符合支付宝参数规范的订单信息
                             */
                            val runnable = Runnable {
                                // 构造PayTask 对象
                                val alipay = PayTask(activity)
                                // 调用支付接口，获取支付结果
                                val result = alipay.payV2(obj?.body, true)
                                Log.i("msp", result.toString())

                                // SDK_PAY_FLAG tells mHandler that obj holds the payV2 result map.
                                val msg = Message().apply {
                                    what = SDK_PAY_FLAG
                                    this.obj = result
                                }

                                mHandler.sendMessage(msg)

                            }

                            // payV2 blocks while the Alipay flow runs, so it runs on a new thread
                            // rather than the main thread, and the result returns through
                            // mHandler.
                            val thread = Thread(runnable);
                            thread.start()

                        }

                    }, mSn, mAmount, currentPayTag!!.tag as String
                    )

                }

                currentPayTag!!.tag == "xxPaymentPlugin" -> { //线下

                    // The offline choice needs no SDK: a successful server reply alone completes
                    // the flow.
                    OrderApi.payMentXxNew(this@PayFragmentNew, object : HttpCallbackInterface<String> {


                        override fun tokenError(error: String) {
                            showToast(error)
                            dismissLoadDialog()
                        }

                        override fun setContentData(obj: String?, vararg tag: Any?) {
                            dismissLoadDialog()
                            ToastUtils.longToast("您已经成功选择了线下支付，请去M站完成支付流程！")

                            RxBus.get().post(CommonEvent("XxPayCommitSuccess"))//发送一个事件，通知其他页面刷新

                            activity!!.finish()

                        }

                        override fun getType(): Type? {
                            return object : TypeToken<String>() {

                            }.type
                        }

                        override fun showError(error: String, icon: Int) {
                            showToast(error)
                            dismissLoadDialog()
                        }

                    }, mSn, mAmount, currentPayTag!!.tag as String)



                }

            }
        }

    }


    /**
     * The handler is bound to the main looper, so the toasts and finish() it triggers run on the
     * UI thread even though the message comes from the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg?.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the Map from payV2, and PayResult is built from it to read
                    // resultStatus.
                    @SuppressWarnings("unchecked") val payResult = PayResult(msg.obj as Map<String, String>)
                    val reult = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.longToast("您已经支付成功！")

                        RxBus.get().post(CommonEvent("XxPayCommitSuccess"))//发送一个事件，通知其他页面刷新
                        activity!!.finish()
                    } else {
                        // On failure the message includes the PayResult's string form, and the
                        // page stays open so the user can retry.
                        ToastUtils.longToast("支付失败：" + payResult)
                    }
                }
            }
        }
    }

    /**
     * 发起微信支付
     */
    fun startWeChatPay(wxPayResult: WxPayResult) {
        // Registers the app with the WeChat API before sending the request; the remaining fields
        // are copied unchanged from the server reply.
        wxapi?.registerApp("YOUR_WECHAT_APP_ID")
        val req = PayReq()
        req.appId = wxPayResult.appid //应用ID
        req.partnerId = wxPayResult.partnerid
        req.prepayId = wxPayResult.prepayid

        req.nonceStr = wxPayResult.noncestr
        req.timeStamp = wxPayResult.timestamp
        // packageValue is the fixed value WeChat app payments use; the server's packageValue field
        // is not read.
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayResult.sign
        req.extData = "android request"
        // The outcome is not returned here, and this page closes only when the weixin pay
        // broadcast arrives.
        wxapi?.sendReq(req)

    }


    /**
     * Not filled anywhere in this class, because displayData receives null.
     */
    class PayInfo(val couponDiscount: Float, val amount: Float, val orderTotal: Float)


    /**
     * body feeds payV2; success is not checked before the Alipay call.
     */
    class PayBean(var body: String, var success: Boolean)

    /**
     * Filled by Gson from the WeChat pay reply; startWeChatPay reads neither signtype nor
     * packageValue.
     */
    class WxPayResult {
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        var signtype: String? = null

        var packageValue: String? = null

    }

    companion object {
        /**
         * Stores sn and totalPay under the keys onActivityCreated reads back.
         */
        fun getFragment(sn: String, totalPay: String? = null): PayFragmentNew {
            var bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putString("totalPay", totalPay)
            var payFragmentNew = PayFragmentNew()
            payFragmentNew.arguments = bundle
            return payFragmentNew
        }
    }


}
