package com.ralnenor.yixiang.model.im;

/**
 * Body of a message that points at an order.
 */
public class OrderMsgBody extends MsgBody {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
