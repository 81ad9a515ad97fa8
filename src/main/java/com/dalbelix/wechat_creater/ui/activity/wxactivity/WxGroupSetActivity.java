/*
 * Edits the messages of a group chat stored through SQLdaoManager. The person spinner lists the
 * names of all stored persons in query order, and the type spinner reuses
 * WxAloneSetActivity.MOLDS. add stores a message under the chosen person's id, or under 0 for time
 * and system-prompt messages, then reloads msgs. Time messages take their text from the
 * hours-minutes-seconds picker dialog.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.GroupAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.dialog.TimeHMSPickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The group chat's messages, each sent by a person: add and delete.
 */
public class WxGroupSetActivity extends BaseActivity {

    private List<MsgGroupBean> msgs = new ArrayList<>();
    /**
     * Kept so that add can map a spinner position back to a person's id. Positions match because
     * names was built from this list in the same order.
     */
    private List<ShopUserBean> persons;
    private GroupAdapter adapter;
    private Spinner spPerson;
    private Spinner spMold;
    private EditText etText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_group_set;
    }

    @Override
    protected void initView() {
        setTitle("群聊");
        persons = SQLdaoManager.queryAllShopUser();
        List<String> names = new ArrayList<>();
        for (ShopUserBean person : persons) {
            names.add(person.getName());
        }
        spPerson = findViewById(R.id.sp_msg_person);
        spPerson.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        spMold = findViewById(R.id.sp_msg_mold);
        spMold.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, WxAloneSetActivity.MOLDS));
        etText = findViewById(R.id.et_msg_text);
        adapter = new GroupAdapter(mContext, msgs);
        adapter.setItemDeleteListener((position, id) -> SQLdaoManager.deleteMsgGroup(id));
        ((ListView) findViewById(R.id.lv_msg)).setAdapter(adapter);
        findViewById(R.id.tv_msg_add).setOnClickListener(v -> {
            if (spMold.getSelectedItemPosition() == 1) {
                new TimeHMSPickDialog(mContext, this::add).show();
            } else {
                add(etText.getText().toString());
            }
        });
    }

    private void add(String text) {
        // A spinner with no persons reports position −1; the check below then stores uid 0 instead
        // of reading past the list.
        int person = spPerson.getSelectedItemPosition();
        int mold = spMold.getSelectedItemPosition();
        // Time and system prompts belong to no person, so they get their fixed icons.
        Long uid = person < 0 || mold == 1 || mold == 2 ? 0L : persons.get(person).get_id();
        // The type is stored as its MOLDS label, for example "[文本]" for position 0.
        SQLdaoManager.insertMsgGroup(uid, WxAloneSetActivity.MOLDS[mold], text);
        etText.setText("");
        initData();
    }

    @Override
    protected void initData() {
        // msgs is refilled in place because GroupAdapter was built on this same list object.
        msgs.clear();
        msgs.addAll(SQLdaoManager.queryAllMsgGroup());
        adapter.notifyDataSetChanged();
    }
}
