/*
 * Shows a web page in a WebView, with an optional share action in the title. initView reads the
 * title and URL from the Intent and sets the title, adding a share action only when both are
 * present. initWebView then configures the view and loads the URL. The title's left button
 * finishes the activity through the bound onClick.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

/**
 * 全局隐私制度
 */
public class Privacy1Activity extends BaseActivity {

    @BindView(R.id.webView)  WebView mWebView;


    @Override
    protected void initView() {
        // "type" (or "title") is the title, and "path" is the URL that is loaded and shared.
        String type = getIntent().getStringExtra(getIntent().hasExtra("type") ? "type" : "title");
        String path = getIntent().getStringExtra("path");
        initStatuBar(R.color.titlebackground3);
        // With no title extra, setTitle is not called at all; with a title but an empty path, the
        // title is shown with no share action.
        if (type != null) {
            if (!TextUtils.isEmpty(path)) {
                // The shared text is the title and the path joined by a colon, so a title "A" and
                // a path "p" give "A:p".
                setTitle(type, "分享", (v) -> GTShareUtils.shareText(Privacy1Activity.this, "【" + getResources().getString(R.string.app_name)+  "】  ", type + ":" + path));
            } else {
                setTitle(type);
            }

        }

        initWebView(path);
    }

    private void initWebView(String path) {
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        //加载进来后，webview自适应手机屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true); //支持js
        mWebView.loadUrl(path);
        // Returning the default from shouldOverrideUrlLoading keeps links tapped in the page
        // loading inside this WebView instead of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @OnClick({R.id.iv_title_left})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_privacy1;
    }

    @Override
    protected void initData() {

    }
}
