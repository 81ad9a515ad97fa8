/*
 * Holds a feedback text and its reply, set once at construction; the list hides the reply line
 * when the reply is empty or null.
 */
package com.dalbelix.wechat_creater.feedback.activity;

/**
 * 一条意见反馈及其回复
 */
public class FeedbackBean {
    private String content;
    private String reply;

    public FeedbackBean(String content, String reply) {
        this.content = content;
        this.reply = reply;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
