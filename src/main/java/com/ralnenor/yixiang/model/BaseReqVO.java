/*
 * Base request object whose field initializers give each new instance a random UUID string as its
 * request number and the current time in milliseconds; setters may overwrite both.
 */
package com.ralnenor.yixiang.model;

import java.util.UUID;

public class BaseReqVO {

    /**
     * 请求号
     */
    private String reqNo = UUID.randomUUID().toString();

    /**
     * 时间戳
     */
    private Long timeStamp = System.currentTimeMillis();

    /**
     * 请求号
     */
    public String getReqNo() {
        return reqNo;
    }

    /**
     * 时间戳
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * 请求号
     */
    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    /**
     * 时间戳
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
