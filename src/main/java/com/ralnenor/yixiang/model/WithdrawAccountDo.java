/*
 * Holds the payee name and account with both getters and setters, so the same object can be shown
 * and then edited in place.
 */
package com.ralnenor.yixiang.model;

/**
 * The account a store withdraws its income to.
 */
public class WithdrawAccountDo {
    private String realName;
    private String account;

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
