/*
 * Shows the signed-in user's coin orders as a paged list. Each page comes from the coinOrder/list
 * endpoint. A first-page load starts from initView, from pull-to-refresh, or from tapping the
 * empty view, and each resets the cursor to page 1. Later pages load when the adapter's load-more
 * module reaches the end of the list. The PageCursor is the state these paths share:
 * reloadFirstPage resets it, and showRecords advances it after every successful response, so
 * loadPage always asks for the page after the last one shown. Load-more stays off while a
 * first-page reload is in flight and is turned back on when the response or failure arrives.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.RechargeRecordAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.CoinOrderDo;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.learn.common.base.BaseActivity;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initView; holds the rows and the load-more state that the paging methods drive.
     */
    private RechargeRecordAdapter recordAdapter;
    // 分页参数
    private PageCursor paging = new PageCursor();

    @Override
    public void initView() {
        setTitle2("充值记录");

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(RechargeRecordActivity.this::reloadFirstPage);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RechargeRecordAdapter();
        // Registers the copy and top-up views inside each row as child-click targets of the
        // adapter.
        recordAdapter.addChildClickViewIds(R.id.tvCopy, R.id.tvTopUp);
        rvList.setAdapter(recordAdapter);

        setupLoadMore();

        reloadFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_reocrd;
    }

    /**
     * Sends pageSize and the cursor's current pageNo. Success hands the records to showRecords,
     * which advances the page. Failure leaves the page unchanged and marks load-more as failed so
     * the user can retry.
     */
    private void loadPage() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(OssConfig.pageSize));
        params.put("pageNo", String.valueOf(paging.pageNo));

        NetworkManager.getInstance().get(this, "coinOrder/list", params, new BaseResultCallback<BaseBean<BaseListBean<CoinOrderDo>>>() {
            @Override
            public void success(BaseBean<BaseListBean<CoinOrderDo>> baseBean) {
                showRecords(baseBean.getResult().getRecords());
            }

            @Override
            public void onFail(int code, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Re-enabled here because reloadFirstPage turns load-more off before a first-page
                // request.
                recordAdapter.getLoadMoreModule().setEnableLoadMore(true);
                recordAdapter.getLoadMoreModule().loadMoreFail();
                showToast(msg);
            }
        });
    }

    private void setupLoadMore() {
        recordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage();
            }
        });

        // Makes the module call onLoadMore by itself once the list scrolls to its end.
        recordAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    /**
     * Load-more is turned off first so a scroll cannot request the next page while page 1 is
     * reloading. The reset must come before loadPage, which reads pageNo.
     */
    private void reloadFirstPage() {
        recordAdapter.getLoadMoreModule().setEnableLoadMore(false);

        paging.resetPage();
        loadPage();
    }

    private void showRecords(List<CoinOrderDo> records) {
        mSwipeRefreshLayout.setRefreshing(false);
        recordAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // A null list counts the same as an empty one.
        int total = records == null ? 0 : records.size();
        // A first-page response replaces the list; any later page is appended.
        if (paging.isFirstPage()) {
            if (total > 0) {// 有数据
                recordAdapter.setList(records);

                // A short page means there is nothing further. For example, with a page size of
                // 10, a first page of 7 records ends loading so no second request is made.
                if (total < OssConfig.pageSize) {// 没有更多数据
                    recordAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {// 没有数据
                recordAdapter.setList(null);
                recordAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (total > 0) {// 有数据
                recordAdapter.addData(records);
                recordAdapter.getLoadMoreModule().loadMoreComplete();
            } else {// 没有数据
                // An empty later page only shows the empty view if the list itself holds nothing.
                if (recordAdapter.getData().size() == 0) {
                    recordAdapter.setList(null);
                    recordAdapter.setEmptyView(createEmptyView());
                }
                recordAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Runs for every response, even an empty one; after page 1 is shown the cursor is 2, so
        // the next load-more asks for page 2.
        paging.nextPage();
    }

    private View createEmptyView() {
        // The view is inflated against rvList without being attached, so its layout params resolve
        // against the list.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_view, rvList, false);
        view.setOnClickListener(v -> reloadFirstPage());
        return view;
    }

    // 分页类
    public class PageCursor {
        private int pageNo = 1;

        // 是否第一页
        public boolean isFirstPage() {
            return pageNo == 1;
        }

        // 下一页
        public void nextPage() {
            pageNo++;
        }

        public void resetPage() {
            pageNo = 1;
        }
    }
}
