/*
 * Carries a single int id as an event payload; it is fixed at construction and read back with
 * getMessage.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：EventBus 传递的消息，内容为地区、种类或等级的 id
 */
public class MessageEvent {

    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
