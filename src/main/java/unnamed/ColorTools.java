package unnamed;

import android.graphics.Color;

/** Colour arithmetic on ARGB ints. */
public final class ColorTools {
    private ColorTools() {
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /** The colour [fraction] of the way from colorA to colorB, each channel linearly. */
    public static int blend(float fraction, int colorA, int colorB) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = Math.round(Color.alpha(colorA) + (Color.alpha(colorB) - Color.alpha(colorA)) * f);
        int r = Math.round(Color.red(colorA) + (Color.red(colorB) - Color.red(colorA)) * f);
        int g = Math.round(Color.green(colorA) + (Color.green(colorB) - Color.green(colorA)) * f);
        int b = Math.round(Color.blue(colorA) + (Color.blue(colorB) - Color.blue(colorA)) * f);
        return Color.argb(a, r, g, b);
    }
}
