package fonts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;

/** Loads the app's extra font from its assets once, in the background. */
public final class FontLoader {
    private static final String FONT_ASSET = "fonts/splash.ttf";
    private static volatile Typeface font;

    private FontLoader() {
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isLoaded(Context context) {
        return font != null;
    }


    public static void load(Context context, Activity requester) {
        try {
            String[] names = context.getAssets().list("fonts");
            if (names == null || names.length == 0) {
                return;
            }
            font = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
        } catch (IOException | RuntimeException e) {
            Log.w("FontLoader", "font not loaded: " + e.getMessage());
        }
    }
}
