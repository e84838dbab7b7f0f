/*
 * Shows the current user's feedback entries in pages. A title-bar button opens
 * AddFeedbackActivity, and tapping a grid image opens a full-screen photo viewer. Loading goes
 * through FeedbackListPresenter, which answers with showFeedbackData or showFail; mPageNum and
 * mHasNoMore are shared by refresh, load-more, the RxBus reload and both callbacks. The activity
 * registers with RxBus in addListener and unregisters in onDestroy, so RefreshList can reload page
 * 1 only while it is alive. onCreate must run initTitle before addListener because the title-bar
 * button is only found in initTitle.
 */
package com.zensabex.station.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zensabex.station.my.adapter.FeedbackListAdapter;
import com.zensabex.station.my.contract.FeedbackListContract;
import com.zensabex.station.my.data.entity.FeedbackModelList;
import com.zensabex.station.my.presenter.FeedbackListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseActivity implements FeedbackListContract.View {


    private RecyclerViewForEmpty recyclerViewForEmptyOrder;
    private RefreshLayout mRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private View mEmptyView;
    /**
     * One-based page number to request next, sent as a string.
     */
    private int mPageNum = 1;
    /**
     * Page size, and also the cutoff below which a response is treated as the last page.
     */
    private int mPageRow = 15;
    private FeedbackListAdapter mFeedbackListAdapter;
    private FeedbackListPresenter mFeedbackListPresenter;
    /**
     * True once a short page has arrived, and cleared by every reload from page 1.
     */
    private boolean mHasNoMore;
    /**
     * Title-bar text button that opens AddFeedbackActivity; it is assigned in initTitle and used
     * in addListener.
     */
    private TextView rightTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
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
        rightTopBar = findViewById(R.id.tv_right_text);
        rightTopBar.setVisibility(View.VISIBLE);
        rightTopBar.setText("新增反馈");
        tvTitle.setText("意见反馈");
    }

    private void initData() {
        // Row clicks do nothing; only image taps are handled below.
        mFeedbackListAdapter=new FeedbackListAdapter(this, model -> {});
        mFeedbackListAdapter.setmOnPicItemClickListener(new NineGridlayout.OnItemClickListener() {//监听9图片
            @Override
            public void onItemClick(CustomImageView pCustomImageView, List<Image> pList) {
                // Images without a URL are ignored.
                if (!TextUtils.isEmpty(pCustomImageView.getUrl())){
                    ArrayList<String> imgList=new ArrayList<>();
                    int index=0;
                    // Collects every URL in grid order and records where the tapped one sits. The
                    // loop does not stop at a match, so a URL that appears twice gives the later
                    // position, and index stays 0 when nothing matches. For example, URLs a, b, c
                    // with b tapped give imgList [a, b, c] and index 1.
                    for (int i=0;i<pList.size();i++){
                        if (pList.get(i).getUrl().equals(pCustomImageView.getUrl())){
                            index=i;
                        }
                        imgList.add(pList.get(i).getUrl());
                    }
                    Intent intent=new Intent(FeedbackListActivity.this, ShowPhotoActivity.class);
                    // ShowPhotoActivity must read these same keys, "imgList" and "index".
                    intent.putStringArrayListExtra("imgList",imgList);
                    intent.putExtra("index",index);
                    startActivity(intent);
                }
            }
        });
        recyclerViewForEmptyOrder.setAdapter(mFeedbackListAdapter);
        mFeedbackListPresenter = new FeedbackListPresenter(this);
        // The initial request is for page 1, keyed by the stored user id.
        mFeedbackListPresenter.loadFeedbackListData(UserSP.getUserId(),
                        mPageNum+"",mPageRow+"");
    }

    private void initView() {
        recyclerViewForEmptyOrder = findViewById(R.id.rc_question_list);
        recyclerViewForEmptyOrder.setEmptyView(mEmptyView);
        mRefreshLayout=findViewById(R.id.refreshLayout);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewForEmptyOrder.setLayoutManager(linearLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_ten_height_line));
        recyclerViewForEmptyOrder.addItemDecoration(divider);
    }

    private void addListener() {
        RxBus.get().register(this);
        rightTopBar.setOnClickListener(v->{
            startActivity(new Intent(this,AddFeedbackActivity.class));
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The spinner is closed at once, before the reload completes.
                refreshlayout.finishRefresh();
                mHasNoMore = false;
                mPageNum = 1;
                mFeedbackListPresenter.loadFeedbackListData(UserSP.getUserId(),
                        mPageNum+"",mPageRow+"");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                // After a short page, load-more only closes the footer and sends no request.
                if (!mHasNoMore) {
                    mPageNum++;
                    mFeedbackListPresenter.loadFeedbackListData(UserSP.getUserId(),
                            mPageNum+"",mPageRow+"");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from delivering events to a destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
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
        // Undoes the page advance on failure so the next load-more retries the same page. For
        // example, a failed page 2 resets mPageNum to 1, and the next swipe asks for 2 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUtils.shortToast(str);
        hideLoading();
    }

    @Override
    public void showFeedbackData(FeedbackModelList pFeedbackModelList) {
        // With 15 rows, a page of 7 sets the flag. A full page of 15 leaves it clear, so a further
        // request may return an empty page, which then sets it.
        if (pFeedbackModelList.getList().size() < mPageRow) {
            mHasNoMore = true;
        }
        // The response's own page number decides the outcome. Page 1 replaces the adapter data;
        // any other page is appended to the adapter's list, which is then fully redrawn.
        if (pFeedbackModelList.getPageNo() == 1) {
            mFeedbackListAdapter.setData(pFeedbackModelList.getList());
        } else {
            mFeedbackListAdapter.getData().addAll(pFeedbackModelList.getList());
            mFeedbackListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void RefreshList(CommonEvent pCommonEvent) {
        if (pCommonEvent.getmEventType().equals("AddFeedbackActivity")) {//刷新列表
            mHasNoMore = false;
            mPageNum = 1;
            mFeedbackListPresenter.loadFeedbackListData(UserSP.getUserId(),
                    mPageNum+"",mPageRow+"");
        }
    }
}
