/*
 * Collects the data for a new store and hands it to BuildStorePresenter.buildStore when the submit
 * view is clicked. The click handler opens the image picker or a sub-screen, each with its own
 * request code. onActivityResult turns each result into a field such as storeLogoPath, storeTypeId
 * or addressInfo. Submit sends whatever was last stored, or null for anything never chosen. The
 * register-type radio listener sets registerType and shows or hides the licence section, and the
 * StoreAttentionView callbacks below handle the loading state, errors and notices.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citypickerview.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.model.SearchAddressInfo;
import com.ralnenor.yixiang.model.SysDictItemDo;
import com.ralnenor.yixiang.mvp.presenter.BuildStorePresenter;
import com.ralnenor.yixiang.ui.activity.SelectLocationActivity;
import com.ralnenor.yixiang.ui.activity.StoreTypeActivity;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.presenter.view.StoreAttentionView;
import app.util.GpsUtils;
import app.util.PictureImageEngine;
import app.util.ImageFileUtils;
import app.dialog.NoticeDialog;

import java.io.File;
import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * The annotation names BuildStorePresenter as this activity's presenter, and the activity itself
 * is the StoreAttentionView passed to it as the view type.
 */
@CreatePresenter(BuildStorePresenter.class)
public class BuildStoreActivity extends AbstractMvpAppCompatActivity<StoreAttentionView, BuildStorePresenter> implements StoreAttentionView {
    /**
     * Each view field is assigned by BuildStoreActivity_ViewBinding from the ID in its annotation
     * and set back to null on unbind, so the fields are only usable between those two points.
     */
    @BindView(2131231487)
    RadioGroup radioGroup;
    @BindView(2131231037)
    EditText etStoreName;
    @BindView(2131231949)
    TextView tvStoreType;
    @BindView(2131231913)
    TextView tvRegisterInfo;
    @BindView(2131231008)
    EditText etBusinessScope;
    @BindView(2131231781)
    TextView tvContactName;
    @BindView(2131231782)
    TextView tvContactPhone;
    @BindView(2131231780)
    TextView tvContactCard;
    @BindView(2131231943)
    TextView tvStoreAddress;
    @BindView(2131231013)
    EditText etContactName;
    @BindView(2131231014)
    EditText etContactPhone;
    @BindView(2131231012)
    EditText etContactCard;
    @BindView(2131231505)
    RelativeLayout rlyBusinessLicenseNo;


    @BindView(2131231278)
    LinearLayout llyLicenceRoot;
    @BindView(2131231007)
    EditText etBusinessLicenseNo;
    @BindView(2131231214)
    NiceImageView ivStoreLogo;
    @BindView(2131231184)
    ImageView ivIdcardFront;
    @BindView(2131231183)
    ImageView ivIdcardBack;
    @BindView(2131231166)
    ImageView ivBusinessLicense;

    /**
     * Only registerTypeChangeListener changes this value, and buildStore receives it as it stands.
     */
    private int registerType = 0;//0是个人 1是法人
    /**
     * Stays null until the location screen returns with RESULT_OK for request 1002.
     */
    private SearchAddressInfo addressInfo = null;
    /**
     * Taken from SysDictItemDo.getId when the store type screen returns for request 1001; null
     * until then.
     */
    private String storeTypeId;

    private File idCardFrontFile;

    /**
     * Local paths of the chosen images, one per picker request code (1000, 1003, 1004, 1005). Each
     * is null until a picture is returned, and a cancelled pick leaves the previous path in place.
     */
    private String storeLogoPath;
    private String businessLicensePath;
    private String idCardFrontPath;
    private String idCardBackPath;


    /**
     * Both values are written only by the success callback in recognizeLicense.
     */
    private boolean licenseRecognized;
    private String licenseAccessToken;

    /**
     * Shows a toast only; it does not hide the loading dialog.
     */
    @Override
    public void showNotice(String msg) {
        showToast(msg);
    }

    /**
     * Hides the loading dialog and shows a dialog that cannot be dismissed by touching outside it.
     * Confirming calls finish(), so this error leaves the screen instead of letting the user
     * retry.
     */
    @Override
    public void showAttentionError(String msg) {
        hideLoading();
        NoticeDialog noticeDialog = new NoticeDialog(this);
        noticeDialog.setListener(new NoticeDialog.OnNoticeListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        noticeDialog.setCancelableOnTouchOutside(false);
        noticeDialog.setButtonText("确定");
        noticeDialog.setTitle(msg);
        noticeDialog.show();
    }

    /**
     * Shows the creating text; showBuildError and showAttentionError hide it again.
     */
    @Override
    public void showBuildLoading() {
        showLoadingDialog(false, "创建中...");
    }


    /**
     * Unlike showAttentionError, the screen stays open, so the user can correct the input and
     * submit again.
     */
    @Override
    public void showBuildError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return 2131427364;
    }

    /**
     * Maps the two radio button IDs to registerType 0 or 1 and toggles llyLicenceRoot. For
     * example, checking the second button sets registerType to 1 and makes the licence section
     * visible. Any other checked ID leaves registerType and the views unchanged.
     */
    private RadioGroup.OnCheckedChangeListener registerTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Cleared on every switch, so a licence number typed in one mode is not sent after
            // switching to the other.
            etBusinessLicenseNo.setText("");
            switch (group.getCheckedRadioButtonId()) {
                case 2131231478:
                    registerType = 0;
                    llyLicenceRoot.setVisibility(View.GONE);
                    tvRegisterInfo.setText("填写注册人信息");
                    break;
                case 2131231479:
                    registerType = 1;
                    llyLicenceRoot.setVisibility(View.VISIBLE);
                    tvRegisterInfo.setText("填写注册人信息(法人)");
                    break;
            }
        }
    };

    /**
     * The listener is attached here, after binding, so changes made before initView do not update
     * registerType.
     */
    @Override
    public void initView() {
        setTitle2("填写创建店铺资料");
        setStatusBarColor(R.color.white);
        radioGroup.setOnCheckedChangeListener(registerTypeChangeListener);
        recognizeLicense();
    }

    /**
     * Started once from initView. On success the callback copies the string it gets from the
     * result object into licenseAccessToken and sets licenseRecognized. On failure it only prints
     * the stack trace.
     */
    private void recognizeLicense() {
        h.a.b.a.a.b(this).e(new h.a.b.a.b<h.a.b.a.d.a>() {
            @Override
            public void a(h.a.b.a.c.a error) {
                error.printStackTrace();
            }

            @Override
            public void onResult(h.a.b.a.d.a tokenResult) {
                licenseAccessToken = tokenResult.a();
                licenseRecognized = true;
            }
        }, "aip.license", getApplicationContext());

    }

    /**
     * Dispatches on the clicked view's ID. Request 1000 picks the logo at a 1:1 crop, 1003 (the ID
     * also bound to ivBusinessLicense) picks at 5:4, and 1004 and 1005 pick at 3:2. Request 1001
     * opens the store type screen and 1002 the location screen. The last ID submits.
     */
    @OnClick({2131231547, 2131231539, 2131231166, 2131231515,
            2131231514, 2131231301, 2131230844})
    void onClickView(View view) {
        switch (view.getId()) {
            case 2131231547:
                openImagePicker(1000, 1, 1);
                break;
            case 2131231539:
                startActivityForResult(new Intent(this, StoreTypeActivity.class), 1001);
                break;
            case 2131231166:
                openImagePicker(1003, 5, 4);
                break;
            case 2131231515:
                openImagePicker(1004, 3, 2);
                break;
            case 2131231514:
                openImagePicker(1005, 3, 2);
                break;
            case 2131231301:
                // The location screen opens only when GpsUtils reports location enabled; otherwise
                // a toast asks the user to turn it on and nothing is started.
                if (GpsUtils.isLocationEnabled(this)) {
                    startActivityForResult(new Intent(this, SelectLocationActivity.class), 1002);
                } else {
                    showToast("请先打开定位功能");
                }
                break;
            case 2131230844:
                // The input views themselves are passed, so the presenter reads their text at
                // submit time. The other arguments are the fields filled by onActivityResult and
                // the radio listener.
                getPresenter().buildStore(this, etBusinessScope, etContactName, tvStoreAddress, etContactPhone, etContactCard,
                        etStoreName, etBusinessLicenseNo, addressInfo, storeTypeId, registerType, storeLogoPath, businessLicensePath, idCardFrontPath, idCardBackPath);
                break;
        }
    }

    /**
     * Only RESULT_OK results enter the switch, so a cancelled pick or screen keeps the earlier
     * value. Each picker case uses only the first returned item, matching the single-selection
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectedMediaList;
            switch (requestCode) {
                case 1000:
                    selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    if (selectedMediaList != null && selectedMediaList.size() > 0) {
                        // The compressed path is preferred, then the cropped path, then the real
                        // path. The picker enables both crop and compress, so the compressed path
                        // is normally the one used.
                        if (selectedMediaList.get(0).isCompressed()) {
                            storeLogoPath = selectedMediaList.get(0).getCompressPath();
                        } else if (selectedMediaList.get(0).isCut()) {
                            storeLogoPath = selectedMediaList.get(0).getCutPath();
                        } else {
                            storeLogoPath = selectedMediaList.get(0).getRealPath();
                        }
                        // Glide loads the chosen file into the preview view for this request.
                        com.bumptech.glide.Glide.with(BuildStoreActivity.this).load(storeLogoPath).into(ivStoreLogo);
                    }
                    break;
                case 1001:
                    // The store type screen returns the chosen SysDictItemDo under the storeType
                    // extra. Its text is shown and its ID is kept for submit.
                    SysDictItemDo item = (SysDictItemDo) data.getSerializableExtra("storeType");
                    if (item != null) {
                        tvStoreType.setText(item.getItemText());
                        storeTypeId = item.getId();
                    }
                    break;
                case 1002:
                    // The field is replaced before the null check, so a result without the address
                    // extra sets addressInfo back to null.
                    SearchAddressInfo addressInfo = data.getParcelableExtra("address");
                    this.addressInfo = addressInfo;
                    if (addressInfo != null) {
                        String addressName = addressInfo.getAddressName();
                        tvStoreAddress.setText(this.addressInfo.getAddressName());
                        System.out.println("aaa---->" + this.addressInfo);
                    }
                    break;
                case 1003://营业执照
                    selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    if (selectedMediaList != null && selectedMediaList.size() > 0) {
                        if (selectedMediaList.get(0).isCompressed()) {
                            businessLicensePath = selectedMediaList.get(0).getCompressPath();
                        } else if (selectedMediaList.get(0).isCut()) {
                            businessLicensePath = selectedMediaList.get(0).getCutPath();
                        } else {
                            businessLicensePath = selectedMediaList.get(0).getRealPath();
                        }
                        com.bumptech.glide.Glide.with(BuildStoreActivity.this).load(businessLicensePath).into(ivBusinessLicense);
                    }
                    break;
                case 1004://身份证正面
                    selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    if (selectedMediaList != null && selectedMediaList.size() > 0) {
                        if (selectedMediaList.get(0).isCompressed()) {
                            idCardFrontPath = selectedMediaList.get(0).getCompressPath();
                        } else if (selectedMediaList.get(0).isCut()) {
                            idCardFrontPath = selectedMediaList.get(0).getCutPath();
                        } else {
                            idCardFrontPath = selectedMediaList.get(0).getRealPath();
                        }
                        com.bumptech.glide.Glide.with(BuildStoreActivity.this).load(idCardFrontPath).into(ivIdcardFront);
                    }
                    break;
                case 1005://身份证反面
                    selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    if (selectedMediaList != null && selectedMediaList.size() > 0) {
                        if (selectedMediaList.get(0).isCompressed()) {
                            idCardBackPath = selectedMediaList.get(0).getCompressPath();
                        } else if (selectedMediaList.get(0).isCut()) {
                            idCardBackPath = selectedMediaList.get(0).getCutPath();
                        } else {
                            idCardBackPath = selectedMediaList.get(0).getRealPath();
                        }
                        com.bumptech.glide.Glide.with(BuildStoreActivity.this).load(idCardBackPath).into(ivIdcardBack);
                    }
                    break;
            }
        }
        // Checked separately from the switch above. On a RESULT_OK for request 1008 with data
        // present, it loads the front JPEG file returned by ImageFileUtils into ivIdcardFront and
        // keeps it in idCardFrontFile.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            if (data != null) {
                String type = data.getStringExtra("contentType");
                idCardFrontFile = ImageFileUtils.getJpgFile(getApplicationContext(), "front");
                com.bumptech.glide.Glide.with(BuildStoreActivity.this).load(idCardFrontFile).into(ivIdcardFront);
                if (!TextUtils.isEmpty(type)) {
                    "IDCardFront".equals(type);
                }

            }
        }
    }

    /**
     * Opens a single-image gallery with a camera button and portrait orientation. Crops at
     * aspectX:aspectY, compresses at quality 80 and writes crop output at quality 90, and leaves
     * files under 100 KB uncompressed. The result returns to onActivityResult under requestCode;
     * for example, openImagePicker(1003, 5, 4) crops at 5:4 and lands in case 1003.
     */
    private void openImagePicker(int requestCode, int aspectX, int aspectY) {
        PictureSelector.create(BuildStoreActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(PictureImageEngine.getInstance()) // 外部传入图片加载引擎
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量
                .synOrAsy(true)// 同步true或异步false 压缩
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

}
