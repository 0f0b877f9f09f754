/*
 * Chat callbacks: messages with an empty flag, order notices and bottom order info, status,
 * counts, sender, typing state, unread count and errors.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.ChatBottomOrderInfo;

import java.util.List;

import app.contract.Payload;

public interface ChatView extends Payload {

    void showMessage(String s);

    /**
     * List<Object> lets entries of different kinds share one list; the empty flag arrives
     * separately.
     */
    void showMessages(boolean isEmpty, List<Object> objects);

    void showOrderNotice(String s);

    void showOrderInfos(List<ChatBottomOrderInfo> chatBottomOrderInfos);

    void showStatus(int status);

    void showCount(int count);

    void showSender(String name);

    void showChatNotice(String msg);

    void showTyping(String sender, int chatType);

    void showUnreadCount(int unreadCount);

    void showError(int cacheFlag, String string);

    void onEmptyData();
}
