/*
 * Lists users page by page for one store, lets the user tick some of them, and sends them an
 * invitation. storeId comes from the intent. loadInviteList asks the server for the page held in
 * pageCounter. onListLoaded then fills or extends the adapter and advances the counter, and the
 * adapter's load-more module requests later pages as the list scrolls. The invite button collects
 * the ticked user ids and posts them as JSON together with storeId. On success the screen returns
 * RESULT_OK and closes.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.InviteFriendShoppingAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.ConsumptionRankDto;
import com.ralnenor.yixiang.model.InviteFriendShoppingDto;

import app.util.JsonUtils;
import app.media.OssConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

public class InviteFriendShoppingActivity extends BaseActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private InviteFriendShoppingAdapter adapter;
    private String storeId;

    /**
     * Sends pageSize, the counter's current pageNo and storeId. The counter only advances in
     * onListLoaded, so a failed request leaves pageNo unchanged and the next attempt asks for the
     * same page.
     */
    private void loadInviteList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(OssConfig.pageSize));
        params.put("pageNo", String.valueOf(pageCounter.pageNo));
        params.put("storeId", storeId);
        NetworkManager.getInstance().getWithParams(this, "inviteFriendShopping/inviteFriendShoppingList", params, new BaseResultCallback<BaseBean<BaseListBean<ConsumptionRankDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<ConsumptionRankDto>> data) {
                onListLoaded(data.getResult().getRecords());
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Load-more is switched back on, because resetAndLoad switches it off. The load is
                // then marked as failed in the adapter, and the server's message is shown.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Inflated again each time it is used. Tapping it restarts loading from page one.
     */
    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.item_employee_state, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndLoad();
            }
        });
        return emptyView;
    }

    /**
     * With auto load-more on, the adapter calls loadInviteList by itself when the list is scrolled
     * to its end.
     */
    private void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadInviteList();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    /**
     * The ids and storeId are wrapped in an InviteFriendShoppingDto and sent as a Gson JSON body.
     * Both outcomes call hideLoading to match the showLoading here.
     */
    private void inviteFriends(ArrayList<String> userIds) {
        showLoading();
        InviteFriendShoppingDto postData = new InviteFriendShoppingDto();
        postData.setUids(userIds);
        postData.setStoreId(storeId);
        NetworkManager.getInstance().postJson(this, "inviteFriendShopping/invite", JsonUtils.getGson().toJson(postData), new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> data) {
                showToast("邀请成功");
                hideLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                hideLoading();
            }
        });
    }

    /**
     * pageNo is read directly by loadInviteList, so this counter decides which page each request
     * asks for.
     */
    InviteFriendPageCounter pageCounter = new InviteFriendPageCounter();

    /**
     * Holds the 1-based number of the next page to request. It starts at 1 and only goes up,
     * except through resetPage.
     */
    private class InviteFriendPageCounter {
        private int pageNo = 1;

        public boolean isFirstPage() {
            return pageNo == 1;
        }

        public void nextPage() {
            pageNo++;
        }

        public void resetPage() {
            pageNo = 1;
        }
    }

    /**
     * Load-more is switched off while the first page loads, so a scroll cannot fetch a later page
     * at the same time. onListLoaded or onFail switches it back on.
     */
    private void resetAndLoad() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        loadInviteList();
    }

    /**
     * Example with a page size of 10. A first page of 7 rows replaces the list and ends loading. A
     * first page of 10 rows leaves load-more open, and scrolling then asks for page 2. A later
     * page of 4 rows is appended, but only an empty page ends loading.
     */
    private void onListLoaded(List<ConsumptionRankDto> data) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A null record list counts as an empty page.
        int size = data == null ? 0 : data.size();
        if (pageCounter.isFirstPage()) {
            if (size > 0) {
                adapter.setList(data);
                if (size < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                // An empty first page clears the list and shows a tappable empty view, so the user
                // can retry.
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // The empty view appears only if nothing has been loaded at all. Either way, no
                // further pages are requested.
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Advances after every successful response, empty ones included, so the next request asks
        // for the following page.
        pageCounter.nextPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend_shopping;
    }

    @Override
    public void initView() {
        setTitle2("找人逛");
        storeId = getIntent().getStringExtra("storeId");
        adapter = new InviteFriendShoppingAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Registering cb_check is what sends checkbox taps to the child-click listener.
        adapter.addChildClickViewIds(R.id.cb_check);
        // Lets a header stay visible while the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // cb_check is the only registered child id, so this view is always that CheckBox.
                // Its state has already toggled when this runs and is copied into the item.
                CheckBox checkBox = (CheckBox) view;
                boolean isCheck = checkBox.isChecked();
                InviteFriendShoppingActivity.this.adapter.getItem(position).setChecked(isCheck);
                InviteFriendShoppingActivity.this.adapter.notifyItemChanged(position);
            }
        });
        rvList.setAdapter(adapter);
        // The empty view is shown until the first page arrives.
        adapter.setEmptyView(createEmptyView());
        setupLoadMore();
        // The first page is requested only after the adapter, listeners and load-more are in
        // place, because onListLoaded relies on all of them.
        resetAndLoad();
    }

    @OnClick({R.id.inviteButton})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.inviteButton:
                // The adapter gathers the ids of the rows whose checked flag was set by the
                // checkbox listener. An empty selection shows a toast and sends nothing.
                ArrayList<String> selectedUserIds = adapter.getSelectedUserIds();
                if (selectedUserIds.size() == 0) {
                    showToast("未选择好友");
                    return;
                }
                inviteFriends(selectedUserIds);
                break;
        }
    }
}
