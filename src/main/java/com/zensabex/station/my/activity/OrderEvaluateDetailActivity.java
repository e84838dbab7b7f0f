/*
 * Shows one evaluation in detail: two star ratings with their numeric labels, the evaluation text,
 * its pictures and a paged list of replies. onCreate binds the views and listeners, reads the id
 * in initTitle, then builds the reply list and presenter and requests page 1. The presenter
 * answers through showDetail, which fills the header and replaces the list on page 1 and appends
 * on later pages. mPageNum, mPageRow and mHasNoMore are shared by the refresh and load-more
 * listeners, showDetail and showComment.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.utils.UiTool;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.SyLinearLayoutManager;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.PicViewAdapter;
import com.zensabex.station.my.adapter.PjCommentListAdapter;
import com.zensabex.station.my.contract.EvaluateDetailActivityContract;
import com.zensabex.station.my.data.entity.CommentModel;
import com.zensabex.station.my.presenter.EvaluateDetailPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateDetailActivity extends BaseActivity implements EvaluateDetailActivityContract.View {

    private String mPjId;

    private RatingBar mFwtdRb;

    private RatingBar mWxxlRb;

    private TextView mFwtdTv;

    private TextView mWxxlTv;

    private TextView mPjTv;

    private RecyclerView mPicRv;

    private RecyclerView mCommentRv;

    private RefreshLayout mRefreshLayout;

    private PjCommentListAdapter mPjCommentListAdapter;

    private PicViewAdapter mPicViewAdapter;

    private EvaluateDetailPresenter mEvaluateDetailPresenter;

    private TextView mSendCommentTv;

    /**
     * One-based page to request; refresh and a posted comment reset it to 1, load-more increments
     * it.
     */
    private int mPageNum = 1;

    /**
     * Page size sent with every request and also the end-of-list threshold: a page shorter than
     * this sets mHasNoMore.
     */
    private int mPageRow = 15;

    /**
     * Once true, load-more does nothing until refresh or showComment clears it.
     */
    private boolean mHasNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_evaluate_detail);

        initView();

        addListener();

        // Must run before initData, because it sets mPjId, which the first request uses.
        initTitle();

        initData();
    }

    private void initTitle() {
        ImageView imageView = (ImageView) findViewById(R.id.image_title_back);
        imageView.setOnClickListener(view -> {
            onBackPressed();
        });

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("评价详情");

        // getStringExtra gives null when the extra is absent, and that null goes unchanged into
        // every loadCommentDetail call.
        mPjId = getIntent().getStringExtra("pjId");
    }


    private void initData() {
        mPjCommentListAdapter = new PjCommentListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) ;
        mCommentRv.setLayoutManager(manager);
        RecycleViewDivider divider = new RecycleViewDivider(this, 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_gray_line));
        mCommentRv.addItemDecoration(divider);
        mCommentRv.setAdapter(mPjCommentListAdapter);
        // Disables nested scrolling so the list does not scroll on its own inside the outer
        // layout.
        mCommentRv.setNestedScrollingEnabled(false);

        mEvaluateDetailPresenter = new EvaluateDetailPresenter(this);
        // Page and size travel as strings, "1" and "15" on the first call.
        mEvaluateDetailPresenter.loadCommentDetail(mPjId, mPageNum + "", mPageRow + "");
    }

    private void initView() {
        mFwtdRb = (RatingBar) findViewById(R.id.rb_fwtd);
        mWxxlRb = (RatingBar) findViewById(R.id.rb_wxxl);
        mPjTv = (TextView) findViewById(R.id.tv_pj);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mFwtdTv  = (TextView) findViewById(R.id.rb_fwtd_value);
        mWxxlTv = (TextView) findViewById(R.id.rb_wxxl_value);
        mPicRv = (RecyclerView) findViewById(R.id.rv_pic);
        mCommentRv = (RecyclerView) findViewById(R.id.rv_pl);
        mSendCommentTv = (TextView) findViewById(R.id.tv_send_comment);
    }

    private void addListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is closed at once, before the new page arrives.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mEvaluateDetailPresenter.loadCommentDetail(mPjId, mPageNum + "", mPageRow + "");

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The indicator is closed even when the request is skipped, and the page counter
                // then stays unchanged.
                refreshlayout.finishLoadMore();
                if (mHasNoMore)
                    return;
                // For example, after a full page 1 of 15 replies, page 2 is requested.
                mPageNum++;
                mEvaluateDetailPresenter.loadCommentDetail(mPjId, mPageNum + "", mPageRow + "");
            }
        });

    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showFail(String pFailMsg) {
        // Hides the loading view as well, so a failed request does not leave it showing.
        ToastUtils.shortToast(pFailMsg);
        hideLoading();
    }

    @Override
    public void showDetail(CommentModel pCommentModel) {
        // The header and pictures are filled only from page 1; later pages touch just the reply
        // list.
        if (pCommentModel.getPageNo() == 1) {
            mFwtdTv.setText(pCommentModel.getScore());
            mWxxlTv.setText(pCommentModel.getMscore());
            mPjTv.setText(pCommentModel.getCommennt());
            try {
                // An empty score shows 5 stars. A non-numeric score throws and is caught, and if
                // the first parse fails the second rating is left unset.
                mFwtdRb.setRating(TextUtils.isEmpty(pCommentModel.getScore()) ? 5f : Float.parseFloat(pCommentModel.getScore()));
                mWxxlRb.setRating(TextUtils.isEmpty(pCommentModel.getMscore()) ? 5f : Float.parseFloat(pCommentModel.getMscore()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Splitting "a,,b" yields an empty entry, which the length filter below discards.
            String[] pics = pCommentModel.getPic().split(",");
            mPicViewAdapter = new PicViewAdapter(this, UiTool.getScreenWidth(this));
            List<String> temp = new ArrayList<>();
            // skip entries too short to be picture URLs
            for (int i = 0; i < pics.length; i++) {
                if (pics[i].length() > 10) {
                    temp.add(pics[i]);
                }
            }
            mPicViewAdapter.setData(temp);
            mPicRv.setLayoutManager(new SyLinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false));
            mPicRv.setAdapter(mPicViewAdapter);
            mPicRv.setNestedScrollingEnabled(false);
        }

        // For example, 7 replies against a page size of 15 ends paging. A last page of exactly 15
        // leaves the flag false, so one more request is made, and its empty result then sets the
        // flag.
        if (pCommentModel.getCommentInfo().size() < mPageRow) {
            mHasNoMore = true;
        }

        if (pCommentModel.getPageNo() == 1) {
            mPjCommentListAdapter.setData(pCommentModel.getCommentInfo());
        } else {
            // Appends to the adapter's own list in place, then redraws the whole list.
            mPjCommentListAdapter.getData().addAll(pCommentModel.getCommentInfo());
            mPjCommentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showComment(String pResult) {
        ToastUtils.shortToast("评论成功！");
        // After a new comment the list starts over at page 1 so the comment shows in the page-1
        // replace path, and the end flag is reset so load-more works again.
        mHasNoMore = false;
        mPageNum = 1;
        mEvaluateDetailPresenter.loadCommentDetail(mPjId, mPageNum + "", mPageRow + "");
    }
}
