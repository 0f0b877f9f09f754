package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

/**
 * A store's income totals and the state of this month's withdrawal.
 */
public class WithdrawInfoDto {
    private BigDecimal canUseAmount;
    private BigDecimal storeTotalIncomeAmount;
    private BigDecimal storeTotalWithdrawAmount;
    private BigDecimal cautionMoney;
    /**
     * This month's withdrawal: -1 none, 0 in review, 1 done, 2 refused.
     */
    private int currWithdrawStatus;

    public BigDecimal getCanUseAmount() {
        return canUseAmount;
    }

    public BigDecimal getCautionMoney() {
        return cautionMoney;
    }

    public int getCurrWithdrawStatus() {
        return currWithdrawStatus;
    }

    public BigDecimal getStoreTotalIncomeAmount() {
        return storeTotalIncomeAmount;
    }

    public BigDecimal getStoreTotalWithdrawAmount() {
        return storeTotalWithdrawAmount;
    }
}
