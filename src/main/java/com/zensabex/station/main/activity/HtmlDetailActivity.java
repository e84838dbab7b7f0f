/*
 * Shows HTML content in a WebView, taken either as an inline fragment from the "html" extra or as
 * a URL from the "webHtml" extra. onCreate looks up the WebView before initData, because both
 * loading paths configure mHtmlWv. The header title also comes from intent extras. If neither
 * extra is non-empty, nothing is loaded.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.station.main.R;

public class HtmlDetailActivity extends BaseActivity {

    private WebView mHtmlWv;
    private String mPageName = "";
    private String mTitle = "";
    private String mDetailId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_detail);
        initView();
        initTitle();
        initData();
    }

    private void initTitle() {
        ImageView imageTitleBack = (ImageView) findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener((v) -> {onBackPressed();});
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mPageName = getIntent().getStringExtra("title");
        mTitle = getIntent().getStringExtra("showTitle");
        mDetailId = getIntent().getStringExtra("id");
        // When the "title" extra is missing or empty, the fixed text "详情页面" is shown; otherwise
        // the text of the "showTitle" extra is used.
        tvTitle.setText(TextUtils.isEmpty(mPageName) ? "详情页面" : mTitle);
    }

    private void initData() {
        String htmlString = getIntent().getStringExtra("html");
        String htmlUrl = getIntent().getStringExtra("webHtml");
        // The inline HTML takes precedence, and the URL is only used when no inline HTML is given.
        if(!TextUtils.isEmpty(htmlString)){
            initLocalView(htmlString);
        }else if(!TextUtils.isEmpty(htmlUrl)){
            initWebView(htmlUrl);
        }

    }

    private void initView() {
        mHtmlWv = (WebView) findViewById(R.id.wv_html);
    }

    private void initLocalView(String data) {
        //适应web的大小
        WebSettings settings = mHtmlWv.getSettings();
        settings.setLoadWithOverviewMode(true);
        //是否显示滚动条
        mHtmlWv.setVerticalScrollBarEnabled(false);
        mHtmlWv.setHorizontalScrollBarEnabled(false);
        //设置字体大小
        settings.setTextZoom(100);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mHtmlWv.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links that are followed inside this WebView instead of
        // passing them to another app.
        mHtmlWv.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The fragment is wrapped with a style that stretches every image to the full width and
        // sets a 40px line height.
        String json = "</Div><head><style>img{ width:100% !important;}</style></head>"
                + "<div style=\"line-height:40px\">"
                + data + "</div>";
        // The wrapped markup is loaded as UTF-8 text/html with no base URL and no history URL.
        mHtmlWv.loadDataWithBaseURL(null, json, "text/html", "utf-8", null);
    }

    /**
     * The settings are the same as in initLocalView, but the page is fetched from the given URL.
     */
    private void initWebView(String pUrl) {
        WebSettings settings = mHtmlWv.getSettings();
        //适应web的大小
        settings.setLoadWithOverviewMode(true);
        //设置是否显示滚动条
        mHtmlWv.setVerticalScrollBarEnabled(false);
        mHtmlWv.setHorizontalScrollBarEnabled(false);
        //设置显示字体大小
        settings.setTextZoom(100);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mHtmlWv.getSettings().setJavaScriptEnabled(true);
        mHtmlWv.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mHtmlWv.loadUrl(pUrl);
    }
}
