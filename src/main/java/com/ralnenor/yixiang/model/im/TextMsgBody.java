/*
 * Adds only a readable and settable text payload to MsgBody.
 */
package com.ralnenor.yixiang.model.im;

/**
 * Body of a text message.
 */
public class TextMsgBody extends MsgBody {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
