/*
 * Binds CouponList entries into coupon rows whose title, validity text and amount come straight
 * from the item, while the state value picks the action label and the look. Usable coupons rotate
 * through three background and colour pairs by row position, and used and expired ones share a
 * grey style. Taps on tv_use go to the base adapter's child-click listener.
 */
package com.dalbelix.wechat_creater.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.geetol.watercamera.models.CouponList;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponList, BaseViewHolder> {

    public CouponListAdapter(int layoutId, List<CouponList> data) {
        super(layoutId, data);
    }

    public CouponListAdapter(List<CouponList> data) {
        super(R.layout.item_coupon_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponList item) {
        // A null title or validity becomes an empty string, so setText gets text instead of null.
        baseViewHolder.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        baseViewHolder.setText(R.id.tv_time, item.getValid() == null ? "" : item.getValid());

        int state = item.getState();
        TextView textView = baseViewHolder.getView(R.id.tv_use);

        // State 1 shows "使用", 2 "已使用" and 3 "已过期"; any other state leaves the label, background
        // and colour as the reused row last had them.
        if (state == 1) {
            baseViewHolder.setText(R.id.tv_use, "使用");
            textView.setClickable(true);

            // The style cycles every three rows: position 5 gives 5 % 3 = 2, the yhq_88 background
            // with orange #FFA21A text.
            switch (baseViewHolder.getAdapterPosition() % 3) {
                case 0:
                    baseViewHolder.setBackgroundRes(R.id.cl_item, R.mipmap.yhq);
                    baseViewHolder.setTextColor(R.id.tv_use, Color.parseColor("#FF5870"));
                    break;
                case 1:
                    baseViewHolder.setBackgroundRes(R.id.cl_item, R.mipmap.yhq_42);
                    baseViewHolder.setTextColor(R.id.tv_use, Color.parseColor("#5BADFF"));
                    break;
                case 2:
                    baseViewHolder.setBackgroundRes(R.id.cl_item, R.mipmap.yhq_88);
                    baseViewHolder.setTextColor(R.id.tv_use, Color.parseColor("#FFA21A"));
                    break;
            }
        } else if (state == 2) {
            textView.setClickable(false);
            baseViewHolder.setText(R.id.tv_use, "已使用");
            baseViewHolder.setBackgroundRes(R.id.cl_item, R.mipmap.yhq12);
            baseViewHolder.setTextColor(R.id.tv_use, Color.parseColor("#BFBFBF"));

        } else if (state == 3) {
            textView.setClickable(false);
            baseViewHolder.setText(R.id.tv_use, "已过期");
            baseViewHolder.setBackgroundRes(R.id.cl_item, R.mipmap.yhq12);
            baseViewHolder.setTextColor(R.id.tv_use, Color.parseColor("#BFBFBF"));
        }
        // Appending "" turns the amount into text whatever its numeric type.
        baseViewHolder.setText(R.id.tv_content, item.getReduce_money() + "");
        baseViewHolder.addOnClickListener(R.id.tv_use);
    }
}
