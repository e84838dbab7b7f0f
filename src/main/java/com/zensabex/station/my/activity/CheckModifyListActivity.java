/*
 * Lists the user's repair or maintenance records page by page. mType comes from the extra and
 * serves as the title, the adapter mode and the record type sent to the server. A pull to refresh
 * resets to page 1. Load more raises mPageNum unless mHasNoMore is set. showResultList replaces
 * the list on page 1 and appends on later pages, and a failure rolls the page number back. Tapping
 * a record routes through ARouter to the upkeep or repair detail screen, chosen by mType.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.CheckHistoryListAdapter;
import com.zensabex.station.my.contract.CheckModifyListContract;
import com.zensabex.station.my.data.entity.ModifyHistoryModelList;
import com.zensabex.station.my.presenter.CheckModifyListPresenter;

/**
 * The user's repair or maintenance records, paged; the extra "title" (the menu name, e.g.
 * "维修记录") is both the title and the record type asked for. A record opens its station detail.
 */
public class CheckModifyListActivity extends BaseActivity implements CheckModifyListContract.View {

    private RefreshLayout mRefreshLayout;
    private CheckHistoryListAdapter mAdapter;
    private CheckModifyListPresenter mPresenter;
    private String mType;
    /**
     * Pages are 1-based, and each holds mPageRow records (10). Both numbers are sent as strings.
     */
    private int mPageNum = 1;
    private int mPageRow = 10;
    /**
     * Set once a page comes back shorter than mPageRow, and cleared only by a refresh.
     */
    private boolean mHasNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_modify_list);
        // Read before initTitle and initView because both use it.
        mType = getIntent().getStringExtra("title");
        initTitle();
        initView();
        addListener();
        mPresenter = new CheckModifyListPresenter(this);
        loadData();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mType);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerViewForEmpty recyclerView = findViewById(R.id.rc_check_list);
        recyclerView.setEmptyView(findViewById(R.id.tv_check_empty));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_ten_height_line));
        recyclerView.addItemDecoration(divider);
        mAdapter = new CheckHistoryListAdapter(this, this::openDetail, mType);
        recyclerView.setAdapter(mAdapter);
    }

    private void addListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes at once instead of waiting for the data.
            refreshLayout.finishRefresh();
            mHasNoMore = false;
            mPageNum = 1;
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            // Once mHasNoMore is set, the gesture just closes the footer and no request is made.
            if (!mHasNoMore) {
                mPageNum++;
                loadData();
            }
        });
    }

    private void loadData() {
        mPresenter.loadListData(UserSP.getUserId(), mType, mPageNum + "", mPageRow + "");
    }

    private void openDetail(ModifyHistoryModelList.ModifyHistoryModel model) {
        // the same station detail screens a finished booking opens
        String path = "保养记录".equals(mType) ? "/checkresult/MStationUpkeepDetailActivity" : "/checkresult/MStationModifyDetailActivity";
        ARouter.getInstance().build(path)
                .withString("id", model.getId() + "")
                .withString("type", model.getFuelType() + "")
                .withString("carNo", model.getCarNo() + "")
                .navigation();
    }

    @Override
    public void showResultList(ModifyHistoryModelList data) {
        // For example, if page 3 returns 4 rows (4 < 10), mHasNoMore is set and no more pages are
        // asked for. If the last page holds exactly 10 rows, one more request comes back with 0
        // rows and sets the flag.
        if (data.getList().size() < mPageRow) {
            mHasNoMore = true;
        }
        // Page 1 replaces everything, which is how a refresh drops old rows. Later pages are
        // appended to the adapter's list.
        if (mPageNum == 1) {
            mAdapter.setData(data.getList());
        } else {
            mAdapter.getData().addAll(data.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        showLoading(findViewById(R.id.rc_check_list));
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        // A failed later page undoes the increment, so the next load more asks for the same page
        // again. For example, if page 3 fails, mPageNum goes back to 2 and the next pull requests
        // 3.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast(msg);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}
