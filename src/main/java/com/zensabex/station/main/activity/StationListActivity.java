/*
 * Shows a paged, searchable list of stations. Every request goes through StationShopPresenter with
 * the stored location and codes from UserSP, and the results come back in showStationData. The
 * list fields are shared between the listeners and that callback: refresh and search reset
 * mPageNum to 1 and load-more increments it, so the page number must be set before a result
 * arrives. showStationData reads it to decide between replacing and appending the rows in
 * stationList, which the adapter draws.
 */
package com.zensabex.station.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.StationListAdapter;
import com.zensabex.station.main.contract.StationListContract;
import com.zensabex.station.main.model.StationListModel;
import com.zensabex.station.main.presenter.StationShopPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * M站列表
 */
public class StationListActivity extends BaseActivity implements StationListContract.View {

    private RecyclerViewForEmpty rvStationList;
    private EditText etSearchStation;
    private LinearLayout ivSearch;
    private StationListAdapter mAdapter;
    private StationShopPresenter stationShopPresenter;
    /**
     * Same list object handed to the adapter at construction, so rows change only by mutating it
     * in place; each mutation here is followed by notifyDataSetChanged.
     */
    private List<StationListModel.MStationModel> stationList = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    private boolean mHasNoMore;
    private View mEmptyView;
    /**
     * Sent as the filter argument of every request; it is not reassigned in this class.
     */
    private String mFilterType = "距离";
    /**
     * One-based page index; showStationData treats 1 as replace and anything above as append.
     */
    private int mPageNum = 1;
    /**
     * Rows per page; sent as text, so the first request carries "1" and "15".
     */
    private int mPageRow = 15;
    private boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        initTitle();
        // Inflated with no parent because the recycler view, not a layout, decides where the empty
        // view shows.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvStationList = findViewById(R.id.rv_station_list);
        etSearchStation = findViewById(R.id.et_search_station);
        ivSearch = findViewById(R.id.iv_search);

        rvStationList.setEmptyView(mEmptyView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvStationList.setLayoutManager(manager);

        mAdapter = new StationListAdapter(this, stationList, R.layout.layout_station_list_item);
        rvStationList.setAdapter(mAdapter);
        stationShopPresenter = new StationShopPresenter(this);
        // Initial load uses an empty keyword, because the search box has not been read yet.
        stationShopPresenter.getStationListData("", "",
                UserSP.getLocationLng(), UserSP.getLocationLat(),
                mFilterType, "", mPageNum + "", mPageRow + "", UserSP.getCodes());
        addListener();
    }

    private void initTitle() {
        ImageView title_back_img = findViewById(R.id.image_title_back);
        title_back_img.setOnClickListener((v) -> {
            onBackPressed();
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("M站列表");
    }

    private void addListener() {
        RxBus.get().register(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The spinner is closed at once rather than when data arrives, so a slow request
                // leaves no refresh indicator.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                // Back to page one so the next result replaces the list instead of appending to
                // it.
                mPageNum = 1;
                stationShopPresenter.getStationListData("", "",
                        UserSP.getLocationLng(), UserSP.getLocationLat(),
                        mFilterType, etSearchStation.getText().toString().trim(), mPageNum + "", mPageRow + "", UserSP.getCodes());
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                // Only while mHasNoMore is false does the page advance; after page 1, this sends
                // "2" and showStationData appends up to 15 more rows.
                if (!mHasNoMore) {
                    mPageNum++;
                    stationShopPresenter.getStationListData("", "",
                            UserSP.getLocationLng(), UserSP.getLocationLat(),
                            mFilterType, etSearchStation.getText().toString().trim(), mPageNum + "", mPageRow + "", UserSP.getCodes());
                }
            }
        });

        ivSearch.setOnClickListener((view) -> {
            // The list is not cleared here; page one replaces the rows when the results arrive.
            mPageNum = 1;
            stationShopPresenter.getStationListData("", "",
                    UserSP.getLocationLng(), UserSP.getLocationLat(),
                    mFilterType, etSearchStation.getText().toString().trim(), mPageNum + "", mPageRow + "", UserSP.getCodes());
            // The keyboard is dismissed through the clicked view's window token, since the button
            // rather than the text field holds focus here.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
        etSearchStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box empties the list locally without a new request; the user must
                // refresh or search to reload.
                if (TextUtils.isEmpty(s.toString())) {
                    isSearch = false;
                    mPageNum = 1;
                    // The adapter is told at once so it stops drawing the old rows.
                    stationList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    isSearch = true;
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The loading indicator is anchored to the list view.
        showLoading(rvStationList);
    }

    @Override
    public void showFail(String str) {
        ToastUtils.shortToast(str);
        hideLoading();
    }

    /**
     * Replaces the rows for page one and appends later pages.
     */
    @Override
    public void showStationData(StationListModel mStationModelList) {
        hideLoading();
        List<StationListModel.MStationModel> listBeans = mStationModelList.getList();
        // A null or empty page changes nothing, so on page one the previous rows stay on screen,
        // and after load-more mPageNum stays advanced.
        if (listBeans != null && listBeans.size() > 0) {
            if (mPageNum > 1) {
                stationList.addAll(listBeans);
            } else {
                stationList.clear();
                stationList.addAll(listBeans);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setPresenter(Object presenter) {

    }

}
