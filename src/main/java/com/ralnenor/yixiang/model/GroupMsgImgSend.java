/*
 * Adds nothing to GroupMsg; its distinct subclass type alone separates it from its siblings.
 */
package com.ralnenor.yixiang.model;

import com.ralnenor.yixiang.model.im.GroupMsg;

public class GroupMsgImgSend extends GroupMsg {
}
