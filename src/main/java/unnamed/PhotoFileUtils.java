package unnamed;

import android.content.Context;

import java.io.File;

/** Where the feedback page keeps the photos it attaches. */
public final class PhotoFileUtils {

    private PhotoFileUtils() {
    }

    public static File getPhotoDirectory(Context context) {
        return new File(context.getCacheDir(), "feedback_photos");
    }
}
