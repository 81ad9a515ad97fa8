/*
 * Keeps the often-used function set as one string held by FunctionModel, with each id followed by
 * '&'. initView gives both grids the same click handler. The lower grid is filled from the fixed
 * string "1&2&3&4&5&6&7&8&", and the upper grid from the current set. A click in either grid
 * toggles the clicked item's id, not its position, in the stored string. initData then refills the
 * upper grid from the new string.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.FunctionMainAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.FunctionModel;
import com.dalbelix.wechat_creater.widget.MaxGridView;

/**
 * Edits the often-used functions: a tap on a function adds it to the set, or removes it when it is in.
 */
public class FunctionEditActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private FunctionModel functionModel;
    private FunctionMainAdapter oftenAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_function_edit;
    }

    @Override
    protected void initView() {
        setTitle("编辑常用功能");
        functionModel = FunctionModel.getInstance(mContext);
        MaxGridView gvOften = findViewById(R.id.gv_edit_often);
        MaxGridView gvAll = findViewById(R.id.gv_edit_all);
        oftenAdapter = new FunctionMainAdapter(mContext);
        gvOften.setAdapter(oftenAdapter);
        FunctionMainAdapter allAdapter = new FunctionMainAdapter(mContext);
        allAdapter.setDatas(functionModel.getFunctionList("1&2&3&4&5&6&7&8&"));
        gvAll.setAdapter(allAdapter);
        gvOften.setOnItemClickListener(this);
        gvAll.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        oftenAdapter.setDatas(functionModel.getFunctionList(functionModel.getOftenFunString()));
        oftenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The leading '&' lets the first id match the same "&id&" pattern as every other id.
        String often = "&" + functionModel.getOftenFunString();
        String item = "&" + id + "&";
        // Worked example: stored "1&3&" and a click on id 3 gives "&1&3&", which contains "&3&",
        // so it becomes "&1&" and then "1&". A click on id 5 instead appends "5&", giving
        // "1&3&5&". With an empty set, adding 2 gives "&2&", which becomes "2&".
        functionModel.setOftenFunString((often.contains(item) ? often.replace(item, "&") : often + id + "&").substring(1));
        // Only the upper grid changes, so only its adapter is reloaded and redrawn.
        initData();
    }
}
