/*
 * Connects PromotionCodeActivity's fields and its onClick handler to the views of its layout, the
 * way ButterKnife bindings do. The constructor looks up each required view by id, assigns the four
 * field views, and puts a debouncing click listener on seven views that forwards to
 * target.onClick. The clicked views are kept in fields so that unbind can detach their listeners.
 * unbind clears the target's fields and those listeners, and a second call throws.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class PromotionCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private PromotionCodeActivity target;

  /**
   * Click views held only so that unbind can remove their listeners.
   */
  private View tvMyPromotionCodeClick;
  private View copyPromotionClick;
  private View butWithdrawClick;
  private View butWithdrawalsRecordClick;
  private View butIncomeRecordClick;
  private View tvWeChatCustomerClick;
  private View tvInstructionsClick;

  public PromotionCodeActivity_ViewBinding(PromotionCodeActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionCodeActivity_ViewBinding(final PromotionCodeActivity target, View source) {
    this.target = target;

    View view;
    // tv_my_promotion_code is both a field and a click target, so one lookup serves both. The
    // description string ends up in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_my_promotion_code, "field 'tv_my_promotion_code' and method 'onClick'");
    target.tv_my_promotion_code = Utils.castView(view, R.id.tv_my_promotion_code, "field 'tv_my_promotion_code'", TextView.class);
    tvMyPromotionCodeClick = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no click listener.
    target.tv_available_balance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tv_available_balance'", TextView.class);
    target.et_withdrawals = Utils.findRequiredViewAsType(source, R.id.et_withdrawals, "field 'et_withdrawals'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The remaining six ids get listeners only; their views are kept in the click fields for
    // unbind.
    view = Utils.findRequiredView(source, R.id.copy_promotion, "method 'onClick'");
    copyPromotionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_withdraw, "method 'onClick'");
    butWithdrawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_withdrawals_record, "method 'onClick'");
    butWithdrawalsRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_income_record, "method 'onClick'");
    butIncomeRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weChat_customer, "method 'onClick'");
    tvWeChatCustomerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Instructions, "method 'onClick'");
    tvInstructionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionCodeActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_promotion_code = null;
    target.tv_available_balance = null;
    target.et_withdrawals = null;
    target.content = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to
    // target.
    tvMyPromotionCodeClick.setOnClickListener(null);
    tvMyPromotionCodeClick = null;
    copyPromotionClick.setOnClickListener(null);
    copyPromotionClick = null;
    butWithdrawClick.setOnClickListener(null);
    butWithdrawClick = null;
    butWithdrawalsRecordClick.setOnClickListener(null);
    butWithdrawalsRecordClick = null;
    butIncomeRecordClick.setOnClickListener(null);
    butIncomeRecordClick = null;
    tvWeChatCustomerClick.setOnClickListener(null);
    tvWeChatCustomerClick = null;
    tvInstructionsClick.setOnClickListener(null);
    tvInstructionsClick = null;
  }
}
