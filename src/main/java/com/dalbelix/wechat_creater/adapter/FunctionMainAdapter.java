/*
 * Feeds a grid of function tiles from a list of FunctionBean, one tile per entry, showing each
 * tile's icon and name and reporting the function id as the item id. The list is held by reference
 * and can be swapped with setDatas; each getView reads the entry at that position, reusing a
 * recycled tile view when the grid offers one.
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
import com.dalbelix.wechat_creater.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of functions; the item id is the function id.
 */
public class FunctionMainAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 before any data arrives; setDatas must not pass null, since
     * getCount reads its size.
     */
    private List<FunctionBean> datas = new ArrayList<>();

    public FunctionMainAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not itself ask the grid to
     * redraw.
     */
    public void setDatas(List<FunctionBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Lets a click handler get the function id directly, which FunctionModel.getIntent maps to
        // a screen.
        return datas.get(position).getF_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fun_main_often_layout, null);
        }
        FunctionBean bean = datas.get(position);
        // The icon is a resource id, and Glide loads it into the tile's image view.
        Glide.with(context).load(bean.getF_im()).into((ImageView) convertView.findViewById(R.id.iv_item_main_often_fun));
        ((TextView) convertView.findViewById(R.id.tv_item_main_often_fun)).setText(bean.getF_ne());
        return convertView;
    }
}
