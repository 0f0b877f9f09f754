/*
 * Shows the user's orders in a list so one item can be picked for an idea post, then returns that
 * item to the calling screen. The adapter reports each check through OnItemCheckedListener, which
 * overwrites storeId and selectedProduct. The confirm button sends those two values back as the
 * product and storeId extras with RESULT_OK. Orders arrive from the presenter through showOrders,
 * and handleOrderList uses PageState to decide whether to replace or append rows and when
 * load-more has ended.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.PublishIdeaSelectProductAdapter;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;
import com.ralnenor.yixiang.mvp.presenter.PublishIdeaSelectProductPresenter;

import app.media.OssConfig;
import app.presenter.view.UserOrderListView;

import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(PublishIdeaSelectProductPresenter.class)
public class PublishIdeaSelectProductActivity extends AbstractMvpAppCompatActivity<UserOrderListView, PublishIdeaSelectProductPresenter> implements UserOrderListView {

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page counter shared by handleOrderList and loadOrders. It starts at 1.
     */
    public PageState pageState = new PageState();

    public PublishIdeaSelectProductAdapter adapter;

    public UserOrderItemInfoDto selectedProduct;

    public String storeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_idea_select_product;
    }

    @Override
    public void initView() {
        // 状态栏颜色
        setStatusBarColor(R.color.white);
        setTitle2("选择商品");
        setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the adapter has reported a checked item, confirm only shows a toast.
                if (selectedProduct == null) {
                    showToast("请选择要分享的商品");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("product", selectedProduct);
                intent.putExtra("storeId", storeId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter = new PublishIdeaSelectProductAdapter();
        adapter.setListener(new PublishIdeaSelectProductAdapter.OnItemCheckedListener() {

            @Override
            public void onItemChecked(String storeId, UserOrderItemInfoDto selectedProduct) {
                PublishIdeaSelectProductActivity.this.storeId = storeId;
                PublishIdeaSelectProductActivity.this.selectedProduct = selectedProduct;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);

        // The first load runs while page is 1, so its result replaces the list.
        getPresenter().getOrderList(this, "3");
    }

    @Override
    public void showOrders(List<UserOrderInfoDto> orders) {
        handleOrderList(orders);
    }

    /**
     * Tapping the empty view retries from the first page.
     */
    public final View createEmptyView() {
        View v = getLayoutInflater().inflate(R.layout.layout_empty_view, rvList, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrders();
            }
        });
        return v;
    }

    public final void loadOrders() {
        // Load-more is switched off while restarting from page 1, and handleOrderList switches it
        // back on when the response arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.reset();
        getPresenter().getOrderList(this, "3");
    }

    public final void handleOrderList(List<UserOrderInfoDto> orders) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = (orders != null) ? orders.size() : 0;
        if (pageState.isFirstPage()) {
            if (size > 0) {
                adapter.setList(orders);
                // A first page with fewer rows than OssConfig.pageSize means there is nothing more
                // to load, so load-more is ended at once.
                if (size < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                adapter.addData(orders);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page shows the empty view only when nothing was loaded before it.
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // The counter advances after every response, even an empty one. A first reply moves page
        // from 1 to 2, so the next reply is appended.
        pageState.nextPage();
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onRequestError(String message) {
    }

    public class PageState {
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

}
