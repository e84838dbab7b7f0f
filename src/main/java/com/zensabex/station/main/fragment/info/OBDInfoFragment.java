/*
 * Shows a paged list of OBD results for the car stored in UserSP. The first page is requested in
 * onCreateView. Refresh restarts at page 1, and load-more moves to the next page until a page
 * shorter than mPageRow arrives. Results go into obdList, the same list the adapter was built
 * with, so showResultData only has to change that list and notify the adapter.
 */
package com.zensabex.station.main.fragment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.OBDInfoAdapter;
import com.zensabex.station.main.contract.ObdInfoListContract;
import com.zensabex.station.main.model.OBDResultModel;
import com.zensabex.station.main.model.OBDResultModelList;
import com.zensabex.station.main.presenter.ObdResultListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OBDInfoFragment extends BaseFragment implements ObdInfoListContract.View {

    private RecyclerViewForEmpty rvObdList;

    private RefreshLayout mRefreshLayout;
    /**
     * The adapter holds this list. What it holds here is what the adapter shows after
     * notifyDataSetChanged.
     */
    private List<OBDResultModelList> obdList = new ArrayList<>();
    private OBDInfoAdapter mAdapter;

    private View mEmptyView;

    private ObdResultListPresenter mPresenter;

    private int mPageNum = 1;
    /**
     * Ten rows per page; a shorter page ends paging.
     */
    private int mPageRow = 10;

    private boolean mHasNoMore;

    private String mCarNoStr= "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obdinfo,container,false);
        mEmptyView = inflater.inflate(R.layout.recycler_empty, null, false);
        rvObdList = view.findViewById(R.id.rv_obd_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mCarNoStr = UserSP.getUserCar();
        mPresenter = new ObdResultListPresenter(this);
        // The first page uses the car number just read from UserSP.
        mPresenter.getResultListData(mCarNoStr,mPageNum+"",mPageRow+"");
        rvObdList.setEmptyView(mEmptyView);
        rvObdList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OBDInfoAdapter(getActivity(),obdList,R.layout.layout_obd_info);
        rvObdList.setAdapter(mAdapter);
        addListener();
        return view;
    }

    private void addListener() {
        RxBus.get().register(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                // The car number is read again, so a refresh picks up any car change stored since
                // the screen opened.
                mCarNoStr = UserSP.getUserCar();
                mPresenter.getResultListData(mCarNoStr,mPageNum+"",mPageRow+"");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                if (!mHasNoMore) {
                    // The page is moved forward before the request so that the new number is sent;
                    // showFail steps it back if the request fails.
                    mPageNum++;
                    mPresenter.getResultListData(mCarNoStr,mPageNum+"",mPageRow+"");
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
        // Undoes the step taken by load-more, so the next attempt retries the same page; page 1 is
        // never lowered. For example, if loading page 3 fails, mPageNum returns to 2 and the next
        // load-more asks for page 3 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast(errorInfo);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showResultData(OBDResultModel data) {
        // With 10 rows per page, a response of 4 results marks the last page.
        if (data.getResultList().size()<mPageRow){
            mHasNoMore=true;
        }
        // a first page replaces the list instead of appending to it
        if (mPageNum == 1){
            obdList.clear();
        }
        // Later pages are appended, so page 2 follows the 10 items of page 1.
        obdList.addAll(data.getResultList());
        mAdapter.notifyDataSetChanged();
    }
}
