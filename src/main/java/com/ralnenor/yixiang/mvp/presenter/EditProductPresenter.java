/*
 * Checks a product edit form and posts the result as one multipart request that holds a JSON
 * product plus any newly picked image files. The hosting screen calls updateProductInfo, which
 * stops at the first invalid field and shows a notice; otherwise it fills a StoreProductDto,
 * splits the album into kept paths and new files, and sends both. The three String fields are
 * filled during that call and read later in the same call. The response comes back through the
 * attached ShareView, and each callback checks the view for null first. The lifecycle hooks write
 * a fixed string into the saved bundle and log it back when the presenter is recreated.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ImageInfoBean;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.StoreProductDto;

import net.HttpClient;
import net.HttpRequestBuilder;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import lib.app.core.mvp.base.BasePresenter;
import app.presenter.view.ShareView;
import app.net.api.PaymentHelper;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * 更新商品信息
 */
public class EditProductPresenter extends BasePresenter<ShareView> {

    private final PaymentHelper mRequestMode = new PaymentHelper();

    /**
     * Written by updateProductInfo from the trimmed form text and read later in the same call;
     * they keep only the values from the last submission.
     */
    private String mProductDes;
    private String mProductPrice;
    private String mProductStock;

    /**
     * Validates the form, builds a StoreProductDto and posts it together with any newly picked
     * image files. Checks run in order and stop at the first failing field, showing its notice
     * without sending anything. Without a spec, the price and stock are checked and set on the
     * first SKU of skuList (which keeps its id); with one, skuList is sent as it is. Either way it
     * goes as the product's skuStockDoList.
     */
    public void updateProductInfo(AppCompatActivity context, EditText tv_product_name, EditText tv_des
            , EditText tv_product_price, EditText tv_product_stock
            , List<ImageInfoBean> mAlbumFiles, String product_id
            , String sort_id, String store_id, TextView tv_product_sort
            , boolean isSetSpec, List<SkuDetailItem> skuList) {
        // Trimming makes a name made only of spaces count as empty, so it is rejected.
        if (tv_product_name.getText().toString().trim().length() == 0) {
            getMvpView().showNotice("商品名称不能为空");
            return;
        }
        // A null album and an empty album are rejected the same way, before the category check
        // runs.
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            getMvpView().showNotice("商品图片不能为空");
            return;
        }
        if (sort_id == null || sort_id.length() == 0) {
            getMvpView().showNotice("商品分类不能为空");
            return;
        }
        mProductDes = tv_des.getText().toString().trim();

        mProductPrice = tv_product_price.getText().toString().trim();
        mProductStock = tv_product_stock.getText().toString().trim();

        if (!isSetSpec) {
            if (mProductPrice.length() == 0) {
                getMvpView().showNotice("商品价格不能为空");
                return;
            }
            // Stock must parse to a positive int; an empty or unreadable field counts as 0.
            int stock;
            try {
                stock = Integer.parseInt(mProductStock.trim());
            } catch (NumberFormatException e) {
                stock = 0;
            }
            // Example: "12" passes with stock 12, while "abc" (read as 0), "0" and "-3" all fail
            // here.
            if (mProductStock.length() == 0 || stock <= 0) {
                getMvpView().showNotice("商品库存必须大于0");
                return;
            }
            // skuList must hold at least one entry on this path, because get(0) throws on an empty
            // list. The price and stock are stored as the trimmed text, not as the parsed number.
            skuList.get(0).setProductPrice(mProductPrice);
            skuList.get(0).setProductStock(mProductStock);
        }
        // Runs only after every check has passed and right before the request is built.
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }

        StoreProductDto pro = new StoreProductDto();
        pro.setProductId(product_id);
        pro.setStoreId(store_id);
        pro.setProductName(tv_product_name.getText().toString().trim());
        pro.setProductSortName(tv_product_sort.getText().toString().trim());
        pro.setProductSortId(sort_id);
        pro.setProductDes(mProductDes);
        pro.setSkuStockDoList(skuList);

        // Each new String("newImg") is a distinct object, so the IdentityHashMap keeps one entry
        // per new image under the same field name; a HashMap would keep only the last file.
        IdentityHashMap<String, File> map = new IdentityHashMap<>();
        StringBuilder sb = new StringBuilder();
        // Example: for the album [p1 kept, p2 new, p3 kept], the kept string becomes "p1,p3," and
        // the map holds one File for p2.
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            //第一张图片为网络图片时设为主图
            if (i == 0 && !TextUtils.isEmpty(mAlbumFiles.get(i).getPath())
                    && mAlbumFiles.get(i).getPath().startsWith("http")) {
                pro.setProductPic(mAlbumFiles.get(i).getPath());
            }
            if (mAlbumFiles.get(i).isOld()) {
                // Each kept path gets a trailing comma, so the joined string ends with ","; it is
                // empty when no old images remain.
                sb.append(mAlbumFiles.get(i).getPath() + ",");
            } else {
                String key = new String("newImg");
                map.put(key, new File(mAlbumFiles.get(i).getPath()));
            }

        }
        pro.setProductAlbumPics(sb.toString());

        HttpRequestBuilder request = HttpClient.post("storeProduct/updateProductInfo");
        request.setFiles(map);
        // The server reads the whole product, including its SKU list, as JSON from the
        // "storeProduct" field, next to the uploaded files.
        request.addParam("storeProduct", JsonUtils.getGson().toJson(pro));

        request.enqueue(new ResultCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                // The view may have detached while the request was in flight.
                if(getMvpView()==null) return;
                // On success the server message is shown as a share link; otherwise the same
                // message field is shown as a toast.
                if(bean.isSuccess())
                getMvpView().showShareLink(bean.getMessage());
                else
                    getMvpView().showToast(bean.getMessage());
            }

            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showToast(message);
            }
        });
    }


    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        // Reads the string that onSaveInstanceState stored under "test2" and only logs it; nothing
        // else is restored.
        if (savedState != null) {
            String string = savedState.getString("test2");
            Log.e("perfect-mvp", "RequestPresenter5  onCreatePersenter 测试  = " + string);
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }

}
