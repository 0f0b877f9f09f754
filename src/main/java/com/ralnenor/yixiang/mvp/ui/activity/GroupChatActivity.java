/*
 * Shows a group chat screen for one store. launch passes store, group and role through intent
 * extras, and initView copies them into fields. It then picks which header controls to show, asks
 * the presenter for the store's payment codes, and attaches or reuses a ChatRootFragment built
 * from the same values. The presenter hands the codes back through showTakeMoneyCodes. Click
 * handling looks up the first code of the matching type and opens a detail screen for it. The back
 * key first gives the fragment a chance to close its bottom panel.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;
import com.ralnenor.yixiang.mvp.presenter.GroupChatPresenter;
import com.ralnenor.yixiang.mvp.ui.fragment.ChatRootFragment;
import com.ralnenor.yixiang.ui.activity.ShowTakeMoneyCodeActivity;
import com.ralnenor.yixiang.ui.activity.StoreMoreOperateActivity;

import app.presenter.view.TakeMoneyCodeView;

import java.util.List;

import mvp.presenter.CreatePresenter;
import app.util2.ToastUtils;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(GroupChatPresenter.class)
public class GroupChatActivity extends AbstractMvpAppCompatActivity<TakeMoneyCodeView, GroupChatPresenter> implements TakeMoneyCodeView {

    /**
     * These four values are read from the launch extras in initView. A missing extra leaves its
     * field null.
     */
    public String storeId;
    public String groupId;
    public String groupName;
    public String memberRole;
    /**
     * Stays null until showTakeMoneyCodes runs, and that method is the only place it is set. The
     * payment click handlers treat null the same as a list with no usable code.
     */
    public List<TakeMoneyCodeDo> takeMoneyCodes;
    /**
     * Set in initChatRootFragment and used by onKeyDown. The back key does nothing here while it
     * is null.
     */
    public ChatRootFragment chatRootFragment;
    @BindView(R.id.tv_more)
    public ImageView tvMore;
    @BindView(R.id.lly_pay)
    public LinearLayout llyPay;

    /**
     * targetId is stored under the key "groupId" and targetName under "groupName". initView reads
     * those same keys, so renaming one side breaks the other.
     */
    public static void launch(Context context, String storeId, String targetId, String targetName, String memberRole) {
        Intent intent = new Intent(context, GroupChatActivity.class)
                .putExtra("storeId", storeId)
                .putExtra("groupId", targetId)
                .putExtra("groupName", targetName)
                .putExtra("memberRole", memberRole);
        context.startActivity(intent);
    }

    @Override
    public void showCount(int count) {

    }

    /**
     * Replaces the whole list. Each later payment click scans whatever list was stored last.
     */
    @Override
    public void showTakeMoneyCodes(List<TakeMoneyCodeDo> data) {
        this.takeMoneyCodes = data;
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public int getLayoutId() {
        return 2131427376;
    }

    @Override
    public void initView() {
        storeId = getIntent().getStringExtra("storeId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        memberRole = getIntent().getStringExtra("memberRole");
        // The group name read from the intent becomes the screen title.
        setTitle2(groupName);
        // role "3" shows the payment codes instead of the more-menu
        if ("3".equals(memberRole)) {
            llyPay.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
        } else {
            llyPay.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        }

        // The codes are requested before the fragment is attached. Until they arrive, a payment
        // click takes the null branch and shows a toast.
        getPresenter().getTakeMoneyCode(this, storeId);

        // This runs last because the fragment's arguments are built from the fields filled above.
        initChatRootFragment();
    }

    /**
     * Looks for a fragment already registered under the class's canonical name, as happens after
     * the activity is recreated. If one exists, it is given fresh arguments and shown. Otherwise a
     * new fragment is added under that same tag, so a later lookup finds it. Both branches supply
     * the same targetId, storeId and memberRole keys.
     */
    public final void initChatRootFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(ChatRootFragment.class.getCanonicalName());
        if (fragment != null) {
            chatRootFragment = (ChatRootFragment) fragment;
            Bundle bundle = new Bundle();
            bundle.putString("targetId", groupId);
            bundle.putString("storeId", storeId);
            bundle.putString("memberRole", memberRole);
            chatRootFragment.setArguments(bundle);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(chatRootFragment);
            // commitAllowingStateLoss commits even if the activity's state has already been saved.
            // A change made after that point can be lost on restore, but no exception is thrown.
            transaction.commitAllowingStateLoss();
        } else {
            chatRootFragment = new ChatRootFragment();
            Bundle bundle = new Bundle();
            bundle.putString("targetId", groupId);
            bundle.putString("storeId", storeId);
            bundle.putString("memberRole", memberRole);
            chatRootFragment.setArguments(bundle);
            FragmentTransaction transaction = fm.beginTransaction();
            // The tag given here is the same string findFragmentByTag searches for above.
            transaction.add(R.id.root_layout, chatRootFragment, ChatRootFragment.class.getCanonicalName());
            transaction.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.tv_more, R.id.lly_zfb, R.id.lly_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_wx:
                if (takeMoneyCodes != null) {
                    TakeMoneyCodeDo de = null;
                    String url = "";
                    // Stops at the first code of type 1. For example, with entries typed [0, 1, 1]
                    // the second entry is chosen. de and url stay paired to that same entry.
                    for (TakeMoneyCodeDo codeEntity : takeMoneyCodes) {
                        if (codeEntity.getType() == 1) {
                            de = codeEntity;
                            url = codeEntity.getCodeUrl();
                            break;
                        }
                    }
                    // A null or empty url shows a toast instead, including when a matching entry
                    // exists but has no url. The chosen entry itself travels as the "data" extra.
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(this, ShowTakeMoneyCodeActivity.class)
                                .putExtra("data", de));
                    } else {
                        showToast("当前商家还未添加支付宝收款码");
                    }
                } else {
                    showToast("当前商家还未添加支付宝收款码");
                }
                break;
            case R.id.lly_zfb:
                if (takeMoneyCodes != null) {
                    TakeMoneyCodeDo de = null;
                    String url = "";
                    for (TakeMoneyCodeDo codeEntity : takeMoneyCodes) {
                        // Same scan as above, except it matches type 0 instead of type 1.
                        if (codeEntity.getType() == 0) {
                            de = codeEntity;
                            url = codeEntity.getCodeUrl();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(this, ShowTakeMoneyCodeActivity.class)
                                .putExtra("data", de));
                    } else {
                        ToastUtils.showToast(this, "当前商家还未添加微信收款码");
                    }
                } else {
                    ToastUtils.showToast(this, "当前商家还未添加微信收款码");
                }
                break;
            case R.id.tv_more:
                // Forwards the store and the member role so the next screen can act on the same
                // store.
                startActivity(new Intent(this, StoreMoreOperateActivity.class)
                        .putExtra("storeId", storeId)
                        .putExtra("memberRole", memberRole));
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the fragment's hideBottomPanel returns true, the activity stays open. When it
        // returns false, the activity finishes.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (chatRootFragment != null) {
                if (!chatRootFragment.hideBottomPanel())
                    finish();
            }

        }
        // Returns false for every key, and super.onKeyDown is not called.
        return false;
    }
}
