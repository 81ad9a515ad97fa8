/*
 * Connects the fields of the VIPListAdapter ViewHolder to views in an inflated item layout, and
 * disconnects them again. The constructor looks up each required view by its id. ButterKnife's
 * Utils fails with the quoted field name if a view is missing or has the wrong type. unbind nulls
 * every field and the stored target, so a holder can be unbound only once.
 */
package com.dalbelix.wechat_creater.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class VIPListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIPListAdapter.ViewHolder target;

  public VIPListAdapter$ViewHolder_ViewBinding(VIPListAdapter.ViewHolder target, View source) {
    this.target = target;

    // viewTopline is taken as a plain View with no type check, unlike the other fields, which are
    // cast to their declared widget classes.
    target.viewTopline = Utils.findRequiredView(source, R.id.view_topline, "field 'viewTopline'");
    target.tvGdName = Utils.findRequiredViewAsType(source, R.id.tv_gd_name, "field 'tvGdName'", TextView.class);
    target.tvPricess = Utils.findRequiredViewAsType(source, R.id.tv_pricess, "field 'tvPricess'", TextView.class);
    target.tvWxPricess = Utils.findRequiredViewAsType(source, R.id.tv_wx_pricess, "field 'tvWxPricess'", TextView.class);
    target.clAllview = Utils.findRequiredViewAsType(source, R.id.cl_allview, "field 'clAllview'", ConstraintLayout.class);
    target.img_th = Utils.findRequiredViewAsType(source, R.id.img_th, "field 'img_th'", ImageView.class);
    target.mTvBtKaitong = Utils.findRequiredViewAsType(source, R.id.tv_bt_kaitong, "field 'mTvBtKaitong'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopline = null;
    target.tvGdName = null;
    target.tvPricess = null;
    target.tvWxPricess = null;
    target.clAllview = null;
    target.img_th = null;
    target.mTvBtKaitong = null;
  }
}
