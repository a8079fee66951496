/*
 * Accepts only Uris whose scheme is file, android.resource or content, and pairs each Uri with a
 * fetcher made by the path factory.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements lj4 {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "android.resource", "content")));
    public final PathLoaderFactory pathResolver;

    public UriModelLoader(PathLoaderFactory pathLoaderFactory) {
        this.pathResolver = pathLoaderFactory;
    }

    @Override
    public final kj4 a(Object obj, int width, int height, nz4 options) {
        Uri uri = (Uri) obj;
        // The result depends only on the Uri; width, height and options play no part.
        return new kj4(new cw4(uri), this.pathResolver.createFetcher(uri));
    }

    @Override
    public final boolean b(Object obj) {
        Uri uri = (Uri) obj;
        // A Uri with no scheme gives null, which the set does not contain, so it is rejected.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
