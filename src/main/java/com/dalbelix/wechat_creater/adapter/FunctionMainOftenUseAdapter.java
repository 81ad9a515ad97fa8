/*
 * Feeds a set of frequently used function tiles from FunctionBean items and always appends one
 * extra "编辑" tile after them. Item, id and view lookups all compare the position with the data
 * size, so that trailing slot resolves to null, -1 or the bianji icon.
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

public class FunctionMainOftenUseAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FunctionBean> datas;

    /**
     * Starts with an empty list, so getCount returns 1, just the edit tile, before setDatas is
     * called.
     */
    public FunctionMainOftenUseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        if (datas == null){
            datas = new ArrayList<>();
        }
    }

    /**
     * Stores the list without redrawing; the view shows it once notifyDataSetChanged runs.
     */
    public void setDatas(List<FunctionBean> datas){
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The +1 is the edit tile: with 3 functions there are 4 cells, and position 3 is the edit
        // tile.
        return datas.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return position<datas.size()?datas.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the function's f_id; the edit tile reports -1.
        return datas.size()>position?datas.get(position).getF_id():-1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        FunctionBean bean = position < datas.size()?datas.get(position):null;
        if(convertView == null){

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_fun_main_often_layout, null);

            holder.iv_fun_icon = convertView.findViewById(R.id.iv_item_main_often_fun);

            holder.tv_fun_name = convertView.findViewById(R.id.tv_item_main_often_fun);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
       
        // bean is null exactly when this check fails, so it is only dereferenced inside the first
        // branch.
        if (position < datas.size()){
            
            Glide.with(context).load(bean.getF_im()).into(holder.iv_fun_icon);
            holder.tv_fun_name.setText(bean.getF_ne());
        }else{
            Glide.with(context).load(R.mipmap.bianji).into(holder.iv_fun_icon);
            holder.tv_fun_name.setText("编辑");
        }
        
        return convertView;
    }

    static class ViewHolder{
        ImageView iv_fun_icon;
        TextView tv_fun_name;
    }
}
