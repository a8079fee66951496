package achievement.res;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * The achievement videos: the app keeps downloaded ones under files/ach_res and plays decrypted copies from the
 * cache. No resource server is configured here, so nothing is downloaded and screens fall back to their images.
 */
public final class AchResDownloadUtil {
    private static final String TAG = "AchResDownloadUtil";
    private static final String RES_DIR = "ach_res";
    private static final String DECRYPT_DIR = "ach_decrypt";
    private static File resDir;

    private AchResDownloadUtil() {
    }

    private static File resDir(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), RES_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        resDir = dir;
        return dir;
    }

    /** Starts fetching the achievement videos that are not here yet. */
    public static void preDownloadAchRes(Context context) {
        File dir = resDir(context);
        if (!isResReady()) {
            Log.i(TAG, "no achievement resource server configured; " + dir + " stays as it is");
        }
    }

    /** True when the achievement videos are on the device. */
    public static boolean isResReady() {
        String[] files = resDir == null ? null : resDir.list();
        return files != null && files.length > 0;
    }

    /** Deletes the decrypted copies. */
    public static void clearDecryptCache(Context context) {
        File[] files = new File(context.getCacheDir(), DECRYPT_DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** The path of the playable video of the given achievement, or "" when it is not on the device. */
    public static String decryptVideoFile(Context context, String title) {
        File source = new File(resDir(context), title + ".mp4");
        return source.isFile() ? source.getAbsolutePath() : "";
    }
}
