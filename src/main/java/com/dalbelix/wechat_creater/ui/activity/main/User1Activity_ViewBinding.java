/*
 * Connects User1Activity to its layout. It looks up each annotated id in the root view, casts and
 * stores it in the activity's field, and attaches a debouncing click listener that forwards to
 * onClick. unbind undoes this: it nulls every field, detaches every listener and clears the stored
 * target. The constructor must run once the layout is in the window, and unbind may run only once.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.dalbelix.wechat_creater.R;

/**
 * Binds the activity's views and routes every listed click to User1Activity.onClick. The
 * *ClickView fields exist only so unbind can detach their listeners.
 */
public class User1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is what rejects a second unbind.
   */
  private User1Activity target;

  private View buyActivationCodeClickView;

  private View activationCodeClickView;

  private View promotionCodeClickView;

  private View enterInvitationCodeClickView;

  private View myActivationCodeClickView;

  private View weChatCustomerClickView;

  private View outLoginClickView;

  private View loginInfoClickView;

  private View vipClickView;

  private View settingClickView;

  public User1Activity_ViewBinding(User1Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public User1Activity_ViewBinding(final User1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, and the quoted description names
    // the field and method in that error. castView fails the same way when the view is not a
    // CardView.
    view = Utils.findRequiredView(source, R.id.tv_buy_activation_code, "field 'mTvBuyActivationCode' and method 'onClick'");
    target.mTvBuyActivationCode = Utils.castView(view, R.id.tv_buy_activation_code, "field 'mTvBuyActivationCode'", CardView.class);
    buyActivationCodeClickView = view;
    // ButterKnife's debouncing listener ignores clicks that come before its posted re-enable runs,
    // and that flag is shared by all such listeners, so a quick double tap opens one screen rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activation_code, "field 'mActivationCode' and method 'onClick'");
    target.mActivationCode = Utils.castView(view, R.id.tv_activation_code, "field 'mActivationCode'", CardView.class);
    activationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promotion_code, "field 'mTvPromotionCode' and method 'onClick'");
    target.mTvPromotionCode = Utils.castView(view, R.id.tv_promotion_code, "field 'mTvPromotionCode'", CardView.class);
    promotionCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_enter_invitation_code, "field 'mClEnterInvitationCode' and method 'onClick'");
    target.mClEnterInvitationCode = Utils.castView(view, R.id.cl_enter_invitation_code, "field 'mClEnterInvitationCode'", CardView.class);
    enterInvitationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activation_code, "field 'mTvMyActivationCode' and method 'onClick'");
    target.mTvMyActivationCode = Utils.castView(view, R.id.tv_my_activation_code, "field 'mTvMyActivationCode'", ConstraintLayout.class);
    myActivationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_WeChat_customer, "field 'mClWeChatCustomer' and method 'onClick'");
    target.mClWeChatCustomer = Utils.castView(view, R.id.cl_WeChat_customer, "field 'mClWeChatCustomer'", ConstraintLayout.class);
    weChatCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no listener is attached to
    // them.
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
    target.tvClvipVipstate = Utils.findRequiredViewAsType(source, R.id.tv_clvip_vipstate, "field 'tvClvipVipstate'", TextView.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.tv_userloginstate, "field 'mUserNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_outlogin, "field 'clOutlogin' and method 'onClick'");
    target.clOutlogin = Utils.castView(view, R.id.cl_outlogin, "field 'clOutlogin'", ConstraintLayout.class);
    outLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", RoundedImageView.class);
    // cl_login_info, cl_vip and tv_setting have no activity field; only their listener is wired,
    // and the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.cl_login_info, "method 'onClick'");
    loginInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip, "method 'onClick'");
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    User1Activity target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind, and later use of any
    // field in the activity then meets null.
    target.mTvBuyActivationCode = null;
    target.mActivationCode = null;
    target.mTvPromotionCode = null;
    target.mClEnterInvitationCode = null;
    target.mTvMyActivationCode = null;
    target.mClWeChatCustomer = null;
    target.mHintText = null;
    target.tvClvipVipstate = null;
    target.mUserNameText = null;
    target.clOutlogin = null;
    target.iv_userhead = null;

    // Each listener holds the activity as target, so detaching it stops the views from calling
    // onClick on an unbound activity.
    buyActivationCodeClickView.setOnClickListener(null);
    buyActivationCodeClickView = null;
    activationCodeClickView.setOnClickListener(null);
    activationCodeClickView = null;
    promotionCodeClickView.setOnClickListener(null);
    promotionCodeClickView = null;
    enterInvitationCodeClickView.setOnClickListener(null);
    enterInvitationCodeClickView = null;
    myActivationCodeClickView.setOnClickListener(null);
    myActivationCodeClickView = null;
    weChatCustomerClickView.setOnClickListener(null);
    weChatCustomerClickView = null;
    outLoginClickView.setOnClickListener(null);
    outLoginClickView = null;
    loginInfoClickView.setOnClickListener(null);
    loginInfoClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
  }
}
