/*
 * Builds an address-book screen that matches the device's contacts against platform users.
 * initView and each pull-to-refresh call requestPermissions, which loads contacts at once when
 * both permissions are held or asks for the missing ones, and onRequestPermissionsResult then
 * continues the load or explains the denial. loadContacts reads contacts on a worker thread and
 * posts them to handler, which drops empty numbers and the user's own number and sends the rest to
 * the presenter. showContacts lists matched platform users first, then the remaining contacts as
 * invite entries. Each row's button either updates attention for a platform user or opens a share
 * panel.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ContactBookAdapter;
import com.ralnenor.yixiang.model.ContactBean;
import com.ralnenor.yixiang.model.ContactBookDto;
import com.ralnenor.yixiang.mvp.presenter.ContactBookPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;

import app.session.UserSession;
import app.presenter.view.ContactView;
import app.main.base.util.ContactReader;
import app.util.DoubleClickChecker;

import java.util.ArrayList;
import java.util.List;

import mvp.presenter.CreatePresenter;
import app.util2.EventBusHelper;
import app.event.BusEvent;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(ContactBookPresenter.class)
public class ContactBookActivity extends AbstractMvpAppCompatActivity<ContactView, ContactBookPresenter> implements ContactView{


    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_contact_list)
    public RecyclerView rvContactList;
    @BindView(R.id.tv_add_plat_count)
    public TextView tvAddPlatCount;

    public ContactBookAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_book;
    }

    /**
     * Both permissions are checked together; contacts load only once every requested permission is
     * granted.
     */
    public String permissions[] = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Used by shareListener: shown when a share starts and closed on result, error or cancel.
     */
    public ProgressDialog progressDialog;

    @Override
    public void initView() {
        setTitle2("通讯录");
        progressDialog = new ProgressDialog(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes through the permission check again, so a permission revoked in
                // Settings is asked for anew before contacts are read.
                requestPermissions(ContactBookActivity.this, permissions, 1);
            }
        });
        rvContactList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactBookAdapter();
        rvContactList.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.btn_invite);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that DoubleClickChecker reports as a fast repeat on the same view, with the
                // value 2000, are ignored, so one tap sends at most one request or share panel.
                if (!DoubleClickChecker.isFastDoubleClick(view, 2000)) {
                   // Platform users get an attention update by uid; other contacts are invited by
                   // sharing the logo image and text to the two listed share targets.
                   if (ContactBookActivity.this.adapter.getItem(position).isPlatUser()) {
                       getPresenter().updateAttentionStatus(ContactBookActivity.this, ContactBookActivity.this.adapter.getItem(position).getUid());
                   } else {
                       UMImage image = new UMImage(ContactBookActivity.this, R.mipmap.logo);
                       UMImage thumb = new UMImage(ContactBookActivity.this, R.mipmap.logo);
                       image.setThumb(thumb);
                       new ShareAction(ContactBookActivity.this).withText("欢迎加入乐橙").withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                               .setCallback(shareListener).open();
                   }
                }
            }
        });
        // The first load goes only through this check, so nothing fills the list until permissions
        // are settled.
        requestPermissions(this, permissions, 1);
    }

    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }
          @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    @Override
    public void showSyncResult(String syncResult) {
        hideLoading();
        // The event makes ConsumptionRecordActivity reload its ranking; the contacts are then
        // reread so the list reflects the change.
        EventBusHelper.postEvent(new BusEvent<>("updateAttentionStatusSuccess"));
        showToast(syncResult);
        loadContacts();
    }

    /**
     * 系统请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The value -1 is PackageManager.PERMISSION_DENIED, and one denial stops the load; an
        // empty grantResults array leaves the flag false, so contacts load.
        boolean hasPermissionDismiss = false;//有权限没有通过
        for (int grantResult : grantResults) {
            if (grantResult == -1) {
                hasPermissionDismiss = true;
                break;
            }
        }

        if (!hasPermissionDismiss) {//如果所有的权限都授予了
            loadContacts();
        } else {
            // Here permissions is the callback's array, which holds only the permissions that were
            // requested as missing, and only its first entry decides whether the settings dialog
            // appears.
            showPermissionDenied(this, permissions[0]);
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs there and
     * can update the adapter and views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the list sent by loadContacts; no other message type is handled.
            ArrayList<ContactBean> contactList = (ArrayList<ContactBean>) msg.obj;
            List<String> phones = new ArrayList<>();
            for (ContactBean contact : contactList) {
                if (TextUtils.isEmpty(contact.getPhone())) {
                    continue;
                }
                // The user's own number is skipped; UserSession.getUserInfo must be non-null here.
                if (!contact.getPhone().equals(UserSession.getUserInfo().getPhone())) {
                    phones.add(contact.getPhone());
                }
            }
            // With no usable number, the empty view is shown and the spinner stopped without a
            // server call.
            if (phones.size() == 0) {
                adapter.setEmptyView(R.layout.view_empty_global);
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            // The unfiltered contact list goes along with the filtered phones, so contacts without
            // a number or with the user's own number are still passed on.
            getPresenter().getContactList(ContactBookActivity.this, contactList, phones);
        }
    };

    /**
     * Reading runs off the main thread and the result returns through handler's queue; each call
     * starts a new thread, so overlapping refreshes can each deliver a list.
     */
    public final void loadContacts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContactBean> contactList = ContactReader.readContacts(ContactBookActivity.this);
                Message msg = handler.obtainMessage();
                msg.obj = contactList;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showFailure(String toast) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        showToast(toast);
    }

    @Override
    public void showContacts(ArrayList<ContactBean> contactList, List<ContactBookDto> contactListDtoFromService) {
        // Both the loading dialog and the refresh spinner are cleared before merging, so the
        // screen unblocks even if the merge yields nothing.
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        List<ContactBean> contactsToRemove = new ArrayList<>();
        List<ContactBookDto> dtoContacts = new ArrayList<>();

        // 组装已加入平台的通讯录好友
        for (ContactBean localContact : contactList) {
            for (ContactBookDto serviceContact : contactListDtoFromService) {
                if (TextUtils.isEmpty(localContact.getPhone())) {
                   continue;
                }
                // Matching is by exact phone string. For example, with local contacts A (111), B
                // (222) and C (no number) and a server entry for 111, that entry is named A and
                // listed first, A is removed, B and C become invite entries, and the count reads
                // 1.
                if (localContact.getPhone().equals(serviceContact.getPhone())) {
                    serviceContact.setContactName(localContact.getName());
                    dtoContacts.add(serviceContact);
                    // A local contact that matches several server entries is collected once per
                    // match, so the count below counts matching pairs rather than distinct people.
                    contactsToRemove.add(localContact);
                }
            }
        }

        // 将已加入平台的好友从通讯录中移除
        contactList.removeAll(contactsToRemove);
        // After removeAll drops every contact equal to a matched one, only unmatched local
        // contacts remain, such as B and C in the example.
        List<ContactBookDto> combContactBookDto = new ArrayList<>();
        combContactBookDto.addAll(dtoContacts);
        // 组装未加入平台的通讯录好友
        for (ContactBean contact : contactList) {
            // Non-users carry only name and phone with platUser false, which makes their row
            // button share an invite instead of updating attention.
            ContactBookDto contactBookDto = new ContactBookDto();
            contactBookDto.setContactName(contact.getName());
            contactBookDto.setPlatUser(false);
            contactBookDto.setPhone(contact.getPhone());
            combContactBookDto.add(contactBookDto);
        }
        // An empty merge only sets the empty view.
        if (combContactBookDto.size() == 0) {
            adapter.setEmptyView(R.layout.view_empty_global);
        } else {
            adapter.setList(combContactBookDto);
        }
        // The count comes from contactsToRemove, meaning the matched local contacts.
        if (contactsToRemove.size() == 0) {
            tvAddPlatCount.setText("通讯录暂无好友加入本平台，快去邀请吧");
        } else {
            tvAddPlatCount.setText("已有" + contactsToRemove.size() + "个好友加入乐橙");
        }
    }

    /**
     * 系统请求权限的弹出方法
     *
     * @param activity arg
     * @param arg
     * @param requestCode
     */
    public void requestPermissions(Activity activity, String[] arg, int requestCode) {
        // Below Android 6.0, permissions are granted at install, so contacts load directly. For
        // example, if READ_CONTACTS is already granted and READ_PHONE_STATE is not, only
        // READ_PHONE_STATE is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < arg.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, arg[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(arg[i]);
                }
            }

            if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                    loadContacts();
            } else {//请求权限方法
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                // The answer arrives in onRequestPermissionsResult, which does not check this
                // requestCode.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        } else {
            loadContacts();
        }
    }

    /**
     * 权限被拒绝时提示用户去设置中授权
     *  @param activity      arg
     * @param permission
     */
    public void showPermissionDenied(Activity activity, final String permission) {
        // When this returns true, nothing is shown and the list stays unloaded until a refresh
        // asks again.
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (!shouldShowRequestPermissionRationale) {//用户勾选了不再提示或者未授权后总是拒绝
            new AlertDialog.Builder(this)
                    .setTitle("操作提示")
                    .setMessage("注意：当前缺少必要权限！\n" + "请点击“设置”-“权限”-打开所需权限\n" + "最后点击两次后退按钮，即可返回")
                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Opens this app's own details page in system Settings through a
                            // package URI built from the package name.
                            intentSetting.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
                            activity.startActivity(intentSetting);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showToast("取消操作");
                }
            })
                    .show();
        }
    }
}
