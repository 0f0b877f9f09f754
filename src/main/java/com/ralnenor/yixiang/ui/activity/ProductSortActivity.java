/*
 * Lists a store's product categories from the server and lets the user pick one, add one, or
 * rename and delete one. The tag on tvEdit holds the mode. In mode 0, tapping a row returns that
 * category to the caller and closes the screen. In mode 1, tapping a row opens an EditDialog whose
 * confirm and delete callbacks call updateProductSort and deleteProductSort. Each successful
 * create, update or delete calls loadProductSorts, which refills the adapter, and the storeId from
 * the intent is sent with both the list and create requests.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ProductSortAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreProductSort;

import app.dialog.EditDialog;
import app.net.http.BaseResultCallback;
import app.util.JsonUtils;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

public class ProductSortActivity extends BaseActivity {

    /**
     * Read once in initView from the "storeId" extra; if the extra is absent it stays null and
     * that null goes into the list request and the create body unchanged.
     */
    public String storeId;
    /**
     * Holds the rows on screen; loadProductSorts replaces its whole list after each server change.
     */
    public ProductSortAdapter adapter;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.et_product_sort)
    public EditText etProductSort;

    @Override
    public void initView() {
        setTitle2("商品类型");
        // Must run before any tap, because both the row handler and onClickView unbox getTag() to
        // int, and an unset tag would be null and throw on unboxing.
        tvEdit.setTag(0);
        storeId = getIntent().getStringExtra("storeId");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductSortAdapter();
        // The callback's own parameter is named adapter and hides the field, so the field is
        // reached through ProductSortActivity.this.adapter.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tag is read at tap time, so toggling tvEdit changes what the next row tap
                // does without rebuilding the adapter.
                if ((int) tvEdit.getTag() == 0) {//点击获取商品类型
                    Intent intent = new Intent();
                    // The chosen category goes back to the caller under "productSort" with
                    // RESULT_OK, and the screen closes.
                    intent.putExtra("productSort", ProductSortActivity.this.adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The dialog gets the row's current name and id; it hands that id back to
                    // onConfirm or onDelete, so the handlers never touch the adapter position
                    // again.
                    EditDialog editDialog = new EditDialog(ProductSortActivity.this, "操作分类",
                            ProductSortActivity.this.adapter.getItem(position).getSortName(),
                            ProductSortActivity.this.adapter.getItem(position).getId());
                    editDialog.setListener(new EditDialog.OnEditListener() {
                        @Override
                        public void onConfirm(String id, String name) {
                            updateProductSort(id, name);
                        }

                        @Override
                        public void onDelete(String id) {
                            deleteProductSort(id);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    editDialog.show();
                }
            }
        });
        rvList.setAdapter(adapter);
        // Runs after the adapter is attached, so the async result lands in the visible list.
        loadProductSorts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_sort;
    }

    @OnClick({R.id.tv_edit, R.id.tv_add})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // Here v is tvEdit itself, so this tag is the same one the row handler reads; it
                // flips 0 to 1 and 1 to 0 and swaps the label to match.
                if ((int) v.getTag() == 0) {
                    tvEdit.setTag(1);
                    tvEdit.setText("完成");
                } else {
                    tvEdit.setTag(0);
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.tv_add:
                // The check uses the trimmed text, so input such as "   " shows the toast and
                // sends no request.
                if (etProductSort.getText().toString().trim().length() == 0) {
                    showToast("分类名称不能为空");
                    return;
                }
                // Both callbacks below call hideLoading, so the spinner ends on network failure
                // and on server-side failure alike.
                showLoading();
                StoreProductSort sort = new StoreProductSort();
                sort.setStoreId(storeId);
                sort.setSortName(etProductSort.getText().toString().trim());
                // The JSON body has only storeId and the trimmed sortName; the id is left unset.
                NetworkManager.getInstance().postJson(this, "storeProductSort/createStoreProductSort", JsonUtils.getGson().toJson(sort),
                        new BaseResultCallback<BaseBean<String>>() {
                            @Override
                            public void onFail(int code, String msg) {
                                hideLoading();
                            }

                            @Override
                            public void success(BaseBean<String> body) {
                                hideLoading();
                                // A reply the server marks as failed goes into onFail, which only
                                // hides the loading again. On success the list reloads, and the
                                // input text is left in place.
                                if (body.isSuccess()) {
                                    loadProductSorts();
                                } else {
                                    onFail(body.getCode(), body.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 获取店铺的商品分类列表
     */
    public final void loadProductSorts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        NetworkManager.getInstance().get(this, "storeProductSort/getProductSortByStoreId", params,
                new BaseResultCallback<BaseBean<List<StoreProductSort>>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        adapter.setEmptyView(R.layout.layout_default_empty);
                    }

                    @Override
                    public void success(BaseBean<List<StoreProductSort>> body) {
                        // For example, a result of 3 items becomes the new list. A null or empty
                        // result clears the list and sets the list-empty layout.
                        if (body.getResult() != null && body.getResult().size() > 0)
                            adapter.setList(body.getResult());
                        else {
                            adapter.setList(null);
                            adapter.setEmptyView(R.layout.layout_list_empty);
                        }
                    }
                });
    }


    /**
     * Posts the id and new name as JSON. The success callback reloads the list and shows the toast
     * without reading the body, and onFail does nothing.
     */
    public final void updateProductSort(String id, String name) {
        StoreProductSort productSort = new StoreProductSort();
        productSort.setId(id);
        productSort.setSortName(name);
        NetworkManager.getInstance().postJson(this, "storeProductSort/update", JsonUtils.getGson().toJson(productSort),
                new BaseResultCallback<BaseBean<List<StoreProductSort>>>() {
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void success(BaseBean<List<StoreProductSort>> body) {
                        loadProductSorts();
                        showToast("操作成功");
                    }
                });
    }


    /**
     * 删除商品分类
     */
    public final void deleteProductSort(String productId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("id", productId);
        NetworkManager.getInstance().delete(this, "storeProductSort/delete", params, new BaseResultCallback<BaseBean<List<StoreProductSort>>>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void success(BaseBean<List<StoreProductSort>> body) {
                loadProductSorts();
                showToast("操作成功");
            }
        });
    }

}
