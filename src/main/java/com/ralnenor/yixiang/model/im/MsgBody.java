/*
 * Empty Serializable base type that lets any message payload share one field type.
 */
package com.ralnenor.yixiang.model.im;

import java.io.Serializable;

public class MsgBody implements Serializable {
}
