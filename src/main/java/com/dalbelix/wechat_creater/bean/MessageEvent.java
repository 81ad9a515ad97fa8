/*
 * Holds an integer event type that is set once at construction.
 */
package com.dalbelix.wechat_creater.bean;

public class MessageEvent {
    private int eventType;

    public MessageEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
