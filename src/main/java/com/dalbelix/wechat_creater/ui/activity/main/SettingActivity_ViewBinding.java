/*
 * Binds SettingActivity's view fields to views found by id under a root view, and nulls them again
 * in unbind. With only the activity given, it searches the window's decor view, which needs the
 * content view already set. Lookups are required: a missing id or wrong view type throws instead
 * of leaving a field null.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which makes a repeat call fail.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.clUserdoc = Utils.findRequiredViewAsType(source, R.id.cl_userdoc, "field 'clUserdoc'", ConstraintLayout.class);
    target.clAbout = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'clAbout'", ConstraintLayout.class);
    target.clChecknews = Utils.findRequiredViewAsType(source, R.id.cl_checknews, "field 'clChecknews'", ConstraintLayout.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
    target.mExitLayout = Utils.findRequiredViewAsType(source, R.id.cl_exit, "field 'mExitLayout'", ConstraintLayout.class);
    target.mClOutlogin = Utils.findRequiredViewAsType(source, R.id.cl_outlogin, "field 'mClOutlogin'", ConstraintLayout.class);
    target.mClLoginInfo = Utils.findRequiredViewAsType(source, R.id.cl_login_info, "field 'mClLoginInfo'", ConstraintLayout.class);
    // The user label here uses the id tv_userloginstate, not tv_user_name as in SetActivity's
    // binding.
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.tv_userloginstate, "field 'mUserNameText'", TextView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mClPermissionV = Utils.findRequiredView(source, R.id.cl_permission, "field 'mClPermissionV'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clUserdoc = null;
    target.clAbout = null;
    target.clChecknews = null;
    target.clShare = null;
    target.mHintText = null;
    target.mExitLayout = null;
    target.mClOutlogin = null;
    target.mClLoginInfo = null;
    target.mUserNameText = null;
    target.mClPermissionV = null;
  }
}
