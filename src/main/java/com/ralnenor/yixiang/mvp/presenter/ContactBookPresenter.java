/*
 * Fetches information about phone contacts through an AddressBookModel and syncs the attention
 * status, then reports the results to a ContactView. The caller supplies the local contact list
 * and the list of phone numbers taken from it. Only the phone numbers are sent to the server. The
 * local contacts are returned to the view alongside the response, so the view can match the two.
 * Errors from the transport and business-level errors both end in showToast.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ContactBean;
import com.ralnenor.yixiang.model.ContactBookDto;

import net.melsatia.ResultCallback;
import app.presenter.view.ContactView;
import app.net.api.AddressBookModel;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.mvp.base.BasePresenter;

public class ContactBookPresenter extends BasePresenter<ContactView> {
    private final AddressBookModel mRequestMode = new AddressBookModel();

    /**
     * 获取通讯录联系人信息
     * @param activity
     * @param contacts
     * @param phones
     */
    public void getContactList(AppCompatActivity activity, ArrayList<ContactBean> contacts, List<String> phones) {
        // Loading is hidden before the empty check, so the view leaves its loading state even when
        // no request is made.
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        // phones must not be null. An empty list shows the "暂无数据" toast and returns without a
        // network call, so no callback runs.
        if (phones.size() == 0) {
            if (getMvpView() != null) {
                getMvpView().showToast("暂无数据");
            }
            return;
        }
        mRequestMode.loadAddressBook(activity, phones, new ResultCallback<BaseBean<List<ContactBookDto>>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<List<ContactBookDto>> bean) {
                if (getMvpView() != null) {
                    // contacts is captured from the arguments and passed back unchanged with the
                    // server's list.
                    getMvpView().showContacts(contacts, bean.getResult());
                }
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }

    /**
     * 同步联系人和关注用户
     *
     * @param activity
     * @param data
     */
    public void updateAttentionStatus(AppCompatActivity activity, String data) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        // data is forwarded to the model as an already prepared string; this presenter does not
        // build or check it.
        mRequestMode.updateAttentionStatus(activity, data, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                if (getMvpView() != null) {
                    // A response can arrive as a success but still report a business failure. Only
                    // when isSuccess holds does its message go to showSyncResult.
                    if (bean.isSuccess()) {
                        getMvpView().showSyncResult(bean.getMessage());
                    } else {
                        // A business failure is sent through this same callback's onFail, so it
                        // appears as a toast exactly like a transport error.
                        onFail(bean.getCode(), bean.getMessage());
                    }
                }
            }
        });
    }

}
