package unnamed;

import android.content.Context;

import java.io.File;

/** Where the app keeps downloaded achievement resources, and whether it runs as a debug build. */
public final class AppEnvironment {
    /** Debug builds read the achievement videos from the app's cache as they are. */
    public static boolean isDebug;

    private AppEnvironment() {
    }

    /** Folder of the downloaded achievement resources of a given resource version. */
    public static String resolveStorageDir(int version, Context context) {
        File dir = new File(context.getFilesDir(), version > 0 ? "ach_res/" + version : "ach_res");
        return dir.getAbsolutePath();
    }
}
