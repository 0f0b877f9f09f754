/*
 * Shows a store's word-of-mouth reviews in a paged list with pull-to-refresh and automatic
 * load-more. initView reads storeId, wires the refresh and load-more listeners, and calls
 * reloadFirstPage, which resets the page cursor and calls loadComments. loadComments sends
 * storeId, pageSize and pageNo to "idea/wordOfMouth", and a successful response goes to
 * renderList, which replaces or appends rows. pageState is the cursor these methods share: the
 * request reads it and renderList advances it.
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
import com.ralnenor.yixiang.adapter.EvaluationAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.WordOfMonthDto;

import net.rentarex.NetworkManager;
import app.media.OssConfig;
import app.net.http.BaseResultCallback;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.ImmersionFragment;

public class OptionsCommentFragment extends ImmersionFragment {

    /**
     * Next page to request, one-based; only reloadFirstPage resets it and only renderList advances
     * it.
     */
    public CommentPageState pageState = new CommentPageState();

    public class CommentPageState {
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

    public String storeId;

    public EvaluationAdapter adapter;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_options_comment;
    }

    /**
     * initView reads storeId back with getArguments() and no null check, so an instance made
     * without this factory fails there.
     */
    public static OptionsCommentFragment newInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        OptionsCommentFragment tabThreeFragment = new OptionsCommentFragment();
        tabThreeFragment.setArguments(bundle);
        return tabThreeFragment;
    }

    @Override
    public void initView() {
        storeId = getArguments().getString("storeId");

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        adapter = new EvaluationAdapter();
        // Must come after the adapter is created, since it configures that adapter's load-more
        // module.
        setupLoadMore();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        reloadFirstPage();
    }

    public final void loadComments() {
        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("pageSize", OssConfig.pageSize + "");
        map.put("pageNo", pageState.pageNo + "");

        NetworkManager.getInstance().request(this, "idea/wordOfMouth", map, new BaseResultCallback<BaseBean<BaseListBean<WordOfMonthDto>>>() {
            @Override
            public void onFail(int code, String message) {
                // Failure stops the spinner and marks load-more failed without touching pageNo, so
                // the next load-more asks for the same page again.
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void success(BaseBean<BaseListBean<WordOfMonthDto>> bean) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A response without a result or records is not rendered, so pageNo stays put and,
                // after a reload, load-more stays off until a later response reaches renderList.
                if (bean.getResult() != null && bean.getResult().getRecords() != null)
                    renderList(bean.getResult().getRecords());
            }
        });
    }

    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty, rvList, false);
        // Tapping the empty view retries from page 1.
        emptyView.setOnClickListener(v -> reloadFirstPage());
        return emptyView;
    }

    public final void setupLoadMore() {
        // Auto-load asks for the next page as the list nears its end, but not while the rows do
        // not fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadComments);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void reloadFirstPage() {
        // Load-more is switched off first so a scroll cannot request a later page while page 1
        // reloads; renderList switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        loadComments();
    }

    /**
     * With a page size of 10, a first page of 7 rows replaces the list and ends load-more, while
     * 10 rows leave it open. A later empty page ends load-more and shows the empty view only if
     * the list holds nothing.
     */
    public final void renderList(List<WordOfMonthDto> recordList) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A null list counts as zero rows.
        int receivedCount = recordList == null ? 0 : recordList.size();

        if (pageState.isFirstPage()) {
            if (receivedCount > 0) {
                adapter.setList(recordList);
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
        // Runs after every rendered page, empty ones included, so a first page of 10 rows leaves
        // pageNo at 2.
        pageState.nextPage();
    }

    @Override
    public void initImmersionBar() {

    }
}
