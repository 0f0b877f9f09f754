/*
 * Holds one store header in the cart: the store id, logo and name, plus a choose flag, an editor
 * flag and an int flag. All of them can be changed after construction.
 */
package com.ralnenor.yixiang.model;

public class ShoppingCartStoreInfo {
    private String storeId;
    private String storeLogo;
    private String storeName;
    private boolean choose;
    private boolean editor;
    /**
     * The constructor and setFlag are the only writers of flag. Nothing in this class reads or
     * interprets the value.
     */
    private int flag;

    /**
     * The parameters come in the order choose, flag, editor, which differs from the field order.
     * Passing the two booleans the wrong way round still compiles, so check the argument order at
     * each call.
     */
    public ShoppingCartStoreInfo(String storeId, String storeLogo, String storeName, boolean choose, int flag, boolean editor) {
        this.storeId = storeId;
        this.storeLogo = storeLogo;
        this.storeName = storeName;
        this.choose = choose;
        this.flag = flag;
        this.editor = editor;
    }

    public int getFlag() {
        return flag;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isChoose() {
        return choose;
    }

    public boolean isEditor() {
        return editor;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
