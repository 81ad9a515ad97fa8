/*
 * Holds one msg_group row as queryAllMsgGroup reads it. _id is the row's autoincrement key, and
 * every field is set once in the constructor and then only read through getters.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * A group-chat message: the sending person's id (uid), mold and text.
 */
public class MsgGroupBean {
    private Long _id;
    private Long uid;
    private String mold;
    private String text;

    public MsgGroupBean(Long _id, Long uid, String mold, String text) {
        this._id = _id;
        this.uid = uid;
        this.mold = mold;
        this.text = text;
    }

    public Long get_id() {
        return _id;
    }

    public Long getUid() {
        return uid;
    }

    public String getMold() {
        return mold;
    }

    public String getText() {
        return text;
    }
}
