/*
 * Static queries against the system connectivity service about the currently active network. Each
 * one falls back to a default when the service or the active network info is unavailable.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context aContext) {
        boolean network = false;
        ConnectivityManager conn = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                network = true;
            }
        }
        // False when there is no service, no active network, or the active network is not yet
        // connected.
        return network;
    }

    public static int getActiveNetworkType(Context aContext) {
        int type = -1;
        ConnectivityManager conn = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (null != networkInfo) {
                type = networkInfo.getType();
            }
        }
        // Returns -1 when there is no service or no active network; otherwise returns the
        // platform's ConnectivityManager.TYPE_* value.
        return type;
    }
}
