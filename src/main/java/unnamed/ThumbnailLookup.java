package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Looks up the thumbnail rows of a media item (CameraGuard). */
public interface ThumbnailLookup {
    Cursor query(Uri uri);
}
