/*
 * Shows a store's income and expenditure records as a paged list with load-more, plus a summary of
 * the withdrawable, total income, total withdrawn and caution amounts, with a withdraw button.
 * refreshList resets PageCounter to page 1 and loadPage requests the current page. showRecords
 * places the result and advances the page, and the load-more listener calls loadPage for later
 * pages. loadWithdrawInfo runs on every onResume, fills the summary and sets the button state,
 * which onClickView relies on before it opens WithdrawActivity.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreIncomeOutDetailsAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreIncomeExpenditureDetailsDo;
import com.ralnenor.yixiang.model.WithdrawInfoDto;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

public class StoreIncomeDetailActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_can_use)
    public TextView tvCanUse;
    @BindView(R.id.tv_store_total_income_money)
    public TextView tvStoreTotalIncomeMoney;
    @BindView(R.id.tv_store_total_withdraw_money)
    public TextView tvStoreTotalWithdrawMoney;
    @BindView(R.id.tv_store_caution_money)
    public TextView tvStoreCautionMoney;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;

    public String storeId;
    public StoreIncomeOutDetailsAdapter adapter;
    /**
     * Null until the first successful loadWithdrawInfo; the withdraw button stays disabled until
     * then, so onClickView can read it.
     */
    public WithdrawInfoDto withdrawInfo;

    /**
     * 分页计数器
     */
    public PageCounter pager = new PageCounter();
    @Override
    public int getLayoutId() {
        return R.layout.activity_store_income_detail;
    }

    @Override
    public void initView() {
        setTitle2("店铺收支明细");
        storeId = getIntent().getStringExtra("storeId");

        // Stays disabled until loadWithdrawInfo sees a status of -1 or 2.
        tvWithdraw.setEnabled(false);

        adapter = new StoreIncomeOutDetailsAdapter();
        initLoadMore();

        adapter.addChildClickViewIds(R.id.tv_get_in,R.id.tv_out_number, R.id.tv_get_in_number);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        refreshList();
    }

    /**
     * 初始化加载更多
     **/
    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
        //设置为自动加载
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当数据不满一屏时，是否继续自动加载
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        // Load-more is switched off during a refresh so scrolling cannot start a second request
        // while page 1 loads. showRecords or onFail switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pager.resetPage();
        loadPage();
    }

    /**
     * 加载页
     */
    public final void loadPage() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", String.valueOf(pager.pageNo));
        paramsMap.put("pageSize", String.valueOf(OssConfig.pageSize));
        paramsMap.put("storeId",storeId);
        NetworkManager.getInstance().requestParams(this, "storeIncomeExpenditureDetails/list", paramsMap,
                new BaseResultCallback<BaseBean<BaseListBean<StoreIncomeExpenditureDetailsDo >>>() {

                    @Override
                    public void success(BaseBean<BaseListBean<StoreIncomeExpenditureDetailsDo >> response) {
                        showRecords(response.getResult().getRecords());
                    }

                    // The pager is not advanced on failure, so a retry asks for the same page. A
                    // failed first page with no data shows the tap-to-reload empty view; otherwise
                    // load-more shows its failure state.
                    @Override
                    public void onFail(int code, String msg) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pager.isFirstPage() && adapter.getData().size() == 0) {
                            adapter.setList(null);
                            adapter.setEmptyView(createEmptyView());
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    @OnClick({R.id.tv_withdraw})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                // Amounts below 100, such as 99.5, stop with a toast. From 100 up,
                // WithdrawActivity opens with the amount and store id, and onResume reloads the
                // summary on return.
                if (withdrawInfo.getCanUseAmount().doubleValue() < 100) {
                    showToast("可提现金额不能小于100");
                    return;
                }
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("amount", withdrawInfo.getCanUseAmount().doubleValue());
                intent.putExtra("storeId", storeId);
                startActivityForResult(intent, 1004);
                break;
        }

    }

    /**
     * A first page replaces the list, or shows the empty view when it is empty. Later pages are
     * appended and completed; an empty later page ends load-more and shows the empty view only if
     * the adapter is still empty.
     */
    public final void showRecords(List<StoreIncomeExpenditureDetailsDo> records) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = records == null ? 0 : records.size();
        // 加载第一页
        if (pager.isFirstPage())
        {
            // 第一页有数据
            if (size > 0)
            {
                adapter.setList(records);
                // 根据数据量判断是否需要再加载
                if (size < OssConfig.pageSize) {
                    // For example, with a pageSize of 20, seven records fill the list and end
                    // load-more. Exactly 20 keep it open, so the next scroll asks for page 2.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
            else{
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        }
        else
        {
            if (size > 0) {
                adapter.addData(records);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            else
            {
                if (adapter.getData().size() == 0){
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }

        }
        // Advances after every successful response, even an empty one; only refreshList resets it.
        pager.nextPage();

    }

    /**
     * Inflated against rvList without attaching it. A tap calls refreshList, so this view also
     * works as the reload button for an empty or failed first page.
     */
    public final View createEmptyView()
    {
        View view = getLayoutInflater().inflate(R.layout.list_view_reload, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshList();
            }
        });
        return view;
    }

    /**
     * Page numbers are 1-based: resetPage returns to 1, and isFirstPage is true only at 1.
     */
    public class PageCounter {
        public int pageNo = 1;

        /**
         * @return 是否是第一页
         */
        public boolean isFirstPage() {
            return pageNo == 1;
        }

        /**
         * 切换至下一页
         */
        public void nextPage() {
            pageNo++;
        }

        /**
         * 重置计数器
         */
        public void resetPage() {
            pageNo = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from WithdrawActivity, so the amounts and
        // button state reflect a withdrawal just made.
        loadWithdrawInfo();
    }

    public final void loadWithdrawInfo() {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("storeId",storeId);
        NetworkManager.getInstance().requestParams(this, "withdraw/queryCurrMonthWithdraw", params, new BaseResultCallback<BaseBean<WithdrawInfoDto>>() {

            @Override
            public void success(BaseBean<WithdrawInfoDto> response) {
                hideLoading();
                WithdrawInfoDto result = response.getResult();
                // A null result leaves the previous withdrawInfo and the shown amounts unchanged.
                if (result != null) {
                    withdrawInfo = result;
                    tvCanUse.setText(withdrawInfo.getCanUseAmount().toString());
                    tvStoreTotalIncomeMoney.setText(withdrawInfo.getStoreTotalIncomeAmount().toString());
                    tvStoreTotalWithdrawMoney.setText(withdrawInfo.getStoreTotalWithdrawAmount().toString());
                    tvStoreCautionMoney.setText(withdrawInfo.getCautionMoney().toString());

                    // Statuses -1 and 2 enable the button; 0 and 1 disable it. Any other value
                    // leaves its text and state as they were.
                    if (withdrawInfo.getCurrWithdrawStatus() == -1) {
                        tvWithdraw.setText("提现");
                        tvWithdraw.setEnabled(true);
                    }else if (withdrawInfo.getCurrWithdrawStatus() == 0){
                        tvWithdraw.setText("提现审核中");
                        tvWithdraw.setEnabled(false);
                    }else if (withdrawInfo.getCurrWithdrawStatus() == 1){
                        tvWithdraw.setText("本月已提现");
                        tvWithdraw.setEnabled(false);
                    }else if (withdrawInfo.getCurrWithdrawStatus() == 2){
                        tvWithdraw.setText("提现审核失败");
                        tvWithdraw.setEnabled(true);
                    }

                }

            }

            @Override
            public void onFail(int code, String msg) {
                hideLoading();
            }
        });
    }

}
