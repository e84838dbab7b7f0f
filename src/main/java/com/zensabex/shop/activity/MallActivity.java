package com.zensabex.shop.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.shop.R;

/**
 * The mall's entry: the mall's web page given by the extra "url" (the mall's home or a goods
 * page, with the user's token). Links stay in the page; back goes back through its pages first.
 */
public class MallActivity extends BaseActivity {

    private WebView mMallWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ImageView backButton = findViewById(R.id.image_title_back);
        backButton.setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("商城");
        mMallWv = findViewById(R.id.wv_mall);
        mMallWv.getSettings().setJavaScriptEnabled(true);
        mMallWv.getSettings().setDomStorageEnabled(true);
        mMallWv.setWebViewClient(new WebViewClient());
        mMallWv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mMallWv.canGoBack()) {
            mMallWv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
