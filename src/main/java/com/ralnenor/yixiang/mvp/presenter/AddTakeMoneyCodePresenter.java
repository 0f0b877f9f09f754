package com.ralnenor.yixiang.mvp.presenter;

import lib.app.core.mvp.base.BasePresenter;

/**
 * Its screen makes no requests through a presenter; this one only takes part in the lifecycle.
 */
public class AddTakeMoneyCodePresenter extends BasePresenter<Object> {
}
