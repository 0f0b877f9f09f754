/*
 * Wraps one order for a multi-type list adapter. The item type chosen at construction, ONE_PRODUCT
 * or MUTI_PRODUCT, is returned by getItemType so the adapter can pick a layout. A mutable expand
 * flag rides alongside the wrapped order.
 */
package com.ralnenor.yixiang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;

public class OrderMultipleItem implements MultiItemEntity {


    /**
     * 多个商品
     * */
    public final static int MUTI_PRODUCT = 2;
    /**
     * 一个商品
     * */
    public final static int ONE_PRODUCT = 1;

    /**
     * Starts false, and it changes only through setExpand.
     */
    private boolean expand;

    /**
     * Any int is accepted as the item type, and setItemType can change it later, so it is not
     * limited to the two constants.
     */
    public OrderMultipleItem(int itemType,UserOrderInfoDto userOrderDto) {
        this.itemType = itemType;
        this.userOrderInfoDto = userOrderDto;
    }

    private int itemType;
    /**
     * 多个商品
     * */
    public static int getMutiProduct() {
        return MUTI_PRODUCT;
    }
    /**
     * 一个商品
     * */
    public static int getOneProduct() {
        return ONE_PRODUCT;
    }

    /**
     * Public and also reachable through its getter and setter, so direct writes bypass the setter.
     */
    public UserOrderInfoDto userOrderInfoDto;


    @Override
    public int getItemType() {
        return itemType;
    }

    public UserOrderInfoDto getUserOrderInfoDto() {
        return userOrderInfoDto;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setUserOrderInfoDto(UserOrderInfoDto userOrderInfoDto) {
        this.userOrderInfoDto = userOrderInfoDto;
    }

}
