/*
 * Connects SetActivity's annotated view fields to views under a root view, and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as root, so it must run
 * after the content view is set. Each lookup is required and throws if the id is missing or the
 * view has another type.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind nulls it, so a second unbind throws.
   */
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    // The divider is bound as a plain View, so no type check applies.
    target.mAboutLine = Utils.findRequiredView(source, R.id.line_about, "field 'mAboutLine'");
    target.tvCheckNew = Utils.findRequiredViewAsType(source, R.id.tv_check_new, "field 'tvCheckNew'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreement'", TextView.class);
    target.mUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdate'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLoginLayout'", LinearLayout.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameText'", TextView.class);
  }

  /**
   * Nulls every field it set, releasing the views while the activity object itself may live on.
   */
  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.mAboutLine = null;
    target.tvCheckNew = null;
    target.tvContact = null;
    target.mHintText = null;
    target.mAgreement = null;
    target.mUpdate = null;
    target.tvShare = null;
    target.tvExit = null;
    target.mLoginLayout = null;
    target.mUserNameText = null;
  }
}
