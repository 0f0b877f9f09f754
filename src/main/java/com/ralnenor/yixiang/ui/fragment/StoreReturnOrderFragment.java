/*
 * Shows one store's return applications as a paged list, reloaded by pull-to-refresh, by tapping
 * the empty view or by a "returnOrderReviewSuccess" bus event, and extended page by page as the
 * user scrolls. refreshData turns load-more off, resets the page counter to 1 and calls loadData.
 * loadData requests page pageCounter.pageNo for this store and hands the records to
 * handleListResult. That method either replaces or extends the adapter's list, sets the load-more
 * state and then advances the counter. The page counter is the state shared across these steps,
 * and it moves only after a successful response.
 */
package com.ralnenor.yixiang.ui.fragment;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreOrderReturnDealAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.OrderReturnApplyDo;
import com.ralnenor.yixiang.ui.activity.ReturnOrderReviewActivity;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import app.event.BusEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.learn.common.base.ImmersionFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreReturnOrderFragment extends ImmersionFragment {

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public String storeId;

    /**
     * The store id goes into the arguments bundle, and initView reads it back from there.
     */
    public static StoreReturnOrderFragment newInstance(String storeId) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        StoreReturnOrderFragment fragment = new StoreReturnOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent busEvent) {
        // Only this key triggers a reload from page 1. Every other bus event is ignored, and
        // delivery is on the main thread because the reload touches views.
        if ("returnOrderReviewSuccess".equals(busEvent.getKey())) {
            refreshData();
        }
    }

    public StoreOrderReturnDealAdapter adapter;

    /**
     * Holds the page number to request next. It starts at 1, reset puts it back to 1, and nextPage
     * runs once at the end of each handled response.
     */
    public class PageCounter {

        /**
         * 当前页码
         */
        public int pageNo = 1;

        public PageCounter() {
        }

        public boolean isFirstPage() {
            return pageNo == 1;
        }

        public void nextPage() {
            pageNo++;
        }

        public void reset() {
            pageNo = 1;
        }
    }

    public PageCounter pageCounter = new PageCounter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_return_order;
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public void initView() {
        // Requires the fragment to be created through newInstance, because the arguments bundle is
        // read without a null check.
        storeId = getArguments().getString("storeId");

        // 实例化
        adapter = new StoreOrderReturnDealAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only applications with status 0 open the review screen, which receives the
                // application id. Taps on rows with any other status do nothing.
                if(StoreReturnOrderFragment.this.adapter.getItem(position).getStatus() == 0){
                    startActivity(new Intent(getContext(), ReturnOrderReviewActivity.class).putExtra("returnOrderId", StoreReturnOrderFragment.this.adapter.getItem(position).getId()));
                }
            }
        });

        // 设置起点 和 变换时的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 加载数据
                refreshData();
            }
        });

        // rvList的布局样式
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        // 上拉加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // The first load starts at page 1 with load-more off until a result arrives.
        refreshData();


    }

    public final void loadData() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", String.valueOf(OssConfig.pageSize));
        paramsMap.put("pageNo", String.valueOf(pageCounter.pageNo));
        paramsMap.put("storeId", storeId);

        // Page size, page number and store id are sent as string query parameters.
        NetworkManager.getInstance().get(this, "returnApply/list", paramsMap, new BaseResultCallback<BaseBean<BaseListBean<OrderReturnApplyDo>>>() {

            @Override
            public void success(BaseBean<BaseListBean<OrderReturnApplyDo>> object) {
                // The refresh spinner stops on both success and failure. A failure leaves the list
                // and the page counter unchanged.
                mSwipeRefreshLayout.setRefreshing(false);
                List<OrderReturnApplyDo> items = object.getResult().getRecords();

                // A null record list is treated by handleListResult the same as an empty one.
                handleListResult(items);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public final View createEmptyView() {
        // The view is inflated against rvList only for its layout params and is not attached
        // there; the adapter shows it as its empty view. Tapping it reloads from page 1.
        View emptyView = getLayoutInflater().inflate(R.layout.view_load_fail, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });

        return emptyView;
    }

    /**
     * 重新请求数据
     */
    public final void refreshData() {
        // Load-more is switched off so that scrolling cannot request a page while the counter is
        // being reset. handleListResult turns it back on when the response arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.reset();
        // 重新请求
        loadData();
    }

    public final void handleListResult(List<OrderReturnApplyDo> items) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Example with a page size of 10: a first page of 7 items replaces the list and ends
        // load-more. A first page of 10 keeps load-more open, and a later empty page ends it.
        int length = items == null ? 0 : items.size();
        // A first page replaces the whole list, while later pages are appended.
        if (pageCounter.isFirstPage()) {
            // 如果size>0说明请求下来有数据了，然后还要知道大小
            if (length > 0) {
                adapter.setList(items);
                // 如果数组长度小于规定的，那么说明就请求完了
                if (length < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                // 显示空布局给用户
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (length > 0) {
                // A non-empty later page is appended, and load-more stays available for the
                // following page.
                adapter.addData(items);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // 如果第一屏数据也为0的话，给个空的布局
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    // 显示空布局给用户
                    adapter.setEmptyView(createEmptyView());
                }
                // 做分页加载的时候，当前页面的数量等于0，代表着没有更多数据了
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // 处理完成了之后，页数加一，前面已经重置为1了
        pageCounter.nextPage();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
