/*
 * A bottom-sheet picker. It turns a product's attribute JSON into one ProductSpecItem row per
 * attribute, and after each choice it asks the server for the matching SKU and shows that SKU's
 * price. onCreate builds the rows, records their first selections in selectedSpecs and makes the
 * first stock request. Each row click rebuilds selectedSpecs through collectSpecInfo and sends a
 * new request. loadSkuStock sets selectedSku and the price from its callback. The confirm button
 * hands selectedSku to the SkuSelectListener, which must be set before confirm is pressed while a
 * SKU is loaded.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.widget.ProductSpecItem;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import app.util2.DisplayUtils;
import app.util.JsonUtils;
import net.rentarex.NetworkManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格
 */
public class ProductSpecDialog extends Dialog {
    public AppCompatActivity activity;
    public ImageView productImage;
    public TextView priceView;
    public TextView nameView;
    public TextView descView;
    public TextView confirmButton;
    public LinearLayout specContainer;
    /**
     * One map per spec row, in container order, as returned by each row's getInfo; this list is
     * what the stock request sends.
     */
    public ArrayList<HashMap<String, String>> selectedSpecs = new ArrayList<>();
    //当前选中的商品规格
    public SkuDetailItem selectedSku;
    //当前商品
    public ProductDetailDto product;
    public SkuSelectListener listener;


    /**
     * Only window placement happens here; the views exist once onCreate has run on the first show.
     */
    public ProductSpecDialog(ProductDetailDto produDto, AppCompatActivity mContext) {
        super(mContext, R.style.dialog2);
        activity = mContext;
        product = produDto;
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        dialogWin.setGravity(Gravity.BOTTOM);
        dialogWin.getDecorView().setPadding(0, 0, 0, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = DisplayUtils.getScreenWidth();
        dialogWin.setAttributes(lp);
    }

    /**
     * confirmButton is found in onCreate, so this can only be called after the dialog has been
     * created.
     */
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_product_spec);
        productImage = findViewById(R.id.im_product_logo);
        nameView = findViewById(R.id.tv_product_name);
        descView = findViewById(R.id.tv_product_des);
        priceView = findViewById(R.id.tv_product_price);
        confirmButton = findViewById(R.id.tv_done);
        specContainer = findViewById(R.id.spec_container);

        // The image URL is the product picture with the OSS style suffix added to the end.
        Glide.with(activity)
                .load(product.getProductPic() + OssConfig.ossStyleSuffix)
                .into(productImage);
        nameView.setText(product.getProductName());
        descView.setText(product.getProductDes());

        Type type = new TypeToken<HashMap<String, List<String>>>() {
        }.getType();
        // The attributes parse to a map from each attribute name to its possible values. HashMap
        // iteration means the rows follow no fixed order relative to the JSON.
        HashMap<String, List<String>> hashMap = JsonUtils.getGson().fromJson(product.getProductAttributes(), type);
        int position = 0;
        for (Map.Entry<String, List<String>> entry : hashMap.entrySet()) {
            ProductSpecItem item = new ProductSpecItem(activity, entry);
            item.setOnClickItemListener(new ProductSpecItem.OnClickItemListener() {
                @Override
                public void onClickItem(int index, String value) {
                    // collectSpecInfo returns null when any row has no selection, and that null
                    // then replaces selectedSpecs.
                    selectedSpecs = collectSpecInfo();
                    loadSkuStock();
                }
            });
            specContainer.addView(item);
            // position matches the index of the item just added only while spec_container starts
            // with no children.
            selectedSpecs.add(((ProductSpecItem) specContainer.getChildAt(position)).getInfo());
            position++;
        }
        loadSkuStock();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedSku is null until a stock request succeeds, and again after one fails;
                // confirm then does nothing.
                if (selectedSku != null) {
                    listener.onSkuSelected(selectedSku);
                }
            }
        });
    }

    /**
     * Sends the product id and the current selection as a JSON array of per-row maps. On success
     * the SKU and price are replaced. A failure clears the previous SKU.
     */
    public final void loadSkuStock() {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", product.getProductId());
        // Gson writes a null selectedSpecs as the text null.
        params.put("matchData", JsonUtils.getGson().toJson(selectedSpecs));
        NetworkManager.getInstance().request(activity, "skuStock/matchSpec",
                params, (new BaseResultCallback<BaseBean<SkuDetailItem>>() {
                    public void success(BaseBean<SkuDetailItem> bean) {
                        selectedSku = bean.getResult();
                        priceView.setText(bean.getResult().getProductPrice());
                    }

                    public void onFail(int code, String message) {
                        selectedSku = null;
                    }
                }));
    }

    public ArrayList<HashMap<String, String>> collectSpecInfo() {
        ArrayList<HashMap<String, String>> infos = new ArrayList<>();
        int position = 0;
        ProductSpecItem item;
        HashMap<String, String> info;
        // Stops at the first row whose getInfo is null and returns null, not a partial list, so a
        // half-made choice is never sent as a list of rows.
        while (position < specContainer.getChildCount()) {
            item = (ProductSpecItem) specContainer.getChildAt(position);
            info = item.getInfo();
            if (info == null) {
                return null;
            }
            infos.add(info);
            ++position;
        }
        return infos;
    }

    public void setClickItemListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    public interface SkuSelectListener {
        void onSkuSelected(SkuDetailItem detailItem);
    }
}
