/*
 * Binds MainFuc items into tiles that show each item's title with its drawable resource drawn
 * above the text.
 */
package com.dalbelix.wechat_creater.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.model.MainFuc;

import java.util.List;

public class MainFucAdapter extends BaseQuickAdapter<MainFuc, BaseViewHolder> {
  public MainFucAdapter(List<MainFuc> data) {
    super(R.layout.item_new_main, data);
  }

  @Override protected void convert(BaseViewHolder helper, MainFuc item) {
    TextView textView = helper.getView(R.id.tv_func);
    textView.setText(item.getTitle());

    // setCompoundDrawables needs drawables that already have bounds, so the bounds are set to the
    // drawable's minimum size first; mContext is the context held by the base adapter.
    Drawable icon = mContext.getResources().getDrawable(item.getRes());
    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
    // Slot order is left, top, right, bottom, so the icon sits above the text.
    textView.setCompoundDrawables(null, icon, null, null);
  }
}
