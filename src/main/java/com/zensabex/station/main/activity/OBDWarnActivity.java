/*
 * Shows the car's warnings a page at a time, with pull-to-refresh and load-more. pageNumber is the
 * last page requested: refresh resets it to 1, load-more raises it, and a failure takes it back.
 * showWarnList clears the list for page 1 and appends later pages. hideLoading ends both the
 * dialog and the refresh layout's animations.
 */
package com.zensabex.station.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.component.view.LoadingDialog;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.OBDWarnAdapter;
import com.zensabex.station.main.contract.NewOBDWarnContract;
import com.zensabex.station.main.model.NewOBDWarnModel;
import com.zensabex.station.main.presenter.NewOBDWarnPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警中心: the warnings of the user's car, newest first, a page at a time; the title's right text
 * opens the warning settings.
 */
public class OBDWarnActivity extends BaseActivity implements NewOBDWarnContract.View, View.OnClickListener {

    private LoadingDialog loadingDialog;
    private RefreshLayout mRefreshLayout;
    private NewOBDWarnPresenter presenter;
    private OBDWarnAdapter adapter;
    private List<NewOBDWarnModel.ListBean> warnList = new ArrayList<>();
    /**
     * One-based; a reply for page 1 replaces what is shown.
     */
    private int pageNumber = 1;
    /**
     * Also the length that decides whether another page may follow.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obd_warn);
        loadingDialog = new LoadingDialog(this, "加载中...", com.zensabex.shop.R.mipmap.ic_dialog_loading);
        presenter = new NewOBDWarnPresenter(this);
        initView();
        presenter.warnList(UserSP.getUserCar(), "" + pageNumber, "" + pageSize);
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.image_title_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvRightText = findViewById(R.id.tv_right_text);
        tvTitle.setText("报警中心");
        tvRightText.setText("设置");
        tvRightText.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);

        RecyclerViewForEmpty rvWarn = findViewById(R.id.rv_warn_list);
        adapter = new OBDWarnAdapter(this, warnList, R.layout.layout_obd_warn_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvWarn.setLayoutManager(manager);
        rvWarn.setAdapter(adapter);
        // The layout's empty view shows while the list has no warnings.
        rvWarn.setEmptyView(findViewById(R.id.empty_view));

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next reply clear the list.
                pageNumber = 1;
                presenter.warnList(UserSP.getUserCar(), "" + pageNumber, "" + pageSize);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, so showFail lowers it again if the request fails.
                pageNumber++;
                presenter.warnList(UserSP.getUserCar(), "" + pageNumber, "" + pageSize);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_title_back) {
            finish();
        } else if (id == R.id.tv_right_text) {
            // Opens the settings without closing this screen.
            startActivity(new Intent(this, OBDWarnSettingActivity.class));
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Both finish calls run on every hide, whichever gesture started the load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showFail(String msg) {
        // Undoes the load-more step so the next attempt asks for the same page: a failed request
        // for page 3 leaves pageNumber at 2. Page 1 never goes lower.
        if (pageNumber > 1) {
            pageNumber--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarnList(NewOBDWarnModel warnModel) {
        if (pageNumber == 1) {
            warnList.clear();
        }
        // A null model or list adds nothing; after a refresh that leaves the list empty.
        List<NewOBDWarnModel.ListBean> list = warnModel == null ? null : warnModel.getList();
        if (list != null) {
            warnList.addAll(list);
        }
        // A page shorter than pageSize is the last one.
        mRefreshLayout.setEnableLoadMore(list != null && list.size() == pageSize);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
