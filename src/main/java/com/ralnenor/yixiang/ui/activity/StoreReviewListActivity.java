/*
 * Lists the current user's store applications and opens the review result for one of them.
 * initView sets up the RecyclerView and adapter and then calls loadStores. loadStores fetches
 * "store/selectUserStores" and replaces the adapter's list. Tapping an item whose license-check
 * value is non-zero starts StoreReviewResultActivity with that value and its reason.
 * onActivityResult reloads the list whenever a returning screen reports RESULT_OK.
 */
package com.ralnenor.yixiang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreReviewHistoryAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.members.Store;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.List;

import module.learn.common.base.BaseActivity;

public class StoreReviewListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public StoreReviewHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_review_list;
    }

    @Override
    public void initView() {
        setTitle2("店铺申请记录");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreReviewHistoryAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Items whose check value is 0 do not respond to taps. Any other value is
                // forwarded as "status"; the result screen treats 1 as success and every other
                // value as failure.
                if (StoreReviewListActivity.this.adapter.getItem(position).getBusinessLicenesChecked() == 0)
                    return;
                // The result screen is started without a request code, so returning from it does
                // not trigger the reload in onActivityResult.
                startActivity(new Intent(StoreReviewListActivity.this, StoreReviewResultActivity.class).putExtra("status", StoreReviewListActivity.this.adapter.getItem(position).getBusinessLicenesChecked()).putExtra("reason", StoreReviewListActivity.this.adapter.getItem(position).getBusinessCheckedReason()));
            }
        });
        rvList.setAdapter(adapter);

        loadStores();
    }

    /**
     * Shows no loading indicator. A failure is ignored, so the current list stays as it is. A
     * success replaces the whole list with the server result.
     */
    public final void loadStores() {
        NetworkManager.getInstance().request(StoreReviewListActivity.this, "store/selectUserStores", new BaseResultCallback<BaseBean<List<Store>>>() {
            @Override
            public void onFail(int i, String error) {

            }

            @Override
            public void success(BaseBean<List<Store>> stringBaseBean) {
                adapter.setList(stringBaseBean.getResult());
            }
        });
    }

    /**
     * Only resultCode is checked, so a RESULT_OK for any request code reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadStores();
        }
    }
}
