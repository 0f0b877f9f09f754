package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * A collection (payee) QR code of a store. Passed as an intent extra.
 */
public class TakeMoneyCodeDo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String realName;
    private int type;
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getRealName() {
        return realName;
    }

    public int getType() {
        return type;
    }
}
