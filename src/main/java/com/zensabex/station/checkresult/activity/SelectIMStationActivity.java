/*
 * Pages through stations from StationListPresenter, 15 rows at a time, with pull-to-refresh and
 * load-more. mPageNum and mHasNoMore carry the paging state between the listeners, loadData and
 * the presenter's callbacks. Refresh resets both, and load-more advances the page only while more
 * rows may exist. showFail steps a failed later page back, and showStationData either replaces the
 * list or appends to it. Tapping a row or its order button sends the station's fields to
 * StationDetailActivity through ARouter.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.adapter.StationListAdapter;
import com.zensabex.station.checkresult.contract.SelectStationListContract;
import com.zensabex.station.checkresult.data.entity.MStationModelList;
import com.zensabex.station.checkresult.presenter.StationListPresenter;

/**
 * 选择预约站点: the M stations nearest first, page by page; a station opens its detail screen,
 * where the booking is made. The "type" extra is the service asked for, shown as the title.
 */
public class SelectIMStationActivity extends BaseActivity implements SelectStationListContract.View {

    private RecyclerViewForEmpty rvStationList;
    private RefreshLayout mRefreshLayout;
    private StationListAdapter mAdapter;
    private StationListPresenter mPresenter;
    private boolean mHasNoMore;
    private int mPageNum = 1;
    private int mPageRow = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_station);
        initTitle();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        rvStationList = findViewById(R.id.rv_station_list);
        rvStationList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false));
        rvStationList.setLayoutManager(new LinearLayoutManager(this));
        // The row click and the order click both lead to openDetail, so both taps open the same
        // screen.
        mAdapter = new StationListAdapter(this, this::openDetail);
        mAdapter.setmOnOrderClickListener(this::openDetail);
        rvStationList.setAdapter(mAdapter);
        mPresenter = new StationListPresenter(this);
        addListener();
        loadData();
    }

    private void initTitle() {
        ImageView imageView = findViewById(R.id.image_title_back);
        imageView.setOnClickListener(view -> onBackPressed());
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(type) ? "选择站点" : type);
    }

    private void addListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner stops at once, before the request is even sent; the reply arrives later
            // through showStationData or showFail.
            refreshLayout.finishRefresh();
            mHasNoMore = false;
            mPageNum = 1;
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            // Once a short page has set mHasNoMore, pulling up only closes the footer and sends
            // nothing.
            if (!mHasNoMore) {
                mPageNum++;
                loadData();
            }
        });
    }

    private void loadData() {
        // Sends the saved location, the user's codes and car from UserSP, and the page as text;
        // mPageNum at the time of the call decides which page comes back.
        mPresenter.getStationListData("", "", UserSP.getLocationLng(), UserSP.getLocationLat(), "距离", "",
                mPageNum + "", mPageRow + "", UserSP.getCodes(), UserSP.getUserCar());
    }

    private void openDetail(MStationModelList.MStationModel item) {
        // The same latitude and longitude go as both lat/lng and gdlat/gdlng.
        ARouter.getInstance()
                .build("/checkresult/StationDetailActivity")
                .withString("bigPic", item.getBigPicture())
                .withString("telephone", item.getPhonenumber())
                .withString("address", item.getAddress())
                .withString("name", item.getName())
                .withString("id", item.getId())
                .withString("score", item.getScore())
                .withString("type", item.getType())
                .withString("lat", item.getLatitude())
                .withString("lng", item.getLongitude())
                .withString("gdlat", item.getLatitude())
                .withString("gdlng", item.getLongitude())
                .withString("mVehType", item.getmVehType())
                .withString("orderNum", item.getOrderNum())
                .navigation();
    }

    @Override
    public void showLoading() {
        showLoading(rvStationList);
    }

    @Override
    public void showFail(String msg) {
        // Undoes the increment of a failed load-more: if page 3 fails, mPageNum falls back to 2,
        // so the next pull asks for 3 again. A failed first page stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast(msg);
        hideLoading();
    }

    @Override
    public void showStationData(MStationModelList data) {
        // A page shorter than 15 rows is taken as the last, so 15 rows keep loading allowed and 7
        // rows stop it. A last page of exactly 15 still lets one more request through.
        if (data.getList().size() < mPageRow) {
            mHasNoMore = true;
        }
        // The server's page number decides, not mPageNum: page 1 replaces the list, so a refresh
        // drops the old rows, and any later page is appended.
        if (data.getPageNo() == 1) {
            mAdapter.setData(data.getList());
        } else {
            mAdapter.getData().addAll(data.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
