/*
 * Hosts the app's screens as fragments in one container. startFragmentWithoutAnim sets the first
 * screen, and startFragment stacks each later screen over the hidden one beneath it, under a named
 * back stack entry. The activity owns at most one broadcast receiver and one loading dialog, built
 * only when first needed, and releases both in onDestroy. The title bar is dropped in onCreate so
 * each screen can show its own toolbar.
 */
package com.model.cjx.base.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.model.cjx.R;
import com.model.cjx.component.MyLoadView;

/**
 * Host of the mall's fragments: each screen is a fragment stacked in a container, with its own
 * toolbar (so the activity has no action bar).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private BroadcastReceiver receiver;
    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before any content is added, so subclasses set
        // their content only after calling this.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Both are released before super.onDestroy so neither outlives the activity; the receiver
        // is unregistered only if registerReceiver was ever called.
        dismissLoadDialog();
        super.onDestroy();
    }

    /**
     * The first screen: no animation and no back stack entry.
     */
    public void startFragmentWithoutAnim(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Stacks fragment over the screen that from belongs to, which stays hidden until fragment is
     * finished; tag names the back stack entry, for finish(backStack).
     */
    public void startFragment(int containerId, Fragment fragment, Fragment from, String tag) {
        // The activity's manager can hide only top-level fragments, so a child screen is walked up
        // to its outermost parent; when from is a page inside a tab host, the whole host is
        // hidden.
        while (from != null && from.getParentFragment() != null) {
            from = from.getParentFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.close_slide_in, 0, 0, R.anim.close_slide_out);
        if (from != null) {
            transaction.hide(from);
        }
        transaction.add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Broadcasts matching filter arrive in onBroadcastReceiver until the activity is destroyed.
     */
    public void registerReceiver(IntentFilter filter) {
        // Only one receiver is kept, so a second call replaces the first filter instead of adding
        // to it.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcastReceiver(intent);
            }
        };
        // From API 33 on, a receiver registered at run time must declare whether other apps may
        // reach it; here they may not.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void onBroadcastReceiver(Intent intent) {
    }

    public void showLoadDialog() {
        if (loadDialog == null) {
            // The dialog is built once and reused on every later call; touches outside it do not
            // close it.
            loadDialog = new Dialog(this);
            loadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadDialog.setContentView(new MyLoadView(this));
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // No dialog is shown for an activity that is already finishing.
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideInput() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's token still identifies this window.
        manager.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }
}
