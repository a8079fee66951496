package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanUtils;

/** The way into the food scan under the name its callers use; the work is done by {@link PermissionChecker}. */
public final class FoodScanUnlocker {
    public static final FoodScanUnlocker INSTANCE = new FoodScanUnlocker();
    public static final String KEY_FLOW_SHOWN = PermissionChecker.KEY_FLOW_SHOWN;
    public static final String KEY_GUIDE_SHOWN = PermissionChecker.KEY_GUIDE_SHOWN;
    public static final String KEY_PAID_FLAG = PermissionChecker.KEY_PAID_FLAG;
    /** Set once the scan was told as enabled. */
    public static final String prefKey = PermissionChecker.KEY_NOTIFIED;

    private FoodScanUnlocker() {
    }

    public static boolean checkEligibility(Context context) {
        return PermissionChecker.checkEligibility(context);
    }

    public static String getRegionCode() {
        return PermissionChecker.getRegionCode();
    }

    /** Loads a food photo of the diary into {@code imageView}. */
    public static void loadImage(Context context, String path, ImageView imageView, boolean encrypted) {
        PermissionChecker.loadScanImage(context, path, imageView, encrypted);
    }

    public static void navigateByStage(Activity activity, FoodScanUtils.UnlockStage stage) {
        PermissionChecker.navigateByStage(activity, stage);
    }
}
