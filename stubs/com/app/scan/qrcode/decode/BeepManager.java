// Stand-in for the QR scanner's com.app.scan.qrcode.decode.BeepManager (sound device, not in the
// tree): plays nothing, so there is nothing to release.
package com.app.scan.qrcode.decode;

public class BeepManager {
    public void close() {
    }
}
