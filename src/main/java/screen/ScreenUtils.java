package screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import unnamed.UiUtils;

/** Screen sizes and the window set-ups the app's screens use. */
public final class ScreenUtils {
    private static DisplayMetrics metrics;

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
    }

    /** Reads the display size of the given context (the app's own screens may differ from the system's). */
    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static void attach(Activity activity) {
        init(activity);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthPixels(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return UiUtils.getScreenHeight(context);
    }

    public static int dp(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    /** Whether the screen is narrower than the given width in dp. */
    public static boolean isSmallerThan(float widthDp) {
        return Resources.getSystem().getConfiguration().screenWidthDp < widthDp;
    }

    /** Screens shorter than 640dp use the compact layouts. */
    public static boolean isSmall(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density < 640f;
    }

    /** Draws the screen under a transparent status bar. */
    private static void layoutUnderStatusBar(Activity activity) {
        init(activity);
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void adapt(Activity activity) {
        layoutUnderStatusBar(activity);
    }

    public static void initScreen(Activity activity) {
        layoutUnderStatusBar(activity);
    }

    public static void setupScreen(Activity activity) {
        layoutUnderStatusBar(activity);
    }

    public static void setupWindow(Activity activity) {
        layoutUnderStatusBar(activity);
    }

    public static void setupAdaptiveLayout(Activity activity) {
        layoutUnderStatusBar(activity);
    }

    /** Full-screen window that stays on while it shows. */
    public static void applyWindowFlags(Activity activity) {
        layoutUnderStatusBar(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (fullScreen) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
    }

    public static void showSystemBars(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowCompat.getInsetsController(activity.getWindow(), decor).show(WindowInsetsCompat.Type.systemBars());
    }
}
