/*
 * Butter Knife binding for WeChatCustomerActivity. The contact text view is bound both to a field
 * and to onClick, the copy button only to onClick, and the top layout only to a field. Both
 * clickable views are kept so unbind can detach their listeners. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class WeChatCustomerActivity_ViewBinding implements Unbinder {
  private WeChatCustomerActivity target;

  private View customerTextView;

  private View copyView;

  public WeChatCustomerActivity_ViewBinding(WeChatCustomerActivity target) {
    // Searches from the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatCustomerActivity_ViewBinding(final WeChatCustomerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_weCHar_customer, "field 'mTvWeCHarCustomer' and method 'onClick'");
    target.mTvWeCHarCustomer = Utils.castView(view, R.id.tv_weCHar_customer, "field 'mTvWeCHarCustomer'", TextView.class);
    customerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
    // tv_copy has no field in the activity, so copyView is the only reference unbind can use to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWeCHarCustomer = null;
    target.mClTop = null;

    customerTextView.setOnClickListener(null);
    customerTextView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
