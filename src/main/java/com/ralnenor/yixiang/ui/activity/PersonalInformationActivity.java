/*
 * Lets the user view and change profile details. The avatar and nickname are read from the
 * session, and four rows open an image picker, a nickname editor, the QR card and the address
 * list. A picked image comes back through onActivityResult and is uploaded by uploadAvatar; on
 * success an "askUserInfo" bus event is posted and the screen closes. Returning from the nickname
 * editor also posts "askUserInfo". A later "refreshUserInfo" event makes onEventBus redraw the
 * nickname from the session.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.util2.EventBusHelper;
import app.event.BusEvent;
import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.media.OssConfig;
import app.util.PictureImageEngine;
import app.session.UserSession;

import java.io.File;
import java.util.List;

import module.learn.common.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.ivAvatar)
    public NiceImageView ivAvatar;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public final void uploadAvatar(String path) {
        // The loading indicator shown here is hidden in both callbacks.
        showLoading();
        HttpRequestBuilder builder = HttpClient.upload("user/updateAvatar");
        builder.addFile("avatar", new File(path));
        builder.execute(new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<String> data) {
                hideLoading();
                // Only a successful upload closes the screen, but the server message is toasted
                // either way; a transport failure only hides the loader.
                if (data.isSuccess()) {
                    EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
                    finish();
                }
                showToast(data.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        setTitle2("个人信息");
        UserInfo user = UserSession.getUserInfo();
        if (user != null) {
            // With no session user, both views keep their layout defaults; a failed avatar load
            // shows ic_avatar.
            Glide.with(this).load(user.getAvatar() + OssConfig.ossStyleSuffix).apply(new RequestOptions().error(R.mipmap.ic_avatar)).into(ivAvatar);
            tvNickName.setText(user.getNickName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        // A null or empty selection returns before any upload.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // Prefers the compressed file, then the cropped one, then the original.
                        // With compression and cropping both enabled below, a compressed pick
                        // uploads getCompressPath.
                        uploadAvatar(list.get(0).isCompressed() ? list.get(0).getCompressPath() : (list.get(0).isCut() ? list.get(0).getCutPath() : list.get(0).getPath()));
                        break;
                    // 1001 is the request code used to open the nickname editor, so a successful
                    // edit asks for fresh user info.
                    case 1001:
                        EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
                        break;
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        // Delivered on the main thread, so the text view can be updated directly; only the
        // nickname is redrawn, not the avatar.
        if ("refreshUserInfo".equals(event.getKey())) {
            UserInfo user = UserSession.getUserInfo();
            if (user != null) {
                tvNickName.setText(user.getNickName());
            }
        }
    }

    @OnClick({R.id.rlAvatar, R.id.rlNickName, R.id.rlQrCode, R.id.rlReceiveAddress})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlAvatar: {                  // 头像
                // Opens a single-image picker with camera and preview, and a square crop shown
                // with a circular mask. It compresses the result and returns straight after one
                // choice to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(PersonalInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .isWeChatStyle(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isMultipleSkipCrop(false)
                        .isZoomAnim(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            }
            case R.id.rlNickName: {                // 昵称
                Intent intent = new Intent(PersonalInformationActivity.this, UpdateNickNameActivity.class);
                startActivityForResult(intent, 1001);
                break;
            }
            case R.id.rlQrCode: {                  // 二维码名片
                Intent intent = new Intent(PersonalInformationActivity.this, MyQrCodeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rlReceiveAddress: {          // 收货地址
                // Launched with request code 0, for which onActivityResult has no case.
                ReceiveAddressListActivity.launchForResult(PersonalInformationActivity.this, 0);
                break;
            }
        }
    }
}
