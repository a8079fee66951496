package unnamed;

import android.content.Context;

import java.io.File;

// The folders that hold the user's data: the app's own storage (primary) and its device-protected storage
// (secondary), each with files, databases and cache.
public final class GroupPaths {

    private GroupPaths() {
    }

    private static File[] of(Context context) {
        File databases = context.getDatabasePath("x").getParentFile();
        return new File[]{context.getFilesDir(), databases, context.getCacheDir()};
    }

    public static File[] getPrimaryFiles(Context context) {
        return of(context);
    }

    public static File[] getSecondaryFiles(Context context) {
        return of(context.createDeviceProtectedStorageContext());
    }
}
