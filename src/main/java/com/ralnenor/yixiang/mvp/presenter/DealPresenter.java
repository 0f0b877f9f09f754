/*
 * Fetches offline group messages and clears unread counts through NetworkManager calls tied to a
 * RecentMessageFragment, and gives the results to an OfflineMessageView. The fragment is passed
 * into each request, so the network layer handles it, not an activity. Successful responses go to
 * view methods. For the unread-count call, the list position is carried through so the view can
 * update the matching row.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OfflineMsgDto;
import com.ralnenor.yixiang.mvp.ui.fragment.RecentMessageFragment;

import app.net.api.ShareHelper;
import app.presenter.view.OfflineMessageView;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class DealPresenter extends BasePresenter<OfflineMessageView> {
    private final ShareHelper mRequestMode = new ShareHelper();

    /**
     * 接口获取离线消息
     */
    public void getOfflineMsg(RecentMessageFragment fragment) {
        // A GET with no parameters. Its success gives the whole message list to the view.
        NetworkManager.getInstance().getFromFragment(fragment, "group/member/offlineMsg", new BaseResultCallback<BaseBean<List<OfflineMsgDto>>>() {

            @Override
            public void success(BaseBean<List<OfflineMsgDto>> bean) {
                getMvpView().showOfflineMessages(bean.getResult());
            }

            @Override
            public void onFail(int code, String msg) {

            }

        });
    }

    public void refresh(int page, int type) {

    }


    /**
     * 清除未读消息数
     */
    public void clearUnMsgCount(RecentMessageFragment fragment, String groupId, int position) {
        if (getMvpView() != null) {
            // Only clearing unread counts calls hideLoading4; the message fetch does not change
            // the loading state.
            getMvpView().hideLoading4();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        NetworkManager.getInstance().postFromFragment(fragment, "group/member/clearUnMsgCount", hashMap, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                // The server message is passed with the flag true.
                getMvpView().showMessageState(msg, true);
            }

            @Override
            public void success(BaseBean<String> bean) {
                // position is captured from the arguments, so the view can update the row that
                // started the clear.
                getMvpView().showStatus(bean.getResult(), position);
            }
        });
    }

    public void loadMore(int page, int type) {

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
        // Adds a fixed string under test2 after the base class has saved its state.
        outState.putString("test2", "test_save2");
    }
}
