/*
 * Shows the user's QR card: the nickname, the avatar in two image views, and a QR code built from
 * the session user's unique code. With no session user or an empty unique code, it returns after
 * setting the title and leaves the other views untouched. The QR bitmap is made in a one-shot
 * layout listener and loaded through Glide, like the avatars.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.WriterException;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.session.UserSession;
import shared.app.main.utils.qrcode.QrCodeUtil;

import module.learn.common.base.BaseActivity;

public class MyQrCodeActivity extends BaseActivity {
    public UserInfo user;
    @BindView(R.id.ivQrCode)
    public ImageView ivQrCode;
    @BindView(R.id.tvNickName)
    public TextView tvNickName;
    @BindView(R.id.ivAvatarTop)
    public NiceImageView ivAvatarTop;
    @BindView(R.id.ivAvatarInner)
    public NiceImageView ivAvatarInner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public void initView() {
        setTitle2("二维码名片");
        user = UserSession.getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getUniqueCode())) {
            return;
        }
        String qrContent = "#" + user.getUniqueCode();

        tvNickName.setText(user.getNickName());
        // The QR bitmap is sized to the view, so wait for the first layout pass
        ivQrCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass; removing the listener first keeps the
                // code from being regenerated each time.
                ivQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    Bitmap bp = QrCodeUtil.createQrCode(qrContent, ivQrCode.getMeasuredWidth(), ivQrCode.getMeasuredHeight());
                    Glide.with(MyQrCodeActivity.this).load(bp).into(ivQrCode);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
        // A failed avatar load falls back to the ic_avatar resource.
        Glide.with(this).load(user.getAvatar() + OssConfig.ossStyleSuffix).apply(new RequestOptions().error(R.mipmap.ic_avatar)).into(ivAvatarTop);
        Glide.with(this).load(user.getAvatar() + OssConfig.ossStyleSuffix).apply(new RequestOptions().error(R.mipmap.ic_avatar)).into(ivAvatarInner);
    }
}
