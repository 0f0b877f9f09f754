/*
 * Shows one store's orders for a single status as a paged list, with pull-to-refresh,
 * scroll-triggered loading of later pages, a ship action on each row and a tap-through to a detail
 * screen. initView reads the arguments set by newInstance, wires the adapter and listeners, then
 * requests page 1. The presenter answers through showOrders or showError, and updateOrderList
 * merges each page into the adapter. PageCounter is the shared paging state: refreshOrders resets
 * it to 1, every delivered page advances it, and load-more requests send its current value.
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
import com.ralnenor.yixiang.adapter.StoreOrderAdapter;
import com.ralnenor.yixiang.model.order.StoreOrderInfoDto;
import com.ralnenor.yixiang.mvp.presenter.StoreOrderPresenter;
import com.ralnenor.yixiang.ui.activity.StoreOrderDetailActivity;

import app.presenter.view.StoreOrderView;
import app.dialog.InputDialog2;
import app.media.OssConfig;

import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractFragment;

@CreatePresenter(value = StoreOrderPresenter.class)
public class StoreOrderFragment extends AbstractFragment<StoreOrderView, StoreOrderPresenter> implements StoreOrderView {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StoreOrderAdapter orderAdapter;
    /**
     * Passed to the adapter, to every list request and to the detail screen, so one fragment
     * instance always shows one status.
     */
    private int orderStatus;
    private String storeId;

    /**
     * Holds the page number the next request will use; it is already advanced past the last
     * delivered page.
     */
    private PageCounter pageCounter = new PageCounter();

    /**
     * The values go into the arguments bundle so they survive fragment recreation; the keys must
     * match the reads in initView.
     */
    public static StoreOrderFragment newInstance(String storeId, int orderStatus) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        args.putInt("orderStatus", orderStatus);
        StoreOrderFragment fragment = new StoreOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_order;
    }

    @Override
    public void initView() {
        storeId = getArguments().getString("storeId");
        // Depends on the fragment having been created through newInstance; the default 0 applies
        // only when the status key is absent.
        orderStatus = getArguments().getInt("orderStatus", 0);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshOrders);

        orderAdapter = new StoreOrderAdapter(orderStatus);
        // Registering the button id routes taps on it to the child-click listener below, not to
        // the whole-row click listener.
        orderAdapter.addChildClickViewIds(R.id.btnSendProduct);
        initLoadMore();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(orderAdapter);

        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The ship note typed here is sent with the tapped row's order id; the loading
                // indicator shown on confirm is cleared in showNotice or showError.
                InputDialog2 inputDialog = new InputDialog2(getContext(), "发货备注", "输入发货备注");
                inputDialog.setLeftText("取消");
                inputDialog.setRightText("确定");
                inputDialog.setListener(new InputDialog2.InputDialogListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        showLoading();
                        getPresenter().sendProduct(StoreOrderFragment.this, orderAdapter.getItem(position).getOrderId(), inputText);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                inputDialog.show();
            }
        });

        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StoreOrderInfoDto orderInfoDto = orderAdapter.getItem(position);
                // The order object and the status travel as extras, and the detail screen is
                // started with request code 1005.
                startActivityForResult(new Intent(getContext(), StoreOrderDetailActivity.class).putExtra("orderInfo", orderInfoDto).putExtra("orderStatus", orderStatus), 1005);
            }
        });

        // Initial load of page 1 once all listeners are in place.
        refreshOrders();
    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showOrders(List<StoreOrderInfoDto> data) {
        // Stops the pull-to-refresh spinner whether this page came from a refresh or from a
        // load-more.
        mSwipeRefreshLayout.setRefreshing(false);
        updateOrderList(data);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showError(int errCode, String errMsg) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more in progress is marked failed, so a failed refresh leaves the load-more
        // state as it was.
        if (orderAdapter.getLoadMoreModule().isLoading()) {
            orderAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showNotice(String notice) {
        hideLoading();
        // After a notice the list reloads from page 1 so it reflects the server's current state.
        refreshOrders();
    }

    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, rvList, false);
        // Tapping the empty view retries from page 1.
        emptyView.setOnClickListener(v -> refreshOrders());
        return emptyView;
    }

    private void initLoadMore() {
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageCounter.page already points at the next page because updateOrderList
                // advanced it after the previous response.
                getPresenter().getOrderList(StoreOrderFragment.this, pageCounter.page, storeId, orderStatus);
            }
        });
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Scrolling to the end loads more automatically, but not when the first page does not fill
        // the screen.
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refreshOrders() {
        // Load-more is switched off during a refresh so scrolling cannot fire a page request at
        // the same time; updateOrderList switches it back on, so after a failed refresh it stays
        // off until a later page arrives.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.reset();
        getPresenter().getOrderList(StoreOrderFragment.this, pageCounter.page, storeId, orderStatus);
    }

    /**
     * Plain unbounded counter starting at 1; it has no lock, so all calls are made from the
     * fragment's callbacks.
     */
    public class PageCounter {
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page++;
        }

        public void reset() {
            page = 1;
        }
    }

    /**
     * Example with a page size of 10: a first page of 7 items replaces the list, ends load-more
     * and moves the counter to 2. A first page of 10 leaves load-more open, and the next request
     * asks for page 2.
     */
    private void updateOrderList(List<StoreOrderInfoDto> data) {
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        int dataLen = data == null ? 0 : data.size();
        if (pageCounter.isFirstPage()) {
            if (dataLen > 0) {
                orderAdapter.setList(data);
                if (dataLen < OssConfig.pageSize) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty or null first page clears the list and shows the tappable empty view.
                orderAdapter.setList(null);
                orderAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (dataLen > 0) {
                // Later pages are appended and marked complete. Their length is not compared with
                // the page size, so only an empty later page ends load-more.
                orderAdapter.addData(data);
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // The empty view is shown only when nothing has been loaded at all.
                if (orderAdapter.getData().size() == 0) {
                    orderAdapter.setList(null);
                    orderAdapter.setEmptyView(createEmptyView());
                }
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // The counter advances on every delivered response, including empty ones.
        pageCounter.nextPage();
    }
}
