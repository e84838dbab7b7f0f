/*
 * Lets the user choose how a booking is paid. Online only returns RESULT_OK and closes, leaving
 * the payment to the caller. Offline sends the order number to the presenter. showCommitXxSuccess
 * shows the server's text, posts the event and closes, while a failure only shows a toast and
 * keeps the screen open.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.my.R;
import com.zensabex.station.my.contract.SelectPayTypeActivityContract;
import com.zensabex.station.my.presenter.SelectPayTypeActivityPresenter;

/**
 * Pay type of a booking (extra "orderNo"): online hands back RESULT_OK for the caller to pay;
 * offline tells the station and posts "XxPayCommitSuccess", on which the order list reloads.
 */
public class SelectPayTypeActivity extends BaseActivity implements SelectPayTypeActivityContract.View {

    private SelectPayTypeActivityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_type);
        mPresenter = new SelectPayTypeActivityPresenter(this);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择支付方式");
        findViewById(R.id.tv_pay_online).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // The order number is read at the moment of the tap and is null if the caller did not
        // supply it.
        findViewById(R.id.tv_pay_offline).setOnClickListener(v -> mPresenter.commitXxPayType(getIntent().getStringExtra("orderNo")));
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        // This screen passes no anchor view to the base loading display.
        showLoading(null);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showCommitXxSuccess(String payStr) {
        ToastUtils.shortToast(payStr);
        // The event is matched by this exact string key.
        RxBus.get().post(new CommonEvent("XxPayCommitSuccess"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }
}
