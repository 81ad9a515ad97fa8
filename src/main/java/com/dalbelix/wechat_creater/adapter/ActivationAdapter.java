/*
 * Binds a list of CditemBean entries into rows that show the getCd value and, depending on one
 * adapter-wide type flag, either the img_status icon or the lin_end block. Taps on the status,
 * copy and share views go to the base adapter's child-click listener.
 */
package com.dalbelix.wechat_creater.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.geetol.watercamera.models.CditemBean;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class ActivationAdapter extends BaseQuickAdapter<CditemBean, BaseViewHolder> {

    /**
     * Shared by every row; 1 is the default.
     */
    private int type = 1;

    public ActivationAdapter(int layoutId, List<CditemBean> datalist) {
        super(layoutId, datalist);
    }

    public ActivationAdapter(List<CditemBean> beans) {
        super(R.layout.item_activation_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CditemBean itemBean) {
        baseViewHolder.setText(R.id.tv_activation_code, itemBean.getCd() + "");
        // Type 1 hides img_status and shows lin_end, and type 2 does the reverse; any other value
        // leaves both as the reused row last had them.
        if (type == 1) {
            baseViewHolder.setVisible(R.id.img_status, false);
            baseViewHolder.setVisible(R.id.lin_end, true);
        } else if (type == 2) {
            baseViewHolder.setVisible(R.id.img_status, true);
            baseViewHolder.setVisible(R.id.lin_end, false);
        }
        baseViewHolder.addOnClickListener(R.id.img_status)
                .addOnClickListener(R.id.img_copy)
                .addOnClickListener(R.id.img_share);
    }

    /**
     * Only stores the flag; rows already on screen show it once they are bound again, so visible
     * rows need a refresh.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
