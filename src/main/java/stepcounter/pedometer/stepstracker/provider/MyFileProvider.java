/*
 * A FileProvider whose path configuration comes from R.xml.file_paths. From API 24 on it runs
 * against device-protected storage, and a configuration failure during attach is reported instead
 * of crashing.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;

import androidx.core.content.FileProvider;

import stepcounter.pedometer.stepstracker.R;

import app.support.AnalyticsLogger;
import util.ErrorReporter;

public class MyFileProvider extends FileProvider {
    public static int seed;

    /** Grant flags of shared file links (read by the feedback page before it takes a photo). */
    public static int flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION;

    public MyFileProvider() {
        // The paths resource is handed to the FileProvider constructor, so it does not need to be
        // read from manifest metadata.
        super(R.xml.file_paths);
    }

    /**
     * From API 24, a context that is not already device-protected is swapped for its
     * device-protected counterpart, which can be used before the user first unlocks. Older
     * releases keep the given context.
     */
    public static Context getStorageContext(Context context) {
        return (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage())
                ? context.createDeviceProtectedStorageContext()
                : context;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        Context storageContext = getStorageContext(context);
        try {
            super.attachInfo(storageContext, info);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(context, e);
            AnalyticsLogger.logEvent(context,"MyFileProvider_exception", Build.FINGERPRINT);
        }
    }
}
