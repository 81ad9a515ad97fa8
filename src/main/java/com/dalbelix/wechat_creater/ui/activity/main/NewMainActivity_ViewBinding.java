/*
 * Looks up five views under source and stores them in NewMainActivity's fields. Every id in
 * CLICK_IDS gets a debouncing listener that forwards to target.onClick, and each view is kept in
 * clickViews at the same index as its id. unbind clears those fields and listeners. Because target
 * is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelix.wechat_creater.R;
import com.youth.banner.Banner;

/**
 * Binds NewMainActivity's fields and routes the clicks of its @OnClick ids to onClick.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  // The ids of NewMainActivity.onClick's @OnClick, in its order.
  private static final int[] CLICK_IDS = {R.id.img_login, R.id.iv_activation, R.id.iv_set,
      R.id.tv_changpingtu, R.id.tv_pingtu, R.id.tv_img_text, R.id.tv_img_texture, R.id.tv_img_filter,
      R.id.tv_img_watermark, R.id.tv_img_beautify, R.id.tv_img_crop, R.id.tv_img_graffiti, R.id.tv_img_spin,
      R.id.tv_cphb, R.id.tv_ewm, R.id.tv_ewmmh, R.id.tv_wycjt, R.id.tv_calculator, R.id.tv_dxzh,
      R.id.ptv_picture_beautification, R.id.ptv_common_tools};

  private NewMainActivity target;

  /**
   * Has one slot per id in CLICK_IDS, filled in the constructor, so unbind removes exactly the
   * listeners that were set here.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mPtvPictureBeautification = Utils.findRequiredViewAsType(source, R.id.ptv_picture_beautification, "field 'mPtvPictureBeautification'", TextView.class);
    target.mClPictureBeautification = Utils.findRequiredViewAsType(source, R.id.cl_picture_beautification, "field 'mClPictureBeautification'", ConstraintLayout.class);
    target.mPtvCommonTools = Utils.findRequiredViewAsType(source, R.id.ptv_common_tools, "field 'mPtvCommonTools'", TextView.class);
    target.mClCommonTools = Utils.findRequiredViewAsType(source, R.id.cl_common_tools, "field 'mClCommonTools'", ConstraintLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // findRequiredView fails for an id absent from source, so every id in CLICK_IDS must exist
      // in the inflated layout.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // Filters rapid repeated clicks before passing the clicked view to target.onClick, which
      // tells the buttons apart by its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // A null target means unbind already ran. Failing here stops a second pass from iterating the
    // nulled clickViews.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mPtvPictureBeautification = null;
    target.mClPictureBeautification = null;
    target.mPtvCommonTools = null;
    target.mClCommonTools = null;

    // The views stay in the layout; only the listeners are dropped, since each one captures
    // target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
