package com.zensabex.huanping.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: a loading indicator, the soft keyboard, and the activity stack that
 * ViewManager keeps.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ViewManager.finishAllActivity reaches every
        // open screen.
        ViewManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so its window isn't left attached to a
        // destroyed activity.
        hideLoading();
        ViewManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the loading indicator over the screen; anchor is the view the request is for and may
     * be null.
     */
    public void showLoading(View anchor) {
        // Nothing is shown over a finishing screen, where the dialog's window could fail to
        // attach.
        if (isFinishing()) {
            return;
        }
        // One dialog per activity, made on first use and reused for every later call.
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
            loading.setCanceledOnTouchOutside(false);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    protected void closeInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's token is used so the keyboard can still be
        // hidden.
        imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }
}
