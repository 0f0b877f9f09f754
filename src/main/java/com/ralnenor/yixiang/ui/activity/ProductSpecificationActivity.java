/*
 * Edits a product's specification rows, where each child of llySizeRoot is a
 * ProductSpecificationItem, along with the per-combination SKU details for those rows. initView
 * either rebuilds rows from the "showData" and "data" extras or adds one blank row. tv_replace
 * gathers every row's values, builds all their combinations, and opens
 * ProductSpecificationDetailActivity with request 1006. onActivityResult keeps the returned SKUs
 * and display data. tv_confirm returns the SKUs, a key-to-values map, the row display data and the
 * detail display data. Deleting a row or resetting clears selectedSkus and showDetailList, so
 * confirm then needs a new pass through the detail screen.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.widget.ProductSpecificationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util2.DisplayUtils;

import module.learn.common.base.BaseActivity;

public class ProductSpecificationActivity extends BaseActivity {
    @BindView(R.id.lly_size_root)
    public LinearLayout llySizeRoot;
    @BindView(R.id.tv_product_size_detail)
    public TextView tvProductSizeDetail;

    /**
     * Filled from the passed-in SKUs and from the detail screen's result. It is cleared whenever the spec rows change,
     * because the old combinations no longer match.
     */
    public ArrayList<SkuDetailItem> selectedSkus = new ArrayList<>();
    /**
     * One display map per row, with "key" and "value" entries, used to rebuild rows in initView.
     * initView replaces this list with the "showData" extra, which may be null.
     */
    public ArrayList<HashMap<String, String>> showInfoList = new ArrayList<>();
    public ArrayList<SkuDetailItem> skuDetails;//传入的规格明细数据
    /**
     * Passed to the detail screen as "oldShowDetailData" so it can refill earlier entries. It is
     * null when the extra is missing, which is why every clear below checks for null first.
     */
    public ArrayList<HashMap<String, String>> showDetailList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_specification;
    }

    @Override
    public void initView() {
        setTitle2("商品规格");
        // Missing extras leave these fields null, which overrides the empty lists created at
        // declaration.
        skuDetails = (ArrayList<SkuDetailItem>) getIntent().getSerializableExtra("data");
        showInfoList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("showData");
        showDetailList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("showDetailData");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The 10dp top margin applies only to rebuilt rows; blank rows added later use the default
        // layout params.
        params.setMargins(0, DisplayUtils.dpToPxRounded(10.0F), 0, 0);
        // Rows are rebuilt only when both extras are present. If either is missing, the other is
        // ignored and one blank row is shown.
        if (showInfoList != null && skuDetails != null) {
            for (HashMap<String, String> hashMap : showInfoList) {
                ProductSpecificationItem item = new ProductSpecificationItem(this);
                item.setEtKey(hashMap.get("key"));
                item.setTvValue(hashMap.get("value"));
                llySizeRoot.addView(item, params);
                item.getTvDelete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Assumes the delete view's grandparent is the row item itself; the cast
                        // fails if the row's inner nesting changes.
                        ProductSpecificationItem specificationItem = (ProductSpecificationItem) v.getParent().getParent();
                        llySizeRoot.removeView(specificationItem);
                        // The combinations depend on every row, so removing one row throws away
                        // all SKUs and detail display data.
                        selectedSkus.clear();
                        if (showDetailList != null) showDetailList.clear();
                        tvProductSizeDetail.setText("请设置");
                    }
                });
            }
            // The passed-in SKUs are kept, so confirm works without reopening the detail screen.
            selectedSkus.addAll(skuDetails);
            tvProductSizeDetail.setText("已设置");
            return;
        }
        // With nothing to restore, the screen starts with a single blank row and no SKUs.
        ProductSpecificationItem productSpecificationItem = new ProductSpecificationItem(this);
        llySizeRoot.addView(productSpecificationItem);
        productSpecificationItem.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSpecificationItem specificationItem = (ProductSpecificationItem) v.getParent().getParent();
                llySizeRoot.removeView(specificationItem);
                selectedSkus.clear();
                if (showDetailList != null) showDetailList.clear();
                tvProductSizeDetail.setText("请设置");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 matches the request code used for tv_replace. With RESULT_OK, data is read without
        // a null check.
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            ArrayList<SkuDetailItem> arrayList = (ArrayList<SkuDetailItem>) data.getSerializableExtra("result");
            // The display data is taken even when "result" is absent, while selectedSkus and the
            // label change only when "result" is present.
            showDetailList = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("showDetailData");
            if (arrayList != null) {
                // The returned list replaces the field outright instead of being copied into the
                // old one.
                selectedSkus = arrayList;
                tvProductSizeDetail.setText("已设置");
            }
        }
    }

    @OnClick({R.id.tv_reset, R.id.tv_replace, R.id.tv_confirm})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_reset://重新设置
                // Existing rows stay as they are; only the SKUs and detail display data are
                // cleared, and one more blank row is appended.
                selectedSkus.clear();
                if (showDetailList != null) showDetailList.clear();
                tvProductSizeDetail.setText("请设置");
                ProductSpecificationItem productSpecificationItem = new ProductSpecificationItem(this);
                llySizeRoot.addView(productSpecificationItem);
                productSpecificationItem.getTvDelete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductSpecificationItem specificationItem = (ProductSpecificationItem) v.getParent().getParent();
                        llySizeRoot.removeView(specificationItem);
                        selectedSkus.clear();
                        if (showDetailList != null) showDetailList.clear();
                        tvProductSizeDetail.setText("请设置");
                    }
                });
                break;
            case R.id.tv_replace: //设置规格
                // A null result means some row gave null; with that, or with no rows, the detail
                // screen does not open.
                ArrayList<List<HashMap<String, String>>> lists = collectDetailLists();
                if (lists != null && lists.size() > 0) {
                    // For example, rows {red, blue} and {S, M, L} give 2 × 3 = 6 combinations, one
                    // detail entry per combination.
                    ArrayList<List<HashMap<String, String>>> result = cartesianProduct(lists);
                    startActivityForResult(new Intent(ProductSpecificationActivity.this, ProductSpecificationDetailActivity.class)
                            .putExtra("data", result).putExtra("oldShowDetailData", showDetailList), 1006);
                }
                break;
            case R.id.tv_confirm:
                if (selectedSkus == null || selectedSkus.size() == 0) {
                    showToast("请设置规格明细");
                    return;
                }
                // Each collector returns null if any row gives null, and that null goes into the
                // result intent unchanged.
                HashMap<String, List<String>> backInfo = collectBackInfo();
                ArrayList<HashMap<String, String>> showInfos = collectShowInfo();
                Intent intent = new Intent();
                intent.putExtra("result", selectedSkus);
                intent.putExtra("mapResult", backInfo);
                intent.putExtra("showData", showInfos);
                intent.putExtra("showDetailData", showDetailList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 获取规格明细字段信息
     */
    public ArrayList<List<HashMap<String, String>>> collectDetailLists() {
        ArrayList<List<HashMap<String, String>>> list = new ArrayList<>();
        for (int i = 0; i < llySizeRoot.getChildCount(); i++) {
            ProductSpecificationItem item = (ProductSpecificationItem) llySizeRoot.getChildAt(i);
            List<HashMap<String, String>> back = item.getAllListInfo();
            if (back != null) list.add(back);
            else return null;//任一子项返回空时整体返回空
        }
        return list;
    }

    /**
     * 收集规格和规格明细信息
     */
    public HashMap<String, List<String>> collectBackInfo() {
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < llySizeRoot.getChildCount(); i++) {
            ProductSpecificationItem item = (ProductSpecificationItem) llySizeRoot.getChildAt(i);
            HashMap<String, List<String>> info = item.getBackListInfo();
            if (info != null) {
                Set<Map.Entry<String, List<String>>> set = info.entrySet();
                for (Map.Entry<String, List<String>> entry : set) {
                    map.put(entry.getKey(), info.get(entry.getKey()));
                }
            } else {
                return null;
            }
        }
        return map;
    }


    /**
     * 收集展示的规格和规格明细信息
     */
    public ArrayList<HashMap<String, String>> collectShowInfo() {
        ArrayList<HashMap<String, String>> showList = new ArrayList<>();
        for (int i = 0; i < llySizeRoot.getChildCount(); i++) {
            ProductSpecificationItem item = (ProductSpecificationItem) llySizeRoot.getChildAt(i);
            HashMap<String, String> map = item.getShowInfo();
            if (map != null) {
                showList.add(map);
            } else {
                return null;
            }
        }
        return showList;
    }

    /**
     * 对要传递的数据进行笛卡尔积组合
     */
    public final ArrayList<List<HashMap<String, String>>> cartesianProduct(List<List<HashMap<String, String>>> sizeList) {
        ArrayList<List<HashMap<String, String>>> result = new ArrayList<>();
        // 递归调用辅助方法
        combineSpecs(sizeList, 0, result, new ArrayList<HashMap<String, String>>());
        return result;
    }

    /**
     * Walks depth first, adding one option per level. Each option except the last gets a copy of
     * the partial combination; the last reuses the list it was given, which works because nothing
     * reads currentCombination after the final pass. Trace for [[a,b],[x,y]]: [a] gives [a,x] and
     * [a,y], then [b] gives [b,x] and [b,y].
     */
    public final void combineSpecs(List<List<HashMap<String, String>>> specs, int currentIndex, List<List<HashMap<String, String>>> result, List<HashMap<String, String>> currentCombination) {
        List<HashMap<String, String>> currentSpecList = specs.get(currentIndex);
        for (int i = 0; i < currentSpecList.size(); i++) {
            List<HashMap<String, String>> newCombination = (i == currentSpecList.size() - 1) ? currentCombination : new ArrayList<>(currentCombination);
            newCombination.add(currentSpecList.get(i));

            // 如果是最后一个规格，添加到结果集中，否则递归调用下一个规格
            if (currentIndex == specs.size() - 1) {
                result.add(newCombination);
            } else {
                combineSpecs(specs, currentIndex + 1, result, newCombination);
            }
        }
    }

}
