/*
 * Butter Knife view binding for VipActivity. The constructor finds each required view by id under
 * the source view and assigns it to the activity's fields. For the two pay labels and the coupon
 * row it also installs a debouncing click listener that forwards to VipActivity.onClick.
 * References to those three views are kept so unbind can remove their listeners. unbind clears
 * every field and may run only once; a second call throws IllegalStateException.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View wxTextView;

  private View zfbTextView;

  private View linYhjClickView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing from the layout or the view has the
    // wrong type, and the quoted field name appears in the message.
    target.mlvList = Utils.findRequiredViewAsType(source, R.id.mlv_list, "field 'mlvList'", RecyclerView.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'vipTime'", TextView.class);
    target.vipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'vipState'", TextView.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mPayLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_wx, "field 'mWxText' and method 'onClick'");
    target.mWxText = Utils.castView(view, R.id.tv_open_wx, "field 'mWxText'", TextView.class);
    wxTextView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // previous one, so a quick double tap on a pay label reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mZfbText' and method 'onClick'");
    target.mZfbText = Utils.castView(view, R.id.tv_open, "field 'mZfbText'", TextView.class);
    zfbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mJieTuModuleLayout = Utils.findRequiredViewAsType(source, R.id.layout_jietu_module, "field 'mJieTuModuleLayout'", LinearLayout.class);
    target.mWaterModuleLayout = Utils.findRequiredViewAsType(source, R.id.layout_water_module, "field 'mWaterModuleLayout'", LinearLayout.class);
    target.mTvYhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'mTvYhj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_yhj, "field 'mLinYhj' and method 'onClick'");
    target.mLinYhj = Utils.castView(view, R.id.lin_yhj, "field 'mLinYhj'", LinearLayout.class);
    linYhjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlvList = null;
    target.vipTime = null;
    target.vipState = null;
    target.mPayLayout = null;
    target.mWxText = null;
    target.mZfbText = null;
    target.mJieTuModuleLayout = null;
    target.mWaterModuleLayout = null;
    target.mTvYhj = null;
    target.mLinYhj = null;

    // Removing the listeners stops these views from holding the activity through the target
    // captured by each listener.
    wxTextView.setOnClickListener(null);
    wxTextView = null;
    zfbTextView.setOnClickListener(null);
    zfbTextView = null;
    linYhjClickView.setOnClickListener(null);
    linYhjClickView = null;
  }
}
