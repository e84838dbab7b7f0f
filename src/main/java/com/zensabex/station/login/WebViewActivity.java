package com.zensabex.station.login;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;

/**
 * Web page screen of the route "/login/webview_activity": shows the page of the "url" extra under
 * the "title" extra (the legal pages of the settings).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_detail);
        ImageView imageTitleBack = findViewById(R.id.image_title_back);
        imageTitleBack.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing "title" extra leaves the title empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_html);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page comes only from the "url" extra, so callers must set it along with "title".
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
