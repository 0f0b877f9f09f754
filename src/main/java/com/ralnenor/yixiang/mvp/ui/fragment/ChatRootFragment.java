/*
 * Runs a group chat screen. It loads message history page by page through ChatRootPresenter and
 * shows it in a RecyclerView with the newest messages at the bottom. It appends incoming messages
 * from the event bus, and sends text, address and image messages as local rows whose status is
 * updated when the send finishes. A bottom panel, opened by the order button, lists the user's
 * orders for the store with cancel and pay actions; a successful payment through PayManager
 * reloads the chat. The presenter answers through the ChatView callbacks implemented here, and
 * several of them take an adapter position that was captured when a row was added.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ChatBottomOrderAdapter;
import com.ralnenor.yixiang.adapter.GroupChatAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ChatBottomOrderInfo;
import com.ralnenor.yixiang.model.ChatOrderDto;
import com.ralnenor.yixiang.model.GroupMsgImgReceive;
import com.ralnenor.yixiang.model.GroupMsgImgSend;
import com.ralnenor.yixiang.model.GroupMsgOrderReceive;
import com.ralnenor.yixiang.model.GroupMsgTextReceive;
import com.ralnenor.yixiang.model.GroupMsgTextSend;
import com.ralnenor.yixiang.model.UserInfoListResVO;
import com.ralnenor.yixiang.model.im.GroupMsg;
import com.ralnenor.yixiang.model.im.GroupMsgListResVO;
import com.ralnenor.yixiang.model.im.ImageMsgBody;
import com.ralnenor.yixiang.model.im.MsgSendStatus;
import com.ralnenor.yixiang.model.im.TextMsgBody;
import com.ralnenor.yixiang.mvp.presenter.ChatRootPresenter;
import com.ralnenor.yixiang.ui.activity.ChatSelectAddressActivity;
import com.ralnenor.yixiang.ui.activity.InviteFriendShoppingActivity;
import com.ralnenor.yixiang.ui.activity.StoreOrderActivity;
import com.ralnenor.yixiang.widget.MaxHeightRecyclerView;

import app.common.pay.PayRequest;
import app.common.pay.PayManager;
import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.JsonUtils;
import app.session.UserSession;
import app.media.OssConfig;
import app.core.main.im.ImMessage;
import app.core.main.im.ImReceiveEvent;
import app.core.main.im.ImSender;
import app.presenter.view.ChatView;
import app.util.PictureImageEngine;
import app.util.InputPanelHelper;
import app.dialog.ActionSheetDialog;

import photo.viewer.preview.ImagePreviewBuilder;

import java.io.File;
import java.util.List;

import app.event.BusEvent;
import mvp.presenter.CreatePresenter;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds ChatRootPresenter as the object returned by getPresenter(); every network call in this
 * class goes through it except the image upload in onClick.
 */
@CreatePresenter(value = ChatRootPresenter.class)
public class ChatRootFragment extends AbstractFragment<ChatView, ChatRootPresenter> implements ChatView {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.btn_send)
    public TextView btnSend;
    @BindView(R.id.fly_bottom_root)
    public FrameLayout flyBottomRoot;
    @BindView(R.id.lly_content)
    public LinearLayout llyContent;
    @BindView(R.id.lly_send_root)
    public LinearLayout llySendRoot;
    @BindView(R.id.tv_invite_count)
    public TextView tvInviteCount;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.rv_bottom_order)
    public MaxHeightRecyclerView rvBottomOrder;
    @BindView(R.id.lly_more)
    public LinearLayout llyMore;
    @BindView(R.id.lly_invite_friend)
    public LinearLayout llyInviteFriend;
    @BindView(R.id.lly_receive_address)
    public LinearLayout llyReceiveAddress;
    /**
     * Holds a mix of message objects (text, image and order cards, sent and received); adapter
     * positions in it are what the status callbacks receive.
     */
    public GroupChatAdapter chatAdapter;
    public InputPanelHelper inputHelper;
    /**
     * One-based page number for history requests; it only advances after a page that returned
     * messages.
     */
    public PageCounter pageCounter = new PageCounter();

    /**
     * Group id of the chat; it is parsed with Long.valueOf whenever a message is built, so it must
     * be a numeric string.
     */
    public String targetId;
    /**
     * Store whose orders and invited count are requested.
     */
    public String storeId;
    public ChatBottomOrderAdapter bottomOrderAdapter;
    /**
     * Only the value "3" changes behaviour: it shows the receive-address button and makes the
     * order button open the in-chat order list instead of StoreOrderActivity.
     */
    public String memberRole;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_root;
    }

    @Override
    public void initView() {
        // Requires the fragment to be created with an arguments bundle; the three values read here
        // are used by every later request.
        Bundle arguments = getArguments();
        storeId = arguments.getString("storeId");
        targetId = arguments.getString("targetId");
        memberRole = arguments.getString("memberRole");
        // Clears the unread count for this chat as soon as the view is built.
        getPresenter().clearUnMsgCount(this, targetId);
        if ("3".equals(memberRole)) {
            llyReceiveAddress.setVisibility(View.VISIBLE);
        } else {
            llyReceiveAddress.setVisibility(View.GONE);
        }
        // 聊天数据适配器
        chatAdapter = new GroupChatAdapter();
        chatAdapter.addChildClickViewIds(R.id.btn_take_order);
        chatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String thumb = "";
                // Only image items open a preview, and any other item type returns early. For a
                // sent image the local thumbPath is used when it is non-empty; otherwise the
                // remote thumb URL gets OssConfig.ossStyleSuffix appended.
                if (chatAdapter.getItem(position) instanceof GroupMsgImgSend) {
                    ImageMsgBody imageMsgBody = (ImageMsgBody) ((GroupMsgImgSend) chatAdapter.getItem(position)).getMsgBody();
                    if (!TextUtils.isEmpty(imageMsgBody.getThumbPath())) {
                        thumb = imageMsgBody.getThumbPath();
                    } else {
                        String url = imageMsgBody.getThumbUrl() + OssConfig.ossStyleSuffix;
                        thumb = url;
                    }
                } else if (chatAdapter.getItem(position) instanceof GroupMsgImgReceive) {
                    ImageMsgBody imageMsgBody = (ImageMsgBody) ((GroupMsgImgReceive) chatAdapter.getItem(position)).getMsgBody();
                    String url = imageMsgBody.getThumbUrl() + OssConfig.ossStyleSuffix;
                    thumb = url;
                } else {
                    return;
                }
                ImagePreviewBuilder builder = ImagePreviewBuilder.create();
                builder.setContext(getContext());
                builder.setImageUrl(thumb);
                builder.start();
            }
        });
        chatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // btn_take_order is the only child view registered on this adapter, so the item is
                // cast straight to GroupMsgOrderReceive.
                ChatOrderDto chatOrderDto = ((GroupMsgOrderReceive) chatAdapter.getItem(position)).getChatOrderDto();
                // An order can be taken only when its pick status is 0 and its order status is 0,
                // 1, 2 or 3; for example, pickStatus 0 with orderStatus 4 does nothing. The
                // position is passed along so the result can update that row.
                if (chatOrderDto.getPickStatus() == 0
                        && (chatOrderDto.getOrderStatus() == 0
                        || chatOrderDto.getOrderStatus() == 1
                        || chatOrderDto.getOrderStatus() == 2
                        || chatOrderDto.getOrderStatus() == 3)) {
                    // 抢单
                    getPresenter().takeOrder(ChatRootFragment.this, chatOrderDto.getOrderId(), position);
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(chatAdapter);
        // Pull-to-refresh loads older history rather than reloading the newest page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchOlderMsgs();
            }
        });

        // 输入框下订单
        bottomOrderAdapter = new ChatBottomOrderAdapter(getContext());
        // Only the cancel and pay buttons of each order row raise child clicks.
        bottomOrderAdapter.addChildClickViewIds(R.id.ctv_order_cancel, R.id.ctv_order_pay);
        bottomOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ctv_order_cancel:
                        // A cancel request is sent only for orders with status 0; for any other
                        // status the tap is ignored.
                        if (bottomOrderAdapter.getItem(position).getOrderStatus() == 0) {
                            getPresenter().cancelUserOrder(ChatRootFragment.this, bottomOrderAdapter.getItem(position).getOrderId());
                        }
                        break;
                    case R.id.ctv_order_pay:
                        // Pay goes through an action sheet. Its onCancel callback requests the
                        // payment info for this row's order, while onDelete and onCopy do nothing.
                        ActionSheetDialog actionSheet = new ActionSheetDialog(getActivity());
                        actionSheet.setListener(new ActionSheetDialog.OnActionListener() {
                            @Override
                            public void onCancel() {
                                getPresenter().getAliPayInfo(ChatRootFragment.this, bottomOrderAdapter.getItem(position).getOrderId());
                            }

                            @Override
                            public void onDelete() {

                            }

                            @Override
                            public void onCopy() {

                            }
                        });
                        actionSheet.show();
                        break;
                }
            }
        });
        rvBottomOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBottomOrder.setAdapter(bottomOrderAdapter);

        // Input handling is wired to the bound views first; after that the newest page and the
        // invited count are requested.
        setupInputHelper();
        loadLatestMsgs();
        getPresenter().getInvitedCount(this, storeId);
    }

    @Override
    public void showSender(String data) {

        // Builds a pay request from the order-info string and the host activity, attaches the
        // callback, then hands it to PayManager.
        PayRequest.Builder builder = new PayRequest.Builder();
        builder.setActivity(getActivity());
        builder.setOrderInfo(data);
        PayRequest payManager = builder.build();
        payManager.setCallback(new PayRequest.PayCallback() {
            @Override
            public void onCancel(String s) {

            }

            @Override
            public void onFailure(String s) {
                ToastUtils.showToast(getContext(), "支付未成功");
            }

            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast(getContext(), "支付成功");
                // A successful payment reloads the chat from page one, which replaces the current
                // list.
                loadLatestMsgs();
            }

            @Override
            public void onProcessing(String s) {

            }
        });
        PayManager.getInstance().pay(payManager);
    }

    @Override
    public void showMessage(String message) {
        // Any message text from the presenter is ignored; it only triggers a refresh of the user's
        // orders for the store.
        getPresenter().getUserOrdersByStoreId(ChatRootFragment.this, storeId);
    }

    @Override
    public void showChatNotice(String count) {
        // The count is embedded in HTML so that Html.fromHtml can colour it; a count of "5"
        // renders the label followed by a coloured (5).
        String data = "找人逛<font color=\"#FB5F0A\">(" + count + ")</font>";
        tvInviteCount.setText(Html.fromHtml(data));
    }


    @Override
    public void showCount(int count) {

    }

    @Override
    public void showError(int errorCode, String msg) {
        // Errors only stop the refresh spinner, so a failed page load leaves both the list and the
        // page counter unchanged.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showStatus(int position) {
        // Marks a locally added text or image message as SENT and posts its group id under
        // sendGroupMsg. Other item types are only redrawn.
        if (chatAdapter.getItem(position) instanceof GroupMsgTextSend) {
            GroupMsg groupMsg = (GroupMsgTextSend) chatAdapter.getItem(position);
            groupMsg.setSentStatus(MsgSendStatus.SENT);
            EventBusHelper.postEvent(new BusEvent<>("sendGroupMsg", groupMsg.getGroupId()));
        } else if (chatAdapter.getItem(position) instanceof GroupMsgImgSend) {
            GroupMsg groupMsg = (GroupMsgImgSend) chatAdapter.getItem(position);
            groupMsg.setSentStatus(MsgSendStatus.SENT);
            EventBusHelper.postEvent(new BusEvent<>("sendGroupMsg", groupMsg.getGroupId()));
        }
        chatAdapter.notifyItemChanged(position);
    }

    @Override
    public void showTyping(String typer, int position) {
        ((GroupMsg) chatAdapter.getItem(position)).setSentStatus(MsgSendStatus.FAILED);
        chatAdapter.notifyItemChanged(position);
    }

    @Override
    public void showUnreadCount(int position) {
        ((GroupMsgOrderReceive) chatAdapter.getItem(position)).getChatOrderDto().setPickStatus(1);
        chatAdapter.notifyItemChanged(position);
    }

    public final void loadLatestMsgs() {
        // Resetting to page 1 together with the latest flag makes showMessages replace the whole
        // list.
        pageCounter.resetPage();
        getPresenter().getMsgList(this, targetId, OssConfig.pageSize, pageCounter.page, true); // 默认第一页
    }

    public final void fetchOlderMsgs() {
        // Requests the page after the last one that returned data; showMessages prepends the
        // result.
        getPresenter().getMsgList(this, targetId, OssConfig.pageSize, pageCounter.page, false);
    }

    @Override
    public void showMessages(boolean islatest, List<Object> messageList) {
        // For example, the first load of page 1 returns 20 messages, so the list is replaced, the
        // view jumps to the end and page becomes 2. A pull then asks for page 2, and its messages
        // are inserted at index 0 above the existing ones. An empty older page leaves page at 2,
        // so the next pull asks for the same page again.
        swipeRefreshLayout.setRefreshing(false);
        if (islatest) {
            if (messageList.size() > 0) {
                chatAdapter.setList(messageList);
                scrollToLatest();
            } else {
                // An empty latest page clears the list and shows an empty view that retries when
                // tapped.
                chatAdapter.setList(null);
                chatAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (messageList.size() > 0) {
                chatAdapter.addData(0, messageList);
            }
        }
        // 当前页有数据返回才更新
        if (messageList.size() > 0)
            pageCounter.nextPage();
    }

    @Override
    public void onEmptyData() {
    }

    /**
     * Shared by both load paths: loadLatestMsgs resets it and showMessages advances it.
     */
    public class PageCounter {

        public int page = 1;

        public void nextPage() {
            page++;
        }

        public void resetPage() {
            page = 1;
        }
    }

    /**
     * Runs on the main thread, so the adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(BusEvent busEvent) {
        // Only receiveGroupMsg events are handled, and their data must be an ImReceiveEvent.
        if ("receiveGroupMsg".equals(busEvent.getKey())) {
            ImReceiveEvent receiveEvent = (ImReceiveEvent) busEvent.getData();
            ImMessage imMessage = receiveEvent.getMessage();
            ImSender sender = receiveEvent.getSender();
            // Type 0 becomes a received text and type 1 a received image whose content is the
            // thumb URL. Type 5 becomes an order card parsed from JSON into ChatOrderDto, and any
            // other type falls back to text. Order cards get no sender name or avatar.
            if (imMessage.getMsgType() == 0) {
                GroupMsg groupMsg = new GroupMsgTextReceive();
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setMessage(imMessage.getContent());
                groupMsg.setMsgBody(textMsgBody);
                UserInfoListResVO userInfoListResVO = new UserInfoListResVO();
                userInfoListResVO.setName(sender.getNickName());
                userInfoListResVO.setAvatar(sender.getAvatar());
                groupMsg.setUser(userInfoListResVO);
                chatAdapter.addData(groupMsg);
            } else if (imMessage.getMsgType() == 1) {
                GroupMsg groupMsg = new GroupMsgImgReceive();
                ImageMsgBody imageMsgBody = new ImageMsgBody();
                imageMsgBody.setThumbUrl(imMessage.getContent());
                groupMsg.setMsgBody(imageMsgBody);
                UserInfoListResVO userInfoListResVO = new UserInfoListResVO();
                userInfoListResVO.setName(sender.getNickName());
                userInfoListResVO.setAvatar(sender.getAvatar());
                groupMsg.setUser(userInfoListResVO);
                chatAdapter.addData(groupMsg);
            } else if (imMessage.getMsgType() == 5) {
                ChatOrderDto chatOrderDto = JsonUtils.getGson().fromJson(imMessage.getContent(), ChatOrderDto.class);
                GroupMsg groupMsg = new GroupMsgOrderReceive();
                groupMsg.setChatOrderDto(chatOrderDto);
                chatAdapter.addData(groupMsg);
            } else {
                GroupMsg groupMsg = new GroupMsgTextReceive();
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setMessage(imMessage.getContent());
                groupMsg.setMsgBody(textMsgBody);
                UserInfoListResVO userInfoListResVO = new UserInfoListResVO();
                userInfoListResVO.setName(sender.getNickName());
                userInfoListResVO.setAvatar(sender.getAvatar());
                groupMsg.setUser(userInfoListResVO);
                chatAdapter.addData(groupMsg);
            }
            // Each incoming message jumps the list to its end, even while older history is being
            // read.
            scrollToLatest();
        }
    }

    // 输入面板与键盘切换
    public final void setupInputHelper() {
        // Hands the input, send button, panel and toggle views to InputPanelHelper; the order
        // button in onClick changes the visibility of some of these same views.
        inputHelper = InputPanelHelper.create(getActivity());
        inputHelper.setBottomLayout(llyContent);
        inputHelper.setToolsLayout(llySendRoot);
        inputHelper.setTitleView(btnSend);
        inputHelper.setInputEditText(etContent);
        inputHelper.setFrameLayout(flyBottomRoot);
        inputHelper.setRecyclerView(rvBottomOrder);
        inputHelper.setPanelLayout(llyMore);
        inputHelper.setToggleButton(ivMore);

        inputHelper.listenKeyboardHeight();

        // 列表高度变小时滚动到最后一条消息
        rvList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int top, int r, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom smaller than oldBottom means the list got shorter, for example when the
                // keyboard or a panel opens. The scroll is posted so it runs after the current
                // layout pass.
                if (bottom < oldBottom) {
                    rvList.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips an empty list, where count minus one would be -1.
                            if (chatAdapter.getItemCount() > 0) {
                                rvList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the panel and keyboard. Returning false lets the list
                // still handle the touch for scrolling.
                inputHelper.hidePanel();
                inputHelper.hideKeyboard();
                etContent.clearFocus();
                return false;
            }
        });
    }

    public final int addMsgAndScroll(GroupMsg groupMsg) {
        // New local messages start as SENDING and are appended at the end. The returned adapter
        // position is the one later passed to showStatus or showTyping, so it must still point at
        // this row when the send finishes.
        groupMsg.setSentStatus(MsgSendStatus.SENDING);
        chatAdapter.addData(groupMsg);
        int position = chatAdapter.getItemCount() - 1;
        rvList.scrollToPosition(position);
        return position;
    }

    /**
     * Jumps to the last item without animation; the cast relies on the LinearLayoutManager set in
     * initView.
     */
    public final void scrollToLatest() {
        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(getLastItemPosition(), 0);
    }

    public final int getLastItemPosition() {
        // Header views are counted in: one header and 10 messages gives position 10, and no header
        // with no data gives -1.
        return chatAdapter.getHeaderLayoutCount() + chatAdapter.getData().size() - 1;
    }

    public final View createEmptyView() {
        // Inflated against rvList but not attached, so its layout params fit the list.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, rvList, false);
        TextView textView = emptyView.findViewById(R.id.tv_content);
        textView.setText("暂无消息");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLatestMsgs();
            }
        });
        return emptyView;
    }

    public boolean hideBottomPanel() {
        // Returns true only if the panel container was visible and has now been hidden, so a
        // caller can tell whether anything changed.
        if (flyBottomRoot.isShown()) {
            flyBottomRoot.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showOrderNotice(String result) {
        // The result text is not used; only the clearUnMsgCountSuccess event is posted.
        EventBusHelper.postEvent(new BusEvent<>("clearUnMsgCountSuccess"));
    }

    @Override
    public void showOrderInfos(List<ChatBottomOrderInfo> data) {
        // An empty result keeps whatever order list was shown before and only shows a toast.
        if (data.size() > 0) {
            bottomOrderAdapter.setList(data);
        } else {
            ToastUtils.showToast(getContext(), "暂无订单");
        }
    }

    @OnClick({R.id.btnSend, R.id.llyOrder, R.id.imgCamera, R.id.llyReceiveAddress, R.id.llyInviteFriend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // The input is trimmed, so text made only of whitespace counts as empty and is not
                // sent.
                String data = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.showToast(getContext(), "请输入信息");
                    return;
                }
                // The box is cleared, then two objects are built from the same text.
                // groupMsgListResVO1 is the request given to the presenter, with type 0 for text,
                // and groupMsg1 is the local row. Both share one user object filled from the
                // current session's avatar, nickname and uid.
                etContent.setText("");
                GroupMsgListResVO groupMsgListResVO1 = new GroupMsgListResVO();
                groupMsgListResVO1.setGroupId(Long.valueOf(targetId));
                groupMsgListResVO1.setMsgContent(data);
                groupMsgListResVO1.setMsgType(0);
                groupMsgListResVO1.setIncludeOneself(false);
                groupMsgListResVO1.setSenderUid(Long.valueOf(UserSession.getUserId()));
                UserInfoListResVO userInfoListResVO1 = new UserInfoListResVO();
                userInfoListResVO1.setAvatar(UserSession.getUserInfo().getAvatar());
                userInfoListResVO1.setName(UserSession.getUserInfo().getNickName());
                userInfoListResVO1.setUid(Long.valueOf(UserSession.getUserId()));
                groupMsgListResVO1.setUser(userInfoListResVO1);
                GroupMsg groupMsg1 = new GroupMsgTextSend();
                groupMsg1.setGroupId(groupMsgListResVO1.getGroupId());
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setMessage(data);
                groupMsg1.setMsgBody(textMsgBody);
                groupMsg1.setSenderUid(Long.valueOf(UserSession.getUserId()));
                groupMsg1.setUser(groupMsgListResVO1.getUser());
                // The row is added before sending so its position can be passed to sendMsg for the
                // later status update.
                int p1 = addMsgAndScroll(groupMsg1);

                getPresenter().sendMsg(this, groupMsgListResVO1, p1);
                break;
            case R.id.llyOrder:
                etContent.clearFocus();
                // For role "3", if the container is open with the more panel showing, the button
                // switches to the order list and reloads orders. If the container is open
                // otherwise, it closes everything. If the container is closed, it closes again
                // when the order list reports itself shown; otherwise it opens the list, hides the
                // keyboard and reloads orders.
                if ("3".equals(memberRole)) {
                    if (flyBottomRoot.isShown()) {
                        if (llyMore.isShown()) {
                            rvBottomOrder.setVisibility(View.VISIBLE);
                            llyMore.setVisibility(View.GONE);
                            getPresenter().getUserOrdersByStoreId(this, storeId);
                        } else {
                            flyBottomRoot.setVisibility(View.GONE);
                            rvBottomOrder.setVisibility(View.GONE);
                            llyMore.setVisibility(View.GONE);
                        }
                    } else {
                        if (llyMore.isShown()) {
                            llyMore.setVisibility(View.GONE);
                        }
                        if (rvBottomOrder.isShown()) {
                            flyBottomRoot.setVisibility(View.GONE);
                            rvBottomOrder.setVisibility(View.GONE);
                            llyMore.setVisibility(View.GONE);
                        } else {
                            flyBottomRoot.setVisibility(View.VISIBLE);
                            rvBottomOrder.setVisibility(View.VISIBLE);
                            llyMore.setVisibility(View.GONE);
                            inputHelper.toggleKeyboard(false);
                            getPresenter().getUserOrdersByStoreId(this, storeId);
                        }
                    }
                } else {
                    // Other roles leave the chat for StoreOrderActivity for this store.
                    startActivity(new Intent(getContext(), StoreOrderActivity.class).putExtra("storeId", storeId));
                }
                break;
            case R.id.llyInviteFriend:
                // Request code 1010 makes onActivityResult refresh the invited count on RESULT_OK.
                startActivityForResult(new Intent(getContext(), InviteFriendShoppingActivity.class).putExtra("storeId", storeId), 1010);
                break;
            case R.id.imgCamera:
                // Opens a single-image picker with camera, preview and compression at quality 80,
                // with cropping and GIFs turned off.
                PictureSelector.create(ChatRootFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .imageEngine(PictureImageEngine.getInstance())
                        .isWeChatStyle(true)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first selected item is used. The compressed path is
                                // preferred, then the cropped path, then the real path, and that
                                // local path is both the upload file and the thumb of the local
                                // row.
                                LocalMedia media = result.get(0);
                                if (media != null) {
                                    String msg = "";
                                    if (media.isCompressed()) {
                                        msg = media.getCompressPath();
                                    } else if (media.isCut()) {
                                        msg = media.getCutPath();
                                    } else {
                                        msg = media.getRealPath();
                                    }
                                    GroupMsgListResVO groupMsgListResVO = new GroupMsgListResVO();
                                    groupMsgListResVO.setGroupId(Long.valueOf(targetId));
                                    groupMsgListResVO.setMsgContent(msg);
                                    groupMsgListResVO.setMsgType(1);
                                    groupMsgListResVO.setIncludeOneself(false);
                                    groupMsgListResVO.setSenderUid(Long.valueOf(UserSession.getUserId()));
                                    UserInfoListResVO userInfoListResVO = new UserInfoListResVO();
                                    userInfoListResVO.setAvatar(UserSession.getUserInfo().getAvatar());
                                    userInfoListResVO.setName(UserSession.getUserInfo().getNickName());
                                    userInfoListResVO.setUid(Long.valueOf(UserSession.getUserId()));
                                    groupMsgListResVO.setUser(userInfoListResVO);

                                    ImageMsgBody imageMsgBody = new ImageMsgBody();
                                    GroupMsg groupMsg = new GroupMsgImgSend();
                                    groupMsg.setGroupId(groupMsgListResVO.getGroupId());
                                    imageMsgBody.setThumbPath(msg);
                                    groupMsg.setMsgBody(imageMsgBody);
                                    groupMsg.setSenderUid(Long.valueOf(UserSession.getUserId()));
                                    groupMsg.setUser(groupMsgListResVO.getUser());
                                    int position = addMsgAndScroll(groupMsg);

                                    // Unlike text, images are uploaded here directly as a post
                                    // that carries the file under "img" and the request object as
                                    // JSON under "msgData".
                                    HttpRequestBuilder builder = HttpClient.post("group/msg/createImgMsg");
                                    builder.addFile("img", new File(msg));
                                    builder.addParam("msgData", JsonUtils.getGson().toJson(groupMsgListResVO));
                                    builder.tag(ChatRootFragment.this);
                                    builder.execute(new ResultCallback<BaseBean<String>>() {
                                        @Override
                                        public void onSuccess(BaseBean<String> stringBaseBean) {
                                            // A response whose isSuccess is false is routed to
                                            // onFail, so both server refusals and request failures
                                            // mark the row FAILED through showTyping.
                                            if (stringBaseBean.isSuccess()) {
                                                showStatus(position);
                                            } else {
                                                onFail(stringBaseBean.getCode(), stringBaseBean.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onFail(int errorCode, String errorMessage) {
                                            showTyping(errorMessage, position);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.llyReceiveAddress:
                // Request code 1009 returns a chosen address, which onActivityResult sends as a
                // chat message.
                startActivityForResult(new Intent(getContext(), ChatSelectAddressActivity.class), 1009);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK; code 1010 only refreshes the invited count.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1010) {
                getPresenter().getInvitedCount(this, storeId);
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1009) {
                // A missing or empty address sends nothing. Otherwise the address goes through the
                // same text-message path as the send button, with msgType 0.
                String address = data.getStringExtra("address");
                if (TextUtils.isEmpty(address)) {
                    return;
                }
                GroupMsgListResVO groupMsgListResVO = new GroupMsgListResVO();
                groupMsgListResVO.setGroupId(Long.valueOf(targetId));
                groupMsgListResVO.setMsgContent(address);
                groupMsgListResVO.setMsgType(0);
                groupMsgListResVO.setIncludeOneself(false);
                groupMsgListResVO.setSenderUid(Long.valueOf(UserSession.getUserId()));
                UserInfoListResVO userInfoListResVO = new UserInfoListResVO();
                userInfoListResVO.setAvatar(UserSession.getUserInfo().getAvatar());
                userInfoListResVO.setName(UserSession.getUserInfo().getNickName());
                userInfoListResVO.setUid(Long.valueOf(UserSession.getUserId()));
                groupMsgListResVO.setUser(userInfoListResVO);
                GroupMsg groupMsg = new GroupMsgTextSend();
                groupMsg.setGroupId(groupMsgListResVO.getGroupId());
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setMessage(address);
                groupMsg.setMsgBody(textMsgBody);
                groupMsg.setSenderUid(Long.valueOf(UserSession.getUserId()));
                groupMsg.setUser(groupMsgListResVO.getUser());
                int position = addMsgAndScroll(groupMsg);
                getPresenter().sendMsg(this, groupMsgListResVO, position);
            }
        }
    }

}
