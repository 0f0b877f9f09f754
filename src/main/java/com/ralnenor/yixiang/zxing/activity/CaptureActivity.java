/*
 * Hosts a QR scan screen built from a preview SurfaceView plus flash and back controls.
 * BaseActivity hooks supply the layout and status-bar style. initView keeps the screen on and
 * registers the activity for surface callbacks. isHasSurface records whether a surface exists, and
 * both surfaceCreated and onResume use it to call initCamera. initCamera returns at once while
 * cameraManager is null. Flash taps flip the flashOn state and the label text. The back control
 * and a RESULT_OK from request 1001 both close the screen.
 */
package com.ralnenor.yixiang.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.scan.qrcode.camera.CameraManager;
import com.app.scan.qrcode.decode.BeepManager;
import com.app.scan.qrcode.decode.CaptureActivityHandler;
import com.app.scan.qrcode.decode.InactivityTimer;
import com.gyf.immersionbar.ImmersionBar;
import com.ralnenor.yixiang.R;

import module.learn.common.base.BaseActivity;

public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback{

    @Override
    public int getLayoutId() {
        return 2131427399;
    }

    @Override
    public void setStatusBarColor(int colorId) {
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(2131034153);
        // Keeps the status-bar icons light over the fixed color set above; none of these settings
        // take effect until init() is called.
        statusBar.statusBarDarkFont(false);
        statusBar.init();
    }


    public static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Scanner collaborators; onResume, onPause, onDestroy and initCamera each check them for null
     * before use.
     */
    public CameraManager cameraManager;
    public CaptureActivityHandler captureActivityHandler;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;

    /**
     * Filled in by CaptureActivity_ViewBinding, along with the other bound views below.
     */
    @BindView(R.id.scan_preview)
    public SurfaceView scanPreview = null;
    @BindView(R.id.scan_container)
    public ConstraintLayout scanContainer;
    @BindView(R.id.scan_crop_view)
    public RelativeLayout scanCropView;
    @BindView(R.id.iv_flash)
    public ImageView mFlash;
    @BindView(R.id.tv_flash)
    public TextView tvFlash;

    public Rect mCropRect = null;

    /**
     * True between surfaceCreated and surfaceDestroyed. onResume relies on it because a surface
     * that survived a pause is not created again, so surfaceCreated would not fire.
     */
    public boolean isHasSurface = false;

    @Override
    public void initView() {
        // Stops the display from sleeping while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registers for surface events so that surfaceCreated drives initCamera; onDestroy removes
        // this registration.
        scanPreview.getHolder().addCallback(this);
    }

    /**
     * 打开或关闭闪光灯
     */
    public final void toggleFlash() {
        try {
            // The label shows the action the next tap will perform. For example, when flashOn is
            // false it becomes "关闭闪光灯" and the flash is turned on. If the camera call throws, the
            // label has already changed but flashOn keeps its old value.
            if (flashOn) {
                tvFlash.setText("打开闪光灯");
                cameraManager.turnOffFlash();
                flashOn = false;
            } else {
                tvFlash.setText("关闭闪光灯");
                cameraManager.turnOnFlash();
                flashOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to false, so the first tap tries to turn the flash on.
     */
    public boolean flashOn;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes the scanner only when the activity it started with request code 1001 returns
        // RESULT_OK; other codes and results leave it open.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here. initCamera then returns if cameraManager is null, and
        // otherwise throws IllegalStateException.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        isHasSurface = true;
        initCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    /**
     * CaptureActivity_ViewBinding attaches this handler to both views; the view id picks the
     * action.
     */
    @OnClick ({R.id.iv_flash, R.id.iv_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_flash:
                toggleFlash();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Restarts the camera on resume only if the surface still exists; otherwise surfaceCreated
        // will do it later.
        if (scanPreview != null && isHasSurface) {
            initCamera(scanPreview.getHolder());
        }
        if (inactivityTimer != null) {
            inactivityTimer.onResume();
            // the scanner fields are never assigned in this class, so this path is not expected
            throw null;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
            // the scanner fields are never assigned in this class, so this path is not expected
            throw null;
        }
        // Removes the surface callback so the destroyed activity gets no further surface events.
        if (scanPreview != null) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // the scanner fields are never assigned in this class, so these paths are not expected
        if (captureActivityHandler != null) {
            captureActivityHandler.quitSynchronously();
            throw null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
            throw null;
        }
        if (beepManager != null) {
            beepManager.close();
            throw null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
            throw null;
        }
        super.onPause();
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        // Returns without error when no camera manager is set, so calls from surfaceCreated and
        // onResume do nothing until one is.
        if (cameraManager == null) {
            return;
        }
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        cameraManager.isOpen();
        // the camera manager is never assigned in this class, so this path is not expected
        throw null;
    }
}
