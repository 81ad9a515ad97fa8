/*
 * Edits the messages of a one-to-one chat stored through SQLdaoManager. The first two stored
 * persons supply AloneAdapter's two avatars. The side spinner picks which of them sends, and the
 * kind spinner picks the message type from MOLDS. Adding inserts a row and reloads msgs through
 * initData. Choosing the time type opens a time picker, and its HH:mm:ss result becomes the
 * message text.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.AloneAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.dialog.TimeHMSPickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The single chat's messages between the first two persons: add and delete.
 */
public class WxAloneSetActivity extends BaseActivity {

    /**
     * Each message stores its type as one of these labels. Positions matter: index 1 is the time
     * type, and the group screen also treats index 2 as a system prompt, so the order must be
     * kept.
     */
    static final String[] MOLDS = {"[文本]", "[时间]", "[系统提示]", "[视频聊天]"};

    private List<MsgAloneBean> msgs = new ArrayList<>();
    private AloneAdapter adapter;
    private Spinner spSide;
    private Spinner spMold;
    private EditText etText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_alone_set;
    }

    @Override
    protected void initView() {
        setTitle("单聊");
        List<ShopUserBean> persons = SQLdaoManager.queryAllShopUser();
        spSide = findViewById(R.id.sp_msg_side);
        spSide.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"人物1", "人物2"}));
        spMold = findViewById(R.id.sp_msg_mold);
        spMold.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MOLDS));
        etText = findViewById(R.id.et_msg_text);
        // With fewer than two stored persons, each missing avatar is an empty string.
        adapter = new AloneAdapter(mContext, msgs, persons.size() > 0 ? persons.get(0).getImage() : "",
                persons.size() > 1 ? persons.get(1).getImage() : "", "");
        adapter.setItemDeleteListener((position, id) -> {
            SQLdaoManager.deleteMsgAlone(id);
            adapter.notifyDataSetChanged();
        });
        ((ListView) findViewById(R.id.lv_msg)).setAdapter(adapter);
        findViewById(R.id.tv_msg_add).setOnClickListener(v -> {
            // Position 1 of MOLDS is the time type, whose text comes from the picker instead of
            // the text box.
            if (spMold.getSelectedItemPosition() == 1) {
                new TimeHMSPickDialog(mContext, this::add).show();
            } else {
                add(etText.getText().toString());
            }
        });
    }

    private void add(String text) {
        // The side is stored as 1 or 2, which is the spinner position plus one.
        SQLdaoManager.insertMsgAlone(spSide.getSelectedItemPosition() + 1, MOLDS[spMold.getSelectedItemPosition()], text);
        etText.setText("");
        initData();
    }

    @Override
    protected void initData() {
        // msgs is cleared and refilled in place because the adapter was built on this same list
        // object.
        msgs.clear();
        msgs.addAll(SQLdaoManager.queryAllMsgAlone());
        adapter.notifyDataSetChanged();
    }
}
