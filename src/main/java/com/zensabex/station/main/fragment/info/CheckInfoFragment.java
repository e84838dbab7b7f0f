/*
 * Shows a paged list of check results for the user's car and opens a detail screen when an entry
 * is tapped. onCreateView reads the car number and engine type from UserSP and sets up the list
 * with an empty view and a divider. It requests page 1 only when a car number is stored.
 * Pull-to-refresh goes back to page 1, and load-more moves mPageNum forward until a short page
 * sets mHasNoMore. showResultData replaces or appends the adapter data, depending on the page
 * number the response reports.
 */
package com.zensabex.station.main.fragment.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.station.main.R;
import com.zensabex.station.main.adapter.CheckResultListAdapter;
import com.zensabex.station.main.contract.CheckResultListContract;
import com.zensabex.station.main.model.CheckResultModelList;
import com.zensabex.station.main.presenter.ResultListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CheckInfoFragment extends BaseFragment implements CheckResultListContract.View {

    private RecyclerViewForEmpty rvCheckInfoList;

    private View mEmptyView;

    private RefreshLayout mRefreshLayout;

    private CheckResultListAdapter mAdapter;

    private ResultListPresenter mPresenter;

    /**
     * Empty until onCreateView reads it. The car number is read again on each refresh; the engine
     * type is not.
     */
    private String mCarNoStr = "";

    private String mEngineTypeStr = "";

    /**
     * Set once a page returns fewer than mPageRow items; only a refresh clears it.
     */
    private boolean mHasNoMore;

    /**
     * The page index starts at 1. It is sent to the presenter as a string, together with the page
     * size, e.g. '2' and '15'.
     */
    private int mPageNum = 1;

    private int mPageRow = 15;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_info,container,false);
        // Inflated with no parent and handed to the list as its empty view.
        mEmptyView = inflater.inflate(R.layout.recycler_empty, null, false);
        rvCheckInfoList = view.findViewById(R.id.rv_check_info_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mCarNoStr = UserSP.getUserCar();
        mEngineTypeStr = UserSP.getUserCarEngineType();
        rvCheckInfoList.setEmptyView(mEmptyView);
        rvCheckInfoList.setLayoutManager(new LinearLayoutManager(getContext()));

        RecycleViewDivider divider=new RecycleViewDivider(getContext(),RecyclerView.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_exhibitor_line));
        rvCheckInfoList.addItemDecoration(divider);

        // Routes by station type. The value 遥测 must match exactly. 'OBD' is compared after
        // trimming and upper-casing, so ' obd ' matches. Every other type goes to the generic
        // station detail. Each route receives the item id and its type.
        mAdapter = new CheckResultListAdapter(getContext(), item -> {
            if(item.getStationType().equals("遥测")){
                ARouter.getInstance().build("/checkresult/YCStationDetailActivity")
                        .withString("id", item.getId())
                        .withString("type", item.getStationType())
                        .navigation();
            }else if(item.getStationType().trim().toUpperCase().equals("OBD")){
                ARouter.getInstance().build("/checkresult/ObdDetailActivity")
                        .withString("id", item.getId())
                        .withString("type", item.getStationType())
                        .navigation();
            }
            else {
                ARouter.getInstance().build("/checkresult/IStationDetailActivity")
                        .withString("id", item.getId())
                        .withString("type", item.getStationType())
                        .navigation();

            }
        });
        rvCheckInfoList.setAdapter(mAdapter);

        addListener();
        mPresenter = new ResultListPresenter(this);

        // With no stored car number no request is made, and the list stays empty until the user
        // refreshes.
        if (!TextUtils.isEmpty(mCarNoStr)){
            mPresenter.getResultListData("",UserSP.getUserId(),mCarNoStr,mEngineTypeStr,mPageNum+ "" ,mPageRow+"");
        }

        return view;
    }

    private void addListener() {
        RxBus.get().register(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, not when the data arrives.
                refreshLayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mCarNoStr = UserSP.getUserCar();
                mPresenter.getResultListData("",UserSP.getUserId(),mCarNoStr,mEngineTypeStr,mPageNum+ "" ,mPageRow+"");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is closed at once as well. When mHasNoMore is set, no request follows.
                refreshLayout.finishLoadMore();
                if (!mHasNoMore) {
                    mPageNum++;
                    mPresenter.getResultListData("",UserSP.getUserId(),mCarNoStr,mEngineTypeStr,mPageNum+ "" ,mPageRow+"");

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
        ToastUtils.shortToast(errorInfo);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showResultData(CheckResultModelList data) {
        // A page shorter than mPageRow marks the end. With 15 rows per page, a response of 9 items
        // stops any further load-more requests.
        if (data.getList().size()<mPageRow){
            mHasNoMore=true;
        }
        // Decides by the page number in the response, not by mPageNum. Page 1 replaces the adapter
        // data. Later pages are appended to the adapter's own list, and then the whole list is
        // redrawn.
        if(data.getPageNo() ==1){
            mAdapter.setData(data.getList());
        }else {
            mAdapter.getData().addAll(data.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

}
