/*
 * Wraps the search-history strings in one object so they can be stored and read back as a single
 * JSON value.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * 描述：搜索历史记录，以 JSON 形式保存在本地
 */
public class Histories {

    private List<String> histories;

    public List<String> getHistories() {
        return histories;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
    }
}
