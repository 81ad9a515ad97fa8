/*
 * Shows purchasable goods (Gds) as list rows. One row is styled as selected, and the price labels
 * depend on which payment channels the item supports. onBindViewHolder fills the name, shows a
 * recommend icon on the first row only, styles the row by whether it equals mCurrentPosition, and
 * picks the price labels through PayUtil.checkType. A row click only passes its position to the
 * OnItemClick callback. Callers move the highlight with setmCurrentPosition, which redraws just
 * the old and new rows.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PayUtil;
import com.dalbelix.wechat_creater.R;

import java.util.ArrayList;
import java.util.List;

public class VIPListAdapter extends RecyclerView.Adapter<VIPListAdapter.ViewHolder> {

    private List<Gds> datas;
    private LayoutInflater inflater;

    /**
     * Starts at 0, so the first row is shown selected until setmCurrentPosition is called.
     */
    private int mCurrentPosition;
    private Context context;
    private OnItemClick onItemClick;

    public VIPListAdapter(Context context, List<Gds> datas, OnItemClick onItemClick) {
        this.context = context;
        this.datas = datas;
        // A null list is replaced by an empty one, so getItemCount and datas.get never touch null.
        if (datas == null) {
            this.datas = new ArrayList<>();
        }
        this.inflater = LayoutInflater.from(context);
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Gds data = datas.get(position);
        holder.tvGdName.setText(data.getName());
        // The listener captures the position passed to this bind and is replaced on every rebind
        // of a recycled holder.
        holder.clAllview.setOnClickListener(view -> onItemClick.OnClick(position));
        // This builder is used only in the BOTH_ZFB_WECHAT case; ONLY_ZFB builds the same prefix
        // inline.
        StringBuilder tvPrice = new StringBuilder();
        tvPrice.append("支付宝¥");
        // 设置第一个item，右上 显示推荐图标
        if (position == 0) {
            holder.img_th.setVisibility(View.VISIBLE);
        } else {
            holder.img_th.setVisibility(View.GONE);
        }

        // Both branches set every style property because holders are recycled. A property set in
        // only one branch would carry the previous row's look over.
        if (mCurrentPosition == position) {
            holder.clAllview.setBackgroundColor(Color.parseColor("#52AFF5"));
            holder.tvGdName.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvPricess.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvWxPricess.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvBtKaitong.setBackground(context.getResources().getDrawable(R.drawable.shape_vip_list_bt_bg1));
            holder.mTvBtKaitong.setTextColor(context.getResources().getColor(R.color.title_black));
        } else {
            holder.clAllview.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvGdName.setTextColor(context.getResources().getColor(R.color.title_black));
            holder.tvPricess.setTextColor(Color.parseColor("#00a9ee"));
            holder.tvWxPricess.setTextColor(Color.parseColor("#04be02"));
            holder.mTvBtKaitong.setBackground(context.getResources().getDrawable(R.drawable.shape_vip_list_bt_bg));
            holder.mTvBtKaitong.setTextColor(context.getResources().getColor(R.color.white));
        }

        // For example, an item with price 9.9 that supports both channels shows "支付宝¥9.9", plus
        // the WeChat label built from getXwprice when the condition below holds.
        switch (PayUtil.checkType(data)) {
            case ONLY_ZFB:
                holder.tvPricess.setVisibility(View.VISIBLE);
                holder.tvWxPricess.setVisibility(View.GONE);
                holder.tvPricess.setText("支付宝¥" + data.getPrice());
                break;
            case ONLY_WECHAT:
                holder.tvPricess.setVisibility(View.GONE);
                holder.tvWxPricess.setVisibility(View.VISIBLE);
                holder.tvWxPricess.setText("微信¥" + data.getXwprice());
                break;
            case BOTH_ZFB_WECHAT:
                holder.tvPricess.setVisibility(View.VISIBLE);
                tvPrice.append(data.getPrice());
                holder.tvPricess.setText(tvPrice.toString());

                // In the both-channels case, the WeChat price appears only if a WeChat id is
                // stored and the item's payway string contains "1". Otherwise that view is hidden.
                String wxId = DataSaveUtils.getInstance().getWxId();
                if (!TextUtils.isEmpty(wxId)) {
                    if (data.getPayway() != null && data.getPayway().contains("1")) {
                        holder.tvWxPricess.setVisibility(View.VISIBLE);
                        holder.tvWxPricess.setText("微信¥" + data.getXwprice());
                    } else {
                        holder.tvWxPricess.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvWxPricess.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClick {
        void OnClick(int position);
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {

        // The old index is saved before it is overwritten so that both rows get redrawn. Notifying
        // only the new row would leave the old one styled as selected. When the two indices are
        // equal, the same row is simply notified twice.
        int pastPosition = this.mCurrentPosition;
        this.mCurrentPosition = mCurrentPosition;

        notifyItemChanged(pastPosition);
        notifyItemChanged(mCurrentPosition);
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bt_kaitong)
        TextView mTvBtKaitong;
        @BindView(R.id.view_topline)
        View viewTopline;
        @BindView(R.id.tv_gd_name)
        TextView tvGdName;
        @BindView(R.id.tv_pricess)
        TextView tvPricess;
        @BindView(R.id.tv_wx_pricess)
        TextView tvWxPricess;
        @BindView(R.id.cl_allview)
        ConstraintLayout clAllview;
        @BindView(R.id.img_th)
        ImageView img_th;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
