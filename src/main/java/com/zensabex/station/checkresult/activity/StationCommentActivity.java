/*
 * Shows a station's full list of reviews, with paging and a filter between all reviews and reviews
 * with pictures. The station id and score come in through the launching intent. The presenter is
 * asked for a page and calls back showCommentList, which fills the score header and the filter
 * labels and then either replaces or extends the adapter's list. Filter taps, pull-to-refresh and
 * load-more all reset or advance mPageNum and mHasNoMore before sending the same presenter
 * request, so those two fields and mQueryType are the shared paging state.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.adapter.StationCommentListAdapter;
import com.zensabex.station.checkresult.contract.StationDetailContract;
import com.zensabex.station.checkresult.data.entity.StationDetailList;
import com.zensabex.station.checkresult.presenter.StationDetailPresenter;
import com.zensabex.station.main.model.AdvertModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 全部评价的activity
 */
public class StationCommentActivity extends BaseActivity implements StationDetailContract.View {

    private RecyclerView mCommentRv;
    private StationCommentListAdapter commentListAdapter;
    private StationDetailPresenter mStationDetailPresenter;

    /**
     * Page index sent to the presenter, starting at 1. Every filter tap and refresh resets it to
     * 1, and load-more increments it.
     */
    private int mPageNum = 1;
    /**
     * Page size sent with each request; showCommentList also compares the returned count with it
     * to decide whether more pages exist.
     */
    private int mPageRow = 15;

    private String mStationIdStr;
    private String mStationScore;
    private String mQueryType = "0";//0为全部，1为有图

    private RefreshLayout mRefreshLayout;
    private LinearLayout mAddOrderLly;

    private TextView mSumScore;
    private RatingBar mFwtdRb;
    private RatingBar mWxxlRb;
    private TextView mFwtdTv;
    private TextView mWxxlTv;


    private TextView mAllDataTv;
    private TextView mOnlyPicTv;

    /**
     * Set once a page comes back shorter than mPageRow, and while it is true load-more requests
     * nothing. Filter taps and refresh clear it.
     */
    private boolean mHasNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_comment);
        // initView must run before addListener, which wires clicks on the views it looks up.
        // initTitle must run before initData because it reads the station id that the first
        // request sends.
        initView();
        addListener();
        initTitle();
        initData();
    }

    /**
     * 初始化标题bar的数据
     */
    private void initTitle() {
        ImageView imageView = findViewById(R.id.image_title_back);
        imageView.setOnClickListener(view -> onBackPressed());
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("评价");

        // getStringExtra gives null for an absent extra; the score is only copied into the header
        // text in showCommentList.
        mStationIdStr = getIntent().getStringExtra("id");
        mStationScore = getIntent().getStringExtra("score");
    }

    private void initData() {
        mCommentRv.setLayoutManager(new LinearLayoutManager(this));
        mCommentRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        commentListAdapter = new StationCommentListAdapter(this);
        mCommentRv.setAdapter(commentListAdapter);
        mCommentRv.setNestedScrollingEnabled(false);
        mStationDetailPresenter = new StationDetailPresenter(this);
        // Requests page 1 with the starting filter; the result arrives through showCommentList.
        mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "" + mPageNum, "" + mPageRow);
    }

    private void initView() {

        mCommentRv = findViewById(R.id.rc_comment);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAddOrderLly = findViewById(R.id.lly_add);

        mSumScore = findViewById(R.id.tv_sum_score);
        mFwtdRb = findViewById(R.id.rb_fwtd);
        mWxxlRb = findViewById(R.id.rb_wxxl);
        mFwtdTv = findViewById(R.id.tv_fwtd_value);
        mWxxlTv = findViewById(R.id.tv_wxxl_value);

        mAllDataTv = findViewById(R.id.tv_all);
        mOnlyPicTv = findViewById(R.id.tv_only_pic);

    }

    private void addListener() {
        RxBus.get().register(this);

        mAllDataTv.setOnClickListener(view -> {
            mQueryType = "0";
            //切换筛选后从第一页重新加载
            mPageNum = 1;
            mHasNoMore = false;
            //设置高亮背景
            int bottom = mAllDataTv.getPaddingBottom();
            int top = mAllDataTv.getPaddingTop();
            int right = mAllDataTv.getPaddingRight();
            int left = mAllDataTv.getPaddingLeft();
            mAllDataTv.setBackgroundResource(R.drawable.tv_shape_corner_rectangle);
            mOnlyPicTv.setBackgroundResource(R.drawable.tv_shape_gray_corner_rectangle);
            mOnlyPicTv.setPadding(left, top, right, bottom);
            mAllDataTv.setPadding(left, top, right, bottom);
            mAllDataTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mOnlyPicTv.setTextColor(ContextCompat.getColor(this, R.color.textColor_666666));
            mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "" + mPageNum, "" + mPageRow);
        });

        mOnlyPicTv.setOnClickListener(view -> {
            mQueryType = "1";
            //切换筛选后从第一页重新加载
            mPageNum = 1;
            mHasNoMore = false;
            //设置高亮背景
            int bottom = mAllDataTv.getPaddingBottom();
            int top = mAllDataTv.getPaddingTop();
            int right = mAllDataTv.getPaddingRight();
            int left = mAllDataTv.getPaddingLeft();
            mOnlyPicTv.setBackgroundResource(R.drawable.tv_shape_corner_rectangle);
            mAllDataTv.setBackgroundResource(R.drawable.tv_shape_gray_corner_rectangle);
            mOnlyPicTv.setPadding(left, top, right, bottom);
            mAllDataTv.setPadding(left, top, right, bottom);
            mOnlyPicTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mAllDataTv.setTextColor(ContextCompat.getColor(this, R.color.textColor_666666));
            mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "" + mPageNum, "" + mPageRow);
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes at once rather than when data arrives. The new page 1 later
                // replaces the adapter contents through the page-number check in showCommentList.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "" + mPageNum, "" + mPageRow);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With mPageRow at 15: if the last page returned 12 items, mHasNoMore is true and
                // this only closes the footer. If it returned 15, page mPageNum + 1 is requested
                // and later appended.
                refreshlayout.finishLoadMore();
                if (!mHasNoMore) {
                    mPageNum = mPageNum + 1;
                    mStationDetailPresenter.getCommentListData(mStationIdStr, mQueryType, "" + mPageNum, "" + mPageRow);
                }

            }
        });
    }


    @Override
    public void showLoading() {
        // Passes null to the inherited overload.
        showLoading(null);
    }

    @Override
    public void showFail(String error) {
        ToastUtils.shortToast(error);
    }


    @Override
    public void showCommentList(StationDetailList pStationDetailList) {

        /**设置全部、有图**/
        mAllDataTv.setText(pStationDetailList.getTotalCount() > 0 ? "全部(" + pStationDetailList.getTotalCount() + ")" : "全部");
        mOnlyPicTv.setText(pStationDetailList.getPicTotalCount() > 0 ? "有图(" + pStationDetailList.getPicTotalCount() + ")" : "有图");
        /**设置评分**/
        mFwtdTv.setText(pStationDetailList.getScore());
        mWxxlTv.setText(pStationDetailList.getMscore());

        // The overall score shown here comes from the intent extra, not from the response.
        mSumScore.setText(mStationScore);
        // An empty score shows as a full five-star bar. A string that cannot be parsed as a float
        // is caught and logged, which leaves that bar and any bar after it as they were.
        try {
            mFwtdRb.setRating(TextUtils.isEmpty(pStationDetailList.getScore()) ? 5f : Float.parseFloat(pStationDetailList.getScore()));
            mWxxlRb.setRating(!TextUtils.isEmpty(pStationDetailList.getMscore()) ? Float.parseFloat(pStationDetailList.getMscore()) : 5f);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A short page marks the end: for example, 7 items against mPageRow 15 sets mHasNoMore.
        // This method never sets it back to false.
        if (pStationDetailList.getCommentInfo().size() < mPageRow) {
            mHasNoMore = true;
        }
        // The page number is taken from the response, not from mPageNum. Page 1 replaces the list,
        // so a filter switch or refresh drops the old rows. Later pages are appended to the
        // adapter's own list, and then the whole list is redrawn.
        if (pStationDetailList.getPageNo() == 1) {
            /**设置评论信息**/
            commentListAdapter.setData(pStationDetailList.getCommentInfo());
        } else {
            commentListAdapter.getData().addAll(pStationDetailList.getCommentInfo());
            commentListAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showAdvertList(List<AdvertModel> pList) {

    }
}
