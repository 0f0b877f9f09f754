/*
 * Inherits all WeChat callback handling from the Umeng social library's callback activity.
 */
package com.ralnenor.yixiang.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
