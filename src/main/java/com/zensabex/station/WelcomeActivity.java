/*
 * Gates the first launch on the saved "agree" flag: once the flag is set, MainActivity starts at
 * once. Otherwise a dialog that can't be cancelled asks for consent. Agreeing stores the flag,
 * runs the application's init and starts MainActivity; refusing finishes the screen. This screen
 * doesn't finish itself after starting MainActivity, and stays until a CommonEvent of type
 * welcom_to_main arrives on RxBus.
 */
package com.zensabex.station;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.MainActivity;

/**
 * 启动页: 首次启动时请用户同意用户协议与隐私政策, 同意后初始化应用并进入首页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Registered before the early return, so the already-agreed path is also closed by the
        // event.
        RxBus.get().register(this);
        if (UserSP.getBooleanData("agree")) {
            startActivity(MainActivity.getIntent(this));
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    UserSP.setBooleanData("agree", true);
                    ((BaseApplication) getApplication()).init();
                    startActivity(MainActivity.getIntent(this));
                })
                .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> finish())
                .show();
    }

    /**
     * 首页启动后关闭启动页
     */
    @Subscribe
    public void toMain(CommonEvent event) {
        if (event.getmEventType().equals("welcom_to_main")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
