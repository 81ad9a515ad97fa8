/*
 * Fills a ListView with one-to-one chat entries held as MsgAloneBean objects, reusing row views
 * through a tag-held ViewHolder. Each row shows an avatar chosen by the entry's num field from two
 * image sources, replaced by fixed icons for time and system-prompt entries, and a text line run
 * through CommentBuilder so emoji markup renders. Delete taps remove the entry from the list
 * passed in and report its position and id to the registered listener.
 */
package com.dalbelix.wechat_creater.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.emoji.CommentBuilder;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

public class AloneAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MsgAloneBean> aloneItems;
    /**
     * Avatar source for entries whose num is 1; image2 is used for every other num.
     */
    private String image1;
    private String image2;
    private String wximage;
    private ItemDeleteListener itemDeleteListener;
    private ItemOnClickListener itemOnClickListener;

    /**
     * Replaces the backing list without redrawing; rows change only once notifyDataSetChanged
     * runs.
     */
    public void setAloneItems(List<MsgAloneBean> aloneItems) {
        this.aloneItems = aloneItems;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * The list is kept by reference, so deletes and inserts made here change the caller's list
     * too.
     */
    public AloneAdapter(Context context, List<MsgAloneBean> aloneItems, String image1, String image2, String wximage) {
        this.context = context;
        this.aloneItems = aloneItems;
        this.image1 = image1;
        this.image2 = image2;
        this.wximage = wximage;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return aloneItems.size();
    }

    @Override
    public Object getItem(int i) {
        return aloneItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // Copied into a final local so the delete lambda below can capture the row's position.
        final int i = position;

        final MsgAloneBean bean = aloneItems.get(position);

        // A null view means no recycled row is available, so a new one is inflated and its child
        // views are cached in the tag; otherwise the cached holder is reused and the avatar and
        // text below are rebound.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_msg_adapter_layout, null);
            holder.text = view.findViewById(R.id.tv_item_text);
            holder.image = view.findViewById(R.id.iv_item_wxmin_icon);
            holder.delete = view.findViewById(R.id.iv_item_wxmain_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (bean.getNum() == 1) {
            UserDataUtils.setImgUrl(context, holder.image, image1);
        } else {
            UserDataUtils.setImgUrl(context, holder.image, image2);
        }

        // Runs after the avatar call, loading the timex or promptx icon into the same ImageView
        // for time and system-prompt entries.
        if (bean.getMold().equals("[时间]")) {
            Glide.with(context).load(R.mipmap.timex).into(holder.image);
        } else if (bean.getMold().equals("[系统提示]")) {
            Glide.with(context).load(R.mipmap.promptx).into(holder.image);
        }

        // For these four kinds the label is the mold tag followed by the entry text, so "[文本]"
        // with "hello" gives "[文本]hello"; every other kind shows only its mold tag.
        if (bean.getMold().equals("[时间]") || bean.getMold().equals("[视频聊天]") || bean.getMold().equals("[文本]") || bean.getMold().equals("[系统提示]")) {
            holder.text.setText(CommentBuilder.setEmotionContent(holder.text, bean.getMold() + bean.getText()));
        } else {
            holder.text.setText(CommentBuilder.setEmotionContent(holder.text, bean.getMold()));
        }

        // The click handler is attached only if a delete listener was set before this row was
        // bound.
        if (itemDeleteListener != null) {
            holder.delete.setOnClickListener((View v) -> {
                // Skips the click when earlier removals have shrunk the list to or below the
                // captured index.
                if (i >= aloneItems.size()) {
                    return;
                }
                aloneItems.remove(i);
                itemDeleteListener.DeleteOnClick(i, bean.get_id());
            });
        }

        return view;
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface ItemDeleteListener {
        void DeleteOnClick(int position, Long id);
    }

    /**
     * Both methods edit the shared list and then call notifyDataSetChanged; insert accepts
     * positions 0 to size inclusive, as List.add requires.
     */
    public void remove(int position) {
        aloneItems.remove(position);
        notifyDataSetChanged();
    }

    public void insert(MsgAloneBean bean, int position) {
        aloneItems.add(position, bean);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView delete;
        ImageView image;
        TextView text;
    }

    private interface ItemOnClickListener {
        void ItenOnClick(int position, MsgAloneBean msgAloneBean);
    }
}
