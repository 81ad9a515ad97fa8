/*
 * Lists goods in a dialog. One row gets the selected style and the rest get the normal style, and
 * prices are shown per supported payment channel. Unlike VIPListAdapter, a click here updates
 * currentposion itself, redraws the whole list, and then reports the clicked Gds and its position
 * to an optional listener. The selection starts on the last item, and getCurrentposion exposes the
 * current choice to callers.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class VipDialogAdapter extends RecyclerView.Adapter<VipDialogAdapter.ViewHolder> {
    private Context context;

    public int getCurrentposion() {
        return currentposion;
    }

    private List<Gds> datas;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;

    /**
     * Selected row index, set to the last item in the constructor and to the clicked row on each
     * click.
     */
    private int currentposion;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VipDialogAdapter(Context context, List<Gds> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        // With three goods this is 2, so the last row starts selected. With an empty list it is -1
        // and no row matches.
        currentposion = this.datas.size() - 1;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_dialog_gds_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every style property is set in both branches so that recycled holders do not keep the
        // previous row's selected look.
        if (position == currentposion) {
            holder.clAllview.setBackgroundResource(R.drawable.shape_vipdialog_gds_bg_red);
            holder.tvGdName.setTextColor(context.getResources().getColor(R.color.vip_dialog_text_red));
            holder.tvPricess.setTextColor(context.getResources().getColor(R.color.vip_dialog_text_red));
            holder.tvWxPricess.setTextColor(context.getResources().getColor(R.color.vip_dialog_text_red));
        } else {
            holder.clAllview.setBackgroundResource(R.drawable.shape_vipdialog_gds_bg_gre);
            holder.tvGdName.setTextColor(context.getResources().getColor(R.color.text_set));
            holder.tvPricess.setTextColor(context.getResources().getColor(R.color.text_set));
            holder.tvWxPricess.setTextColor(context.getResources().getColor(R.color.text_set));
        }

        holder.tvGdName.setText(datas.get(position).getName());
        StringBuilder tvPrice = new StringBuilder();
        // Built for every row but used only in the BOTH_ZFB_WECHAT case; ONLY_ZFB rebuilds the
        // same text inline.
        tvPrice.append("小支¥").append(datas.get(position).getPrice());

        switch (PayUtil.checkType(datas.get(position))) {
            case BOTH_ZFB_WECHAT:
                holder.tvPricess.setVisibility(View.VISIBLE);
                holder.tvPricess.setText(tvPrice.toString());

                // The WeChat price is shown only when a WeChat id is stored and this item's payway
                // contains "1"; otherwise the view is hidden.
                String wxId = DataSaveUtils.getInstance().getWxId();
                if (!TextUtils.isEmpty(wxId)) {
                    if (datas.get(position).getPayway() != null && datas.get(position).getPayway().contains("1")) {
                        holder.tvWxPricess.setVisibility(View.VISIBLE);
                        holder.tvWxPricess.setText("小微¥" + datas.get(position).getXwprice());
                    } else {
                        holder.tvWxPricess.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvWxPricess.setVisibility(View.GONE);
                }
                break;
            case ONLY_WECHAT:
                holder.tvPricess.setVisibility(View.GONE);
                holder.tvWxPricess.setVisibility(View.VISIBLE);
                holder.tvWxPricess.setText("小微¥" + datas.get(position).getXwprice());
                break;
            case ONLY_ZFB:
                holder.tvPricess.setVisibility(View.VISIBLE);
                holder.tvWxPricess.setVisibility(View.GONE);
                holder.tvPricess.setText("小支¥" + datas.get(position).getPrice());
                break;
        }

        // The selection is updated before notifying. notifyDataSetChanged redraws every row,
        // because the previously selected index is not kept. The listener is null-checked since it
        // is set through a setter and may never be assigned.
        holder.clAllview.setOnClickListener(view -> {
            currentposion = position;
            notifyDataSetChanged();
            if (this.onItemClickListener != null) {
                onItemClickListener.OnItemClick(datas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gd_name)
        TextView tvGdName;
        @BindView(R.id.tv_pricess)
        TextView tvPricess;
        @BindView(R.id.tv_wx_pricess)
        TextView tvWxPricess;
        @BindView(R.id.cl_allview)
        ConstraintLayout clAllview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after currentposion has already moved to the clicked row, so getCurrentposion returns
     * the same position inside the callback.
     */
    public interface OnItemClickListener {
        void OnItemClick(Gds data, int posistion);
    }
}
