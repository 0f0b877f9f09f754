/*
 * Lists the user's receive addresses from "address/list", in one of two modes chosen by the "from"
 * intent extra. In mode 1 a tapped row is returned to the caller as the activity result and the
 * screen closes. In any other mode the row opens AddReceiveAddressActivity for editing. Deleting a
 * row calls "address/delete/{id}" and reloads on success. A successful result from
 * AddReceiveAddressActivity (add or edit) also reloads. Every reload fetches the whole list at
 * once; there is no paging.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ReceiveAddressAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.members.ReceiveAddressDo;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.List;

import module.learn.common.base.BaseActivity;

public class ReceiveAddressListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Request code callers pass to startActivityForResult through launchForResult. They match it
     * when the chosen address comes back.
     */
    public static int requestCode = 2;

    public ReceiveAddressAdapter addressAdapter;

    /**
     * Any value other than 1 behaves as the manage mode.
     */
    public int from = 0;// 0管理地址 1选择地址

    @Override
    public void initView() {
        setTitle2("我的地址");

        from = getIntent().getIntExtra("from", 0);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new ReceiveAddressAdapter();
        addressAdapter.addChildClickViewIds(R.id.tv_delete);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the tv_delete child is registered, so this check is the single case
                // handled. The row's id is put into the delete URL.
                if (view.getId() == R.id.tv_delete) {
                    deleteAddress(addressAdapter.getItem(position).getId());
                }
            }
        });
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (ReceiveAddressListActivity.this.from == 1) {
                    // In select mode the tapped ReceiveAddressDo is returned under the key
                    // "receiveAddress" with RESULT_OK.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("receiveAddress", addressAdapter.getItem(position)));
                    finish();
                } else {
                    // Opens the edit screen with 1 and the tapped item; the add button below
                    // passes 0 and null instead.
                    AddReceiveAddressActivity.launchForResult(ReceiveAddressListActivity.this, 1, addressAdapter.getItem(position));
                }
            }
        });

        rvList.setAdapter(addressAdapter);

        reload();
    }

    @OnClick(R.id.ll_add)
    public void onClickView(View view) {
        AddReceiveAddressActivity.launchForResult(this, 0, null);
    }

    public final void deleteAddress(String id) {
        String url = "address/delete/" + id;
        NetworkManager.getInstance().delete(this, url, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> data) {
                reload();
            }

            @Override
            public void onFail(int code, String errMsg) {

            }
        });
    }

    public Refresher refresher = new Refresher();
    public class Refresher {
        public void refresh() {

        }
    }

    public final void loadAddressList() {
        // Replaces the whole list on success. An empty result clears the data and shows a
        // tap-to-reload placeholder.
        NetworkManager.getInstance().get(this, "address/list", new BaseResultCallback<BaseBean<List<ReceiveAddressDo>>>() {
            @Override
            public void success(BaseBean<List<ReceiveAddressDo>> data) {
                // Restores the load-more flag that reload switched off.
                addressAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (data.getResult().size() > 0) {
                    addressAdapter.setList(data.getResult());
                } else {
                    addressAdapter.setList(null);
                    addressAdapter.setEmptyView(createEmptyView());
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                addressAdapter.getLoadMoreModule().setEnableLoadMore(true);
                addressAdapter.getLoadMoreModule().loadMoreFail();
                // On failure the error placeholder replaces the list area, and tapping it retries
                // through reload.
                addressAdapter.setEmptyView(createErrorView());
            }
        });
    }

    /**
     * Both placeholders are inflated against rvList without attaching, and both retry through
     * reload when tapped.
     */
    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();// 重新加载
            }
        });
        return emptyView;
    }

    public final View createErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.layout_error_view, rvList, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();// 重新加载
            }
        });
        return errorView;
    }

    /**
     * Disables load-more, calls refresher.refresh, then fetches. The success and failure callbacks
     * both re-enable load-more.
     */
    public final void reload() {
        addressAdapter.getLoadMoreModule().setEnableLoadMore(false);
        refresher.refresh();
        loadAddressList();
    }

    /**
     * Starts this screen with requestCode 2 so the caller can pick up the returned address in its
     * own onActivityResult.
     */
    public static void launchForResult(Activity context, int from) {
        context.startActivityForResult(new Intent(context, ReceiveAddressListActivity.class).putExtra("from", from), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK coming back from AddReceiveAddressActivity triggers a reload. A
        // cancelled add or edit leaves the list as it is.
        if (requestCode == AddReceiveAddressActivity.requestCode && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_address_list;
    }
}
