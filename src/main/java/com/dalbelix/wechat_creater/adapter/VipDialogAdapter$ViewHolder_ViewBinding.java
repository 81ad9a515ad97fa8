/*
 * Looks up the four views of a VipDialogAdapter.ViewHolder by id inside its item view and stores
 * them in the holder's fields; unbind sets them back to null. A missing id or a view of another
 * type fails at bind time with the quoted field name. Calling unbind a second time throws.
 */
package com.dalbelix.wechat_creater.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class VipDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipDialogAdapter.ViewHolder target;

  public VipDialogAdapter$ViewHolder_ViewBinding(VipDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGdName = Utils.findRequiredViewAsType(source, R.id.tv_gd_name, "field 'tvGdName'", TextView.class);
    target.tvPricess = Utils.findRequiredViewAsType(source, R.id.tv_pricess, "field 'tvPricess'", TextView.class);
    target.tvWxPricess = Utils.findRequiredViewAsType(source, R.id.tv_wx_pricess, "field 'tvWxPricess'", TextView.class);
    target.clAllview = Utils.findRequiredViewAsType(source, R.id.cl_allview, "field 'clAllview'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VipDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call finds null and throws.
    this.target = null;

    target.tvGdName = null;
    target.tvPricess = null;
    target.tvWxPricess = null;
    target.clAllview = null;
  }
}
