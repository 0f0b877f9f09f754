/*
 * Drives the signed-in app through its chat screens under Robolectric against the server started
 * in AppTest, then checks both what the screens show and what the server's tables hold. Before
 * each test the three chat tables are restored from a snapshot, so tests that send, take or cancel
 * all start from the same rows. The helpers chain: messageTab signs in, starts the app and opens
 * the third tab; openChat taps the first conversation and waits for its history; send and sendFrom
 * add messages from the app or from another member over plain HTTP; stored reads the user's local
 * recent-group row. The static main holds the current test's MainActivity for next().
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.db.model.RecentGroup;
import com.ralnenor.yixiang.model.GroupMsgOrderReceive;
import com.ralnenor.yixiang.model.GroupMsgTextReceive;
import com.ralnenor.yixiang.model.im.GroupMsg;
import com.ralnenor.yixiang.model.im.MsgSendStatus;
import com.ralnenor.yixiang.model.im.TextMsgBody;
import com.ralnenor.yixiang.mvp.ui.activity.GroupChatActivity;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.ChatRootFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.RecentMessageFragment;
import com.ralnenor.yixiang.socket.WebSocketService;
import com.ralnenor.yixiang.ui.activity.ChatSelectAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;
import app.config.ServerUrls;
import app.database.DatabaseManager;
import app.network.ResultListener;
import app.proto.ChatRequest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/** Chat jobs: recent conversations, the group chat, live messages over the WebSocket. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {
    /**
     * Set by messageTab and read by openChat as the activity that starts the chat, so openChat
     * only works after messageTab has run in the same test.
     */
    static MainActivity main;
    /**
     * Static, so it is filled on the first run of freshChatData and then reused as the starting
     * point for every later reset.
     */
    static JsonObject fresh;

    /** The chat data as data.json has it, for each test (the tests read, send, take and cancel). */
    @Before
    public void freshChatData() {
        String[] tables = {"groupMembers", "groupMessages", "orders"};
        // The snapshot is taken before any test has changed the tables, because the first test's
        // reset runs ahead of that test's body.
        if (fresh == null) {
            fresh = new JsonObject();
            for (String table : tables) {
                // deepCopy keeps the snapshot apart from the live rows, so later edits on the
                // server do not leak into it.
                fresh.add(table, server.table(table).deepCopy());
            }
        }
        // Each table is emptied and refilled in the same JsonArray that server.table returns, so
        // anything holding that array sees the reset.
        for (String table : tables) {
            JsonArray rows = server.table(table);
            // Removing index 0 until the array is empty takes n steps for n rows.
            while (rows.size() > 0) {
                rows.remove(0);
            }
            // A second deepCopy, so this test's edits to the restored rows never reach the
            // snapshot.
            rows.addAll(fresh.getAsJsonArray(table).deepCopy());
        }
    }

    /** The app from its start, signed in, on its message tab once the conversations are listed. */
    static RecentMessageFragment messageTab(String userId) throws Exception {
        // Signing in comes before startApp, so the app starts as that user.
        TestSupport.signIn(server, userId);
        main = TestSupport.startApp();
        // Child 2 of the tab layout and fragment 2 below both refer to the message tab.
        tabs(main).mTabLayout.getChildAt(2).performClick();
        RecentMessageFragment recent = (RecentMessageFragment) tabs(main).fragments.get(2);
        // More than one item means the section title at position 0 plus at least one conversation
        // at position 1.
        waitFor(() -> recent.messageAdapter != null && recent.messageAdapter.getData().size() > 1);
        return recent;
    }

    /** The conversation row (below its section title), tapped: the group chat with its history. */
    static ChatRootFragment openChat(RecentMessageFragment recent) throws Exception {
        // Position 1, because position 0 is the section title.
        BaseViewHolder row = holder(recent.mRvRecentMessage, 1);
        click(row.getView(R.id.tv_apply));
        GroupChatActivity chat = next(main, GroupChatActivity.class);
        // Runs what the new activity posted, so its fragment and adapter exist before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter fills once the history fetch has answered.
        waitFor(() -> chat.chatRootFragment.chatAdapter != null && chat.chatRootFragment.chatAdapter.getData().size() > 0);
        return chat.chatRootFragment;
    }

    static RecentGroup stored(String userId) {
        List<RecentGroup> rows = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getRecentGroupDao().findByUserId(userId);
        // Exactly one row: the merge of the server's counts must never leave a second row for the
        // same user.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    static String text(Object message) {
        // Assumes a text message; an order message in that place would fail the cast.
        return ((TextMsgBody) ((GroupMsg) message).getMsgBody()).getMessage();
    }

    static Object last(ChatRootFragment chat) {
        // Throws on an empty list, so callers first wait for the history to load.
        return chat.chatAdapter.getData().get(chat.chatAdapter.getData().size() - 1);
    }

    static JsonObject lastMessage() {
        // The last row of groupMessages is the message the server stored most recently.
        return server.table("groupMessages").get(server.table("groupMessages").size() - 1).getAsJsonObject();
    }

    /** Types into the input and taps send, which shows once there is text. */
    static void send(ChatRootFragment chat, String text) {
        // Text goes in first, because the send button only shows once the input has text.
        chat.etContent.setText(text);
        // click(View) idles for 2 s first, which gets past the app's 1 s tap filter.
        click(chat.btnSend);
    }

    /** Another member's phone, with its own session, sends a text to the group over HTTP. */
    static void sendFrom(String userId, String text) throws Exception {
        // The session is created only once per user, so repeated sends from one user never add
        // duplicate sessions.
        if (server.find("sessions", "token", "phone-" + userId) == null) {
            JsonObject session = new JsonObject();
            session.addProperty("token", "phone-" + userId);
            session.addProperty("userId", userId);
            server.table("sessions").add(session);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("groupId", 1);
        msg.addProperty("msgType", 0);
        msg.addProperty("msgContent", text);
        // The token is this other phone's own session, not the token the app signed in with.
        Request request = new Request.Builder().url(server.getBaseUrl() + "group/msg/create").header("X-Access-Token", "phone-" + userId)
                .post(RequestBody.create(MediaType.get("application/json"), msg.toString())).build();
        // A fresh OkHttpClient has its own dispatcher, so this call is not among the app's running
        // calls that answered() and idle() wait on; execute() blocks until the server has stored
        // the message.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"success\":true"));
        }
    }

    @Test
    public void recentConversationsAndSwipeDelete() throws Exception {
        RecentMessageFragment recent = messageTab("1001");
        // Waiting here means the unread count below has been merged into the stored row before it
        // is read.
        answered(); // the fetches of the tab's opening have all landed
        assertEquals("我的公司", recent.messageAdapter.getItem(0).getTitle());
        BaseViewHolder row = holder(recent.mRvRecentMessage, 1);
        assertEquals("易香小馆粉丝群", ((TextView) row.getView(R.id.tv_discussion_title)).getText().toString());
        // three messages of others came after the last read
        assertEquals("3", ((TextView) row.getView(R.id.tv_unread)).getText().toString());
        assertEquals(3, stored("1001").getUnMsgCount());

        // the swiped row's delete: the local row goes, the server clears the count
        click(row.getView(R.id.item_delete));
        // The local row is gone as soon as the tap runs, before the server answers.
        assertTrue(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getRecentGroupDao().findByUserId("1001").isEmpty());
        // One item left is the section title alone.
        waitFor(() -> recent.messageAdapter.getData().size() == 1);
        // lastReadTime is compared as a string with the seeded value; the timestamp format sorts
        // later times higher, so a cleared count shows up as a later time.
        assertTrue(server.find("groupMembers", "userId", "1001").get("lastReadTime").getAsString().compareTo("2026-12-13") > 0);

        // the tab left and opened again fetches anew: the row stays gone
        tabs(main).mTabLayout.getChildAt(0).performClick();
        tabs(main).mTabLayout.getChildAt(2).performClick();
        answered();
        // After the refetch not even the section title remains, so the title only shows while
        // there are conversations.
        assertEquals(0, recent.messageAdapter.getData().size());
        assertTrue(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getRecentGroupDao().findByUserId("1001").isEmpty());
    }

    @Test
    public void groupChatHistoryAndText() throws Exception {
        ChatRootFragment chat = openChat(messageTab("1001"));
        // Three history items: two texts and, at index 2, an order message.
        assertEquals(3, chat.chatAdapter.getData().size());
        assertEquals("今天面条八折", text(chat.chatAdapter.getData().get(0)));
        assertTrue(chat.chatAdapter.getData().get(2) instanceof GroupMsgOrderReceive);

        // The spaces around the text are trimmed: both the bubble and the server row hold the text
        // without them.
        send(chat, " 晚上见 ");
        // The bubble is added at once and becomes SENT only after the server answers.
        waitFor(() -> ((GroupMsg) last(chat)).getSentStatus() == MsgSendStatus.SENT);
        assertEquals("晚上见", text(last(chat)));
        assertEquals("晚上见", lastMessage().get("content").getAsString());
        assertEquals("1001", lastMessage().get("senderId").getAsString());
    }

    @Test
    public void sendPicture() throws Exception {
        ChatRootFragment chat = openChat(messageTab("1001"));
        // ivMore opens the extra panel, and the camera entry inside it starts the picker.
        click(chat.ivMore);
        assertTrue(chat.llyMore.isShown());
        click(chat.getView().findViewById(R.id.imgCamera));
        // the picker hands back the picked picture
        File picked = File.createTempFile("dish", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        // The picker's static listener is called directly with a three-byte temp file, in place of
        // a user picking in its screen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        waitFor(() -> ((GroupMsg) last(chat)).getSentStatus() == MsgSendStatus.SENT);
        // The picture goes in as msgType 1, and its content is the stored path made from chat/1/
        // and the file's name.
        assertEquals(1, lastMessage().get("msgType").getAsInt());
        assertEquals("chat/1/" + picked.getName(), lastMessage().get("content").getAsString());
    }

    @Test
    public void customerSendsAddressAndHandlesOrders() throws Exception {
        // the customer has read the group: a new message brings it to the list
        sendFrom("1002", "新到货");
        RecentMessageFragment recent = messageTab("2001");
        // The customer's section title differs from the staff member's title.
        assertEquals("香主", recent.messageAdapter.getItem(0).getTitle());
        ChatRootFragment chat = openChat(recent);
        // the history starts when the customer joined
        assertEquals("晚上七点前有效", text(chat.chatAdapter.getData().get(0)));
        assertEquals(3, chat.chatAdapter.getData().size());
        click(chat.ivMore);
        click(chat.llyReceiveAddress);
        // Peeked before next() consumes it, so the result of the address screen can be delivered
        // to the request that started it.
        Intent asked = shadowOf(chat.getActivity()).peekNextStartedActivityForResult().intent;
        ChatSelectAddressActivity select = next(chat.getActivity(), ChatSelectAddressActivity.class);
        waitFor(() -> select.addressAdapter.getData().size() == 1);
        // Tapping the row picks the address; tv_add_address then confirms it and sets the screen's
        // result.
        holder(select.rvList, 0).itemView.performClick();
        click(select, R.id.tv_add_address);
        // The result is handed back to the chat screen by hand: the shadow does not pass it on by
        // itself.
        shadowOf(chat.getActivity()).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> ((GroupMsg) last(chat)).getSentStatus() == MsgSendStatus.SENT);
        assertEquals("姓名：小香\n地址：浙江省杭州市西湖区文三路200号", lastMessage().get("content").getAsString());

        // the order panel lists the unpaid order of this store
        click(chat.getView().findViewById(R.id.llyOrder));
        // Opening the order panel fetches the unpaid orders of this store.
        waitFor(() -> chat.bottomOrderAdapter.getData().size() == 1);
        BaseViewHolder order = holder(chat.rvBottomOrder, 0);
        assertEquals("56.00", ((TextView) order.getView(R.id.tv_order_amount)).getText().toString());
        // The payment answer is set only for this tap, and the finally block puts back the default
        // so a failed assertion does not leave it in place for the following tests.
        PayTask.setAnswer("9000", "");
        try {
            click(order.getView(R.id.ctv_order_pay));
            // The dialog that the pay tap shows is left through rl_cancel before the success toast
            // is checked.
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
            toast("支付成功");
        } finally {
            PayTask.setAnswer("6001", "用户中途取消");
        }
        click(order.getView(R.id.ctv_order_cancel));
        // Cancelling sets the order's status to 4 on the server.
        waitFor(() -> server.find("orders", "orderId", "2026121300000005").get("orderStatus").getAsInt() == 4);
        // The panel is fetched again after the cancel and, now empty, says so.
        toast("暂无订单");
    }

    @Test
    public void staffTakesAnOrder() throws Exception {
        ChatRootFragment chat = openChat(messageTab("1002"));
        // Position 2 of the chat is the order message (see the history in
        // groupChatHistoryAndText).
        BaseViewHolder order = holder(chat.rvList, 2);
        assertEquals("接单", ((TextView) order.getView(R.id.tv_take_status)).getText().toString());
        click(order.getView(R.id.btn_take_order));
        // The adapter's item changes once the server has accepted the take.
        waitFor(() -> ((GroupMsgOrderReceive) chat.chatAdapter.getData().get(2)).getChatOrderDto().getPickStatus() == 1);
        assertEquals("1002", server.find("orders", "orderId", "2026121300000005").get("pickUserId").getAsString());
        // The holder is fetched again, since the adapter may bind a fresh one after the item
        // changed.
        assertEquals("已接单", ((TextView) ((BaseViewHolder) holder(chat.rvList, 2)).getView(R.id.tv_take_status)).getText().toString());
    }

    @Test
    public void liveMessageShowsInTheOpenChatAndTheList() throws Exception {
        RecentMessageFragment recent = messageTab("1001");
        ChatRootFragment chat = openChat(recent);
        // Sent over HTTP from another session, so the open chat can only learn of it over the live
        // WebSocket.
        sendFrom("1002", "面条还有吗");
        waitFor(() -> last(chat) instanceof GroupMsgTextReceive && "面条还有吗".equals(text(last(chat))));
        // The sender's name comes from the member rows, not from the message text.
        assertEquals("老王", ((GroupMsg) last(chat)).getUser().getName());
        waitFor(() -> "面条还有吗".equals(stored("1001").getLastMsg()));
    }

    /** The merge keeps one row per group and user, with the server's count, but 0 right after the user sent. */
    @Test
    public void unreadCountsMergeIntoTheStoredRow() throws Exception {
        RecentMessageFragment recent = messageTab("1001");
        assertEquals(3, stored("1001").getUnMsgCount());
        // opening the chat reads it
        ChatRootFragment chat = openChat(recent);
        // Opening the chat marks it read, and the stored count falls to 0.
        waitFor(() -> stored("1001").getUnMsgCount() == 0);
        sendFrom("1002", "新到货");
        // A live message from someone else raises the stored count to 1 and updates the last
        // message.
        waitFor(() -> stored("1001").getUnMsgCount() == 1 && "新到货".equals(stored("1001").getLastMsg()));
        send(chat, "收到");
        waitFor(() -> "收到".equals(stored("1001").getLastMsg()));
        // The user's own message sets the last message but leaves the count at 0.
        assertEquals(0, stored("1001").getUnMsgCount());
        // Still the section title and one conversation: the merge added no second row.
        assertEquals(2, recent.messageAdapter.getData().size());
    }

    /** The stand-in closes a connection whose token is not a session of the user it names. */
    @Test
    public void connectNeedsTheUsersOwnToken() throws Exception {
        // Signed in as 1002, yet each connect below names user 1001: one token is no session at
        // all, and the other is a session of a different user.
        TestSupport.signIn(server, "1002");
        for (String token : new String[]{"token-none", "token-1002"}) {
            Intent intent = WebSocketService.buildIntent(RuntimeEnvironment.getApplication(), ServerUrls.getWebSocketUrl());
            WebSocketService service = Robolectric.buildService(WebSocketService.class, intent).create().get();
            // Binding the service opens the socket, which later calls back into the listener set
            // below.
            service.onBind(intent);
            // An array so the anonymous listener can write the close code that the wait below
            // reads.
            int[] closed = {0};
            service.setResultListener(new ResultListener() {
                @Override
                public void onResponse(WebSocket call, okhttp3.Response response) {
                    // Once the socket is open, the login frame is sent with type 1, user 1001 and
                    // this pass's token.
                    service.send(ChatRequest.newBuilder().setType(1).setUserId(1001).setToken(token).build());
                }

                @Override
                public void onServerError(WebSocket call, int resultCode, String msg) {
                    // A server close arrives here with its close code.
                    closed[0] = resultCode;
                }

                @Override
                public void onSuccess(WebSocket call, ByteString json) {
                }

                @Override
                public void onFailure(WebSocket call, int resultCode, String msg) {
                }

                @Override
                public void onCancel(WebSocket call, String msg) {
                }

                @Override
                public void onException(WebSocket call, Throwable throwable, @Nullable okhttp3.Response response) {
                }
            });
            // 1008 is the WebSocket close code for a policy violation; each token has to end in
            // it.
            waitFor(() -> closed[0] == 1008);
            // Destroyed before the next pass, so two services are never connected at once.
            service.onDestroy();
        }
    }

    @Test
    public void chatErrors() throws Exception {
        ChatRootFragment chat = openChat(messageTab("1002"));
        // nothing typed
        chat.etContent.setText("   ");
        click(chat.btnSend);
        toast("请输入信息");
        // Nothing was added to the three history items.
        assertEquals(3, chat.chatAdapter.getData().size());

        // no longer a member: the server refuses and the bubble shows the failure
        server.table("groupMembers").remove(server.find("groupMembers", "userId", "1002"));
        send(chat, "还在吗");
        waitFor(() -> ((GroupMsg) last(chat)).getSentStatus() == MsgSendStatus.FAILED);
        // The failed bubble stays in the list with its text.
        assertEquals("还在吗", text(last(chat)));
    }
}
