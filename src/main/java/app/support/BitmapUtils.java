package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import imaging.BitmapRenderer;

/** Share-card images under the name the share pages load them by. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap decodeSampledBitmap(Context context, int width, int height, Uri uri, Bitmap.Config config,
            boolean fitWidth) throws IOException {
        return BitmapRenderer.render(context, width, height, uri, config, fitWidth);
    }
}
