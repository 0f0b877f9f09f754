/*
 * Serializable placeholder holding only an id, with no accessors for it.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

/*
    交易聊天页 ======  当前活动item
 */
public class DealChatBean implements Serializable {
    private static final long serialVersionUID = 1L;


    private String id;                // 活动id


    public DealChatBean() {
    }

}
