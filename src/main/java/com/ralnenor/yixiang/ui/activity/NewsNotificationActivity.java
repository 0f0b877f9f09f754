/*
 * Shows a notification screen that only supplies its layout and sets the title, with no other
 * logic.
 */
package com.ralnenor.yixiang.ui.activity;

import com.ralnenor.yixiang.R;

import module.learn.common.base.BaseActivity;

public class NewsNotificationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_notification;
    }

    @Override
    public void initView() {
        setTitle2("消息通知");
    }
}
