/*
 * Butter Knife binding for MyActivationCodeActivity: it finds the view with id rl under the given
 * root and assigns it to mRecycler, and unbind clears that field. The single-argument constructor
 * uses the window's decor view as the root. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;

public class MyActivationCodeActivity_ViewBinding implements Unbinder {
  private MyActivationCodeActivity target;

  @UiThread
  public MyActivationCodeActivity_ViewBinding(MyActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivationCodeActivity_ViewBinding(MyActivationCodeActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
