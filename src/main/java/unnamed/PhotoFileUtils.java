package unnamed;

import android.content.Context;

import java.io.File;

import stepcounter.pedometer.stepstracker.provider.MyFileProvider;

/** Where the feedback page keeps the photos it attaches. */
public final class PhotoFileUtils {

    private PhotoFileUtils() {
    }

    public static File getPhotoDirectory(Context context) {
        return new File(MyFileProvider.getStorageContext(context).getCacheDir(), "feedback_photos");
    }
}
