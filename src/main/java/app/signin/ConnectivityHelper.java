package app.signin;

import android.content.Context;

import network.NetworkUtils;

/** Whether the account sync can reach the network. */
public final class ConnectivityHelper {
    private ConnectivityHelper() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
