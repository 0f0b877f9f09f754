package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

/**
 * One income or expenditure entry of a store. flowType 0 is money out, 1 money in.
 */
public class StoreIncomeExpenditureDetailsDo {
    private String des;
    private String createTime;
    private int flowType;
    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDes() {
        return des;
    }

    public int getFlowType() {
        return flowType;
    }
}
