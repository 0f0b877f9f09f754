/*
 * Lets the user write an idea post, attach up to maxSelectNum images from the picture selector,
 * optionally pick a location and a purchased product with a star rating, and upload everything in
 * one multipart request. The picker, location and product screens are opened for a result, and
 * onActivityResult stores what they return in selectedMedia, address/selectedAddress and
 * product/storeId. The submit branch of onClick reads those fields, so the last choices made
 * before pressing submit are the ones sent. A successful upload returns RESULT_OK to the calling
 * screen and closes this one.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.model.PublishIdeaBean;
import com.ralnenor.yixiang.model.SearchAddressInfo;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;
import com.ralnenor.yixiang.mvp.presenter.PublishIdeaPresenter;
import com.ralnenor.yixiang.ui.activity.SelectLocationActivity;
import com.ralnenor.yixiang.util.FullyGridLayoutManager;
import com.ralnenor.yixiang.widget.StarBarView;

import com.bumptech.glide.Glide;
import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.JsonUtils;
import app.media.OssConfig;
import app.presenter.view.StoreCategoryView;
import app.util.GpsUtils;
import app.util.PictureImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * 发布种草
 */
@CreatePresenter(PublishIdeaPresenter.class)
public class PublishIdeaActivity extends AbstractMvpAppCompatActivity<StoreCategoryView, PublishIdeaPresenter> implements StoreCategoryView {


    public static int gridSpanCount = 4;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.etContent)
    public EditText etContent;

    @BindView(R.id.tvPublishLocation)
    public TextView tvPublishLocation;

    @BindView(R.id.rlySelectProduct)
    public RelativeLayout rlySelectProduct;

    @BindView(R.id.ivProductPic)
    public ImageView ivProductPic;

    @BindView(R.id.tvProductName)
    public TextView tvProductName;

    @BindView(R.id.tvProductDes)
    public TextView tvProductDes;

    @BindView(R.id.tvProductPrice)
    public TextView tvProductPrice;

    @BindView(R.id.productRoot)
    public ConstraintLayout productRoot;

    @BindView(R.id.starBarView)
    public StarBarView starBarView;

    @BindView(R.id.tvRating)
    public TextView tvRating;

    @BindView(R.id.llyEvaluation)
    public LinearLayout llyEvaluation;

    /**
     * 商品
     */
    public UserOrderItemInfoDto product;

    /**
     * 店铺id
     */
    public String storeId;

    /**
     * Shows selectedMedia plus an add tile. Its add callback is pictureListener, which opens the
     * gallery.
     */
    public GridImageAdapter adapter;

    /**
     * 最多选择图片的张数
     */
    public int maxSelectNum = 8;

    /**
     * Holds the images currently chosen. Each picker result replaces this list rather than adding
     * to it. The list is also handed back to the picker so earlier picks stay checked.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * 发布地点
     */
    public String address;

    /**
     * 选择的地址实体对象
     */
    public SearchAddressInfo selectedAddress = null;

    /**
     * 星级
     */
    public int star = 5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_idea;
    }

    @Override
    public void initView() {
        // Uses four columns, matching the 4-column spacing decoration below and the picker's
        // imageSpanCount.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        adapter = new GridImageAdapter(this, pictureListener);
        // The adapter receives this same list object. After a picker result the field points to a
        // new list, so onActivityResult has to call setList again.
        adapter.setList(selectedMedia);//所有的图片
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        // Keeps star in step with the bar and shows a label for values 1 to 5. Any other value
        // still updates star but leaves the label unchanged. Until the bar changes, star keeps its
        // default of 5.
        starBarView.setUpdateListener(new StarBarView.OnStarChangeListener() {
            @Override
            public void onStarChange(int star) {
                PublishIdeaActivity.this.star = star;
                switch (star) {
                    case 1:
                        tvRating.setText("非常差");
                        break;
                    case 2:
                        tvRating.setText("差");
                        break;
                    case 3:
                        tvRating.setText("一般");
                        break;
                    case 4:
                        tvRating.setText("好");
                        break;
                    case 5:
                        tvRating.setText("非常好");
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, so earlier selections survive backing out of a
        // sub-screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    // Replaces the whole selection. The picker was given the old list through
                    // selectionData, so its result already includes the images kept from before.
                    selectedMedia = selectListPic;
                    // 遍历结果，不做处理
                    for (LocalMedia media : selectedMedia) {
                    }
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
                // Handles the result of the location screen, which rlyPublishLocation starts with
                // this same request code.
                case 1007://获取地址信息返回
                    selectedAddress = data.getParcelableExtra("address");//我的地址对象
                    // If the extra is missing, address stays as it was, so a previously chosen
                    // location is kept.
                    if (selectedAddress != null) {
                        address = selectedAddress.getAddressName();
                        tvPublishLocation.setText(selectedAddress.getAddressName());
                    }
                    break;
                // Handles the result of PublishIdeaSelectProductActivity, which puts the chosen
                // item under "product" and its store under "storeId".
                case 1009://选择商品返回
                    product = (UserOrderItemInfoDto) data.getSerializableExtra("product");
                    storeId = data.getStringExtra("storeId");
                    if (product != null) {
                        // Once a product is chosen, the rating row appears and the picker row is
                        // swapped for the product card. Tapping the card reopens the same picker.
                        llyEvaluation.setVisibility(View.VISIBLE);
                        rlySelectProduct.setVisibility(View.GONE);
                        productRoot.setVisibility(View.VISIBLE);
                        // The image URL is the product picture with OssConfig.ossStyleSuffix
                        // appended.
                        Glide.with(this)
                                .load(product.getProductPic() + OssConfig.ossStyleSuffix)
                                .into(ivProductPic);
                        tvProductName.setText(product.getProductName());
                        tvProductDes.setText(product.getProductDes());
                        tvProductPrice.setText("¥ " + product.getProductPrice());
                    }
                    break;
            }
        }
    }


    @OnClick({ R.id.ivBack, R.id.tvSubmit, R.id.rlyPublishLocation, R.id.rlySelectProduct, R.id.productRoot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlyPublishLocation://地址
                // The location screen opens only when location services are on. Otherwise a toast
                // asks the user to turn them on.
                if (GpsUtils.isLocationEnabled(PublishIdeaActivity.this)) {
                    startActivityForResult(new Intent(this, SelectLocationActivity.class), 1007);
                }else{
                    showToast("请先打开定位功能");
                }
                break;
            case R.id.rlySelectProduct://选择商品
                startActivityForResult(new Intent(this, PublishIdeaSelectProductActivity.class), 1009);
                break;
            case R.id.productRoot://选择商品
                startActivityForResult(new Intent(this, PublishIdeaSelectProductActivity.class), 1009);
                break;
            case R.id.tvSubmit://发布
                // Whitespace-only text counts as empty: "  " trims to length 0 and submission
                // stops here.
                if (etContent.getText().toString().trim().length() == 0) {
                    showToast("请输入内容");
                    return;
                }

                PublishIdeaBean ideaBean = new PublishIdeaBean();

                ideaBean.setContent(etContent.getText().toString().trim());


                if (address != null) {
                    ideaBean.setAddress(address);
                }
                // Product fields and the star rating go into the bean only after a product pick
                // has set storeId. Without one, the post carries just content, address and images.
                if (storeId != null && product.getProductId() != null) {
                    ideaBean.setStar(star);
                    ideaBean.setStoreId(storeId);
                    ideaBean.setProductId(product.getProductId());
                    ideaBean.setProductMainPic(product.getProductPic());
                    ideaBean.setProductName(product.getProductName());
                    ideaBean.setProductDes(product.getProductDes());
                    ideaBean.setProductPrice(product.getProductPrice().toString());
                }

                // The loading indicator stays visible until one of the callbacks below hides it.
                showLoading();

                // IdentityHashMap compares keys by reference, so each new String instance is a
                // separate entry even though every key reads ideaPics. Three images therefore give
                // three ideaPics parts, where a HashMap would keep only the last one.
                final IdentityHashMap<String, File> fileParams = new IdentityHashMap<>();
                for (LocalMedia localMedia : this.selectedMedia) {
                    // Picks one file per image: the compressed output if there is one, otherwise
                    // the cropped output, otherwise the original path. Images under the picker's
                    // minimumCompressSize are not compressed, so they fall through to the later
                    // branches.
                    if (localMedia.isCompressed()) {
                        fileParams.put(new String("ideaPics"), new File(localMedia.getCompressPath()));
                    } else if (localMedia.isCut()) {
                        fileParams.put(new String("ideaPics"), new File(localMedia.getCutPath()));
                    } else {
                        fileParams.put(new String("ideaPics"), new File(localMedia.getRealPath()));
                    }
                }

                // Images go as multipart file parts, and the whole bean travels as one JSON string
                // under ideaDo.
                HttpRequestBuilder httpRequestBuilder = HttpClient.request("idea/publish");
                httpRequestBuilder.addFiles(fileParams);
                httpRequestBuilder.addParam("ideaDo", JsonUtils.getGson().toJson(ideaBean));
                httpRequestBuilder.execute(new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                hideLoading();
                                // RESULT_OK tells the screen that opened this one that a post was
                                // created.
                                setResult(RESULT_OK);
                                showToast("创建成功");
                                finish();
                            }

                            @Override
                            public void onFail(int errCode, String errorMessage) {
                                // On failure the screen stays open with all input intact, so the
                                // user can retry.
                                showToast(errorMessage);
                                hideLoading();
                            }
                        });
                break;
        }
    }

    /**
     * These StoreCategoryView callbacks do nothing here, because submit calls HttpClient directly
     * rather than going through the presenter.
     */
    @Override
    public void showNotice(String result) {
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onRequestError(String message) {
    }


    /**
     * Opens the gallery for images only, allowing between 1 and maxSelectNum picks, with
     * compression at quality 80 and cropping off. The chosen images come back to onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    public GridImageAdapter.OnAddPicClickListener pictureListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(PublishIdeaActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isWithVideoImage(true)// 图片和视频是否可以同选
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isMultipleSkipCrop(false)// 多图裁剪是否支持跳过
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .selectionData(selectedMedia)// 传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

}
