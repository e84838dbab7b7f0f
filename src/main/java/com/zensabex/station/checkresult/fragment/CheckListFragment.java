/*
 * Shows a paged list of check results for the car stored in UserSP. Requests go through
 * ResultListPresenter, which reports back through showResultData or showFail. Pages hold 15 rows:
 * page 1 replaces the list, later pages are appended, pull-to-refresh restarts at page 1, and
 * load-more asks for the next page until a short page marks the end. The fragment is registered
 * with RxBus from onCreateView to onDestroyView, and an exitApp or changeCarNum event clears the
 * list and reloads it. Tapping a row opens one of three detail screens, chosen by station type.
 */
package com.zensabex.station.checkresult.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.StringUtils;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.activity.IStationDetailActivity;
import com.zensabex.station.checkresult.activity.ObdDetailActivity;
import com.zensabex.station.checkresult.activity.YCStationDetailActivity;
import com.zensabex.station.checkresult.adapter.CheckResultListAdapter;
import com.zensabex.station.checkresult.contract.CheckResultListContract;
import com.zensabex.station.checkresult.data.entity.CheckResultModel;
import com.zensabex.station.checkresult.data.entity.CheckResultModelList;
import com.zensabex.station.checkresult.presenter.ResultListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CheckListFragment extends BaseFragment implements CheckResultListContract.View {

    private RecyclerViewForEmpty mRecycler;
    private View mView;
    private RefreshLayout mRefreshLayout;

    private CheckResultListAdapter mAdapter;

    private View mEmptyView;

    /**
     * The page number is 1-based and is sent to the presenter as a string.
     */
    private int mPageNum = 1;
    /**
     * Besides being the requested page size, this is the threshold showResultData uses to detect
     * the last page.
     */
    private int mPageRow = 15;
    /**
     * Once set, this blocks further load-more requests until a refresh or a bus event clears it.
     */
    private boolean mHasNoMore;
    private ResultListPresenter resultListPresenter;
    private String mCarNoStr = "";
    private String mEngineTypeStr = "";

    public static CheckListFragment newInstance() {
        CheckListFragment pCheckListFragment = new CheckListFragment();
        return pCheckListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_check_list, null);
        initTitle();
        mEmptyView = inflater.inflate(R.layout.recycler_empty, null, false);
        mRecycler = mView.findViewById(R.id.rc_nes_list);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        // The car number and engine type are captured once here; refresh re-reads only the car
        // number, so the engine type changes only through refreshData.
        mCarNoStr = UserSP.getUserCar();
        mEngineTypeStr = UserSP.getUserCarEngineType();
        mRecycler.setEmptyView(mEmptyView);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider pItemDecoration = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL);
        pItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_exhibitor_line));
        mRecycler.addItemDecoration(pItemDecoration);
        // open the detail page matching the station type
        mAdapter = new CheckResultListAdapter(getContext(), (CheckResultModel model) -> {
            // The remote-sensing label is matched exactly, while the OBD check trims and
            // upper-cases first, so a value such as " obd " still opens ObdDetailActivity. Any
            // other value falls through to IStationDetailActivity. Each branch passes the same id
            // and type extras.
            if (model.getStationType().equals("遥测")) {
                Intent pIntent = new Intent(getActivity(), YCStationDetailActivity.class);
                pIntent.putExtra("id", model.getId());
                pIntent.putExtra("type", model.getStationType());
                startActivity(pIntent);
            } else if(model.getStationType().trim().toUpperCase().equals("OBD")){
                Intent pIntent = new Intent(getActivity(), ObdDetailActivity.class);
                pIntent.putExtra("id", model.getId());
                pIntent.putExtra("type", model.getStationType());
                startActivity(pIntent);
            }else {
                Intent pIntent = new Intent(getActivity(), IStationDetailActivity.class);
                pIntent.putExtra("id", model.getId());
                pIntent.putExtra("type", model.getStationType());
                startActivity(pIntent);
            }

        });
        mRecycler.setAdapter(mAdapter);
        // The listeners read resultListPresenter only when a gesture fires, so assigning the
        // presenter on the next line is early enough. The RxBus registration made here must be
        // matched by the unregister in onDestroyView.
        addListener();
        resultListPresenter = new ResultListPresenter(this);
        // When no car is stored, no initial request is made and the empty view stays; a later
        // pull-to-refresh still sends a request, even with an empty car number.
        if (!TextUtils.isEmpty(mCarNoStr)) {
            resultListPresenter.getResultListData("", UserSP.getUserId(), mCarNoStr, mEngineTypeStr, mPageNum + "", mPageRow + "");
        }

        return mView;
    }

    private void addListener() {
        RxBus.get().register(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once, not when data arrives, so the refresh animation
                // does not wait for the presenter.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mCarNoStr = UserSP.getUserCar();
                resultListPresenter.getResultListData("", UserSP.getUserId(), mCarNoStr, mEngineTypeStr, mPageNum + "", mPageRow + "");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                // Example: page 1 returns 15 rows, so load-more requests page 2; if page 2 returns
                // 7 rows, mHasNoMore becomes true and later swipes neither change mPageNum nor
                // send a request.
                if (!mHasNoMore) {
                    mPageNum = mPageNum + 1;
                    resultListPresenter.getResultListData("", UserSP.getUserId(), mCarNoStr, mEngineTypeStr, mPageNum + "", mPageRow + "");
                }
            }
        });
    }

    private void initTitle() {
        ImageView pImageTitleBack = mView.findViewById(R.id.image_title_back);
        pImageTitleBack.setVisibility(View.GONE);
        TextView pTvTitle = mView.findViewById(R.id.tv_title);
        pTvTitle.setText(getResources().getString(R.string.check_record_list));
        RelativeLayout pRlTitle = mView.findViewById(R.id.rl_title);
        pRlTitle.setBackgroundResource(R.color.color_018EFB);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.shortToast(msg);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void showResultData(CheckResultModelList pCheckResultModelList) {
        // A page shorter than mPageRow is treated as the last one, for example 7 rows when 15 were
        // asked for. A page that is exactly full leaves the flag unset, so one more, possibly
        // empty, page may be requested.
        if (pCheckResultModelList.getList().size() < mPageRow) {
            mHasNoMore = true;
        }
        // The branch follows the page number reported in the response, not mPageNum: a first page
        // replaces the adapter data, and any other page is appended to it and then redrawn with
        // notifyDataSetChanged.
        if (pCheckResultModelList.getPageNo() == 1) {
            mAdapter.setData(pCheckResultModelList.getList());
        } else {
            mAdapter.getData().addAll(pCheckResultModelList.getList());
            mAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    public void refreshData(CommonEvent pCommonEvent) {
        // Other event types are ignored. For these two, the list is emptied and redrawn first, so
        // rows for the previous car do not stay visible while the new request is in flight.
        if (pCommonEvent.getmEventType().equals("exitApp") || pCommonEvent.getmEventType().equals("changeCarNum")) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mPageNum = 1;
            mHasNoMore = false;
            // Empty UserSP values fall back to an empty string. Unlike the check in onCreateView,
            // this reload is sent even when no car number is stored.
            String carNoStr = StringUtils.isEmpty(UserSP.getUserCar()) ? "" : UserSP.getUserCar();
            mCarNoStr = carNoStr;
            mEngineTypeStr = StringUtils.isEmpty(UserSP.getUserCarEngineType())?"":UserSP.getUserCarEngineType();
            resultListPresenter.getResultListData("", UserSP.getUserId(), carNoStr, mEngineTypeStr, mPageNum + "", mPageRow + "");
        }
    }


}
