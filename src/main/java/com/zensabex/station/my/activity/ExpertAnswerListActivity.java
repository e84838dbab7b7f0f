/*
 * Shows a paged, searchable list of answered questions. The activity asks
 * ExpertAnswerListPresenter for a page, and the presenter answers through the contract view with
 * showQuestionData or showFail. Pull-to-refresh, load-more, the search button and both callbacks
 * all share mPageNum and mHasNoMore, so each path that reloads from page 1 resets them before
 * requesting. onCreate runs initView before addListener and initData because both read the views
 * found there. The presenter is only created in initData, and the listeners use it only after
 * onCreate has returned.
 */
package com.zensabex.station.my.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.QuestionListAdapter;
import com.zensabex.station.my.contract.ExpertAnswerListContract;
import com.zensabex.station.my.data.entity.QuestionModelList;
import com.zensabex.station.my.presenter.ExpertAnswerListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ExpertAnswerListActivity extends BaseActivity implements ExpertAnswerListContract.View {


    private RecyclerViewForEmpty recyclerViewForEmptyOrder;
    private RefreshLayout mRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private View mEmptyView;
    /**
     * One-based page number to request next, sent to the presenter as a string.
     */
    private int mPageNum = 1;
    /**
     * Page size, and also the threshold showQuestionData uses to decide that no further pages
     * exist.
     */
    private int mPageRow = 15;
    private QuestionListAdapter questionListAdapter;
    private ExpertAnswerListPresenter mExpertAnswerListPresenter;
    /**
     * Set once a page comes back shorter than mPageRow, and blocks load-more requests until a
     * refresh or a search clears it.
     */
    private boolean mHasNoMore;
    private EditText mSearchEt;
    private LinearLayout mSearchLly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_answer_list);
        // Inflated without a parent so initView can hand it to the list as its empty view.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false);
        initView();
        initTitle();
        addListener();
        initData();
    }

    private void initTitle() {
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("客服解答");
    }

    private void initData() {
        // The item callback is a no-op, so tapping a question does nothing on this screen.
        questionListAdapter=new QuestionListAdapter(this, model -> {});
        mExpertAnswerListPresenter = new ExpertAnswerListPresenter(this);
        recyclerViewForEmptyOrder.setAdapter(questionListAdapter);
        // The first request is page 1 with the trimmed search text and the user codes from UserSP.
        mExpertAnswerListPresenter.loadQuestionListData(mSearchEt.getText().toString().trim(),
                        mPageNum+"",mPageRow+"",UserSP.getCodes());
    }

    private void initView() {
        recyclerViewForEmptyOrder = findViewById(R.id.rc_question_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mSearchEt = findViewById(R.id.et_search);
        mSearchLly = findViewById(R.id.lly_search);
        recyclerViewForEmptyOrder.setEmptyView(mEmptyView);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewForEmptyOrder.setLayoutManager(linearLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_ten_height_line));
        recyclerViewForEmptyOrder.addItemDecoration(divider);
    }

    private void addListener() {
        RxBus.get().register(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh spinner is closed at once, not when the data arrives.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mExpertAnswerListPresenter.loadQuestionListData(mSearchEt.getText().toString().trim(),
                        mPageNum+"",mPageRow+"",UserSP.getCodes());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                // With 15 rows, a 9-item page sets mHasNoMore, so later swipes only close the
                // footer and the page number stays put.
                if (!mHasNoMore) {
                    mPageNum++;
                    mExpertAnswerListPresenter.loadQuestionListData(mSearchEt.getText().toString().trim(),
                            mPageNum+"",mPageRow+"",UserSP.getCodes());
                }
            }
        });
        // Searching restarts paging at page 1 with the trimmed box text, so showQuestionData
        // replaces the list instead of appending to it.
        mSearchLly.setOnClickListener(v->{
            mHasNoMore = false;
            mPageNum = 1;
            mExpertAnswerListPresenter.loadQuestionListData(mSearchEt.getText().toString().trim(),
                    mPageNum+"",mPageRow+"",UserSP.getCodes());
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
    public void showFail(String str) {
        // Rolls back the page that failed so the next load-more retries it. For example, a failed
        // page 3 leaves mPageNum at 2 and the next swipe asks for 3 again; page 1 is never
        // decremented.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast(str);
        hideLoading();
    }

    @Override
    public void showQuestionData(QuestionModelList pQuestionModelList) {
        // A short page marks the end. With 40 items and 15 rows the pages hold 15, 15 and 10, and
        // the third sets the flag. With exactly 45 items the flag is set only when a fourth, empty
        // page returns.
        if (pQuestionModelList.getList().size() < mPageRow) {
            mHasNoMore = true;
        }
        // The page number in the response, not mPageNum, decides the outcome. Page 1 replaces the
        // adapter data; any other page is appended to the adapter's existing list, which is then
        // fully redrawn.
        if (pQuestionModelList.getPageNo() == 1) {
            questionListAdapter.setData(pQuestionModelList.getList());
        } else {
            questionListAdapter.getData().addAll(pQuestionModelList.getList());
            questionListAdapter.notifyDataSetChanged();
        }
    }

}
