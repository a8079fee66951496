package network;

import android.content.Context;

import unnamed.CommonUtils4;

/** Whether the device is online. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return CommonUtils4.isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return isConnected(context);
    }
}
