package unnamed;

import android.net.Uri;

/** Opens the stream of a content uri for a fetcher (ObjectHolder). */
public interface FetcherFactory {
    TaskHandle openInputStream(Uri uri);
}
