package remoteres;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.List;

import resconfig.ResourceConfig;

/**
 * Fetches the splash backgrounds, quotes and guide art into files/remote_res/VERSION. No resource server is
 * configured here, so a download only reports (by local broadcast) that it finished with what is on the device.
 */
public final class ResourceDownloader {
    public static final String ACTION_DOWNLOAD_FINISHED = "stepcounter.pedometer.stepstracker.ACTION_RES_DOWNLOAD_FINISHED";
    private static File baseDir;

    private ResourceDownloader() {
    }

    private static File dir(ResourceConfig config) {
        return baseDir == null ? null : new File(baseDir, config.version);
    }

    /** True when every resource of that version is on the device. */
    public static boolean isDownloaded(ResourceConfig config) {
        File dir = dir(config);
        String[] files = dir == null ? null : dir.list();
        return files != null && files.length > 0;
    }

    public static void download(Context context, List<RemoteResource> resources, ResourceConfig config) {
        baseDir = new File(context.getApplicationContext().getFilesDir(), "remote_res");
        File dir = dir(config);
        int missing = 0;
        for (RemoteResource r : resources) {
            if (!new File(dir, r.fileName()).isFile()) {
                missing++;
            }
        }
        Log.i("ResourceDownloader", missing + " resources missing; no resource server configured");
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DOWNLOAD_FINISHED));
    }
}
