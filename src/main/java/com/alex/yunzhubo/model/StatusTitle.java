/*
 * Pairs a tab's status value with its display title; both are set once in the constructor and
 * never change.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：标签页的状态值和标题
 */
public class StatusTitle {

    private int status;
    private String title;

    public StatusTitle(int status, String title) {
        this.status = status;
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
