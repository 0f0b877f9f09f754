/*
 * Shows the users who liked the current user as a paged list, with pull to refresh and a follow
 * toggle on each row. pageCounter decides which page loadLikedMeList requests, and onListLoaded
 * fills or appends the rows and advances the counter. Pull to refresh, a tap on the empty view,
 * and a successful follow toggle all call resetAndLoad, which starts again from page one. The
 * adapter's load-more module requests the later pages.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.LikedMeAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.LikeMeDto;
import com.ralnenor.yixiang.widget.stickyheader.StickHeaderDecoration;

import app.media.OssConfig;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

public class LikedMeActivity extends BaseActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LikedMeAdapter adapter;

    /**
     * Sends only pageSize and the counter's current pageNo. pageNo is not advanced here, so a
     * failed request is retried with the same page.
     */
    private void loadLikedMeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", OssConfig.pageSize + "");
        params.put("pageNo", String.valueOf(pageCounter.pageNo));
        NetworkManager.getInstance().getWithParams(this, "consumptionRank/likedMeList", params, new BaseResultCallback<BaseBean<BaseListBean<LikeMeDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<LikeMeDto>> data) {
                // The refresh spinner is stopped on both outcomes, whether the load came from a
                // pull or from load-more.
                mSwipeRefreshLayout.setRefreshing(false);
                onListLoaded(data.getResult().getRecords());
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Marks the load-more attempt as failed. Load-more is not re-enabled on this path,
                // so after a failed first page it stays off until resetAndLoad leads to a
                // successful load.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * A new empty view is inflated for each use. Tapping it reloads from page one.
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
     * pageNo is read directly by loadLikedMeList.
     */
    LikedMePageCounter pageCounter = new LikedMePageCounter();

    /**
     * Holds the 1-based number of the next page to request. resetPage returns it to 1.
     */
    private class LikedMePageCounter {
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
     * Load-more is switched off during the first-page request, so a scroll cannot request a later
     * page at the same time. onListLoaded switches it back on.
     */
    private void resetAndLoad() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        loadLikedMeList();
    }

    /**
     * Example with a page size of 10. A first page of 6 rows replaces the list and ends loading. A
     * full first page keeps load-more open. A later non-empty page is appended, and an empty later
     * page ends loading. The counter advances after every response that reaches here.
     */
    private void onListLoaded(List<LikeMeDto> data) {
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
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // The empty view appears only when the adapter has no rows at all.
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        pageCounter.nextPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liked_me;
    }

    @Override
    public void initView() {
        setTitle2("赞过我");
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Pulling down restarts the list from page one.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });
        rvList.addItemDecoration(new StickHeaderDecoration(this));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikedMeAdapter();
        // The adapter calls this when the user scrolls to the end of the list, and it asks for
        // whatever page the counter holds.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadLikedMeList();
            }
        });
        // Registering tv_follow sends taps on it to the child-click listener.
        adapter.addChildClickViewIds(R.id.tv_follow);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Any tv_follow tap posts that row's userId to toggle follow status. On success
                // the whole list reloads from page one to show the new state.
                showLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("attentionId", LikedMeActivity.this.adapter.getItem(position).getUserId());
                NetworkManager.getInstance().postWithParams(LikedMeActivity.this, "userAttention/updateAttentionStatus", params, new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> data) {
                        hideLoading();
                        resetAndLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        hideLoading();
                    }
                });
            }
        });
        rvList.setAdapter(adapter);
        // The first load runs last, after the adapter and all listeners have been attached.
        resetAndLoad();
    }
}
