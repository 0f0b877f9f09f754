/*
 * Pairs a display name with an Integer type id and a checked flag. The constructor sets all three,
 * and each setter can change them later.
 */
package com.ralnenor.yixiang.model;

/**
 * 用户中心订单头部状态：全部 待付款 待发货等
 */
public class OrderStatusBean {

    private String typeName;
    private Integer typeId;
    /**
     * Nothing here ensures that only one bean in a set is checked, so the caller keeps that rule.
     */
    private boolean checked; //是否是已经选择的

    /**
     * A null typeId is accepted and stored as is.
     */
    public OrderStatusBean(String typeName, Integer typeId, boolean checked) {
        this.typeName = typeName;
        this.typeId = typeId;
        this.checked = checked;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
