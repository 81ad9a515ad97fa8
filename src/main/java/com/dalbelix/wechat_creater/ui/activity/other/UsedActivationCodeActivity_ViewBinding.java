/*
 * Binds UsedActivationCodeActivity's mRecycler field to the view with id rl under the given root,
 * or under the window's decor view by default; unbind nulls the field and throws if called a
 * second time.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class UsedActivationCodeActivity_ViewBinding implements Unbinder {
  private UsedActivationCodeActivity target;

  public UsedActivationCodeActivity_ViewBinding(UsedActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsedActivationCodeActivity_ViewBinding(UsedActivationCodeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UsedActivationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
