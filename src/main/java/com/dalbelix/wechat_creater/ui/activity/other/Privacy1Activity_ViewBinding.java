/*
 * Butter Knife binding for Privacy1Activity. It finds the WebView with id webView and stores it in
 * mWebView. It routes clicks on iv_title_left to the activity's onClick through a
 * DebouncingOnClickListener, which drops a click that comes too soon after the previous one.
 * unbind clears the field and the listener, and a second call throws IllegalStateException.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class Privacy1Activity_ViewBinding implements Unbinder {
  private Privacy1Activity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View titleLeftView;

  @UiThread
  public Privacy1Activity_ViewBinding(Privacy1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Privacy1Activity_ViewBinding(final Privacy1Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Privacy1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Clearing the listener drops the anonymous listener, which holds the target it captured as
    // final, so the view no longer references the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
