// Stand-in for the QR scanner's com.app.scan.qrcode.decode.CaptureActivityHandler (camera decode
// loop, not in the tree): no decode thread runs here, so there is nothing to stop.
package com.app.scan.qrcode.decode;

public class CaptureActivityHandler {
    public void quitSynchronously() {
    }
}
