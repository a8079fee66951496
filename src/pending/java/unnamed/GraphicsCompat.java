/*
 * Static one-line wrappers over Android platform calls: setting a view's focusable mode by int,
 * creating a bitmap with an explicit color space, marking a Compose view as important for
 * autofill, and fetching named ColorSpace instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class GraphicsCompat {
    public static void setViewFocusable(int i, View view) {
        view.setFocusable(i);
    }

    public static Bitmap createBitmap(int i, int i2, Bitmap.Config config, boolean z, ColorSpace colorSpace) {
        // No DisplayMetrics is passed; the width, height, config, alpha flag and color space go
        // straight to the platform call.
        return Bitmap.createBitmap(null, i, i2, config, z, colorSpace);
    }

    public static ColorSpace getDisplayP3() {
        return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
    }

    public static void setAutofillImportant(AndroidComposeView androidComposeView) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        androidComposeView.setImportantForAutofill(1);
    }

    public static ColorSpace getDciP3() {
        return ColorSpace.get(ColorSpace.Named.DCI_P3);
    }

    public static ColorSpace getExtendedSrgb() {
        return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
    }

    public static ColorSpace getNtsc1953() {
        return ColorSpace.get(ColorSpace.Named.NTSC_1953);
    }

    public static ColorSpace getSrgb() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static ColorSpace getLinearExtendedSrgb() {
        return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
    }

    public static ColorSpace getLinearSrgb() {
        return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
    }
}
