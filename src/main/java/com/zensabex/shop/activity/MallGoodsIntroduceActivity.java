/*
 * Shows the product introduction HTML passed in the "introduce" extra in a WebView with JavaScript
 * turned off, single-column layout and a transparent background. A missing or empty introduction
 * hides the WebView and shows a no-data text instead.
 */
package com.zensabex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensabex.shop.R;

public class MallGoodsIntroduceActivity extends AppCompatActivity {
    private WebView mWebView;
    private String introduce;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_introduce);
        introduce = getIntent().getStringExtra("introduce");
        mWebView = findViewById(R.id.webview);

        tvNoData = findViewById(R.id.tv_no_data);

        if (!TextUtils.isEmpty(introduce)){
            // With a null base URL the HTML is loaded as a string with no page address, and the
            // settings that follow are applied to the same WebView right after the load call.
            mWebView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.setBackgroundColor(0);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }
}
