/*
 * Shows the order totals passed in by the caller, lets the user pick WeChat or Alipay, and pays
 * the order through the chosen SDK. The pay button asks MallPaymentPresenter for payment data, and
 * the presenter answers through showWeixin or showAli. A WeChat result comes back as a broadcast
 * to a receiver that is registered in onCreate and unregistered in onDestroy. An Alipay result is
 * sent from a worker thread to a main-thread Handler. Each success path posts a "pay_success"
 * EventMessage and closes the screen, and leaving without paying has to go through a confirmation
 * dialog.
 */
package com.zensabex.shop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.bean.EventMessage;
import com.zensabex.shop.bean.MallAliPayBean;
import com.zensabex.shop.bean.MallWeixinPaymentBean;
import com.zensabex.shop.contract.MallPaymentContract;
import com.zensabex.shop.presenter.MallPaymentPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付
 */
public class MallPaymentActivity extends BaseActivity implements View.OnClickListener, MallPaymentContract.View {

    private TextView totalView;
    private TextView offerView;
    private TextView priceView;
    private LinearLayout llWeiXinPay, llAliPay;
    private ImageView ivWeixinPay, ivAliPay;
    private Button payButton;

    private String orderSn;//订单号
    private String orderAccount;
    /**
     * Holds the selected payment method. It stays null until one of the two rows is tapped, so
     * pressing pay before that matches neither branch in onClick and does nothing.
     */
    private String paymentPluginId;
    private TextView tvBack;
    private MallPaymentPresenter paymentPresenter;
    private LoadingDialog loadingDialog;

    private IWXAPI wxapi;
    private WeixinPaymentBroadCastReceiver weixinPaymentBroadCastReceiver;
    /**
     * The three prices are sent as float extras and widened to double here. A missing extra
     * becomes 0, which shows as "￥0.00".
     */
    private double totalPrice;
    private double offerPrice;
    private double needPayPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // These extras are passed unchanged to the presenter's pay calls. Nothing here checks them
        // for null.
        orderSn = getIntent().getStringExtra("order_sn");
        orderAccount = getIntent().getStringExtra("order_account");
        totalPrice = getIntent().getFloatExtra("total_price", 0);
        offerPrice = getIntent().getFloatExtra("offer_price", 0);
        needPayPrice = getIntent().getFloatExtra("need_pay_price", 0);


        loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        paymentPresenter = new MallPaymentPresenter(this);
        initViews();
        // Rounds to two decimals, so a total of 12.5 is shown as "￥12.50".
        totalView.setText(String.format("￥%.2f", totalPrice));//总价
        offerView.setText(String.format("￥%.2f", offerPrice));//优惠价
        priceView.setText(String.format("￥%.2f", needPayPrice));//实际应支付价
        // wxapi is used to check whether WeChat is installed before paying, and later to send the
        // pay request in showWeixin.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        weixinPaymentBroadCastReceiver = new WeixinPaymentBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("test_action_weixin_pay");
        filter.addAction("test_action_login");
        // From TIRAMISU on, a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(weixinPaymentBroadCastReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(weixinPaymentBroadCastReceiver, filter);
        }
    }

    private void initViews() {
        payButton = (Button) findViewById(R.id.pay_button);
        totalView = (TextView) findViewById(R.id.total_price);
        offerView = (TextView) findViewById(R.id.offer_price);
        priceView = (TextView) findViewById(R.id.need_price);
        llWeiXinPay = (LinearLayout) findViewById(R.id.pay_weixin);
        llAliPay = (LinearLayout) findViewById(R.id.pay_alipy);
        ivWeixinPay = (ImageView) findViewById(R.id.iv_weixin);
        ivAliPay = (ImageView) findViewById(R.id.iv_ali);
        tvBack = (TextView) findViewById(R.id.tv_back);

        payButton.setOnClickListener(this);
        llWeiXinPay.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapping a method row checks its icon, unchecks the other one, and records its plugin id.
        // The pay button then branches on that id.
        if (viewId == R.id.pay_weixin) {
            ivWeixinPay.setBackgroundResource(R.drawable.ic_pay_checked);
            ivAliPay.setBackgroundResource(R.drawable.ic_pay_unchedked);
            paymentPluginId = "weixinPaymentPlugin";
        } else if (viewId == R.id.pay_alipy) {
            ivAliPay.setBackgroundResource(R.drawable.ic_pay_checked);
            ivWeixinPay.setBackgroundResource(R.drawable.ic_pay_unchedked);
            paymentPluginId = "alipayDirectPaymentPlugin";
        } else if (viewId == R.id.pay_button) {
            if (TextUtils.equals(paymentPluginId, "weixinPaymentPlugin")) {
                // The WeChat path asks the presenter for payment data only when the WeChat app is
                // present; otherwise it shows a toast and sends no request.
                if (wxapi.isWXAppInstalled()) {
                    paymentPresenter.weixinPay(((BaseApplication) getApplication()).token, orderSn, orderAccount, paymentPluginId);  //微信支付
                } else {
                    ToastUtils.shortToast("你没有安装微信");
                }
            } else if (TextUtils.equals(paymentPluginId, "alipayDirectPaymentPlugin")) {
                paymentPresenter.aliPay(((BaseApplication) getApplication()).token, orderSn, orderAccount, paymentPluginId);//支付宝支付
            }
        } else if (viewId == R.id.tv_back) {
            showBackTip();
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only from the dialog's confirm button.
        showBackTip();
    }

    private void showBackTip() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("当前订单未付款,是否退出界面?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming still posts "pay_success" before finishing, so any
                        // subscribers react the same way they do after a real payment. The toast
                        // points the user to the unpaid orders list instead.
                        ToastUtils.shortToast("可在待付款订单中完成支付");
                        EventBus.getDefault().post(new EventMessage("pay_success"));
                        finish();
                    }
                }).show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is currently showing, so it is safe to call more than once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.shortToast(message);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showWeixin(MallWeixinPaymentBean weixin) {
        // A null bean is ignored, so no request is sent. The app is registered with WeChat before
        // sendReq, and each PayReq field is copied from the server response except packageValue
        // and extData, which are fixed.
        if (weixin != null) {
            wxapi.registerApp("YOUR_WEIXIN_APP_ID");
            PayReq req = new PayReq();
            req.appId = weixin.getAppid();
            req.partnerId = weixin.getPartnerid();
            req.prepayId = weixin.getPrepayid();
            req.nonceStr = weixin.getNoncestr();
            req.timeStamp = weixin.getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = weixin.getSign();
            req.extData = "android request";
            wxapi.sendReq(req);
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that created the Handler, which is the activity's main thread, so
            // the toasts and finish() run on the UI thread. The code treats "9000" as success and
            // "6001" as user cancellation. Any other status, including a missing one (null), is
            // shown in a failure toast and the screen stays open.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = map.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.longToast("您已经支付成功！");
                        EventBus.getDefault().post(new EventMessage("pay_success"));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.longToast("用户中途取消支付");
                    } else {
                        ToastUtils.longToast("支付异常" + ":" + resultStatus);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showAli(final MallAliPayBean ali) {
        //支付宝
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MallPaymentActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on a new thread.
                // The result map is passed to the handler as msg.obj with the SDK_PAY_FLAG tag.
                Map<String, String> result = alipay.payV2(ali.getBody(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public class WeixinPaymentBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the WeChat pay action leads to success handling. The second action registered
            // in onCreate reaches this receiver but is ignored. As an inner class, the receiver
            // closes the enclosing activity directly.
            if (TextUtils.equals(intent.getAction(), "test_action_weixin_pay")) {
                EventBus.getDefault().post(new EventMessage("pay_success"));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the destroyed activity would stay
        // registered and leak.
        unregisterReceiver(weixinPaymentBroadCastReceiver);
    }
}
