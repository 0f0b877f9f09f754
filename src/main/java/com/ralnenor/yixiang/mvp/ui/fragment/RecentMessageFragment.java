/*
 * Lists the user's recent group chats by merging the server's offline-message summary into the
 * local RecentGroup table, then rebuilding the list from that table. Every reload calls
 * getOfflineMsg on the presenter, triggered by initView, pull-to-refresh, the empty view and
 * several EventBus tags; most of these first check UserSession.isLoggedIn. The presenter answers
 * with showOfflineMessages. Rows are grouped: groups with msgSort 0 under one header, then groups
 * with msgSort 1 under another. Deleting a row removes its table entry, asks the presenter to
 * clear its unread count, and showStatus then drops the row.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.RecentMessageAdapter;
import com.ralnenor.yixiang.db.model.RecentGroup;
import com.ralnenor.yixiang.model.OfflineMsgDto;
import com.ralnenor.yixiang.model.RecentMessageMultipleItemNew;
import com.ralnenor.yixiang.mvp.presenter.DealPresenter;
import com.ralnenor.yixiang.mvp.ui.activity.GroupChatActivity;
import com.ralnenor.yixiang.ui.activity.SearchActivity;

import app.database.DatabaseManager;
import app.database.dao.RecentGroupDao;
import app.presenter.view.OfflineMessageView;
import app.session.UserSession;
import app.widget.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.BusEvent;
import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Names DealPresenter as the presenter, and this fragment is the OfflineMessageView it calls back.
 */
@CreatePresenter(DealPresenter.class)
public class RecentMessageFragment extends AbstractFragment<OfflineMessageView, DealPresenter> implements OfflineMessageView {

    /**
     * Set in initView and used by both the delete click and showOfflineMessages, so neither can
     * run before initView.
     */
    public DatabaseManager dbHelper;


    public RecentMessageAdapter messageAdapter;

    @BindView(R.id.v_pro)
    public View vPro;

    @BindView(R.id.mRvRecentMessage)
    public RecyclerView mRvRecentMessage;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * One list instance is cleared and refilled on each response, then handed to setList.
     */
    public List<RecentMessageMultipleItemNew> recentItems;

    /**
     * Group id from the latest sendGroupMsg event, read only while isSelfSend is true.
     */
    public String lastGroupId;
    /**
     * True after sendGroupMsg and false after receiveGroupMsg; while true, the group just sent to
     * is stored with 0 unread.
     */
    public boolean isSelfSend = false;
    public static RecentMessageFragment newInstance() {
        return new RecentMessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_message;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {


        dbHelper = DatabaseManager.getInstance(getContext());
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (UserSession.isLoggedIn()) {

                    getPresenter().getOfflineMsg(RecentMessageFragment.this);
                }
            }
        });
        recentItems = new ArrayList<>();

        List<RecentGroup> groupsV2 = new ArrayList<>();
        List<RecentGroup> tempGroups = new ArrayList<>();
        mRvRecentMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new RecentMessageAdapter();
        mRvRecentMessage.setAdapter(messageAdapter);

        // Only these ids reach onItemChildClick.
        messageAdapter.addChildClickViewIds(R.id.tv_apply, R.id.item_delete);


        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_apply:
                        // Only CONTENT rows open the group chat.
                        if (messageAdapter.getItem(position).getItemType() == RecentMessageMultipleItemNew.CONTENT) {
                            RecentGroup info = messageAdapter.getItem(position).getRecentMessageBean();
                            // memberRole is passed on as its decimal string.
                            GroupChatActivity.launch(getContext(), info.getStoreId(), info.getGroupId(), info.getGroupName(),String.valueOf(info.getMemberRole()));
                        }
                        break;
                    case R.id.item_delete:
                        // The table row is deleted before the presenter call, and position is
                        // passed through to showStatus for removing the list row.
                        String groupId = messageAdapter.getItem(position).getRecentMessageBean().getGroupId();
                        dbHelper.getRecentGroupDao().deleteByGroupId(groupId);
                        getPresenter().clearUnMsgCount(RecentMessageFragment.this,groupId,position);

                        break;

                }
            }
        });

        if (UserSession.isLoggedIn()) {
            getPresenter().getOfflineMsg(this);
        }
    }


    /**
     * Removes the row locally by position without reloading from the table.
     */
    @Override
    public void showStatus(String message,int position) {
        messageAdapter.removeAt(position);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageState(String msg, boolean enter) {



    }

    @Override
    public void hideLoading4() {

    }

    /**
     * Same empty layout as the product list but with its own message text; tapping it reloads when
     * logged in.
     */
    public final View createEmptyView() {

        View noDataView = getLayoutInflater().inflate(R.layout.include_list_empty, mRvRecentMessage, false);
        TextView tvMsg = noDataView.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无消息");
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSession.isLoggedIn()) {
                    getPresenter().getOfflineMsg(RecentMessageFragment.this);
                }

            }
        });
        return noDataView;
    }

    @OnClick({R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void initStatusBar() {

        // The status bar is set up first so that its height can size the vPro spacer at the top of
        // the layout.
        StatusBarUtil.with(this).init();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        vPro.setLayoutParams(params);
    }

    /**
     * Each matching tag triggers a reload; clearUnMsgCountSuccess, loginSuccess and tabPosition
     * reload without the login check.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        if ("receiveGroupMsg".equals(event.getTag())) {
            isSelfSend = false;
            if (UserSession.isLoggedIn()) {
                getPresenter().getOfflineMsg(this);
            }
        }

        if ("sendGroupMsg".equals(event.getTag())) {
            isSelfSend = true;
            // String.valueOf turns a null payload into the text "null", so lastGroupId is non-null
            // whenever isSelfSend is true.
            lastGroupId = String.valueOf(event.getData());
            if (UserSession.isLoggedIn()) {
                getPresenter().getOfflineMsg(this);
            }
        }


        if ("clearUnMsgCountSuccess".equals(event.getTag())) {

            getPresenter().getOfflineMsg(this);
        }

        if ("loginSuccess".equals(event.getTag())) {

            getPresenter().getOfflineMsg(this);
        }


        // The tabPosition payload must be an Integer; unboxing a null or another type throws. The
        // list reloads only when tab 2 is selected.
        if ("tabPosition".equals(event.getTag()) && (Integer) event.getData() == 2) {

            getPresenter().getOfflineMsg(this);
        }




    }

    /**
     * Each incoming group is looked up by group and current user: an unknown group is inserted
     * with its role-based section, and a known one gets its last message and unread count updated.
     * An empty response clears all unread counts instead. The list is then rebuilt from every
     * stored group of the user, not just the incoming ones.
     */
    @Override
    public void showOfflineMessages(List<OfflineMsgDto> offlineMsgDtos) {


        this.mSwipeRefreshLayout.setRefreshing(false);
        RecentGroupDao recentGroupDao = dbHelper.getRecentGroupDao();
        if (offlineMsgDtos.size() > 0) {
            for (OfflineMsgDto groupInfo : offlineMsgDtos) {
                RecentGroup existGroupAndUser = recentGroupDao.findByGroupAndUser(groupInfo.getGroupId(), UserSession.getUserId());
                if (existGroupAndUser == null) {
                    RecentGroup recentGroupNewValue = new RecentGroup();
                    recentGroupNewValue.setUserId(UserSession.getUserId());
                    recentGroupNewValue.setStoreId(groupInfo.getStoreId());
                    recentGroupNewValue.setGroupId(groupInfo.getGroupId());
                    recentGroupNewValue.setGroupName(groupInfo.getGroupName());
                    recentGroupNewValue.setGroupAvatar(groupInfo.getGroupLogo());
                    recentGroupNewValue.setLastMsg(groupInfo.getLastMsgContent());
                    recentGroupNewValue.setLastMsgCreateTime(groupInfo.getLastMsgTime());
                    recentGroupNewValue.setLastMsgType(groupInfo.getLastMsgType());
                    // Short-circuit keeps lastGroupId from being read unless a send set it.
                    if (isSelfSend && lastGroupId.equals(groupInfo.getGroupId())) {
                        recentGroupNewValue.setUnMsgCount(0);
                    } else {
                        recentGroupNewValue.setUnMsgCount(groupInfo.getUnMsgCount());
                    }
                    recentGroupNewValue.setMemberRole(groupInfo.getRole());

                    // Roles 0, 1 and 2 go to the first section (msgSort 0), and any other role to
                    // the second; for example, role 3 gives msgSort 1.
                    if (groupInfo.getRole() == 0 || groupInfo.getRole() == 1 || groupInfo.getRole() == 2) {
                        recentGroupNewValue.setMsgSort(0);
                    } else {
                        recentGroupNewValue.setMsgSort(1);
                    }

                    recentGroupDao.insert(recentGroupNewValue);

                } else {

                    if (isSelfSend && lastGroupId.equals(groupInfo.getGroupId())) {
                        groupInfo.setUnMsgCount(0);
                    } else {
                        groupInfo.setUnMsgCount(groupInfo.getUnMsgCount());
                    }
                    // Existing rows keep the memberRole and msgSort from their first insert; only
                    // the last message and unread count change.
                    recentGroupDao.updateLastMessage(
                            groupInfo.getLastMsgTime(),
                            groupInfo.getLastMsgContent(),
                            groupInfo.getGroupId(),
                            groupInfo.getLastMsgType(),
                            groupInfo.getUnMsgCount());
                }
            }
        } else {
            recentGroupDao.clearUnreadCounts();
        }
        recentItems.clear();
        List<RecentGroup> byUserId = recentGroupDao.findByUserId(UserSession.getUserId());
        // With no stored groups, the empty view is shown over the now-cleared list and the method
        // stops before adding any headers.
        if (byUserId.size() == 0) {
            messageAdapter.setEmptyView(createEmptyView());
            messageAdapter.setList(recentItems);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Each header is added once and only if its section has a row. Example: A(1), B(0), C(1)
        // yields first header, B, second header, A, C.
        for (RecentGroup groupBean : byUserId) {
            if (groupBean.getMsgSort() == 0) {
                recentItems.add(new RecentMessageMultipleItemNew("我的公司"));
                break;
            }
        }
        for (RecentGroup groupBeanV2 : byUserId) {
            if (groupBeanV2.getMsgSort() == 0) {
                recentItems.add(new RecentMessageMultipleItemNew(groupBeanV2));
            }
        }
        for (RecentGroup groupBean : byUserId) {
            if (groupBean.getMsgSort() == 1) {
                recentItems.add(new RecentMessageMultipleItemNew("香主"));
                break;
            }
        }
        for (RecentGroup groupBeanV2 : byUserId) {
            if (groupBeanV2.getMsgSort() == 1) {
                recentItems.add(new RecentMessageMultipleItemNew(groupBeanV2));
            }
        }
        messageAdapter.setList(recentItems);
    }
}
