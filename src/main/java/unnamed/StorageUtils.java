package unnamed;

import android.content.Context;

import java.io.File;

// The step backup's folder: "step_backup" in the device-protected files, so the counter can use it
// before the user unlocks the device (as ProfileUtils.getStepBackupDir).
public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getBackupDir(Context context) {
        try {
            Context deviceContext = context.isDeviceProtectedStorage() ? context : context.createDeviceProtectedStorageContext();
            File dir = new File(deviceContext.getFilesDir(), "step_backup");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.exists() ? dir : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
