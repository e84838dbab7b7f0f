/*
 * Base of every screen. onCreateView takes its view from createView and forgets the toolbar of any
 * earlier view. Screens open others through the hosting BaseActivity, which startFragment
 * requires, and close them through the activity's fragment manager; startCustomFragment nests
 * fragments in this screen's own child manager instead. A result goes back through a direct
 * reference set by startFragmentForResult, and one broadcast receiver lives until onDestroy.
 */
package com.model.cjx.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.model.cjx.R;
import com.model.cjx.base.activity.BaseActivity;
import com.zensabex.huanping.common.base.MyApplication;

/**
 * A mall screen: builds its view in createView, stacks further screens in the activity
 * (startFragment, startFragmentForResult / setResult / onResultReceive, finish), and has a toolbar,
 * feedback (toast, loading dialog) and broadcasts.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;
    private Toolbar toolbar;
    private BroadcastReceiver receiver;
    private BaseFragment resultFragment;

    protected abstract View createView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared so getToolbarHeight gives 0 until setToolbar runs for this new view.
        toolbar = null;
        rootView = createView(inflater);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistered in onDestroy rather than when the view goes, so broadcasts still arrive
            // while the screen is hidden or has no view.
            requireContext().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public BaseActivity getBaseActivity() {
        // Returns null while detached or in another activity; the dialog calls below then do
        // nothing, but startFragment needs a value here.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void setToolbar(String title) {
        setToolbar(title, true, null);
    }

    public void setToolbar(String title, View.OnClickListener backListener) {
        setToolbar(title, true, backListener);
    }

    /**
     * Shows the application's toolbar on top of this screen (the one already in the view, or a new
     * one); back goes to backListener, else to the activity's back. A screen with an options menu
     * gets it in the toolbar.
     */
    public void setToolbar(String title, boolean showBack, View.OnClickListener backListener) {
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) rootView;
        MyApplication application = (MyApplication) requireActivity().getApplication();
        toolbar = null;
        // Only direct children are searched; if there are several toolbars, the last one is used.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Toolbar) {
                toolbar = (Toolbar) root.getChildAt(i);
            }
        }
        if (toolbar == null) {
            toolbar = (Toolbar) LayoutInflater.from(getContext()).inflate(application.getToolbarLayout(), root, false);
            // In a FrameLayout the toolbar goes last so it is drawn over the content; in other
            // groups it goes first, at the top.
            root.addView(toolbar, root instanceof FrameLayout ? root.getChildCount() : 0);
        }
        toolbar.setTitle(title);
        toolbar.setBackgroundResource(application.getToolbarBg());
        // With showBack false, the navigation icon and listener are left as they were.
        if (showBack) {
            toolbar.setNavigationIcon(application.getBackRes());
            toolbar.setNavigationOnClickListener(backListener != null ? backListener : v -> requireActivity().onBackPressed());
        }
        if (hasOptionsMenu()) {
            // This runs on every setToolbar call. createMenu clears the menu first, so inflating
            // through it does not double the items.
            onCreateOptionsMenu(toolbar.getMenu(), requireActivity().getMenuInflater());
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        }
    }

    protected int getToolbarHeight() {
        // Uses the height from the layout params, not a measured one, so the value is known before
        // layout.
        return toolbar == null ? 0 : toolbar.getLayoutParams().height;
    }

    public void createMenu(Menu menu, int menuRes) {
        menu.clear();
        requireActivity().getMenuInflater().inflate(menuRes, menu);
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoadDialog();
        }
    }

    public void dismissLoadDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissLoadDialog();
        }
    }

    public void startFragment(int containerId, Fragment fragment, String tag) {
        // By default this screen is the one hidden beneath the new one.
        startFragment(containerId, fragment, tag, this);
    }

    public void startFragment(int containerId, Fragment fragment, String tag, Fragment hideFragment) {
        getBaseActivity().startFragment(containerId, fragment, hideFragment, tag);
    }

    /**
     * Like startFragment; what fragment passes to setResult arrives in this one's onResultReceive.
     */
    public void startFragmentForResult(int containerId, Fragment fragment, String tag) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).resultFragment = this;
        }
        startFragment(containerId, fragment, tag);
    }

    public void setResult(Bundle bundle) {
        if (resultFragment != null) {
            // The result is delivered at once, before this screen closes. Without a caller nothing
            // happens, and the screen stays open either way.
            resultFragment.onResultReceive(bundle);
        }
    }

    public void onResultReceive(Bundle bundle) {
    }

    /**
     * Closes the screen on top, or the activity when no screen is stacked.
     */
    public void finish() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // Uses the activity's manager, so the top screen closes whichever fragment calls this. The
        // first screen has no entry, so closing it finishes the activity.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Closes every screen down to and with the one started under the tag backStack.
     */
    public void finish(String backStack) {
        // A tag that is not on the stack pops nothing.
        requireActivity().getSupportFragmentManager().popBackStack(backStack, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void startCustomFragment(int containerId, Fragment fragment) {
        startCustomFragment(containerId, fragment, null, false, null);
    }

    public void startCustomFragment(int containerId, Fragment fragment, Fragment hideFragment) {
        startCustomFragment(containerId, fragment, hideFragment, true, null);
    }

    /**
     * Shows fragment in containerId of this screen in place of hideFragment.
     */
    public void startCustomFragment(int containerId, Fragment fragment, Fragment hideFragment, boolean anim, String backStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (anim) {
            // Only enter and exit animations are set; popping this entry is not animated.
            transaction.setCustomAnimations(R.anim.close_slide_in, R.anim.close_slide_out);
        }
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        // A fragment that is already added is shown again, so switching between the same instances
        // keeps their state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        if (backStack != null) {
            // This entry lives in the child manager, which finish() does not pop.
            transaction.addToBackStack(backStack);
        }
        transaction.commit();
    }

    /**
     * Broadcasts matching filter arrive in onBroadcastReceive until this fragment is destroyed.
     */
    public void registerReceiver(IntentFilter filter) {
        if (receiver != null) {
            // Only one receiver is kept, as in the activity, which holds its own separate one.
            requireContext().unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcastReceive(intent);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            requireContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(receiver, filter);
        }
    }

    public void onBroadcastReceive(Intent intent) {
    }
}
