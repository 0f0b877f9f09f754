/*
 * Adds a payment QR code for one of two code types. A dialog sets the type, a single-image picker
 * provides the picture, and the user enters a real name. The picker result stores the best
 * available file path in imagePath and shows a preview. Submit checks the name and the image, then
 * posts them with the type as a multipart request to "takeMoneyCode/add". A successful reply
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderStatusBean;
import com.ralnenor.yixiang.mvp.presenter.AddTakeMoneyCodePresenter;

import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.PictureImageEngine;
import app.dialog.ReturnReasonDialog;
import app.contract.Payload;
import mvp.presenter.CreatePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(AddTakeMoneyCodePresenter.class)
public class AddTakeMoneyCodeActivity extends AbstractMvpAppCompatActivity<Object, AddTakeMoneyCodePresenter> implements Payload {
    @BindView(R.id.iv_qr_code)
    public ImageView ivQrCode;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_take_money_code)
    public TextView tvTakeMoneyCode;
    /**
     * Null until a picture comes back from the picker; submit refuses to send without it.
     */
    public String imagePath;
    /**
     * Holds the position chosen in the type dialog and is sent as the "type" parameter.
     */
    public int codeType = 0;//0微信1支付宝
    /**
     * The first entry is marked selected, matching the label set in initView and the initial
     * codeType of 0.
     */
    public List<OrderStatusBean> typeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_take_money_code;
    }

    @Override
    public void initView() {
        setTitle2("添加收款码");
        tvTakeMoneyCode.setText("微信收款码");
        // Entry positions 0 and 1 are the values codeType takes when the dialog reports a choice.
        typeList.add(new OrderStatusBean("微信收款码", 0, true));
        typeList.add(new OrderStatusBean("支付宝收款码", 1, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns early, keeping any picture already chosen.
                    if (null == photos || photos.size() == 0) {
                        return;
                    }
                    String picPath;
                    // 结果回调
                    if (photos.get(0).isCompressed()) {
                        picPath = photos.get(0).getCompressPath();
                    } else if (photos.get(0).isCut()) {
                        picPath = photos.get(0).getCutPath();
                    } else {
                        picPath = photos.get(0).getRealPath();
                    }
                    imagePath = picPath;
                    com.bumptech.glide.Glide.with(this).load(picPath).into(ivQrCode);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.rly_take_money_code, R.id.iv_qr_code, R.id.tv_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                pickQrCodeImage();
                break;
            case R.id.rly_take_money_code:
                // A new dialog is built from typeList on each tap. Picking the second entry sets
                // the label to its text and codeType to 1.
                ReturnReasonDialog dialog = new ReturnReasonDialog(typeList, AddTakeMoneyCodeActivity.this, "收款码类型");
                dialog.setClickItemListener(new ReturnReasonDialog.ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(int pos, String reason) {
                        tvTakeMoneyCode.setText(reason);
                        codeType = pos;
                    }
                });
                dialog.show();
                break;
            case R.id.tv_submit:
                submitTakeMoneyCode();
                break;
            default:
                break;
        }
    }

    /**
     * 提交收款码
     */
    public final void submitTakeMoneyCode() {
        // The name is checked before the image, so with both missing only the name prompt appears.
        String realName = etName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            showToast("请添加收款码图片");
            return;
        }
        // The loading state is shown before the request and hidden in both the failure and the
        // success callback.
        showLoading();
        HttpRequestBuilder requestBuilder = HttpClient.post("takeMoneyCode/add");
        // The picture is sent as the file part "code"; the type goes as text, "0" or "1".
        requestBuilder.addFile("code", new File(imagePath));
        requestBuilder.addParam("realName", realName);
        requestBuilder.addParam("type", String.valueOf(codeType));
        requestBuilder.execute(new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                // A failure only hides the loading state; no message is shown.
                hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                hideLoading();
                // Success sets RESULT_OK and closes the screen; the server's message is shown as a
                // toast whether or not the call succeeded.
                if (stringBaseBean.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                showToast(stringBaseBean.getMessage());
            }
        });
    }

    /**
     * 选择照片
     */
    public final void pickQrCodeImage() {
        // Single selection with direct return, a 1:1 crop and compression; the picture arrives in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(PictureImageEngine.getInstance())
                .isWeChatStyle(true)
                .isReturnEmpty(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)// 单选时选中后直接返回
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .isEnableCrop(true)// 裁剪
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
