/*
 * Validates a new-product form and uploads the product, its images and its SKU data as one
 * multipart request. createProduct reads the edit texts and stops at the first failed check with a
 * notice to the view. It then builds a StoreProduct and a file map and sends both with the SKU
 * JSON. The callback passes the server message to the view, as a warning on success or as an error
 * with tag 0 otherwise. The trimmed description, price and stock are stored in fields during the
 * call.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.StoreProduct;

import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.JsonUtils;

import app.net.api.StoreDataCache;
import app.presenter.view.IdeaCommentView;
import app.session.UserSession;
import lib.app.core.mvp.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * 上新
 */

public class AddProductPresenter extends BasePresenter<IdeaCommentView> {

    private final StoreDataCache mRequestMode = new StoreDataCache();

    private String mProductDes;
    private String mProductPrice;
    private String mProductStock;

    /**
     * Checks run in a fixed order: name, pictures, category, then price and stock only when no
     * spec is set. The user sees just the first missing item.
     */
    public void createProduct(final AppCompatActivity activity, EditText etProductName, EditText etProductDes
            , EditText etProductPrice, EditText etProductStock, List<LocalMedia> product_pics
            , String productSortId, String productAttributes, String mStoreId
            , TextView tvProductSort, boolean isSetSpec, String mSkuDetailItem) {

        if (etProductName.getText().toString().trim().length() == 0) {
            getMvpView().showNotice("商品名称不能为空");
            return;
        }
        if (product_pics == null || product_pics.size() == 0) {
            getMvpView().showNotice("商品图片不能为空");
            return;
        }
        if (productSortId == null || productSortId.length() == 0) {
            getMvpView().showNotice("商品分类不能为空");
            return;
        }
        mProductDes = etProductDes.getText().toString().trim();
        mProductPrice = etProductPrice.getText().toString().trim();
        mProductStock = etProductStock.getText().toString().trim();
        // Without a spec, the caller's SKU JSON is replaced by a one-element list built from the
        // price and stock boxes. With a spec, the caller's JSON is sent unchanged.
        if (!isSetSpec) {
            if (mProductPrice.length() == 0) {
                getMvpView().showNotice("商品价格不能为空");
                return;
            }
            int stock;
            // Non-numeric stock falls back to 0 and is then rejected, so "abc" and "0" both give
            // the same notice, while "12" passes.
            try {
                stock = Integer.parseInt(mProductStock.trim());
            } catch (NumberFormatException e) {
                stock = 0;
            }
            if (mProductStock.length() == 0 || stock <= 0) {
                getMvpView().showNotice("商品库存必须大于0");
                return;
            }
            List<SkuDetailItem> skuDetailItemList2 = new ArrayList();
            SkuDetailItem item = new SkuDetailItem();
            item.setProductPrice(mProductPrice);
            item.setProductStock(mProductStock);
            skuDetailItemList2.add(item);
            mSkuDetailItem = JsonUtils.getGson().toJson(skuDetailItemList2);
        }
        if (getMvpView() != null)
            getMvpView().showCount(0);
        //1 创建商品
        StoreProduct storeProduct = new StoreProduct();
        storeProduct.setPublisherUid(UserSession.getUserId());
        storeProduct.setStoreId(mStoreId);
        storeProduct.setProductName(etProductName.getText().toString().trim());

        // 商品分类
        storeProduct.setProductSortName(tvProductSort.getText().toString().trim());
        storeProduct.setProductSortId(productSortId);

        // 商品属性
        storeProduct.setProductAttributes(productAttributes);
        storeProduct.setProductDes(mProductDes);

        // An identity map lets every picture share the upload field name. Each new String is a
        // distinct key, so three pictures give three entries, where an equals-based map would keep
        // only the last.
        IdentityHashMap<String, File> mFileMap = new IdentityHashMap<>();
        for (LocalMedia localMedia : product_pics) {
            // The compressed path is used first, then the cropped path, then the original path.
            if (localMedia.isCompressed()) {
                mFileMap.put(new String("productImgs"), new File(localMedia.getCompressPath()));
            } else if (localMedia.isCut()) {
                mFileMap.put(new String("productImgs"), new File(localMedia.getCutPath()));
            } else {
                mFileMap.put(new String("productImgs"), new File(localMedia.getRealPath()));
            }
        }
        HttpRequestBuilder builder = HttpClient.newRequest("storeProduct/createProduct");
        builder.addFiles(mFileMap);
        builder.addParam("storeProduct", JsonUtils.getGson().toJson(storeProduct));
        builder.addParam("skuData", mSkuDetailItem);

        builder.execute(new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if (getMvpView() != null) getMvpView().showError(0, message);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                // If the view has been detached by the time the response arrives, nothing is
                // shown.
                if (getMvpView() == null) return;
                if (bean.isSuccess()) {
                    getMvpView().showWarning(bean.getMessage());
                } else {
                    getMvpView().showError(0, bean.getMessage());
                }
            }
        });

    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes one fixed key and value into the saved state on every save.
        outState.putString("test2", "test_save2");
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
