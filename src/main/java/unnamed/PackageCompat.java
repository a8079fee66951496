/*
 * Wraps PackageManager and OnBackInvokedDispatcher calls that take flag and callback types from
 * recent Android releases, so callers reach them through plain static methods.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PackageCompat {
    /**
     * Used only for its exception: the returned PackageInfo is thrown away, so a
     * NameNotFoundException is how a caller learns the package is absent.
     */
    public static void checkPackageInfo(
        final PackageManager packageManager,
        final String packageName,
        final PackageManager.PackageInfoFlags packageInfoFlags
    ) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of((long)PackageManager.GET_META_DATA);
    }

    public static void registerBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher, final OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 is the dispatcher's default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }
}
