/*
 * Runs the form for creating a product from up to eight pictures, a name, a description, a price,
 * a stock count, a category and optional specifications. Pickers for pictures, category and
 * specifications return through onActivityResult, keyed by CHOOSE_REQUEST, 1003 and 1004. Each
 * result is kept in a field until submit. Submit hands everything to the presenter's
 * createProduct, with the specification map and list turned into JSON. The presenter answers
 * through the view callbacks: showCount(0) opens the publishing dialog, and showWarning is handled
 * as the success path that closes the screen.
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.GridSwipeImageAdapter;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.StoreProductSort;
import com.ralnenor.yixiang.mvp.presenter.AddProductPresenter;
import com.ralnenor.yixiang.ui.activity.ProductSortActivity;
import com.ralnenor.yixiang.ui.activity.ProductSpecificationActivity;
import com.ralnenor.yixiang.util.FullyGridLayoutManager;
import com.ralnenor.yixiang.util.ItemTouchCallBack;

import app.util.DecimalInputFilter;
import app.util.PictureImageEngine;
import app.util2.EventBusHelper;
import app.presenter.view.IdeaCommentView;
import app.util.JsonUtils;
import app.event.BusEvent;
import app.util2.text.TextWatcherAdapter;
import mvp.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(AddProductPresenter.class)
public class AddProductActivity extends AbstractMvpAppCompatActivity<IdeaCommentView, AddProductPresenter> implements IdeaCommentView {

    public static final String TAG = AddProductActivity.class.getSimpleName();
    public GridSwipeImageAdapter picAdapter;
    /**
     * Caps both the picker's selection count and the adapter's item count, and is the denominator
     * of the label shown after picking.
     */
    public int maxPicCount = 8;
    /**
     * Replaced as a whole each time the picker returns, and handed back to the picker through
     * selectionData so that earlier picks come up preselected.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_pic_count)
    public TextView tvPicCount;
    @BindView(R.id.et_product_name)
    public EditText etProductName;
    @BindView(R.id.tv_name_count)
    public TextView tvNameCount;
    @BindView(R.id.et_product_des)
    public EditText etProductDes;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.et_stock)
    public EditText etStock;
    @BindView(R.id.tv_product_sort)
    public TextView tvProductSort;
    @BindView(R.id.rly_size)
    public RelativeLayout rlySize;
    @BindView(R.id.rly_price)
    public RelativeLayout rlyPrice;
    @BindView(R.id.rly_stock)
    public RelativeLayout rlyStock;
    @BindView(R.id.sw_size)
    public Switch swSize;
    @BindView(R.id.tv_set_size)
    public TextView tvSetSize;
    public String productSortId;
    /**
     * Replaced from the "mapResult" extra of the 1004 result and sent to the presenter as JSON on
     * submit.
     */
    public HashMap<String, List<String>> skuResult = new HashMap<>();//规格分类
    /**
     * Mirrors the switch state; while true, submit refuses to proceed unless skuList has at least
     * one item.
     */
    public boolean hasSku = false;//是否设置规格
    /**
     * Stays null until the specification screen returns a non-null "result", and is sent back to
     * that screen as "data" so it reopens with the current items.
     */
    public ArrayList<SkuDetailItem> skuList;
    public String storeId;
    /**
     * This field and showDetailData are filled from the 1004 result and passed back unchanged the
     * next time the specification screen opens.
     */
    public ArrayList<HashMap<String, String>> showData;
    public ArrayList<HashMap<String, String>> showDetailData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    public void showWarning(String warning) {
        hideLoading();
        EventBusHelper.postEvent(new BusEvent<>("publishProductSuccess"));
        showToast("创建成功");
        finish();
    }

    @Override
    public void showError(int type, String errorMsg) {
        // Only error type 0 dismisses the loading state; other types leave it as it is.
        if (type == 0) {
            hideLoading();
        }
    }

    @Override
    public void showCount(int count) {
        // A count of 0 opens the publishing dialog; any other count does nothing here.
        if (count == 0) {
            showLoadingDialog(false, "发布中...");
        }
    }

    @Override
    public void showNotice(String message) {
        showToast(message);
    }

    @Override
    public void initView() {
        setTitle2("新增");
        // Built with 2 decimal places and a maximum length of 30, and attached to the name field
        // below, which matches the "/30" counter.
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter(2);
        decimalInputFilter.setMaxLength(30);
        swSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // hasSku follows every change, including changes made in code, but the rows are
                // swapped only when the user presses the switch; on shows the specification row
                // and hides price and stock, off does the reverse.
                hasSku = isChecked;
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
        etProductName.setFilters(new InputFilter[]{decimalInputFilter});
        etProductName.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30; for example, typing "abc" gives "3/30".
                tvNameCount.setText(s.length() + "/30");
            }
        });
        // Forwarded both to the category picker and to createProduct.
        storeId = getIntent().getStringExtra("storeId");
        // Lays the pictures out in four columns with 4dp spacing, matching the picker's
        // four-per-row span.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 4), false));
        // The adapter calls picAddListener when its add tile is tapped; that field is already set
        // because field initializers run before initView.
        picAdapter = new GridSwipeImageAdapter(this, picAddListener);
        picAdapter.setOnDeleteListener(new GridSwipeImageAdapter.OnDeleteListener() {
            @Override
            public void onItemDeleted(int position) {
                // Refreshes the count label from selectedMedia after the adapter reports a
                // removal.
                tvPicCount.setText(selectedMedia.size() + "/8");
            }
        });
        // The touch callback forwards drag events to the adapter. It is attached only after the
        // adapter is set on the list.
        ItemTouchCallBack topTouch = new ItemTouchCallBack();
        topTouch.setOnItemTouchListener(picAdapter);
        picAdapter.setMaxCount(maxPicCount);
        recyclerView.setAdapter(picAdapter);
        ItemTouchHelper topTouchHelper = new ItemTouchHelper(topTouch);
        topTouchHelper.attachToRecyclerView(recyclerView);
    }

    public GridSwipeImageAdapter.OnAddClickListener picAddListener = new GridSwipeImageAdapter.OnAddClickListener() {

        @Override
        public void onAddClick() {
            // Opens a multi-select image picker with a 1:1 crop and compression, preselecting
            // selectedMedia. The chosen items arrive in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(AddProductActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(maxPicCount)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置屏幕朝向
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可以预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isMultipleSkipCrop(false)// 多图裁剪时是否支持跳过
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(true)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .compressQuality(80)// 压缩质量
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(1, 1)// 裁剪比例
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .selectionData(selectedMedia)
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so earlier pictures, category and
        // specifications stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the whole selection with what the picker returned and logs each
                    // item's compressed, cropped, original and scoped paths.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i(TAG, "是否压缩:" + media.isCompressed());
                        Log.i(TAG, "压缩:" + media.getCompressPath());
                        Log.i(TAG, "原图:" + media.getPath());
                        Log.i(TAG, "是否裁剪:" + media.isCut());
                        Log.i(TAG, "裁剪:" + media.getCutPath());
                        Log.i(TAG, "是否开启原图:" + media.isOriginal());
                        Log.i(TAG, "原图路径:" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                    }
                    // For example, three pictures give "3/8".
                    tvPicCount.setText(selectedMedia.size() + "/" + maxPicCount);
                    picAdapter.setMedias(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    break;
                case 1003:
                    // The category screen's "productSort" extra sets both the label and the id; a
                    // null extra leaves the previous category in place.
                    StoreProductSort productSort = (StoreProductSort) data.getSerializableExtra("productSort");
                    if (null != productSort) {
                        tvProductSort.setText(productSort.getSortName());
                        productSortId = productSort.getId();
                    }
                    break;
                case 1004:
                    // skuList and the label change only when "result" is non-null, but showData,
                    // showDetailData and skuResult are overwritten from the intent either way.
                    ArrayList<SkuDetailItem> skuList = (ArrayList<SkuDetailItem>) data.getSerializableExtra("result");
                    showData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("showData");
                    showDetailData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("showDetailData");
                    skuResult = (HashMap<String, List<String>>) data.getSerializableExtra("mapResult");
                    if (null != skuList) {
                        this.skuList = skuList;
                        tvSetSize.setText("已设置，点击查看");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.rly_size, R.id.rly_product_sort, R.id.submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The only check made here: specifications on with an empty or null list stops the
                // submit with a toast.
                if (hasSku && (null == skuList || skuList.size() == 0)) {
                    showToast("请选择规格");
                    return;
                }
                // Gson writes a null skuList as the text "null", which is what is sent when no
                // specifications were ever set.
                getPresenter().createProduct(this, etProductName, etProductDes, etPrice, etStock,
                        selectedMedia, productSortId, JsonUtils.getGson().toJson(skuResult), storeId, tvProductSort, hasSku, JsonUtils.getGson().toJson(skuList));
                break;
            case R.id.rly_product_sort:
                // Request code 1003 is the case in onActivityResult that reads the chosen
                // category.
                startActivityForResult(new Intent(AddProductActivity.this, ProductSortActivity.class).putExtra("storeId", storeId), 1003);
                break;
            case R.id.rly_size:
                // Sends the current specification state so the screen opens with the earlier
                // choices; its result comes back under 1004.
                startActivityForResult(new Intent(AddProductActivity.this, ProductSpecificationActivity.class)
                        .putExtra("data", skuList)
                        .putExtra("showData", showData)
                        .putExtra("showDetailData", showDetailData), 1004);
                break;
            default:
                break;
        }
    }
}
