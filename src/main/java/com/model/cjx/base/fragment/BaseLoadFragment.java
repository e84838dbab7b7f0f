package com.model.cjx.base.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.model.cjx.R;
import com.model.cjx.component.MyLoadView;
import com.model.cjx.http.HttpCallbackInterface;

/**
 * A screen that loads its data: it shows a loading view, then the content (created once by
 * createContentView, with pull to refresh when openRefresh), an empty view or an error view; the
 * empty and error views reload on a tap.
 */
public abstract class BaseLoadFragment<T> extends BaseFragment implements HttpCallbackInterface<T> {
    protected boolean openRefresh = true;
    protected boolean openLoadMore = true;
    private ViewGroup parentView;
    private View contentView;
    private View statusView;
    private SwipeRefreshLayout refreshLayout;

    protected abstract View createContentView();

    protected abstract void loadData();

    public abstract void displayData(T obj, Object... tag);

    public boolean isOpenRefresh() {
        return openRefresh;
    }

    public void setOpenRefresh(boolean openRefresh) {
        this.openRefresh = openRefresh;
    }

    public boolean isOpenLoadMore() {
        return openLoadMore;
    }

    public void setOpenLoadMore(boolean openLoadMore) {
        this.openLoadMore = openLoadMore;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        // createView can run again with a new view, so references into the old one are dropped and
        // the content is built anew.
        contentView = null;
        statusView = null;
        refreshLayout = null;
        parentView = createParentView(inflater);
        showLoadView();
        return parentView;
    }

    protected ViewGroup createParentView(LayoutInflater inflater) {
        return new FrameLayout(requireContext());
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    /**
     * Where the content goes: the whole screen below the toolbar.
     */
    protected FrameLayout.LayoutParams getFullLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // The top margin keeps the content below a toolbar that sits over it in the FrameLayout.
        params.topMargin = getToolbarHeight();
        return params;
    }

    /**
     * Where the loading, empty and error views go: the middle of the screen below the toolbar.
     */
    protected FrameLayout.LayoutParams getCenterLayoutParams(int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        // A margin of half the toolbar height centres the view in the space below it. On a 1000px
        // screen with a 100px toolbar, the centre is at 550.
        params.topMargin = getToolbarHeight() / 2;
        return params;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the view exists, so the reply has somewhere to land.
        startLoad();
    }

    public void startLoad() {
        loadData();
    }

    /**
     * Loads again from the start, showing the loading view meanwhile.
     */
    public void reloadData() {
        // The loading view covers the old content until the reply arrives.
        showLoadView();
        startLoad();
    }

    /**
     * Pull to refresh: loads again while the content stays.
     */
    protected void refresh() {
        startLoad();
    }

    public void endLoad() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showLoadView() {
        showStatusView(new MyLoadView(requireContext()));
    }

    /**
     * Shows the content in place of the loading, empty or error view, creating it the first time.
     */
    public void initContentView() {
        if (contentView == null) {
            contentView = createContentView();
            if (openRefresh) {
                refreshLayout = new SwipeRefreshLayout(requireContext());
                refreshLayout.setOnRefreshListener(this::refresh);
                refreshLayout.addView(contentView);
                // From here on contentView is the refresh layout, so showing and hiding act on the
                // wrapper.
                contentView = refreshLayout;
            }
            // Index 0 keeps the content below the toolbar and the status views.
            parentView.addView(contentView, 0, getFullLayoutParams());
        }
        if (statusView != null) {
            // Status views are removed, not hidden; each state makes a new one.
            parentView.removeView(statusView);
            statusView = null;
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /** An answer that comes back after the screen has closed is dropped. */
    @Override
    public void setContentData(T obj, Object... tag) {
        if (isAdded()) displayData(obj, tag);
    }

    /**
     * An error while the content is shown (refresh, next page) is a toast; otherwise it takes the
     * screen, with icon. None once the screen has closed.
     */
    @Override
    public void showError(String error, int icon) {
        if (!isAdded()) return;
        endLoad();
        // Visible content means data was already shown, so it is kept and only a toast appears.
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            showToast(error);
        } else {
            showMessage(error, icon);
        }
    }

    @Override
    public void tokenError(String error) {
        // A token error is shown like any error, without an icon.
        showError(error, 0);
    }

    /**
     * The empty or error view: message over icon, a tap reloads.
     */
    protected void showMessage(String message, int icon) {
        TextView view = new TextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.cjx_text_main_color));
        view.setText(message + "\n点击重新加载");
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        view.setOnClickListener(v -> reloadData());
        showStatusView(view);
    }

    private void showStatusView(View view) {
        if (statusView != null) {
            parentView.removeView(statusView);
        }
        if (contentView != null) {
            // The content is only hidden, so its rows and scroll position survive a status view.
            contentView.setVisibility(View.GONE);
        }
        statusView = view;
        // The status view is added last, over everything else.
        parentView.addView(view, getCenterLayoutParams(-2, -2));
    }
}
