/*
 * Binds withdrawal records to list rows through BaseQuickAdapter. convert fills the type label,
 * account, name, amount and time. It shows the remarks icon only when remarks are non-empty, and
 * sets a colored state label. The remarks icon is registered as a child click for the host to
 * handle.
 */
package com.dalbelix.wechat_creater.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.geetol.watercamera.models.DrpPayList;
import com.dalbelix.wechat_creater.R;

import java.util.List;

public class WithdrawalsRecordAdapter extends BaseQuickAdapter<DrpPayList, BaseViewHolder> {
    public WithdrawalsRecordAdapter(int layoutResId, List<DrpPayList> data) {
        super(layoutResId, data);
    }

    public WithdrawalsRecordAdapter(List<DrpPayList> data) {
        super(R.layout.item_withdrawals_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrpPayList item) {
        // Stays empty for any state outside 0 to 3, so such rows get a blank label and keep the
        // text color from earlier bindings.
        String state = "";

        // A pay_type of 1 gets the Alipay label; every other value gets "其他：".
        helper.setText(R.id.tv_type, item.getPay_type() == 1 ? "支付宝：" : "其他：");
        helper.setText(R.id.tv_account, getIsNullString(item.getPay_account()));
        helper.setText(R.id.tv_name, item.getPay_name());
        helper.setText(R.id.tv_amount, "¥" + item.getPay_amount());
        helper.setText(R.id.tv_time, item.getCtime());
        String remakes = getIsNullString(item.getRemarks());
        // Remarks that are null or empty hide the icon, because getIsNullString turns both into
        // "".
        if (remakes.equals("")) {
            helper.setVisible(R.id.img_remakes, false);

        } else {
            helper.setVisible(R.id.img_remakes, true);

        }
        if (item.getState() == 1) { // 处理状态：0未处理；1成功；2拒绝
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.item_income_text_color2));
            state = "成功";
        } else if (item.getState() == 2) {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.item_income_text_color4));
            state = "拒绝";
        } else if (item.getState() == 3) {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.item_income_text_color4));
            state = "拒绝";
        } else if (item.getState() == 0) {
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.item_income_text_color));
            state = "待处理";
        }

        helper.setText(R.id.tv_state, state);


        helper.addOnClickListener(R.id.img_remakes);

    }

    /**
     * Maps null or empty to "" and returns any other string unchanged.
     */
    private String getIsNullString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }
}
