package unnamed;

import android.content.Context;

import java.io.File;

// The step backup's folder: "step_backup" in the device-protected files, so the counter can use it
// before the user unlocks the device; ProfileUtils.getStepBackupDir makes it.
public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getBackupDir(Context context) {
        return ProfileUtils.getStepBackupDir(context);
    }
}
