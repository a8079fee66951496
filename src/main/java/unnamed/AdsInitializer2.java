package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.MobileAds;

import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;

/**
 * Shared helpers the R8 build merged into one class: starting the ads SDK once, reporting ad
 * revenue to Adjust, water-unit conversion, permission checks, tagged logging, and the base of the
 * per-version edge-to-edge window set-up (StatusBarStyler and its subclasses).
 */
public class AdsInitializer2 {
    /** A screen asked to be opened again once the current ad is gone. */
    public static boolean pendingOpen;

    private static boolean adsStarted;

    /** Starts the ads SDK the first time an ad place needs it. */
    public static synchronized void init(Context context) {
        if (!adsStarted) {
            adsStarted = true;
            MobileAds.initialize(context.getApplicationContext());
        }
    }

    /** The ad places' name of init. */
    public static void g(Context context) {
        init(context);
    }

    /** Passes an ad's paid value (the Bundle ClickLimitedAd fills) to Adjust's ad-revenue tracking. */
    public static void reportRevenue(Context context, Bundle params) {
        AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(params.getDouble("value"), params.getString("currency"));
        revenue.setAdRevenueNetwork(params.getString("adNetwork"));
        revenue.setAdRevenueUnit(params.getString("adUnitId"));
        Adjust.trackAdRevenue(revenue);
    }

    /** An amount in one water unit expressed in another. */
    public static double convert(double amount, WaterUnit from, WaterUnit to) {
        return amount * from.mlPerUnit / to.mlPerUnit;
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /**
     * Edge-to-edge set-up of a screen's window for the running Android version (subclasses per
     * version; this base leaves the window as it is).
     */
    public void applyWindowStyle(BarColors statusColors, BarColors navColors, android.view.Window window, android.view.View decorView,
            boolean isStatusDark, boolean isNavDark) {
    }

    /** Display-cutout handling of the window; this base leaves it as it is. */
    public void adjustWindow(android.view.Window window) {
    }

    /** The screens' name of adjustWindow. */
    public void applyNavigationStyle(android.view.Window window) {
        adjustWindow(window);
    }
}
