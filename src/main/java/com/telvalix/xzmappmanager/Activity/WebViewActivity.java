/*
 * Shows a web page whose title and address come from the launching intent's title and url extras,
 * with JavaScript enabled. A loading dialog opens before the first load and is hidden when a page
 * finishes. Tapped links load inside the same WebView instead of leaving the app.
 */
package com.telvalix.xzmappmanager.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xzmappmanager.R;

public class WebViewActivity extends AppCompatActivity {
    WebView mWebView;

    /**
     * 自定义标题栏
     */
    TitleBarView mIdTitleBar;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        // Either extra is null if the caller omits it. The caller in MainActivity always sets
        // both.
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER, true, "");
        mWebView.getSettings().setJavaScriptEnabled(true);//启用js
        // Returning true after loadUrl keeps link navigation inside this view. onPageFinished
        // hides the dialog shown above and fires for every finished page, including later ones.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);
    }

    /**
     * Must run before the title bar or WebView is used in onCreate.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
