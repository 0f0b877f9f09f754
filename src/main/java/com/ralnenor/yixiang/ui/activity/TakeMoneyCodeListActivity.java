/*
 * Lists the user's payment codes and lets the user add new ones. loadCodes fetches
 * "takeMoneyCode/get" and replaces the adapter's list, both on start and whenever a returning
 * screen reports RESULT_OK. Tapping a row opens ShowTakeMoneyCodeActivity with that item in the
 * "data" extra. The add button opens AddTakeMoneyCodeActivity for a result, which is what drives
 * the reload.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.TakeMoneyCodeAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;
import com.ralnenor.yixiang.mvp.ui.activity.AddTakeMoneyCodeActivity;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.List;

import module.learn.common.base.BaseActivity;

public class TakeMoneyCodeListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public TakeMoneyCodeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_money_code_list;
    }

    @Override
    public void initView() {
        setTitle2("我的收款码");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TakeMoneyCodeAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is cast from the raw adapter type so that it can be passed to putExtra
                // as a TakeMoneyCodeDo.
                startActivity(new Intent(TakeMoneyCodeListActivity.this,ShowTakeMoneyCodeActivity.class).putExtra("data",(TakeMoneyCodeDo)adapter.getItem(position)));
            }
        });
        rvList.setAdapter(adapter);

        loadCodes();
    }

    /**
     * A failure is ignored and the rows already shown are kept. A success replaces the full list.
     */
    public final void loadCodes() {
        NetworkManager.getInstance().request(TakeMoneyCodeListActivity.this, "takeMoneyCode/get", new BaseResultCallback<BaseBean<List<TakeMoneyCodeDo>>>() {
            @Override
            public void onFail(int i, String error) {

            }

            @Override
            public void success(BaseBean<List<TakeMoneyCodeDo>> stringBaseBean) {
                adapter.setList(stringBaseBean.getResult());
            }
        });
    }

    @OnClick(R.id.ll_addButton)
    public void  onClickView(View view){
        switch (view.getId()){
            case R.id.ll_addButton:
                // Started for a result, with request code 1000, so the list can reload after a
                // code is added.
                startActivityForResult(new Intent(this, AddTakeMoneyCodeActivity.class),1000);
                break;
        }
    }

    /**
     * The request code is not checked. Any screen that returns RESULT_OK to this activity triggers
     * a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            loadCodes();
        }
    }
}
