/*
 * Loads the "url" extra in a WebView under a title taken from the "title" extra. The back key
 * walks the page history before leaving the screen.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.qualezo.note.databinding.ActivityWebBinding;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * Shows a web page (protocols, links opened from chat) under a title bar.
 */
public class WebActivity extends BaseActivity<IBasePresenter, ActivityWebBinding> {

    public static void startActivity(Context mContext, String url, String title) {
        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleWeb.setTitle(getIntent().getStringExtra("title"));
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWeb.setOnClickListener(() -> finish());
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first; only when no earlier page is left does
        // the activity close.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
