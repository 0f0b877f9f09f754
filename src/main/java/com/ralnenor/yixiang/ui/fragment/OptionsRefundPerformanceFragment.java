/*
 * Shows a store's return applications in a paged list with pull-to-refresh and load-more,
 * following the same flow as the review list. initView creates the adapter, hooks load-more to
 * loadRecords and refresh to reloadFirstPage, then loads page 1. loadRecords posts pageSize,
 * pageNo and storeId to "returnApply/list" and passes the records to renderList. renderList
 * replaces the list on page 1, appends on later pages and advances pageState. Load-more options
 * other than its listener keep the adapter's defaults.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ReturnOrderAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.OrderReturnApplyDo;

import net.rentarex.NetworkManager;
import app.media.OssConfig;
import app.net.http.BaseResultCallback;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.ImmersionFragment;

public class OptionsRefundPerformanceFragment extends ImmersionFragment {
    /**
     * Next page to request, one-based; reloadFirstPage resets it to 1 and renderList moves it
     * forward after each rendered response.
     */
    public RefundPageState pageState = new RefundPageState();

    public String storeId;

    @Override
    public int getLayoutId() {
        // Reuses the review list layout, which supplies the rv_list and mSwipeRefreshLayout ids
        // bound below.
        return R.layout.fragment_options_comment;
    }

    public class RefundPageState {
        public int pageNo = 1;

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

    public static OptionsRefundPerformanceFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        // Stored under "storeId", the key initView reads back without a null check.
        bundle.putString("storeId", id);
        OptionsRefundPerformanceFragment refundPerformanceFragment = new OptionsRefundPerformanceFragment();
        refundPerformanceFragment.setArguments(bundle);
        return refundPerformanceFragment;
    }

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public ReturnOrderAdapter adapter;


    @Override
    public void initView() {
        storeId = getArguments().getString("storeId");

        adapter = new ReturnOrderAdapter();
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Refresh, the empty view and the load-more listener issue requests.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadRecords);
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        reloadFirstPage();
    }

    public final void loadRecords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(OssConfig.pageSize));
        map.put("pageNo", String.valueOf(pageState.pageNo));
        map.put("storeId", this.storeId);
        NetworkManager.getInstance().request(this, "returnApply/list", map,
                new BaseResultCallback<BaseBean<BaseListBean<OrderReturnApplyDo>>>() {
                    @Override
                    public void onFail(int code, String message) {
                        // Failure leaves pageNo unchanged, so a retry through load-more requests
                        // the same page.
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void success(BaseBean<BaseListBean<OrderReturnApplyDo>> bean) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Records go straight through, and renderList treats a null list as an
                        // empty page.
                        renderList(bean.getResult().getRecords());
                    }
                });
    }

    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty, rvList, false);
        emptyView.setOnClickListener(v -> reloadFirstPage());
        return emptyView;
    }

    public final void reloadFirstPage() {
        // Load-more stays off until renderList handles the new first page, so a scroll cannot
        // fetch a later page mid-reload.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        loadRecords();
    }

    /**
     * With a page size of 10, a first page of 4 rows replaces the list, ends load-more and leaves
     * pageNo at 2. A page 3 of 10 rows is appended, marks load-more complete and leaves pageNo at
     * 4.
     */
    public final void renderList(List<OrderReturnApplyDo> recordList) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        int receivedCount = recordList == null ? 0 : recordList.size();

        if (pageState.isFirstPage()) {
            if (receivedCount > 0) {
                adapter.setList(recordList);
                // A short first page means there are no further pages to fetch.
                if (receivedCount < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // 清空列表并展示空页面
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (receivedCount > 0) {
                adapter.addData(recordList);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // 没有更多数据，列表为空时展示空页面，并结束加载
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Advances even after an empty page, so pageNo keeps moving until reloadFirstPage resets
        // it.
        pageState.nextPage();
    }

    @Override
    public void initImmersionBar() {

    }
}
