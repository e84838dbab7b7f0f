/*
 * Shows one news item: onCreate asks NewsListPresenter for the content of the id in the intent,
 * and showNews renders the returned HTML string in a WebView.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.NewsListContract;
import com.zensabex.station.main.presenter.NewsListPresenter;

/**
 * A news item of the home page (extra "id"): its content, which the server sends as HTML.
 */
public class NewDetailActivity extends BaseActivity implements NewsListContract.View {

    private WebView mNewsWv;
    private NewsListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("资讯详情");
        mNewsWv = findViewById(R.id.wv_news);
        mPresenter = new NewsListPresenter(this);
        // A missing extra passes null as the id.
        mPresenter.getNewsList(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showLoading() {
        // Loading shows over the web view until content or an error arrives.
        showLoading(mNewsWv);
    }

    @Override
    public void showFail(String msg) {
        hideLoading();
        ToastUtils.shortToast(msg);
    }

    @Override
    public void showNews(String newsContent) {
        // With a null base URL the page's base is about:blank, so relative references in the HTML
        // resolve against it.
        mNewsWv.loadDataWithBaseURL(null, newsContent, "text/html", "utf-8", null);
    }
}
