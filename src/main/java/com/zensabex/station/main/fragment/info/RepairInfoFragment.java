/*
 * Shows the current user's repair records page by page. onCreateView binds the list and the
 * refresh layout and attaches the adapter to modifyList. It then asks CheckModifyListPresenter for
 * page 1 of the record type 维修记录, using the user id from UserSP. Refresh restarts at page 1,
 * load-more advances until a short page arrives, and showFail steps a failed page back.
 * showResultList shows a separate empty view from the layout, in place of the list, when no
 * records are held at all.
 */
package com.zensabex.station.main.fragment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.RepairInfoAdapter;
import com.zensabex.station.main.contract.CheckModifyListContract;
import com.zensabex.station.main.model.ModifyHistoryModelList;
import com.zensabex.station.main.presenter.CheckModifyListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RepairInfoFragment extends BaseFragment implements CheckModifyListContract.View {

    private RecyclerViewForEmpty rvRepairList;

    private SmartRefreshLayout refreshLayout;

    private RepairInfoAdapter mAdapter;
    /**
     * The adapter holds this list, and showResultList changes it in place.
     */
    private List<ModifyHistoryModelList.ModifyHistoryModel> modifyList = new ArrayList<>();

    private View mEmptyView;

    private CheckModifyListPresenter mPresenter;
    private int mPageNum = 1;
    private int mPageRow = 10;

    private boolean mHasNoMore;

    private String mUserId;
    /**
     * A view from the layout, separate from mEmptyView given to the list; showResultList switches
     * between it and the refresh layout.
     */
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_info,container,false);
        mEmptyView = inflater.inflate(R.layout.recycler_empty, null, false);
        // The user id is read once and reused by every request, refresh included.
        mUserId = UserSP.getUserId();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rvRepairList = view.findViewById(R.id.rv_repair_list);
        emptyView = view.findViewById(R.id.empty_view);
        rvRepairList.setEmptyView(mEmptyView);
        rvRepairList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RepairInfoAdapter(getActivity(),modifyList,R.layout.layout_obd_info);
        rvRepairList.setAdapter(mAdapter);
        // The listeners are set before the presenter exists. They only use mPresenter when the
        // user pulls, and by then it has been assigned.
        addListener();

        mPresenter = new CheckModifyListPresenter(this);
        mPresenter.loadListData(mUserId,"维修记录",mPageNum+"",mPageRow+"");
        return view;
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once, not when the data arrives.
                refreshLayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mPresenter.loadListData(mUserId,"维修记录",mPageNum+"",mPageRow+"");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                if (!mHasNoMore) {
                    mPageNum++;
                    // The same user id and record type are sent each time; only the page number
                    // changes.
                    mPresenter.loadListData(mUserId,"维修记录",mPageNum+"",mPageRow+"");
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFail(String errorInfo) {
        // Rolls back the page that load-more advanced, so the next attempt asks for the same page
        // again; page 1 stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast( errorInfo );
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showResultList(ModifyHistoryModelList data) {
        // Ten rows per page; a page of fewer items ends paging.
        if (data.getList().size()<mPageRow){
            mHasNoMore=true;
        }
        // a first page replaces the list instead of appending to it
        if (mPageNum == 1){
            modifyList.clear();
        }
        // A non-empty page is appended and the list is shown. An empty page hides the list behind
        // emptyView only when nothing is held, for example when a refresh returns zero records. An
        // empty later page leaves the views as they are.
        if (data.getList().size()>0){
            modifyList.addAll(data.getList());
            mAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }else if (modifyList.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }
}
