/*
 * Loads a typed address into a WebView. The title-bar action draws the whole page into a single
 * bitmap and saves it through JigsawActivity.saveImage. capture sizes the bitmap from the page's
 * content height, so the output covers more than the visible part of the view.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.ui.activity.other.JigsawActivity;

/**
 * 网页长截图：加载网址，把整个网页画成一张图保存
 */
public class WebScreenSetActivity extends BaseActivity {

    private EditText mEtUrl;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 须在 WebView 创建前调用，才能画出整个网页
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_screen_set;
    }

    @Override
    protected void initView() {
        setTitle("网页长截图", "截图", v -> capture());
        mEtUrl = findViewById(R.id.et_url);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // the URL to another app.
        mWebView.setWebViewClient(new WebViewClient());
        findViewById(R.id.tv_load).setOnClickListener(v -> {
            String url = mEtUrl.getText().toString().trim();
            if (url.isEmpty()) {
                showToastShort("请输入网址");
                return;
            }
            mWebView.loadUrl(url.startsWith("http") ? url : "http://" + url);
        });
    }

    @Override
    protected void initData() {

    }

    private void capture() {
        // getContentHeight is in CSS pixels, so it is multiplied by the scale to get view pixels;
        // for example, 2000 at scale 2.0 gives 4000. The max keeps the bitmap at least as tall as
        // the view, such as when nothing has loaded yet and the content height is 0.
        int height = Math.max((int) (mWebView.getContentHeight() * mWebView.getScale()), mWebView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(), height, Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(bitmap));
        String path = JigsawActivity.saveImage(bitmap, "web");
        showToastShort(path != null ? "已保存到" + path : "保存失败");
    }
}
