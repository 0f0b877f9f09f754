/*
 * Decides at launch whether to show a privacy-policy dialog or go straight to a
 * location-permission check, and opens MainActivity once ACCESS_FINE_LOCATION is granted. A stored
 * "isAccept" flag skips the dialog on later launches. A denial shows a two-button dialog: one
 * button finishes the activity, the other opens this app's system settings page. Returning from
 * that page repeats the check through onActivityResult, so the cycle repeats until the permission
 * is granted or the user quits.
 */
package com.ralnenor.yixiang.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.SPUtils;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;

import app.dialog.PrivacyPolicyDialog;
import app.dialog.TwoButtonDialog;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult reacts only to
     * this code.
     */
    private static final int REQUEST_CODE_SPLASH = 1;
    /**
     * Request code for the app-details settings screen; whenever it returns, the permission check
     * runs again.
     */
    private static final int REQUEST_CODE_APP_DETAIL = 2;

    /**
     * Created in onCreate before any permission result can arrive, so each denial reuses this one
     * dialog.
     */
    public TwoButtonDialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start (MAIN action plus LAUNCHER category) into a task that already has other
        // activities finishes at once, instead of placing a second splash on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        permissionDialog = new TwoButtonDialog(this);
        // Defaults to false, so a first launch shows the privacy dialog.
        boolean isAccept = SPUtils.getInstance("").getBoolean("isAccept", false);
        if (isAccept) {
            bridgeEnterMain(this);
        } else {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setLeftText("不同意");
            dialog.setRightText("同意");
            // Not cancelable, so the dialog closes only through one of its two listener callbacks.
            dialog.setCancelable(false);
            dialog.show();
            dialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
                @Override
                public void onAgree() {
                    dialog.dismissDialog();
                    finish();
                }

                // onDisagree stores isAccept as true and continues to the permission check.
                // onAgree above only closes the dialog and finishes the activity.
                @Override
                public void onDisagree() {
                    dialog.dismissDialog();
                    SPUtils.getInstance().put("isAccept", true, true);
                    bridgeEnterMain(SplashScreenActivity.this);
                }

            });
        }
    }

    public static void bridgeEnterMain(SplashScreenActivity activity) {
        activity.checkPermissionAndEnter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed by returning true, so the back key cannot leave the splash; every
            // other key takes the default path.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from the settings screen re-runs the check, whatever the resultCode. If
            // the permission is still missing, a new request is made.
            case REQUEST_CODE_APP_DETAIL:
                checkPermissionAndEnter();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_SPLASH:
                // Only the first result is read, matching the single permission requested in
                // checkPermissionAndEnter; an interrupted request (no result) gets the dialog.
                if (grantResults.length > 0 && (grantResults[0]) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    permissionDialog.setCancelableOnTouchOutside(false);
                    permissionDialog.setTitle("提示");
                    permissionDialog.setConfirmText("取消");
                    permissionDialog.setCancelText("去开启");
                    permissionDialog.setMessage("应用需要获取存储权限");
                    // onConfirm finishes the activity. onCancel opens this app's details page in
                    // system settings, and the return from that page comes back as
                    // REQUEST_CODE_APP_DETAIL.
                    permissionDialog.setListener(new TwoButtonDialog.OnTwoButtonListener() {
                        @Override
                        public void onConfirm() {
                            permissionDialog.dismissDialog();
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            permissionDialog.dismissDialog();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" URI carrying this app's package name points the settings
                            // action at this app's own page.
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, REQUEST_CODE_APP_DETAIL);
                        }
                    });
                    permissionDialog.show();
                }
                break;
        }
    }

    /**
     * When the permission is granted, starts MainActivity and finishes. Otherwise it requests the
     * permission with REQUEST_CODE_SPLASH, so the answer arrives in onRequestPermissionsResult.
     */
    public final void checkPermissionAndEnter() {
        boolean isGranted = PermissionChecker.checkSelfPermission(SplashScreenActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (isGranted) //已经授权
        {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else //未授权，则申请授权
        {
            PermissionChecker.requestPermissions(SplashScreenActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_SPLASH);
        }
    }
}
