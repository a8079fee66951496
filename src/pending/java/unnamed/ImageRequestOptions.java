/*
 * Immutable bundle of settings for one image request, with equality over all thirteen fields and a
 * hash built from the same fields in the same order. copyWithArgb8888 produces a copy that differs
 * only in its bitmap config.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

import okhttp3.Headers;

public final class ImageRequestOptions {
    public final Bitmap.Config bitmapConfig;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final boolean allowRecycle;
    public final Tags networkPolicy;
    public final MemoryPolicy memoryPolicy;
    public final Context context;
    public final Headers headers;
    public final int width;
    public final int height;
    public final int targetWidth;
    public final int priority;
    public final Size2 transformation;

    public ImageRequestOptions(Context context, Bitmap.Config config, Size2 size, int targetWidth, boolean allowHardware, boolean allowRgb565, boolean allowRecycle, Headers headers, Tags networkPolicy, MemoryPolicy memoryPolicy, int width, int height, int priority) {
        this.context = context;
        this.bitmapConfig = config;
        this.transformation = size;
        this.targetWidth = targetWidth;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.allowRecycle = allowRecycle;
        this.headers = headers;
        this.networkPolicy = networkPolicy;
        this.memoryPolicy = memoryPolicy;
        this.width = width;
        this.height = height;
        this.priority = priority;
    }

    public static ImageRequestOptions copyWithArgb8888(ImageRequestOptions options) {
        // Every field but bitmapConfig is carried over, so the copy equals the original only when
        // the original already used ARGB_8888.
        return new ImageRequestOptions(options.context, Bitmap.Config.ARGB_8888, options.transformation, options.targetWidth, options.allowHardware, options.allowRgb565, options.allowRecycle, options.headers, options.networkPolicy, options.memoryPolicy, options.width, options.height, options.priority);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageRequestOptions)) {
            return false;
        }
        ImageRequestOptions imageRequestOptions = (ImageRequestOptions) other;
        // context, transformation and headers are compared through ObjectEquality.areEqual,
        // bitmapConfig by reference as an enum, and the two policies by calling equals on this
        // instance's values, which therefore must not be null.
        return ObjectEquality.areEqual(this.context, imageRequestOptions.context) && this.bitmapConfig == imageRequestOptions.bitmapConfig && ObjectEquality.areEqual(this.transformation, imageRequestOptions.transformation) && this.targetWidth == imageRequestOptions.targetWidth && this.allowHardware == imageRequestOptions.allowHardware && this.allowRgb565 == imageRequestOptions.allowRgb565 && this.allowRecycle == imageRequestOptions.allowRecycle && ObjectEquality.areEqual(this.headers, imageRequestOptions.headers) && this.networkPolicy.equals(imageRequestOptions.networkPolicy) && this.memoryPolicy.equals(imageRequestOptions.memoryPolicy) && this.width == imageRequestOptions.width && this.height == imageRequestOptions.height && this.priority == imageRequestOptions.priority;
    }

    @Override
    public final int hashCode() {
        // Each reference field is dereferenced here, so none may be null when the hash is taken.
        int result = this.context.hashCode() * 31;
        result = (this.bitmapConfig.hashCode() + result) * 961;
        result = (this.transformation.hashCode() + result) * 31;
        // The three booleans are folded through ErrorFactory.hashCombine with multipliers 31, 31
        // and 961 (31*31), and the headers contribute the hash of their namesAndValues array.
        result = (ErrorFactory.hashCombine(ErrorFactory.hashCombine(ErrorFactory.hashCombine((CommonUtils3.decrement(this.targetWidth) + result) * 31, 31, this.allowHardware), 31, this.allowRgb565), 961, this.allowRecycle) + Arrays.hashCode(this.headers.namesAndValues)) * 31;
        result = (this.networkPolicy.tags.hashCode() + result) * 31;
        result = (this.memoryPolicy.values.hashCode() + result) * 31;
        result = (CommonUtils3.decrement(this.width) + result) * 31;
        result = (CommonUtils3.decrement(this.height) + result) * 31;
        return CommonUtils3.decrement(this.priority) + result;
    }
}
