package com.dalbelix.wechat_creater.messageevent;

import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * Posted on EventBus when the saved VIP state has changed.
 */
public class MessageVip {
    public final Vip vip;

    public MessageVip(Vip vip) {
        this.vip = vip;
    }
}
