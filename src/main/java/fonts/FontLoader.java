package fonts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

/** Loads the app's font (FontManager's typeface) once, in the background. */
public final class FontLoader {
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
        font = unnamed.FontManager.getInstance().getTypeface(context);
    }
}
