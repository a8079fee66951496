package vb;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes in pixels and dp. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int widthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int heightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }

    /** The screen is less than 1.5 times as tall as it is wide (tablets, foldables). */
    public static boolean isNearlySquareScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        return longSide * 1.0f / shortSide < 1.5f;
    }
}
