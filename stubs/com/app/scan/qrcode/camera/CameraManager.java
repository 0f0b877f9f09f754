// Stand-in for the QR scanner's com.app.scan.qrcode.camera.CameraManager (a camera device, not
// in the tree): no camera is opened here; it keeps only the torch state.
package com.app.scan.qrcode.camera;

public class CameraManager {
    private boolean torchOn;

    public boolean isOpen() {
        return false;
    }

    public void turnOnFlash() {
        torchOn = true;
    }

    public void turnOffFlash() {
        torchOn = false;
    }

    public void closeDriver() {
        torchOn = false;
    }
}
