/*
 * Makes the chat screen's network calls for a group: loading message history, sending a message,
 * taking, cancelling and listing orders, clearing the unread count, reading the invited count and
 * fetching pay info. Each method first calls showCount with its own tag and sends its request
 * through NetworkManager with the given fragment. On failure it calls showError with the same tag,
 * so the view can tell which call failed: 1 history, 2 take order, 3 unread, 4 order list, 5
 * cancel, 6 pay info, 7 invited count. sendMsg uses tag 0 but reports failure through showTyping
 * instead. Each call passes its success result to a different view method.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ChatBottomOrderInfo;
import com.ralnenor.yixiang.model.GroupMsgImgReceive;
import com.ralnenor.yixiang.model.GroupMsgImgSend;
import com.ralnenor.yixiang.model.GroupMsgOrderReceive;
import com.ralnenor.yixiang.model.GroupMsgOrderSend;
import com.ralnenor.yixiang.model.GroupMsgTextReceive;
import com.ralnenor.yixiang.model.GroupMsgTextSend;
import com.ralnenor.yixiang.model.im.GroupMsg;
import com.ralnenor.yixiang.model.im.GroupMsgListResVO;
import com.ralnenor.yixiang.model.im.ImageMsgBody;
import com.ralnenor.yixiang.model.im.OrderMsgBody;
import com.ralnenor.yixiang.model.im.TextMsgBody;

import app.util.JsonUtils;

import app.net.http.BaseResultCallback;
import app.presenter.view.ChatView;
import app.net.api.ConfirmOrderHelper;
import app.session.UserSession;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRootPresenter extends BasePresenter<ChatView> {


    private final ConfirmOrderHelper mRequestMode = new ConfirmOrderHelper();


    /**
     * isRefresh is not part of the request. It is only passed through to showMessages.
     */
    public void getMsgList(Fragment mThis, String id, int pageSize, int pageNo, boolean isRefresh) {

        if (getMvpView() != null)
            getMvpView().showCount(1);

        HashMap<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the int into its decimal text, so 20 becomes
        // "20".
        params.put("pageSize", "" + pageSize);
        params.put("pageNo", "" + pageNo);
        params.put("groupId", id);

        NetworkManager.getInstance().get(mThis, "group/msg/listsByJoinTime", params
                , new BaseResultCallback<BaseBean<List<GroupMsgListResVO>>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(1, message);
            }

            @Override
            public void success(BaseBean<List<GroupMsgListResVO>> result) {

                // Each server record becomes a typed message. The sender decides between the Send
                // and Receive classes, and msgType picks text (0), image (1) or order (5). Any
                // other type is dropped, so the list can be shorter than the page.
                List<Object> msgList = new ArrayList<>();
                // result.getResult() must be non-null. An empty page gives an empty msgList, which
                // is still passed to the view.
                for (GroupMsgListResVO msgVO : result.getResult()) {
                    // Ownership is decided by comparing the sender's string form with the
                    // logged-in user id. A record from the current user becomes a Send type.
                    if (msgVO.getSenderUid().toString().equals(UserSession.getUserId())) {
                        if (msgVO.getMsgType() == 0) {
                            GroupMsg msg = new GroupMsgTextSend();
                            msg.setCreateTime(msgVO.getCreateTime());
                            msg.setGroupId(msgVO.getGroupId());
                            TextMsgBody msgBody = new TextMsgBody();
                            // For text messages the content string becomes the message body.
                            msgBody.setMessage(msgVO.getMsgContent());
                            msg.setMsgBody(msgBody);
                            msg.setMsgId(msgVO.getMsgId());
                            msg.setSenderUid(msgVO.getSenderUid());
                            msg.setUser(msgVO.getUser());
                            msgList.add(msg);

                        } else if (msgVO.getMsgType() == 1) {

                            GroupMsg msg = new GroupMsgImgSend();
                            msg.setCreateTime(msgVO.getCreateTime());
                            msg.setGroupId(msgVO.getGroupId());
                            ImageMsgBody msgBody = new ImageMsgBody();
                            // For images the content string is stored as the thumbnail URL.
                            msgBody.setThumbUrl(msgVO.getMsgContent());
                            msg.setMsgBody(msgBody);
                            msg.setMsgId(msgVO.getMsgId());
                            msg.setSenderUid(msgVO.getSenderUid());
                            msg.setUser(msgVO.getUser());
                            msgList.add(msg);

                        } else if (msgVO.getMsgType() == 5) {

                            GroupMsg msg = new GroupMsgOrderSend();
                            msg.setCreateTime(msgVO.getCreateTime());
                            msg.setGroupId(msgVO.getGroupId());
                            OrderMsgBody msgBody = new OrderMsgBody();
                            // For orders the content string is stored as the order id.
                            msgBody.setOrderId(msgVO.getMsgContent());
                            msg.setMsgBody(msgBody);
                            msg.setMsgId(msgVO.getMsgId());
                            msg.setSenderUid(msgVO.getSenderUid());
                            msg.setUser(msgVO.getUser());

                            // Only order messages also get the chat order DTO copied from the
                            // record.
                            msg.setChatOrderDto(msgVO.getChatOrderDto());
                            msgList.add(msg);
                        }

                    } else {
                        if (msgVO.getMsgType() == 0) {
                            GroupMsg msg = new GroupMsgTextReceive();
                            msg.setCreateTime(msgVO.getCreateTime());
                            msg.setGroupId(msgVO.getGroupId());
                            TextMsgBody msgBody = new TextMsgBody();
                            msgBody.setMessage(msgVO.getMsgContent());
                            msg.setMsgBody(msgBody);
                            msg.setMsgId(msgVO.getMsgId());
                            msg.setSenderUid(msgVO.getSenderUid());
                            msg.setUser(msgVO.getUser());
                            msgList.add(msg);

                        } else if (msgVO.getMsgType() == 1) {

                            // For example, a type 1 record from another user becomes a
                            // GroupMsgImgReceive whose thumbnail URL is the record's content.
                            GroupMsg msg = new GroupMsgImgReceive();
                            msg.setCreateTime(msgVO.getCreateTime());
                            msg.setGroupId(msgVO.getGroupId());
                            ImageMsgBody msgBody = new ImageMsgBody();
                            msgBody.setThumbUrl(msgVO.getMsgContent());
                            msg.setMsgBody(msgBody);
                            msg.setMsgId(msgVO.getMsgId());
                            msg.setSenderUid(msgVO.getSenderUid());
                            msg.setUser(msgVO.getUser());
                            msgList.add(msg);

                        } else if (msgVO.getMsgType() == 5) {

                            GroupMsg msg = new GroupMsgOrderReceive();
                            msg.setCreateTime(msgVO.getCreateTime());
                            msg.setGroupId(msgVO.getGroupId());
                            OrderMsgBody msgBody = new OrderMsgBody();
                            msgBody.setOrderId(msgVO.getMsgContent());
                            msg.setMsgBody(msgBody);
                            msg.setMsgId(msgVO.getMsgId());
                            msg.setSenderUid(msgVO.getSenderUid());
                            msg.setUser(msgVO.getUser());

                            msg.setChatOrderDto(msgVO.getChatOrderDto());
                            msgList.add(msg);
                        }
                    }
                }

                // Messages keep the order in which the server returned them.
                getMvpView().showMessages(isRefresh, msgList);
            }
        });
    }

    /**
     * Posts the whole record as JSON. The position is not sent; it is only handed back to the
     * view, through showTyping with the message on failure or showStatus on success, so the result
     * can be matched to that item.
     */
    public void sendMsg(Fragment mThis, final GroupMsgListResVO sendMsg, final int position) {

        if (getMvpView() != null)
            getMvpView().showCount(0);

        NetworkManager.getInstance().postJson(mThis, "group/msg/create", JsonUtils.getGson().toJson(sendMsg)
                , new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showTyping(message, position);
            }

            @Override
            public void success(BaseBean<String> result) {
                getMvpView().showStatus(position);

            }
        });

    }


    /**
     * Posts the order id as a form parameter. On success the adapter position is passed back
     * through showUnreadCount.
     */
    public void takeOrder(Fragment mThis, String orderId, final int adapterPosition) {

        if (getMvpView() != null)
            getMvpView().showCount(2);

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        NetworkManager.getInstance().post(mThis, "order/takeOrder", params
                , new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(2, message);
            }

            @Override
            public void success(BaseBean<String> result) {
                getMvpView().showUnreadCount(adapterPosition);
            }
        });
    }

    /**
     * 清空群聊未读消息数
     */
    public void clearUnMsgCount(Fragment mThis, String groupId) {

        if (getMvpView() != null)
            getMvpView().showCount(3);

        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);

        NetworkManager.getInstance().post(mThis, "group/member/clearUnMsgCount", params
                , new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(3, message);
            }

            @Override
            public void success(BaseBean<String> result) {
                // On success, the result string of the clear call goes to showOrderNotice.
                getMvpView().showOrderNotice(result.getResult());
            }
        });
    }


    /**
     * 根据店铺Id获取用户订单
     */
    public void getUserOrdersByStoreId(Fragment mThis, String storeId) {

        if (getMvpView() != null)
            getMvpView().showCount(4);

        HashMap<String, String> params = new HashMap<>();

        params.put("storeId", storeId);/*店铺id*/
        // Only orders with status "0" are requested. The status is fixed here and is not a
        // parameter.
        params.put("orderStatus", "0");

        // The list arrives already typed as ChatBottomOrderInfo and goes straight to
        // showOrderInfos without filtering.
        NetworkManager.getInstance().get(mThis, "order/getUserOrdersByStoreId", params
                , new BaseResultCallback<BaseBean<List<ChatBottomOrderInfo>>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(4, message);
            }

            @Override
            public void success(BaseBean<List<ChatBottomOrderInfo>> result) {
                getMvpView().showOrderInfos(result.getResult());
            }
        });
    }

    /**
     * Reads the invited count for a store with a GET. The result string goes to showChatNotice.
     */
    public void getInvitedCount(Fragment mThis, String storeId) {

        if (getMvpView() != null)
            getMvpView().showCount(7);

        HashMap<String, String> params = new HashMap<>();

        params.put("storeId", storeId);

        NetworkManager.getInstance().get(mThis, "inviteFriendShopping/invitedCount", params
                , new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(7, message);
            }

            @Override
            public void success(BaseBean<String> result) {
                getMvpView().showChatNotice(result.getResult());
            }
        });
    }

    /**
     * Posts the order id as a form parameter. On success the result string goes to showMessage.
     */
    public void cancelUserOrder(Fragment mThis, String orderId) {

        if (getMvpView() != null)
            getMvpView().showCount(5);

        HashMap<String, String> params = new HashMap<>();

        params.put("orderId", orderId);

        NetworkManager.getInstance().post(mThis, "order/cancelUserOrder", params
                , new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(5, message);
            }

            @Override
            public void success(BaseBean<String> result) {
                getMvpView().showMessage(result.getResult());
            }
        });
    }

    /**
     * 获取阿里支付信息
     */
    public void getAliPayInfo(Fragment mThis, String orderId) {

        if (getMvpView() != null)
            getMvpView().showCount(6);

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        // The order id goes as a GET parameter here, whereas take and cancel POST it.
        NetworkManager.getInstance().get(mThis, "aliPay/appPay", params
                , new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                getMvpView().showError(6, message);
            }

            @Override
            public void success(BaseBean<String> result) {
                // Unlike the other calls, success passes the response message instead of its
                // result field.
                getMvpView().showSender(result.getMessage());
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes one fixed key and value into the saved state on every save.
        outState.putString("test2", "test_save2");
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }


}
