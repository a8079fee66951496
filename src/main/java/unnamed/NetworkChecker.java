package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import stepcounter.pedometer.stepstracker.MyApp;

/**
 * Whether the device is online (FeatureGate's event groups, Errors.canSendMetrics): the active network of the
 * app's context.
 */
public final class NetworkChecker {

    /** Kept by the callers' class initialisation; no flags are set. */
    public static int networkFlags;

    private NetworkChecker() {
    }

    private static NetworkInfo activeNetwork() {
        Context context = MyApp.appContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The active network is connected and of the named type ("WIFI", "MOBILE", ...). */
    public static boolean hasNetworkType(String type) {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getTypeName() != null && info.getTypeName().equalsIgnoreCase(type);
    }

    public static boolean isOnline() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }
}
