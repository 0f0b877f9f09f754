/*
 * Four send states; reordering them changes each constant's ordinal value.
 */
package com.ralnenor.yixiang.model.im;

public enum MsgSendStatus {
    /**
     * 默认状态
     */
    DEFAULT,
    /**
     * 正在发送
     */
    SENDING,
    /**
     * 发送失败
     */
    FAILED,
    /**
     * 发送成功
     */
    SENT
}
