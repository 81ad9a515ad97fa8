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
 * Binds the activity's views and routes every listed click to User1Activity.onClick. The viewXXX
 * fields exist only so unbind can detach their listeners.
 */
public class User1Activity_ViewBinding implements Unbinder {
  private User1Activity target;

  private View viewbbf;

  private View viewb49;

  private View viewb34;

  private View viewbe8;

  private View viewcb6;

  private View viewcb0;

  private View viewcla;

  private View viewcdd;

  private View viewcb5;

  private View viewcfa;

  public User1Activity_ViewBinding(User1Activity target) {
    // With no source view given, the window decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is absent from the layout, so every id here must exist in
   * activity_user1.
   */
  public User1Activity_ViewBinding(final User1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy_activation_code, "field 'mTvBuyActivationCode' and method 'onClick'");
    target.mTvBuyActivationCode = Utils.castView(view, R.id.tv_buy_activation_code, "field 'mTvBuyActivationCode'", CardView.class);
    viewbbf = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // dispatched, so rapid double taps start only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activation_code, "field 'mActivationCode' and method 'onClick'");
    target.mActivationCode = Utils.castView(view, R.id.tv_activation_code, "field 'mActivationCode'", CardView.class);
    viewb49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promotion_code, "field 'mTvPromotionCode' and method 'onClick'");
    target.mTvPromotionCode = Utils.castView(view, R.id.tv_promotion_code, "field 'mTvPromotionCode'", CardView.class);
    viewb34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_enter_invitation_code, "field 'mClEnterInvitationCode' and method 'onClick'");
    target.mClEnterInvitationCode = Utils.castView(view, R.id.cl_enter_invitation_code, "field 'mClEnterInvitationCode'", CardView.class);
    viewbe8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activation_code, "field 'mTvMyActivationCode' and method 'onClick'");
    target.mTvMyActivationCode = Utils.castView(view, R.id.tv_my_activation_code, "field 'mTvMyActivationCode'", ConstraintLayout.class);
    viewcb6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_WeChat_customer, "field 'mClWeChatCustomer' and method 'onClick'");
    target.mClWeChatCustomer = Utils.castView(view, R.id.cl_WeChat_customer, "field 'mClWeChatCustomer'", ConstraintLayout.class);
    viewcb0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
    target.tvClvipVipstate = Utils.findRequiredViewAsType(source, R.id.tv_clvip_vipstate, "field 'tvClvipVipstate'", TextView.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.tv_userloginstate, "field 'mUserNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_outlogin, "field 'clOutlogin' and method 'onClick'");
    target.clOutlogin = Utils.castView(view, R.id.cl_outlogin, "field 'clOutlogin'", ConstraintLayout.class);
    viewcla = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", RoundedImageView.class);
    // These three ids get a click listener but no field, so the activity can't reach the views
    // themselves.
    view = Utils.findRequiredView(source, R.id.cl_login_info, "method 'onClick'");
    viewcdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip, "method 'onClick'");
    viewcb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    viewcfa = view;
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
    // A second unbind throws. target is nulled first, so the check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed so the views no longer reference the activity after unbinding.
    viewbbf.setOnClickListener(null);
    viewbbf = null;
    viewb49.setOnClickListener(null);
    viewb49 = null;
    viewb34.setOnClickListener(null);
    viewb34 = null;
    viewbe8.setOnClickListener(null);
    viewbe8 = null;
    viewcb6.setOnClickListener(null);
    viewcb6 = null;
    viewcb0.setOnClickListener(null);
    viewcb0 = null;
    viewcla.setOnClickListener(null);
    viewcla = null;
    viewcdd.setOnClickListener(null);
    viewcdd = null;
    viewcb5.setOnClickListener(null);
    viewcb5 = null;
    viewcfa.setOnClickListener(null);
    viewcfa = null;
  }
}
