// Stand-in for the maker's photo module: the event it posts on EventBus.
package com.geetol.watercamera.models;

public class EventStrings {
    private String event;
    private int type;
    private String value;

    public EventStrings(String event, int type, String value) {
        this.event = event;
        this.type = type;
        this.value = value;
    }

    public String getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
