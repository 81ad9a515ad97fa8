/*
 * Finds five required views under source and stores them in EnterInvitationCodeActivity's fields;
 * unbind sets the same five fields back to null. No listeners are attached, so unbinding only
 * drops view references. target doubles as the bound flag: it is nulled first in unbind, so a
 * repeated call throws IllegalStateException instead of clearing twice.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class EnterInvitationCodeActivity_ViewBinding implements Unbinder {
  private EnterInvitationCodeActivity target;

  public EnterInvitationCodeActivity_ViewBinding(EnterInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInvitationCodeActivity_ViewBinding(EnterInvitationCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class. The string
    // argument names the field in that error message.
    target.mImgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'mImgTitleLeft'", ImageView.class);
    target.mEtPromotionCode = Utils.findRequiredViewAsType(source, R.id.et_promotion_code, "field 'mEtPromotionCode'", EditText.class);
    target.mPtvSubmitPromotionCode = Utils.findRequiredViewAsType(source, R.id.ptv_submit_promotion_code, "field 'mPtvSubmitPromotionCode'", TextView.class);
    target.mLinPromotionCode = Utils.findRequiredViewAsType(source, R.id.lin_promotion_code, "field 'mLinPromotionCode'", LinearLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTitleLeft = null;
    target.mEtPromotionCode = null;
    target.mPtvSubmitPromotionCode = null;
    target.mLinPromotionCode = null;
    target.mTvDescription = null;
  }
}
