package unnamed;

import android.graphics.Bitmap;

/** The progress ring last drawn for the step notification, with the steps, goal and size it was drawn for. */
public final class BitmapCache {
    public static final Object lock = new Object();
    public static Bitmap bitmap;
    public static int steps;
    public static int goal;
    public static int size;
    public static final Lazy2 ringPaint = new Lazy2(new LazyProvider(19));

    private BitmapCache() {
    }
}
