/*
 * Shows one ProductSpecificationDetailItem row per specification combination, or one per earlier
 * saved display entry, and on confirm returns the SKU list as "result" and the display maps as
 * "showDetailData". Saved entries come first: when "oldShowDetailData" is non-empty, rows are
 * built from it and the combinations in "data" are not used. The caller empties that saved list
 * whenever its rows change, so after a change the rows come from the new combinations.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.widget.ProductSpecificationDetailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.DisplayUtils;

import module.learn.common.base.BaseActivity;

public class ProductSpecificationDetailActivity extends BaseActivity {

    @BindView(R.id.lly_size_root)
    public LinearLayout llySizeRoot;
    /**
     * Each element is one combination, made of one map per specification row, as built by the
     * caller's cartesian product.
     */
    public ArrayList<List<HashMap<String, String>>> specGroups;
    /**
     * Saved display entries, each read for its "title", "price" and "stock" values.
     */
    public ArrayList<HashMap<String, String>> oldShowDetailList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_specification_detail;
    }

    @Override
    public void initView() {
        setTitle2("规格明细");
        specGroups = (ArrayList<List<HashMap<String, String>>>) getIntent().getSerializableExtra("data");
        oldShowDetailList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("oldShowDetailData");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, DisplayUtils.dpToPxRounded(10.0F));

        if (oldShowDetailList != null && oldShowDetailList.size() > 0) {//有旧数据，传入进来
            for (HashMap<String, String> hashMap : oldShowDetailList) {
                // Each rebuilt row is given the whole saved list, and its size, price and stock
                // are then set from its own entry.
                ProductSpecificationDetailItem item = new ProductSpecificationDetailItem(this, oldShowDetailList);
                item.setTvSize(hashMap.get("title"));
                item.setEtPrice(hashMap.get("price"));
                item.setEtStock(hashMap.get("stock"));
                // Rebuilt rows are added without the bottom-margin params used for combination
                // rows.
                llySizeRoot.addView(item);
            }
        } else {//没有旧数据，按规格组合生成
            for (List<HashMap<String, String>> specGroup : specGroups) {
                ProductSpecificationDetailItem item = new ProductSpecificationDetailItem(this, specGroup);
                llySizeRoot.addView(item, params);
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://确认明细数据
                ArrayList<SkuDetailItem> oldSkus = collectSkuDetails();
                // If any row gives null, the screen stays open and returns nothing.
                if (oldSkus == null) return;
                // May be null if any row's display map is null; that null is sent back unchanged.
                ArrayList<HashMap<String, String>> showDetailList = collectShowInfos();
                Intent intent = new Intent();
                intent.putExtra("result", oldSkus);
                intent.putExtra("showDetailData", showDetailList);//展示数据
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取规格明细数据
     */
    public ArrayList<SkuDetailItem> collectSkuDetails() {
        ArrayList<SkuDetailItem> list = new ArrayList<>();
        for (int i = 0; i < llySizeRoot.getChildCount(); i++) {
            ProductSpecificationDetailItem item = (ProductSpecificationDetailItem) llySizeRoot.getChildAt(i);
            SkuDetailItem back = item.getAllInfo();
            if (back != null) list.add(back);
            else return null;//任一子项返回空时整体返回空
        }
        return list;
    }

    /**
     * 获取规格明细展示数据，用于回显
     */
    public ArrayList<HashMap<String, String>> collectShowInfos() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < llySizeRoot.getChildCount(); i++) {
            ProductSpecificationDetailItem item = (ProductSpecificationDetailItem) llySizeRoot.getChildAt(i);
            HashMap<String, String> stringHashMap = item.getShowInfo();
            if (stringHashMap != null) list.add(stringHashMap);
            else return null;//任一子项返回空时整体返回空
        }
        return list;
    }
}
