/*
 * Settings screen with a logout entry and five text links, each of which opens the shared web-view
 * route with a page URL and a title. Logout asks for confirmation first. It then clears the stored
 * user data and cache, closes the activities tracked by ViewManager, opens the login screen, posts
 * an "exitApp" event on RxBus and finishes this activity. No state is kept between clicks; each
 * listener acts on its own.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.base.ViewManager;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.FileUtils;
import com.zensabex.huanping.common.widget.DialogManager;
import com.zensabex.station.my.R;

public class MySettingActivity extends BaseActivity {
    private LinearLayout mLogOutLly;
    private TextView tv_authentication;
    private TextView tv_user_protocol;
    private TextView tv_station_set;
    private TextView tv_invitation;
    private TextView tv_qingdan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_info);
        initView();
        addListener();
        initTitle();
        initData();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("设置");
    }

    private void initView() {
        mLogOutLly = findViewById(R.id.lly_logout);
        tv_authentication = findViewById(R.id.tv_authentication);
        tv_user_protocol = findViewById(R.id.tv_user_protocol);
        tv_station_set = findViewById(R.id.tv_station_set);
        tv_invitation = findViewById(R.id.tv_invitation);
        tv_qingdan = findViewById(R.id.tv_qingdan);
    }

    private void addListener() {
        mLogOutLly.setOnClickListener(v -> {//退出
            // The first callback handles cancel and does nothing here; the second runs the logout
            // steps in order.
            DialogManager.showConfirmDialog(this, "您确定要退出吗?", l -> {
            }, confirmView -> {
                //清除 UserSp
                UserSP.clearData();
                //数据清除
                FileUtils.deleteFile(UserSP.getUserCachePath());
                // Tracked activities are finished before the login route is opened, so the
                // signed-in screens are closed when login appears.
                ViewManager.getInstance().finishAllActivity();
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                // Listeners for "exitApp" on RxBus receive it after the login screen has been
                // requested.
                RxBus.get().post(new CommonEvent("exitApp"));
                finish();
            }).show();
        });

        // Every link uses the route "/login/webview_activity" with "url" and "title" extras, so
        // the receiving screen must read these same keys. This entry opens the privacy policy.
        tv_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/webview_activity")
                        .withString("url","https://www.station-portal.example/vehiclem/privacy.jsp")
                        .withString("title","隐私政策")
                        .navigation();
            }
        });
        // Opens the user agreement page.
        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/webview_activity")
                        .withString("url","https://www.station-portal.example/vehiclem/register.jsp")
                        .withString("title","用户协议")
                        .navigation();
            }
        });
        // Opens the terms of service page.
        tv_station_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/webview_activity")
                        .withString("url","https://www.station-portal.example/vehiclem/terms.jsp")
                        .withString("title","服务条款")
                        .navigation();
            }
        });
        // Opens the about-us page.
        tv_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/webview_activity")
                        .withString("url","https://www.station-portal.example/vehiclem/aboutus.jsp")
                        .withString("title","关于我们")
                        .navigation();
            }
        });
        // Opens the same privacy page URL as tv_authentication, titled as the list of collected
        // personal information and shared SDKs.
        tv_qingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/webview_activity")
                        .withString("url","https://www.station-portal.example/vehiclem/privacy.jsp")
                        .withString("title","已收集个人信息清单、SDK共享清单")
                        .navigation();
            }
        });
    }

    private void initData() {
    }
}
