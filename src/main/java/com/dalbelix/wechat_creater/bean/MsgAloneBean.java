package com.dalbelix.wechat_creater.bean;

/**
 * A single-chat message: side (num 1 or 2), mold such as "[文本]", and text.
 */
public class MsgAloneBean {
    private Long _id;
    private int num;
    private String mold;
    private String text;

    public MsgAloneBean(Long _id, int num, String mold, String text) {
        this._id = _id;
        this.num = num;
        this.mold = mold;
        this.text = text;
    }

    public Long get_id() {
        return _id;
    }

    public int getNum() {
        return num;
    }

    public String getMold() {
        return mold;
    }

    public String getText() {
        return text;
    }
}
