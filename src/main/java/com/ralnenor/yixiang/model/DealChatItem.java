package com.ralnenor.yixiang.model;

/*
交易聊天页 ======  当前item
 */

public class DealChatItem {

}
