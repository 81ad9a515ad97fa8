/*
 * Binds CdkeyGoods items into selectable rows: text from getAt, getNa and getRk, two view toggles
 * driven by the getPw string, and a three-way rotating style whose selected marker depends on the
 * mCurrentPosition index. Selection is held only as that index, so each row compares its own
 * adapter position against it on every bind.
 */
package com.dalbelix.wechat_creater.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.geetol.watercamera.models.CdkeyGoods;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class ActivationListAdapter extends BaseQuickAdapter<CdkeyGoods, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first item shows as selected until the
     * index is changed.
     */
    private int mCurrentPosition;

    public ActivationListAdapter(int layoutId, List<CdkeyGoods> datalist) {
        super(layoutId, datalist);
    }

    public ActivationListAdapter(List<CdkeyGoods> beans) {
        super(R.layout.item_activation_list_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CdkeyGoods itemBean) {
        // Whole values drop the decimal part: 12.0 gives "12元", while 12.5 gives "12.5元" because
        // 12.5 % 1.0 is 0.5.
        baseViewHolder.setText(R.id.tv_price, itemBean.getAt() % 1.0 == 0 ? ((int) itemBean.getAt()) + "元" : itemBean.getAt() + "元");
        baseViewHolder.setText(R.id.tv_title, itemBean.getNa());
        baseViewHolder.setText(R.id.tv_beizhu, itemBean.getRk());
        // Uses contains, so any getPw text holding "[1][2]" takes this branch, while "[2]" and
        // "[1]" must match exactly and anything else falls to the last branch. The flags passed to
        // setGone for tv_zfb and tv_weChar are true/true, true/false, false/true and false/false,
        // in that order.
        if (itemBean.getPw().contains("[1][2]")) {
            baseViewHolder.setGone(R.id.tv_zfb, true);
            baseViewHolder.setGone(R.id.tv_weChar, true);
        } else if (itemBean.getPw().equals("[2]")) {
            baseViewHolder.setGone(R.id.tv_zfb, true);
            baseViewHolder.setGone(R.id.tv_weChar, false);
        } else if (itemBean.getPw().equals("[1]")) {
            baseViewHolder.setGone(R.id.tv_zfb, false);
            baseViewHolder.setGone(R.id.tv_weChar, true);
        } else {
            baseViewHolder.setGone(R.id.tv_zfb, false);
            baseViewHolder.setGone(R.id.tv_weChar, false);
        }
        // img_th gets true only for the row at adapter position 0.
        if (baseViewHolder.getAdapterPosition() == 0) {
            baseViewHolder.setGone(R.id.img_th, true);
        } else {
            baseViewHolder.setGone(R.id.img_th, false);
        }
        // Position modulo 3 picks one of three background and marker sets, so the style repeats
        // every three rows: position 4 gives 4 % 3 = 1 and uses tc_79, with ic_xz_36 when selected
        // or ic_wdz_41 otherwise.
        switch (baseViewHolder.getAdapterPosition() % 3) {
            case 2:
                if (mCurrentPosition == baseViewHolder.getAdapterPosition()) {
                    baseViewHolder.setImageResource(R.id.img_select, R.mipmap.ic_xz_22);
                } else {
                    baseViewHolder.setImageResource(R.id.img_select, R.mipmap.ic_wdz);
                }
                baseViewHolder.setBackgroundRes(R.id.cl_center, R.mipmap.tc_69);
                break;
            case 1:
                if (mCurrentPosition == baseViewHolder.getAdapterPosition()) {
                    baseViewHolder.setImageResource(R.id.img_select, R.mipmap.ic_xz_36);
                } else {
                    baseViewHolder.setImageResource(R.id.img_select, R.mipmap.ic_wdz_41);
                }
                baseViewHolder.setBackgroundRes(R.id.cl_center, R.mipmap.tc_79);
                break;
            case 0:
                if (mCurrentPosition == baseViewHolder.getAdapterPosition()) {
                    baseViewHolder.setImageResource(R.id.img_select, R.mipmap.ic_xz);
                } else {
                    baseViewHolder.setImageResource(R.id.img_select, R.mipmap.ic_wxz);
                }
                baseViewHolder.setBackgroundRes(R.id.cl_center, R.mipmap.tc_0);
                break;
        }
        switch (baseViewHolder.getAdapterPosition() % 5) {
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
        }
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Only stores the index; visible rows show the new selection once they are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }
}
