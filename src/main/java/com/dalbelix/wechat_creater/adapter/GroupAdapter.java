/*
 * Fills a ListView with group chat entries held as MsgGroupBean objects, reusing row views through
 * a tag-held ViewHolder. For each row it looks up the sender through SQLdaoManager by the entry's
 * uid and shows that user's image, falling back to fixed time, system-prompt or launcher icons
 * when no user is found. Text goes through CommentBuilder for emoji rendering. A delete button,
 * shown only when a listener is set, removes the entry, reports it and refreshes the list.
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
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.emoji.CommentBuilder;
import com.dalbelix.wechat_creater.util.UserDataUtils;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<MsgGroupBean> groupItems;

    private ItemDeleteListener itemDeleteListener;

    public void setGroupItems(List<MsgGroupBean> groupItems) {
        this.groupItems = groupItems;
    }

    /**
     * The list is kept by reference, so deletes and inserts made here change the caller's list
     * too.
     */
    public GroupAdapter(Context context, List<MsgGroupBean> groupItems) {
        this.context = context;
        this.groupItems = groupItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groupItems.size();
    }

    @Override
    public Object getItem(int i) {
        return groupItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        final int i = position;

        final MsgGroupBean bean = groupItems.get(position);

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

        // The sender is looked up on each bind, so a changed user image shows after the next
        // redraw.
        ShopUserBean shopUserBean = SQLdaoManager.queryShopUserById(bean.getUid());

        if (shopUserBean != null) {
            UserDataUtils.setImgUrl(context, holder.image, shopUserBean.getImage());
        } else {
            // Reached only when no user matches the uid: time and system-prompt entries get their
            // own icons, and any other kind gets the launcher icon.
            if (bean.getMold().equals("[时间]")) {
                Glide.with(context).load(R.mipmap.timex).into(holder.image);
            } else if (bean.getMold().equals("[系统提示]")) {
                Glide.with(context).load(R.mipmap.promptx).into(holder.image);
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.image);
            }
        }

        // For these four kinds the mold tag is followed by the entry text; any other kind shows
        // only the tag.
        if (bean.getMold().equals("[时间]") || bean.getMold().equals("[视频聊天]") || bean.getMold().equals("[文本]") || bean.getMold().equals("[系统提示]")) {
            holder.text.setText(CommentBuilder.setEmotionContent(holder.text, bean.getMold() + bean.getText()));

        } else {
            holder.text.setText(CommentBuilder.setEmotionContent(holder.text, bean.getMold()));
        }

        // Visibility is set in both branches because rows are recycled; a row bound with a
        // listener and later reused without one would otherwise keep its button.
        if (itemDeleteListener != null) {
            holder.delete.setVisibility(View.VISIBLE);
            // Removes by the position captured at bind time, reports that position and the entry
            // id to the listener, then redraws the list.
            holder.delete.setOnClickListener((View v) -> {
                groupItems.remove(i);
                itemDeleteListener.DeleteOnClick(i, bean.get_id());

                notifyDataSetChanged();
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        return view;
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface ItemDeleteListener {
        void DeleteOnClick(int position, Long id);
    }

    class ViewHolder {
        TextView delete;
        ImageView image;
        TextView text;
    }

    /**
     * Both methods edit the shared list and then redraw; insert accepts positions 0 to size
     * inclusive, as List.add requires.
     */
    public void remove(int position) {
        groupItems.remove(position);
        notifyDataSetChanged();
    }

    public void insert(MsgGroupBean bean, int position) {
        groupItems.add(position, bean);
        notifyDataSetChanged();
    }
}
