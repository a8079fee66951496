package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's identity in requests to its own server (the food-analysis API): package name, mode
 * type (1, as the purchase ack sends it), version name, and the key material the data part is
 * encrypted with. Filled from the application context on first use.
 */
public final class AppStrings {

    public static final String label = ApiConfig.TAG;
    public static String pkg;
    public static String modeType;
    public static String version;

    private AppStrings() {
    }

    public static synchronized void ensureInit() {
        if (pkg != null) {
            return;
        }
        Context context = ApiConfig.getContext();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        version = versionName != null ? versionName : "";
        modeType = "1";
        pkg = context.getPackageName();
    }

    /** The key material: the hash of the app's signing signature. */
    public static String getKey() {
        synchronized (SignatureHasher.lock) {
            return SignatureHasher.hash(AppSignatureVerifier.getSignature(ApiConfig.getContext()));
        }
    }
}
