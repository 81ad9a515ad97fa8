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

    // setCompoundDrawables draws nothing without bounds. They are set to the drawable's minimum
    // size before it is placed above the text.
    Drawable nav_up = mContext.getResources().getDrawable(item.getRes());
    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    textView.setCompoundDrawables(null, nav_up, null, null);
  }
}
