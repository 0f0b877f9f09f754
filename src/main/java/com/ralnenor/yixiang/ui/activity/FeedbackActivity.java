/*
 * Collects feedback text plus up to four images and uploads them. initView sets up a four-column
 * grid whose adapter shows selectedMedia and calls picClickListener from its add tile. That
 * listener opens the picture picker, preselecting the current media. onActivityResult replaces
 * selectedMedia with the picker's result and refreshes the grid. The submit button requires text,
 * maps each image to its compressed, cropped or original file, and uploads them with the text in
 * one request, closing on success.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.util.FullyGridLayoutManager;

import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.PictureImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.et_content)
    public EditText etContent;

    public GridImageAdapter imageAdapter;

    /**
     * The same limit goes to the grid adapter and to the picker's maxSelectNum, so with 4 at most
     * four images can be chosen.
     */
    public int maxImageCount = 4;
    /**
     * Passed to the picker as selectionData, so earlier picks open already ticked. The list is
     * replaced, not appended to, when the picker returns.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setTitle2("意见反馈");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // picClickListener is set by a field initializer when the activity is constructed, so it
        // is non-null by the time initView runs.
        imageAdapter = new GridImageAdapter(this, picClickListener);
        imageAdapter.setData(selectedMedia);
        imageAdapter.setMaxSelectNum(maxImageCount);
        recyclerView.setAdapter(imageAdapter);
    }

    public GridImageAdapter.OnAddPicClickListener picClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Images only, multiple choice of 1 to maxImageCount, camera allowed, no cropping, and
            // compression at quality 80. The result comes back to onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .isWeChatStyle(true)//微信风格
                    .isWithVideoImage(true)
                    .maxSelectNum(maxImageCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isMultipleSkipCrop(false)
                    .isZoomAnim(true)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .compressQuality(80)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .selectionData(selectedMedia)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The picker was seeded with the current list, so its result is the full
                    // selection; replacing the field drops any images the user unticked.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // The adapter gets the new list reference, since the field now points to a
                    // different list object.
                    imageAdapter.setData(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick({R.id.btn_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                }

                // Shown only after the text passes the check; both upload callbacks hide it.
                showLoading();
                // IdentityHashMap 以不同的键实例保存多张同名图片
                IdentityHashMap<String, File> map = new IdentityHashMap<>();
                // Path priority is compressed, then cropped, then original. With compression
                // enabled, picked images normally go up as their compressed copies.
                for (LocalMedia localMedia : selectedMedia) {
                    if (localMedia.isCompressed()) {
                        // A literal would be the same interned instance each time and overwrite
                        // one entry. Each new String is a distinct key, so three images give three
                        // parts under one field name.
                        map.put(new String("feedbackPics"), new File(localMedia.getCompressPath()));
                    } else if (localMedia.isCut()) {
                        map.put(new String("feedbackPics"), new File(localMedia.getCutPath()));
                    } else {
                        map.put(new String("feedbackPics"), new File(localMedia.getRealPath()));
                    }
                }

                // With no images the map is empty, and only the content field is sent.
                HttpRequestBuilder request = HttpClient.upload("feedback/add");
                request.files(map);
                request.param("content", content);
                request.callback(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure shows the message passed to the callback and keeps the screen
                        // open, so the user can resubmit.
                        showToast(msg);
                        hideLoading();
                    }
                });
                break;
        }
    }
}
