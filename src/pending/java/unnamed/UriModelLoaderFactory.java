/*
 * Decodes Uris on API level 29 and up into a LoadData that pairs a Uri key with a
 * MediaStoreFetcher holding both delegate loaders, the requested size, options and data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoaderFactory implements ResourceDecoder {
    public final Context context;
    public final ResourceDecoder imageLoader;
    public final Class dataClass;
    public final ResourceDecoder videoLoader;

    public UriModelLoaderFactory(Context context, ResourceDecoder imageLoader, ResourceDecoder videoLoader, Class dataClass) {
        // Keeps the application context, not the caller's.
        this.context = context.getApplicationContext();
        this.imageLoader = imageLoader;
        this.videoLoader = videoLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadData decode(Object o, int i, int i2, Options options) {
        Uri uri = (Uri) o;
        MutableModuleReference mutableModuleReference = new MutableModuleReference(uri);
        // reading the field makes sure MediaStoreFetcher is initialized
        Object fetcherKey = MediaStoreFetcher.KEY;
        return new LoadData(mutableModuleReference, new MediaStoreFetcher(this.context, this.imageLoader, this.videoLoader, uri, i, i2, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // Returns true only on API level 29 or higher and only for Uris that
        // ScheduleUtils.isMediaStoreUri accepts.
        if (Build.VERSION.SDK_INT < 29 || !ScheduleUtils.isMediaStoreUri(uri)) {
            return false;
        }
        return true;
    }
}
