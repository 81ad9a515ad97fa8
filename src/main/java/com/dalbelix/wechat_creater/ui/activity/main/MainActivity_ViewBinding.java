/*
 * Butter Knife binding for MainActivity: the constructor fills the activity's two @BindView image
 * fields from a view tree, and unbind nulls them again.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // When only the activity is given, the window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view is not an ImageView.
    target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mLeftImage'", ImageView.class);
    target.iv_activation = Utils.findRequiredViewAsType(source, R.id.iv_activation, "field 'iv_activation'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.iv_activation = null;
  }
}
