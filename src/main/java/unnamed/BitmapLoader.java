package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.util.concurrent.ConcurrentHashMap;

/** Turns drawable resources (bitmaps or vectors) into bitmaps, with a small shared cache for scaled icons. */
public interface BitmapLoader {
    ConcurrentHashMap<Object, Object> cacheMap = new ConcurrentHashMap<>();

    LruCache<Object, Bitmap> cache = new LruCache<Object, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(Object key, Bitmap value) {
            return value.getByteCount();
        }
    };

    static Bitmap loadBitmap(int resId, Context context) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                return bitmap;
            }
            Drawable drawable = context.getDrawable(resId);
            if (drawable == null) {
                return null;
            }
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(rendered);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return rendered;
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap load(Context context, int resId) {
        return loadBitmap(resId, context);
    }
}
