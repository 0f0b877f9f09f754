package com.ralnenor.yixiang.model;

/**
 * A contact read from the phone's address book.
 */
public class ContactBean {
    private String name;
    private String phone;

    public ContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
