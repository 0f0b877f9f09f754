/*
 * Shows the signed-in user's profile and links to account screens. initView and each
 * pull-to-refresh post askUserInfo on the event bus. The answer comes back as a refreshUserInfo
 * event whose UserInfo fills the name, coin count, unique code and avatar. Click handling maps
 * view ids to activities, a toast or a phone dial, and initStatusBarSpacer sizes a spacer view to
 * the status bar.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.mvp.presenter.UserPresenter;
import com.ralnenor.yixiang.mvp.ui.activity.MemberActivity;
import com.ralnenor.yixiang.mvp.ui.activity.UserOrderActivity;
import com.ralnenor.yixiang.ui.activity.GoldDetailActivity;
import com.ralnenor.yixiang.ui.activity.MyQrCodeActivity;
import com.ralnenor.yixiang.ui.activity.PersonalInformationActivity;
import com.ralnenor.yixiang.ui.activity.SettingActivity;
import com.ralnenor.yixiang.ui.activity.UserCouponListActivity;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;

import com.gyf.immersionbar.ImmersionBar;

import mvp.presenter.CreatePresenter;
import app.contract.Payload;
import app.event.BusEvent;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic parameters type getPresenter() as UserPresenter; the view type is Object.
 */
@CreatePresenter(UserPresenter.class)
public class UserFragment extends AbstractFragment<Object, UserPresenter> implements Payload {

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.view_pro)
    public View vPro;

    @BindView(R.id.tvUniqueCode)
    public TextView tvUniqueCode;

    @BindView(R.id.tvUserName)
    public TextView tvUserName;
    @BindView(R.id.tvFragrantCoinCount)
    public TextView tvFragrantCoinCount;
    @BindView(R.id.llyUserInfo)
    public LinearLayout llyUserInfo;
    @BindView(R.id.StatusIcon)
    public NiceImageView circleImageView;

    /**
     * Last UserInfo received through refreshUserInfo; null until the first such event arrives.
     */
    public UserInfo userInfo;

    /**
     * Creates the fragment without arguments; nothing in this class reads getArguments().
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public int getLayoutId() {
        return 2131427511;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The refresh only posts askUserInfo; the spinner is stopped after a fixed 1000 ms whether
        // or not a reply has come.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));

                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        // The first load uses the same request; the reply is handled in onEventBus.
        EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user; the number is sent as a tel: URI.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Sizes vPro to the status bar height, e.g. a 72-pixel bar gives a full-width spacer 72 pixels
     * high; the LinearLayout params assume vPro's parent is a LinearLayout.
     */
    @Override
    public void initStatusBarSpacer() {
        ImmersionBar.with(this).init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight
        );
        vPro.setLayoutParams(layoutParams);
    }

    /**
     * Each id opens one screen, except ivCallService, which only shows a toast with a fixed
     * message, and the raw id 2131231506, which dials a fixed number.
     */
    @OnClick({R.id.userInfo, R.id.tvGold, R.id.tvMember, R.id.btnGoOrder, R.id.btnGoCoupon, R.id.ivMyQrCode, R.id.btnSetting, R.id.ivCallService, 2131231506})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.userInfo:
                startActivity(new Intent(getContext(), PersonalInformationActivity.class));
                break;

            case R.id.tvGold:
                startActivity(new Intent(getContext(), GoldDetailActivity.class));
                break;

            case R.id.tvMember:
                startActivity(new Intent(getContext(), MemberActivity.class));
                break;

            case R.id.btnGoOrder:
                startActivity(new Intent(getContext(), UserOrderActivity.class));
                break;

            case R.id.btnGoCoupon:
                startActivity(new Intent(getContext(), UserCouponListActivity.class));
                break;

            case R.id.ivMyQrCode:
                startActivity(new Intent(getContext(), MyQrCodeActivity.class));
                break;

            case R.id.btnSetting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

            case R.id.ivCallService:
                ToastUtils.showToast(getContext(), "\u529f\u80fd\u6682\u672a\u5f00\u653e");
                break;

            case 2131231506:
                dialPhone("0123456789");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(BusEvent event) {
        // The payload must be a UserInfo; it is stored in userInfo, and a null payload throws at
        // getNickName().
        if ("refreshUserInfo".equals(event.getKey())) {
            userInfo = (UserInfo) event.getData();

            tvUserName.setText(userInfo.getNickName());

            // The coin count gets a fixed suffix and the unique code a fixed label prefix.
            tvFragrantCoinCount.setText(userInfo.getCoinCount() + "\u4e2a");

            tvUniqueCode.setText("\u8d26\u53f7\uff1a" + userInfo.getUniqueCode());

            // The avatar URL is the avatar path with OssConfig.ossStyleSuffix appended; if loading
            // fails, Glide shows the constant error drawable.
            Glide.with(this).load(userInfo.getAvatar() + OssConfig.ossStyleSuffix)
                    .apply(new RequestOptions()
                            .error(2131558549)).into(circleImageView);
        }
    }
}
