/*
 * Picker for a store type. initView sets up the list, then requests "store/selectStoreType" and
 * hands the result to setTypeData as a refresh. Tapping an item returns it to the caller in the
 * "storeType" extra with RESULT_OK and closes the picker.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreTypeAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.SysDictItemDo;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.List;

import module.learn.common.base.BaseActivity;

public class StoreTypeActivity extends BaseActivity {
    public StoreTypeAdapter adapter;
    /**
     * Starts at 1, and each call to setTypeData adds one, whether or not data arrived.
     */
    public int page = 1;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_store_type;
    }

    @Override
    public void initView() {
        setTitle2("店铺类型");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreTypeAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The callback's adapter parameter is the raw BaseQuickAdapter type, so the item
                // has to be cast back to SysDictItemDo before it is attached.
                intent.putExtra("storeType",(SysDictItemDo)adapter.getItem(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rvList.setAdapter(adapter);

        // A failure is ignored, so the list stays empty and the user can only leave without
        // choosing.
        NetworkManager.getInstance().request(StoreTypeActivity.this, "store/selectStoreType", new BaseResultCallback<BaseBean<List<SysDictItemDo>>>() {
            @Override
            public void onFail(int i, String error) {

            }

            @Override
            public void success(BaseBean<List<SysDictItemDo>> stringBaseBean) {
                setTypeData(true, stringBaseBean.getResult());
            }
        });
    }

    /**
     * When isRefresh is true, data replaces the list through setNewData. Otherwise the data is
     * appended only when it holds at least one item. For example, appending a null or empty list
     * leaves the rows unchanged but still increments page.
     */
    public final void setTypeData(boolean isRefresh, List<SysDictItemDo> data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
    }
}
