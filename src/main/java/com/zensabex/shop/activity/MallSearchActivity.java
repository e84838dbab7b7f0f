/*
 * Searches goods for one station by keyword and shows the results in a two-column grid, one page
 * of ten at a time. Pressing the keyboard's search action resets the page counter and clears the
 * list, then asks MallSearchPresenter for page 1. Results come back through showSearch, which
 * appends them and keeps the latest response. The load-more listener uses that response to decide
 * whether to request the next page. Pull-to-refresh is turned off, so new pages are added only by
 * loading more.
 */
package com.zensabex.shop.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.shop.R;
import com.zensabex.shop.adapter.MallSearchAdapter;
import com.zensabex.shop.bean.MallSearchBean;
import com.zensabex.shop.contract.MallSearchContract;
import com.zensabex.shop.presenter.MallSearchPresenter;
import com.zensabex.shop.view.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城搜索界面
 */
public class MallSearchActivity extends BaseActivity implements View.OnClickListener, MallSearchContract.View {


    private TextView tvBack;
    private EditText etSearchGoods;
    private SmartRefreshLayout refreshMall;
    private RecyclerView rvSearchList;
    /**
     * Backs the adapter directly. Changes to this list show up only after notifyDataSetChanged is
     * called.
     */
    private List<MallSearchBean.ListBean> searchList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private MallSearchPresenter presenter;
    private String stationId;
    private String keyWord;
    /**
     * The 1-based page number of the most recent request. It is sent together with size as strings
     * in every getSearch call.
     */
    private int number = 1;
    private int size = 10;
    /**
     * The latest page response. It stays null until the first search answers, and showSearch
     * overwrites it on every result, even with null.
     */
    private MallSearchBean searchBean;
    private MallSearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        loadingDialog = new LoadingDialog(this, "加载中...", R.mipmap.ic_dialog_loading);
        stationId = getIntent().getStringExtra("stationId");

        presenter = new MallSearchPresenter(this);
        initViews();
        initClick();
        refreshMall.setEnableRefresh(false);
        refreshMall.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any search has returned, this does nothing but end the animation. If
                // pageNumber is 2 and totalPage is 3, number goes up to 3 and page 3 is requested
                // with the same keyword.
                if (searchBean != null) {
                    if (searchBean.getPageNumber() < searchBean.getTotalPage()) {
                        number += 1;
                        presenter.getSearch(String.valueOf(number), String.valueOf(size),
                                stationId, keyWord);
                    } else {
                        ToastUtils.shortToast("已加载完");
                    }
                }
                // Ends the loading animation right away instead of waiting for the presenter's
                // answer.
                refreshLayout.finishLoadMore();
            }
        });
        searchAdapter = new MallSearchAdapter(this, searchList, R.layout.layout_station_goods_item);
        // Two items per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSearchList.addItemDecoration(new GridItemDecoration(20));
        rvSearchList.setLayoutManager(manager);
        rvSearchList.setAdapter(searchAdapter);
    }

    private void initClick() {
        tvBack.setOnClickListener(this);
        etSearchGoods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled here. Returning false for other actions
                // leaves them to the default editor handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts again from page 1 with an empty list; load-more then
                    // appends further pages of this keyword.
                    keyWord = etSearchGoods.getText().toString();
                    number = 1;
                    searchList.clear();
                    searchAdapter.notifyDataSetChanged();
                    presenter.getSearch(String.valueOf(number), String.valueOf(size),
                            stationId, keyWord);
                    return true;
                }
                return false;
            }
        });
    }

    private void initViews() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        etSearchGoods = (EditText) findViewById(R.id.et_search_goods);
        refreshMall = (SmartRefreshLayout) findViewById(R.id.mall_refresh);
        rvSearchList = (RecyclerView) findViewById(R.id.rv_search_list);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_back) {
            finish();
        }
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showFail(String message) {

    }

    @Override
    public void showSearch(MallSearchBean data) {
        // Assigned before the null check, so a null response also stops later load-more requests
        // until the next search succeeds.
        searchBean = data;
        if (data != null) {
            List<MallSearchBean.ListBean> list = data.getList();
            // An empty or missing page leaves the list as it is, so a search with no hits shows
            // an empty list.
            if (list != null && list.size() > 0) {
                searchList.addAll(list);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
