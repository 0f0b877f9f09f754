package com.ralnenor.yixiang.model;

import java.util.List;

/**
 * One page of results: {"records": [...]}.
 */
public class BaseListBean<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
