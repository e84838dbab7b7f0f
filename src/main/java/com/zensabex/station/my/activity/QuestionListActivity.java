/*
 * Shows the user's questions as a paged list fed by QuestionListPresenter, with a title-bar button
 * that opens AddQuestionActivity. Refresh restarts at page 1. Load-more asks for the next page
 * until a page shorter than mPageRow sets mHasNoMore. A failure steps mPageNum back so that page
 * can be requested again. Tapping an image in an item opens ShowPhotoActivity on all of that
 * item's image urls, starting at the tapped one. An AddQuestionActivity event on RxBus reloads
 * from page 1.
 */
package com.zensabex.station.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.huanping.common.view.RecyclerViewForEmpty;
import com.zensabex.huanping.common.view.recyclerview.itemdecoration.RecycleViewDivider;
import com.zensabex.huanping.component.imagereview.ShowPhotoActivity;
import com.zensabex.station.main.utils.CustomImageView;
import com.zensabex.station.main.utils.Image;
import com.zensabex.station.main.utils.NineGridlayout;
import com.zensabex.station.my.R;
import com.zensabex.station.my.adapter.QuestionListAdapter;
import com.zensabex.station.my.contract.QuestionListContract;
import com.zensabex.station.my.data.entity.QuestionModelList;
import com.zensabex.station.my.presenter.QuestionListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View, so the presenter delivers loading state, failures and question
 * pages to the overridden methods below.
 */
public class QuestionListActivity extends BaseActivity implements QuestionListContract.View {

    private RefreshLayout mRefreshLayout;

    private int mPageNum = 1;

    private int mPageRow = 15;

    /**
     * Set by a short page, and cleared by a refresh or by an AddQuestionActivity event.
     */
    private boolean mHasNoMore;

    private QuestionListPresenter mQuestionListPresenter;

    private RecyclerViewForEmpty recyclerViewForEmptyOrder;

    private LinearLayoutManager linearLayoutManager;

    private QuestionListAdapter questionListAdapter;

    private TextView rightTopBar;

    private View mEmptyView;


    /**
     * addListener uses rightTopBar from initTitle and mRefreshLayout from initView, so both run
     * before it. initData then builds the adapter and requests the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty, null, false);
        initView();
        initTitle();
        addListener();
        initData();


    }

    private void initTitle() {
        ImageView imageView = findViewById(R.id.image_title_back);
        imageView.setOnClickListener(view -> onBackPressed());
        TextView mTitleText = findViewById(R.id.tv_title);
        rightTopBar = findViewById(R.id.tv_right_text);
        rightTopBar.setVisibility(View.VISIBLE);
        rightTopBar.setText("我要提问");
        mTitleText.setText("收到的解答");
    }

   private void initData(){
        // The item tap callback is empty, so taps on an item body do nothing.
        questionListAdapter = new QuestionListAdapter(this, model -> {

        });

       // Collects every image url in order and records the tapped url's index. With duplicate urls
       // the last match wins: for urls a, b, a, tapping a gives index 2. An image without a url
       // ignores the tap.
       questionListAdapter.setmOnPicItemClickListener(new NineGridlayout.OnItemClickListener() {
           @Override
           public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
               if(TextUtils.isEmpty(pCustomImageView.getUrl()))return;
               ArrayList<String> temp = new ArrayList<>();
               int j = 0;
               for (int i = 0; i < pList.size(); i++) {
                   if(pList.get(i).getUrl().equals(pCustomImageView.getUrl())){
                       j = i;
                   }
                   temp.add(pList.get(i).getUrl());
               }
               Intent intent = new Intent(QuestionListActivity.this, ShowPhotoActivity.class);
               intent.putStringArrayListExtra("imgList", temp);
               intent.putExtra("index",j);
               startActivity(intent);
           }
       });
       // Page 1 is requested, and the adapter is attached to the list right after.
       mQuestionListPresenter = new QuestionListPresenter(this);
        mQuestionListPresenter.loadQuestionListData(UserSP.getUserId(), mPageNum + "", mPageRow + "");
        recyclerViewForEmptyOrder.setAdapter(questionListAdapter);

    }

    private void initView(){
        recyclerViewForEmptyOrder = findViewById(R.id.rc_question_list);
        recyclerViewForEmptyOrder.setEmptyView(mEmptyView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewForEmptyOrder.setLayoutManager(linearLayoutManager);

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        recycleViewDivider.setDrawable(getResources().getDrawable(R.drawable.shape_ten_height_line));
        recyclerViewForEmptyOrder.addItemDecoration(recycleViewDivider);
    }




    private void addListener(){
        RxBus.get().register(this);
        // The title-bar button opens the add-question screen. Returning from it triggers a reload
        // only through the bus event handled in RefreshList.
        rightTopBar.setOnClickListener((v)->{
            startActivity(new Intent(this, AddQuestionActivity.class));


        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the spinner at once, clears the end flag and restarts from page 1.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mQuestionListPresenter.loadQuestionListData(UserSP.getUserId(), mPageNum + "", mPageRow + "");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the spinner at once and, unless the end has been reached, requests mPageNum
                // + 1: after page 1, page 2 is requested.
                refreshlayout.finishLoadMore();
                if (!mHasNoMore) {
                    mPageNum = mPageNum + 1;
                    mQuestionListPresenter.loadQuestionListData(UserSP.getUserId(), mPageNum + "", mPageRow + "");
                }
            }
        });

    }

    @Override
    public void setPresenter(Object pT) {

    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Undoes the load-more increment so the next load-more asks for the same page again: a failed
     * page 3 leaves mPageNum at 2. Page 1 is never lowered.
     */
    @Override
    public void showFail(String pError) {
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast(pError);
        hideLoading();
    }

    @Override
    public void showQuestionData(QuestionModelList pQuestionModelList) {
        if(pQuestionModelList.getList().size() < mPageRow){
            mHasNoMore = true;
        }
        if(pQuestionModelList.getPageNo()==1){
            questionListAdapter.setData(pQuestionModelList.getList());
        }else{
            questionListAdapter.getData().addAll(pQuestionModelList.getList());
            questionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the AddQuestionActivity event type reloads, and it resets the paging state first.
     */
    @Subscribe
    public void RefreshList(CommonEvent pCommonEvent){
        if(pCommonEvent.getmEventType().equals("AddQuestionActivity")){
            mHasNoMore = false;
            mPageNum = 1;
            mQuestionListPresenter.loadQuestionListData(UserSP.getUserId(), mPageNum + "", mPageRow + "");
        }
    }

}
