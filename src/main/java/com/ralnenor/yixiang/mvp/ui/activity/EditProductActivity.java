/*
 * Edits an existing product: initView fills the form from the StoreProductDto in the launching
 * intent, and the image grid lets photos be added with PictureSelector, dragged and deleted. Two
 * child screens send back a category (request 1003) and spec/SKU settings (request 1004). picList
 * holds every image in the grid, with isOld marking pictures already in the album; selectedMedia
 * holds the newly picked ones; maxPicCount tracks how many more of the eight may be picked. The
 * next button passes the form views, images, category, store id, spec switch and SKU list to the
 * presenter's updateProductInfo, and the ShareView callbacks clear the loading state, with
 * showShareLink posting an update event and closing the screen.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.EditProductImageAdapter;
import com.ralnenor.yixiang.model.ImageInfoBean;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.model.StoreProductSort;
import com.ralnenor.yixiang.mvp.presenter.EditProductPresenter;
import com.ralnenor.yixiang.ui.activity.ProductSortActivity;
import com.ralnenor.yixiang.ui.activity.ProductSpecificationActivity;
import com.ralnenor.yixiang.util.FullyGridLayoutManager;
import com.ralnenor.yixiang.util.ItemTouchCallBack;

import app.util.JsonUtils;
import app.presenter.view.ShareView;
import app.util.DecimalInputFilter;
import app.util.PictureImageEngine;
import app.event.BusEvent;
import mvp.presenter.CreatePresenter;
import app.util2.EventBusHelper;
import app.util2.text.TextWatcherAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * 编辑商品信息
 */
@CreatePresenter(EditProductPresenter.class)
public class EditProductActivity extends
        AbstractMvpAppCompatActivity<ShareView, EditProductPresenter> implements ShareView {
    @BindView(R.id.rv_product_image)
    RecyclerView recyclerView;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.tv_name_count)
    TextView tvNameCount;
    @BindView(R.id.et_product_des)
    EditText etProductDes;
    @BindView(R.id.tv_product_sort)
    TextView tvProductSort;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_stock)
    EditText etStock;

    /**
     * Visibility alternates: with specs on, rlySize is shown and the single price and stock rows
     * are hidden; with specs off, the reverse.
     */
    @BindView(R.id.rly_size)
    RelativeLayout rlySize;
    @BindView(R.id.rly_price)
    RelativeLayout rlyPrice;
    @BindView(R.id.rly_stock)
    RelativeLayout rlyStock;
    @BindView(R.id.sw_size)
    Switch swSize;
    @BindView(R.id.tv_set_size)
    TextView tvSetSize;

    private static final String TAG = EditProductActivity.class.getSimpleName();
    /**
     * Remaining picker allowance out of eight: reduced by the album picture count in initView,
     * raised by one when an old picture is deleted, and recomputed after each gallery result.
     */
    private int maxPicCount = 8;
    /**
     * Passed back to the picker as its preselection, so a reopened gallery starts with these items
     * already ticked.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();  //当前图片集合数据
    /**
     * Old album pictures (isOld true, path taken from the server string) followed by new local
     * images; this list is given to adapter.setImages and passed to the presenter on save.
     */
    private List<ImageInfoBean> picList = new ArrayList<>();
    private EditProductImageAdapter adapter;
    private StoreProductDto storeProduct; //商品信息
    private String productSortId, storeId;
    /**
     * Stays null unless a product was loaded, in which case the maxPicCount adjustment in initView
     * is skipped.
     */
    private String[] albumPics; //上传的图片数组
    private HashMap<String, String> param = new HashMap<>();
    /**
     * One map per spec attribute, holding "key" for the attribute name and "value" for its options
     * joined by ';'. Sent to the spec screen as showData and replaced by the showData it returns.
     */
    private ArrayList<HashMap<String, String>> sizeData = new ArrayList<>();  //规格设置 标签列表&详情
    /**
     * Starts as the product's skuStockDoList and is replaced only when the spec screen returns a
     * non-null result.
     */
    private ArrayList<SkuDetailItem> skuList;  //规格设置列表
    /**
     * Follows the switch for both user taps and programmatic changes, and tells the presenter
     * whether to use specs or the single price and stock.
     */
    private boolean sizeChecked;  //是否启用规格
    /**
     * Opens the gallery for between 1 and maxPicCount images, with 1:1 crop and quality-80
     * compression. The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private EditProductImageAdapter.OnAddImageListener addPicListener =
            new EditProductImageAdapter.OnAddImageListener() {
                @Override
                public void onAddImage() {
                    PictureSelector.create(EditProductActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(PictureImageEngine.getInstance())
                            .isWeChatStyle(true)
                            .isWithVideoImage(true)
                            .maxSelectNum(maxPicCount)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置横竖屏
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .isMultipleSkipCrop(false)
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .compressQuality(80)// 图片压缩后输出质量 0~100
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .withAspectRatio(1,1)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .selectionMedia(selectedMedia)
                            .cutOutQuality(90)//输出图片的质量
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_edit;
    }

    @Override
    public void initView() {
        setTitle2("编辑");
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter(2);
        // The intent must carry "productInfo", because the spec setup below reads storeProduct
        // directly before the later null check.
        storeProduct = (StoreProductDto) getIntent().getSerializableExtra("productInfo");
        storeId = getIntent().getStringExtra("storeId");
        decimalInputFilter.setMaxLength(30);
        skuList = (ArrayList<SkuDetailItem>) storeProduct.getSkuStockDoList();
        //商品属性不为空显示规格
        if (storeProduct.getProductAttributes() == null ||
                storeProduct.getProductAttributes().equals("") ||
                storeProduct.getProductAttributes().equals("{}")) {
            // Null, empty or "{}" attributes mean a single SKU, so price and stock come from the
            // first SKU row, which must exist.
            swSize.setChecked(false);
            rlySize.setVisibility(View.GONE);
            rlyPrice.setVisibility(View.VISIBLE);
            rlyStock.setVisibility(View.VISIBLE);
            etPrice.setText(storeProduct.getSkuStockDoList().get(0).getProductPrice());
            etStock.setText(storeProduct.getSkuStockDoList().get(0).getProductStock());
        } else {
            // Otherwise the attributes are JSON mapping each name to its options. For example,
            // {"color":["red","blue"]} becomes key "color" with value "red;blue".
            Type type = new TypeToken<HashMap<String, List<String>>>() {
            }.getType();
            HashMap<String, List<String>> ProductAttributes = JsonUtils.getGson().fromJson(
                    storeProduct.getProductAttributes(), type);
            for (Map.Entry<String, List<String>> entry : ProductAttributes.entrySet()) {
                String key = entry.getKey();
                List<String> valueList = entry.getValue();
                StringBuilder value = new StringBuilder();
                for (String str : valueList) {
                    value.append(str + ";");
                }
                HashMap<String, String> temp = new HashMap<>();
                temp.put("key", key);
                // The substring drops the trailing ';'. An empty option list would give an end
                // index of -1 and throw.
                temp.put("value", value.substring(0, value.length() - 1));
                sizeData.add(temp);
            }
            swSize.setChecked(true);
            sizeChecked = true;
            rlySize.setVisibility(View.VISIBLE);
            rlyPrice.setVisibility(View.GONE);
            rlyStock.setVisibility(View.GONE);
            tvSetSize.setText("已设置，点击查看");
        }
        //监听切换开关
        swSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sizeChecked = isChecked;
                // isPressed separates user taps from setChecked calls, so only taps swap the rows.
                // The listener is attached after the initial setChecked, so it does not see that
                // first call.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        rlySize.setVisibility(View.VISIBLE);
                        rlyPrice.setVisibility(View.GONE);
                        rlyStock.setVisibility(View.GONE);
                    } else {
                        rlySize.setVisibility(View.GONE);
                        rlyPrice.setVisibility(View.VISIBLE);
                        rlyStock.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The name field uses DecimalInputFilter configured with 2 and setMaxLength(30), and the
        // watcher shows the current length against 30.
        etProductName.setFilters(new InputFilter[]{decimalInputFilter});
        etProductName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                tvNameCount.setText(s.length() + "/30");
            }
        });
        // Four columns, matching the picker's imageSpanCount, with 8dp spacing converted to
        // pixels.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        if (storeProduct != null) {
            etProductName.setText(storeProduct.getProductName());
            etProductDes.setText(storeProduct.getProductDes() != null ? storeProduct.getProductDes() : "");
            tvProductSort.setText(storeProduct.getProductSortName());
            productSortId = storeProduct.getProductSortId();
            // The album string is comma-separated. Each part becomes an old image, so deletion and
            // re-picking can tell it apart from new ones.
            albumPics = storeProduct.getProductAlbumPics().split(",");
            for (String picPath : albumPics) {
                ImageInfoBean info = new ImageInfoBean();
                info.setPath(picPath);
                info.setOld(true);
                picList.add(info);
            }
            tvPicCount.setText(picList.size() + "/8");
        }
        adapter = new EditProductImageAdapter(this, addPicListener);
        // With 3 album pictures, maxPicCount drops from 8 to 5.
        if (albumPics != null) {
            adapter.setMaxCount(8);
            maxPicCount = maxPicCount - albumPics.length;
        }
        // Forwards item touch events to the adapter. The callback is attached through
        // ItemTouchHelper at the end of initView.
        ItemTouchCallBack callback = new ItemTouchCallBack();
        callback.setOnItemTouchListener(adapter);
        adapter.setOnDeleteListener(new EditProductImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Writes size - 1, which counts the item at position as still present in picList
                // when this runs.
                tvPicCount.setText(picList.size() - 1 + "/8");
                // A new image is also removed from selectedMedia, so the picker stops preselecting
                // it. It is matched by the same path priority used when it was added: compressed,
                // then cut, then original. Deleting an old image instead gives one slot back to
                // maxPicCount.
                if (!picList.get(position).isOld()) {
                    //其他操作 等同于点击删除图片
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        //比较下图像路径和删除图片路径是否相同
                        if (selectedMedia.get(i).isCompressed()) {
                            //压缩
                            if (selectedMedia.get(i).getCompressPath().equals(adapter.getImages().get(position).getPath())) {
                                selectedMedia.remove(i);
                            }
                        } else if (selectedMedia.get(i).isCut()) {
                            //裁剪
                            if (selectedMedia.get(i).getCutPath().equals(adapter.getImages().get(position).getPath())) {
                                selectedMedia.remove(i);
                            }
                        } else {
                            // 原图
                            if (selectedMedia.get(i).getPath().equals(adapter.getImages().get(position).getPath())) {
                                selectedMedia.remove(i);
                            }
                        }
                    }
                } else {
                    maxPicCount++;
                }
            }
        });
        // The adapter, grid and drag helper are wired last, after the delete listener is in place.
        adapter.setImages(picList);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Request codes 1004 (spec) and 1003 (category) must match the cases in onActivityResult.
     */
    @OnClick({R.id.rly_product_sort, R.id.next, R.id.rly_size})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rly_size:
                // The spec screen gets the current SKU rows and attribute summaries, so it opens
                // in the saved state.
                startActivityForResult(new Intent(EditProductActivity.this, ProductSpecificationActivity.class)
                        .putExtra("data", skuList)
                        .putExtra("showData", sizeData), 1004);
                break;
            case R.id.rly_product_sort:
                startActivityForResult(new Intent(EditProductActivity.this, ProductSortActivity.class)
                        .putExtra("storeId", storeId), 1003);
                break;
            // Saving passes the views themselves along with the image, category, spec and SKU
            // state. The presenter reports back through the ShareView callbacks below.
            case R.id.next:
                //编辑情况的商品
                getMvpPresenter().updateProductInfo(this, etProductName, etProductDes, etPrice, etStock, picList, storeProduct.getProductId(), productSortId, storeId, tvProductSort, sizeChecked, skuList);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker or child screen leaves all state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole new selection, including preselected items. All
                    // new images are therefore dropped from picList and rebuilt from it, while old
                    // ones keep their order.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    List<ImageInfoBean> deletePic = new ArrayList<>();
                    for (int i = 0; i < picList.size(); i++) {
                        if (!picList.get(i).isOld()) {
                            deletePic.add(picList.get(i));
                        }
                    }
                    picList.removeAll(deletePic);
                    for (LocalMedia media : selectedMedia) {
                        Log.i(TAG, "是否压缩:" + media.isCompressed());
                        Log.i(TAG, "压缩:" + media.getCompressPath());
                        Log.i(TAG, "原图:" + media.getPath());
                        Log.i(TAG, "是否裁剪:" + media.isCut());
                        Log.i(TAG, "裁剪:" + media.getCutPath());
                        Log.i(TAG, "是否开启原图:" + media.isOriginal());
                        Log.i(TAG, "原图路径:" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                        ImageInfoBean info = new ImageInfoBean();
                        info.setOld(false);
                        // Prefers the compressed file, then the cropped one, then the original
                        // path. onDelete matches paths in the same order.
                        if (media.isCompressed()) {
                            info.setPath(media.getCompressPath());
                        } else if (media.isCut()) {
                            info.setPath(media.getCutPath());
                        } else {
                            info.setPath(media.getPath());
                        }
                        picList.add(info);
                    }
                    // For example, 3 old images plus 2 picked give picList size 5 and maxPicCount
                    // 8 - 5 + 2 = 5, since the next session preselects those 2 again.
                    maxPicCount = 8 - picList.size() + selectedMedia.size();
                    tvPicCount.setText(picList.size() + "/8");
                    adapter.setImages(picList);
                    break;
                case 1003:
                    StoreProductSort sort = (StoreProductSort) data.getSerializableExtra("productSort");
                    // A null sort leaves the shown category and productSortId unchanged.
                    if (sort != null) {
                        tvProductSort.setText(sort.getSortName());
                        productSortId = sort.getId();
                    }
                    break;
                case 1004:
                    ArrayList<SkuDetailItem> showDetailData;
                    ArrayList<SkuDetailItem> skuInfoList = (ArrayList<SkuDetailItem>) data.getSerializableExtra("result");
                    // sizeData is replaced with whatever showData holds, but skuList changes only
                    // when result is non-null.
                    sizeData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("showData");
                    showDetailData = (ArrayList<SkuDetailItem>) data.getSerializableExtra("showDetailData");
                    HashMap<SkuDetailItem, String> skusDataMap = (HashMap<SkuDetailItem, String>) data.getSerializableExtra("mapResult");
                    if (skuInfoList != null) {
                        skuList = skuInfoList;
                        tvSetSize.setText("已设置，点击查看");
                    }
                    break;
            }
        }
    }

    /**
     * Messages from the presenter clear the loading state and show a toast.
     */
    @Override
    public void showNotice(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onRequestComplete(String msg) {
        hideLoading();
    }

    /**
     * Pairs with the hideLoading calls in the other callbacks.
     */
    @Override
    public void onRequestStart() {
        showLoading();
    }

    /**
     * The success path posts "updateProductSuccess" on the event bus for subscribers, then closes
     * the screen.
     */
    @Override
    public void showShareLink(String link) {
        hideLoading();
        EventBusHelper.postEvent(new BusEvent<>("updateProductSuccess"));
        finish();
        showToast("更新成功");
    }
}
