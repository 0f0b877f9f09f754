/*
 * Shows a store's dynamic posts as a paged list with pull-to-refresh and automatic load-more. It
 * asks the presenter for one page at a time and receives each page through showDynamics, or an
 * error through showToast. pageState.pageIndex is shared by the request and response paths:
 * requestFirstPage resets it to 1, and each showDynamicList call advances it, so the next
 * load-more asks for the following page. A refresh that arrives while a page is still loading is
 * deferred through refreshPending. When that request answers, its result is dropped and the list
 * restarts from page 1. A publishDynamicSuccess bus event also restarts from page 1.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreDynamicAdapter;
import com.ralnenor.yixiang.model.StoreDynamicDto;
import com.ralnenor.yixiang.mvp.presenter.StoreActivePresenter;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDynamicDetailActivity;

import app.media.OssConfig;
import app.presenter.view.StoreDynamicListView;
import mvp.presenter.CreatePresenter;

import java.util.List;

import app.event.BusEvent;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(StoreActivePresenter.class)
public class StoreDynamicFragment extends AbstractFragment<StoreDynamicListView, StoreActivePresenter> implements StoreDynamicListView {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the arguments in initView, so the fragment must be created through newInstance or
     * getArguments has no bundle to read.
     */
    public String storeId;
    public PageState pageState = new PageState();
    public StoreDynamicAdapter adapter;
    /**
     * Set when a refresh arrives while load-more is in flight, and cleared by
     * restartIfRefreshPending once that request answers.
     */
    private boolean refreshPending;

    /**
     * Puts storeId in the argument bundle, which the platform keeps when the fragment is
     * re-created; initView reads it back under the same key.
     */
    public static StoreDynamicFragment newInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        StoreDynamicFragment fragment = new StoreDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_dynamic;
    }

    @Override
    public void initView() {
        storeId = getArguments().getString("storeId");
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestFirstPage();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new StoreDynamicAdapter();
        adapter.addChildClickViewIds(R.id.item_dynamic_ll_action_more);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the tapped item's own storeId and dynamicId rather than this fragment's
                // storeId.
                StoreDynamicFragment.this.startActivity(new Intent(StoreDynamicFragment.this.getContext(), StoreDynamicDetailActivity.class)
                        .putExtra("storeId", StoreDynamicFragment.this.adapter.getItem(position).getStoreId())
                        .putExtra("dynamicId", StoreDynamicFragment.this.adapter.getItem(position).getDynamicId()));

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.item_dynamic_ll_action_more:

                        break;
                }
            }
        });
        // Load-more is configured before the first page is requested, so the first response finds
        // the module set up.
        setupLoadMore();
        rvList.setAdapter(adapter);
        requestFirstPage();
    }

    public final View createEmptyView() {
        // Inflated against rvList without attaching it, so its layout params fit the list; a tap
        // on it retries from page 1.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });
        return emptyView;
    }

    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex was already advanced by showDynamicList past the last shown page, so
                // after page 1 is shown this asks for page 2.
                getPresenter().getStoreDynamicList(StoreDynamicFragment.this, storeId, OssConfig.pageSize, pageState.pageIndex);
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a first page too short to fill the screen does not trigger load-more by
        // itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void requestFirstPage() {
        // While a later page is still loading, the restart waits for its response so that response
        // can't land after the reset.
        if (adapter.getLoadMoreModule().isLoading()) {
            refreshPending = true;
            return;
        }
        // Stops load-more firing while the list restarts from page 1; showDynamicList turns it
        // back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        getPresenter().getStoreDynamicList(this, storeId, OssConfig.pageSize, pageState.pageIndex);
    }

    @Override
    public void showDynamics(List<StoreDynamicDto> result) {
        if (restartIfRefreshPending()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        showDynamicList(result);
    }

    public final void showDynamicList(List<StoreDynamicDto> result) {
        // Turns load-more back on after requestFirstPage turned it off; this runs before any end
        // or complete state is set below.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = result == null ? 0 : result.size();
        // On the first page, the list is replaced. If pageSize were 10 and 7 items came back,
        // loadMoreEnd would mark that there are no more pages. With 0 items, the empty view is
        // shown instead.
        if (pageState.isFirstPage()) {
            if (size > 0) {
                adapter.setList(result);
                if (size < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            // Later pages are appended; an empty later page ends load-more and shows the empty
            // view only if the list holds nothing.
            if (size > 0) {
                adapter.addData(result);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Advances after every response that reaches here, whether the page was full, short or
        // empty.
        pageState.nextPage();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        // An error for a request that a refresh has overtaken is dropped, and the refresh runs
        // instead.
        if (restartIfRefreshPending()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Only a load-more request moves the footer to its failed state; a failed first-page
        // request just stops the refresh spinner.
        if (adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Returns true when the current response has been superseded. It clears the flag and calls
     * loadMoreComplete so requestFirstPage sees no load in progress and does not defer again. It
     * then starts from page 1.
     */
    private boolean restartIfRefreshPending() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        adapter.getLoadMoreModule().loadMoreComplete();
        requestFirstPage();
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent busEvent) {
        // Restarts from page 1 after a post is published, so the new post can appear.
        if ("publishDynamicSuccess".equals(busEvent.getType())) {
            requestFirstPage();
        }
    }

    /**
     * Holds the 1-based page number that the next request will ask for.
     */
    public class PageState {
        public int pageIndex = 1;

        public boolean isFirstPage() {
            return this.pageIndex == 1;
        }

        public void nextPage() {
            ++this.pageIndex;
        }

        public void resetPage() {
            this.pageIndex = 1;
        }
    }
}
