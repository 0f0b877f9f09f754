// Stand-in for the QR scanner's com.app.scan.qrcode.decode.InactivityTimer (not in the tree): no
// idle timeout is kept here; it only records whether it is paused or shut down.
package com.app.scan.qrcode.decode;

public class InactivityTimer {
    private boolean paused;
    private boolean shutdown;

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void shutdown() {
        shutdown = true;
    }
}
