/*
 * Shows the amount due for the order named by "sn" and lets the user pay it with WeChat or Alipay.
 * loadData asks OrderApi for PayInfo; displayData fills the three price labels and keeps the
 * amount in mAmount. Tapping a payment row stores a plugin name in that row's tag, and the pay
 * button sends mSn, mAmount and that tag to the matching OrderApi call. WeChat completion arrives
 * as a broadcast. Alipay runs PayTask on a worker thread and posts its result map to mHandler.
 * Every exit finishes to "backStack" when one was given.
 */
package com.zensabex.shop.view.fragment.order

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

import androidx.appcompat.app.AlertDialog

import com.alipay.sdk.app.PayTask
import com.google.gson.reflect.TypeToken
import com.zensabex.huanping.common.sharepreferemces.UserSP
import com.zensabex.huanping.common.utils.ToastUtils
import com.zensabex.shop.R
import com.zensabex.shop.view.MyFragmentActivity
import com.zensabex.shop.viewmodel.OrderApi
import com.model.cjx.base.fragment.BaseFragment
import com.model.cjx.base.fragment.BaseLoadFragment
import com.model.cjx.http.HttpCallbackInterface
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.reflect.Type

/**
 * 支付页面
 */
class PayFragment : BaseLoadFragment<PayFragment.PayInfo>(), MyFragmentActivity.BackListener, View.OnClickListener {

    /**
     * Created in loadData; the WeChat pay path dereferences it with !!, so loadData must have run
     * before the pay button is used.
     */
    private var wxapi: IWXAPI? = null
    /**
     * Set from the "sn" argument in onActivityCreated and sent with both payment requests.
     */
    private var mSn = ""
    /**
     * Holds the string form of the Float amount from displayData, e.g. 12.5f becomes "12.5"; it is
     * sent as-is to the payment calls.
     */
    private var mAmount = ""

    private lateinit var payButton: TextView
    private lateinit var totalView: TextView
    private lateinit var offerView: TextView
    private lateinit var priceView: TextView

    /**
     * The payment row the user last picked, or null before any pick; its tag carries the plugin
     * name that the pay button sends.
     */
    private var currentPayTag: ViewGroup? = null

    private val SDK_PAY_FLAG = 1
    /**
     * Bound to the main looper so the toast and finish calls run on the UI thread, even though the
     * Alipay result is produced on a background thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    payResult.getResult()// 同步返回需要验证的信息
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.longToast("您已经支付成功！")
                        // Pops back to the "backStack" entry when one was passed to getFragment,
                        // otherwise finishes normally.
                        arguments!!.getString("backStack")?.run { finish(this) } ?: finish()
                    } else {
                        ToastUtils.longToast("支付失败：" + payResult)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Gives the Gson type token that describes this fragment's loaded data as PayInfo.
     */
    override fun getType(): Type = object : TypeToken<PayInfo>() {}.type

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar("支付订单") { showBackTip() }
        // 注册微信支付结果和登录的广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("test_action_weixin_pay")
        intentFilter.addAction("test_action_login")
        // Both actions are registered, but onBroadcastReceive in this class acts only on the
        // WeChat pay action.
        registerReceiver(intentFilter)
        // getFragment always puts "sn", so the !! only throws if the fragment is created some
        // other way.
        mSn = requireArguments().getString("sn")!!
    }

    override fun onBroadcastReceive(intent: Intent?) {
        super.onBroadcastReceive(intent)
        if (intent?.action == "test_action_weixin_pay") {
            // The intent's extras are not read, so any broadcast with this action closes the
            // screen.
            requireArguments().getString("backStack")?.run { finish(this) } ?: finish()
        }
    }

    /**
     * Keeps references to the price labels and routes clicks from both payment rows and the pay
     * button to onClick.
     */
    override fun createContentView(): View {
        val contentView = View.inflate(context, R.layout.fragment_pay, null)
        payButton = contentView.findViewById(R.id.pay_button)
        totalView = contentView.findViewById(R.id.total_price)
        offerView = contentView.findViewById(R.id.offer_price)
        priceView = contentView.findViewById(R.id.need_price)
        contentView.findViewById<View>(R.id.pay_weixin).setOnClickListener(this)
        contentView.findViewById<View>(R.id.pay_alipy).setOnClickListener(this)
        payButton.setOnClickListener(this)
        return contentView
    }

    override fun loadData() {
        wxapi = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID", true)
        // Reads "sn" from the arguments again rather than using mSn; both hold the same value.
        OrderApi.getPayInfo(this, this, requireArguments().getString("sn")!!, UserSP.getUserId())
    }

    override fun displayData(obj: PayInfo?, vararg tag: Any?) {
        initContentView()
        // Formats to two decimals, e.g. 12.5 shows as ￥12.50.
        totalView.text = String.format("￥%.2f", obj?.orderTotal)
        offerView.text = String.format("￥%.2f", obj?.couponDiscount)
        priceView.text = String.format("￥%.2f", obj?.amount)
        mAmount = obj?.amount.toString()
    }

    /**
     * A hardware back press shows the same confirmation as the toolbar back action.
     */
    override fun onBackPressed() = showBackTip()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pay_weixin -> {
                // Tapping the row that is already selected does nothing.
                if (currentPayTag != v) {
                    // Clears the selected state of the previous row's first child, which acts as
                    // its check mark.
                    currentPayTag?.getChildAt(0)?.isSelected = false
                    currentPayTag = (v as? ViewGroup)
                    currentPayTag?.getChildAt(0)?.isSelected = true
                    // The row's third child must be a TextView. Its label text becomes the tag,
                    // and the two known labels are replaced by plugin names.
                    val textView = currentPayTag?.getChildAt(2) as TextView
                    currentPayTag?.tag = textView.text
                    when (textView.text) {
                        "微信支付" -> currentPayTag?.tag = "weixinPaymentPlugin"
                        "支付宝支付" -> currentPayTag?.tag = "alipayDirectPaymentPlugin"
                    }
                    // Marks the pay button as active once any method has been chosen.
                    payButton.isSelected = true
                }
            }
            // Same handling as the WeChat row; the plugin name depends on the row's label text,
            // not on the view id.
            R.id.pay_alipy -> {
                if (currentPayTag != v) {
                    currentPayTag?.getChildAt(0)?.isSelected = false
                    currentPayTag = (v as? ViewGroup)
                    currentPayTag?.getChildAt(0)?.isSelected = true
                    val textView = currentPayTag?.getChildAt(2) as TextView
                    currentPayTag?.tag = textView.text
                    when (textView.text) {
                        "微信支付" -> currentPayTag?.tag = "weixinPaymentPlugin"
                        "支付宝支付" -> currentPayTag?.tag = "alipayDirectPaymentPlugin"
                    }
                    payButton.isSelected = true
                }
            }
            R.id.pay_button -> {
                // 未选择支付方式时不处理
                if (currentPayTag == null) {
                    return
                }
                showLoadDialog()
                // Any tag other than the WeChat plugin name takes the Alipay route below.
                if (currentPayTag!!.tag == "weixinPaymentPlugin") {
                    // Checked before any server call, so no WeChat order is requested when the app
                    // is absent.
                    if (!wxapi!!.isWXAppInstalled) {
                        dismissLoadDialog()
                        ToastUtils.shortToast("你没有安装微信")
                        return
                    }
                    OrderApi.payMentWeiXin(
                        this,
                        object : HttpCallbackInterface<WxPayResult> {
                            override fun getType() = object : TypeToken<WxPayResult>() {}.type
                            override fun setContentData(obj: WxPayResult?, vararg tag: Any?) {
                                dismissLoadDialog()
                                // The response body must be present; a null result throws here.
                                startWeChatPay(obj!!)
                            }

                            override fun showError(error: String, icon: Int) {
                                showToast(error)
                                dismissLoadDialog()
                            }

                            override fun tokenError(error: String) {
                                showToast(error)
                                dismissLoadDialog()
                            }
                        },
                        mSn,
                        mAmount,
                        currentPayTag!!.tag as String
                    )
                } else {
                    OrderApi.payMent(
                        this,
                        object : HttpCallbackInterface<PayBean> {
                            override fun getType() = object : TypeToken<PayBean>() {}.type
                            override fun setContentData(obj: PayBean?, vararg tag: Any?) {
                                dismissLoadDialog()
                                // payV2 blocks while the Alipay UI runs, so it is called on a new
                                // thread and its result is handed to mHandler.
                                Thread(
                                    Runnable {
                                        val payTask = PayTask(activity)
                                        // The server's body string is passed as the order info,
                                        // and true lets the SDK show its loading indicator.
                                        val result = payTask.payV2(obj?.body, true)
                                        Log.i("msp", result.toString())
                                        val msg =
                                            Message().apply { what = SDK_PAY_FLAG;this.obj = result }
                                        mHandler.sendMessage(msg)
                                    }
                                ).start()
                            }

                            override fun showError(error: String, icon: Int) {
                                showToast(error)
                                dismissLoadDialog()
                            }

                            override fun tokenError(error: String) {
                                showToast(error)
                                dismissLoadDialog()
                            }
                        },
                        mSn,
                        mAmount,
                        currentPayTag!!.tag as String
                    )
                }
            }
        }
    }


    /**
     * Field names must match the JSON keys that Gson reads for the pay info response.
     */
    class PayInfo(val couponDiscount: Float, val amount: Float, val orderTotal: Float)
    class PayBean(var body: String, var success: Boolean)
    /**
     * Filled by Gson from the WeChat payment response; startWeChatPay copies these fields into a
     * PayReq.
     */
    class WxPayResult {
        var appid: String? = null
        var noncestr: String? = null
        var packageValue: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var sign: String? = null
        var signtype: String? = null
        var timestamp: String? = null
    }

    /**
     * "确定" confirms leaving and tells the user the order can still be paid from the pending list;
     * "取消" only closes the dialog.
     */
    private fun showBackTip() {
        AlertDialog.Builder(context!!)
            .setTitle("提示")
            .setMessage("当前订单未付款,是否退出界面?")
            .setNegativeButton("确定") { _, _ ->
                showToast("可在待付款订单中完成支付")
                arguments!!.getString("backStack")?.run { finish(this) } ?: finish()
            }
            .setPositiveButton("取消") { _, _ -> }
            .show()
    }

    // 调起微信支付
    fun startWeChatPay(wxPayResult: WxPayResult) {
        // Registers the same app id used in loadData before the request is sent.
        wxapi?.registerApp("WECHAT_APP_ID")
        val request = PayReq()
        request.appId = wxPayResult.appid
        request.partnerId = wxPayResult.partnerid
        request.prepayId = wxPayResult.prepayid
        request.nonceStr = wxPayResult.noncestr
        request.timeStamp = wxPayResult.timestamp
        // Set to the fixed value "Sign=WXPay" rather than taken from wxPayResult.packageValue.
        request.packageValue = "Sign=WXPay"
        request.sign = wxPayResult.sign
        request.extData = "android request"
        // After the request is sent, the screen closes when the WeChat pay broadcast arrives in
        // onBroadcastReceive.
        wxapi?.sendReq(request)
    }

    companion object {

        /**
         * A null backStack makes every exit a plain finish().
         */
        fun getFragment(sn: String, backStack: String? = null): PayFragment {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putString("backStack", backStack)
            val fragment = PayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
