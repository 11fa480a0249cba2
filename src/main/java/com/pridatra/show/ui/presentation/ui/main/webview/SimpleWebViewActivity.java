/*
 * Loads the URL passed through createIntent into a WebView with JavaScript on, and keeps
 * navigation inside the view; the back key steps through the page history before it closes the
 * screen.
 */
package com.pridatra.show.ui.presentation.ui.main.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

/**
 * Shows one web page (user help, rules, banners, bullet links) inside the app.
 */
public class SimpleWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    private WebView mWebView;

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, SimpleWebViewActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_webview;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mWebView = $(R.id.simple_webview);
    }

    @Override
    protected void init() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page instead of leaving for a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The URL is read from the same extra key that createIntent writes; init relies on
        // findViews having already set mWebView.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, so only a press on the first loaded page
        // leaves the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
