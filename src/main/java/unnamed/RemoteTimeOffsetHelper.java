package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoScanAnalyzeResultActivity;

/** Sizes of the food demo's result screen. */
public final class RemoteTimeOffsetHelper {
    /** Share of the screen below the meal's band that the result sheet takes (as the photo's bottom band). */
    public static final float FOOTER_SHARE = 0.39224526f;

    private RemoteTimeOffsetHelper() {
    }

    /** Gives the result sheet the height below the meal, now or (when asked) after the next layout pass. */
    public static void applyFooterHeightAdaptation(FoodScanIapDemoScanAnalyzeResultActivity activity, boolean afterLayout) {
        View footer = activity.getBubbleLayoutAnimator().topContainer;
        View root = activity.getBubbleLayoutAnimator().rootLayout;
        if (footer == null || root == null) {
            return;
        }
        Runnable apply = () -> {
            int height = Math.round(root.getHeight() * FOOTER_SHARE);
            if (height <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = footer.getLayoutParams();
            params.height = height;
            footer.setLayoutParams(params);
            activity.layoutApplied = true;
        };
        if (afterLayout) {
            root.post(apply);
        } else {
            apply.run();
        }
    }

    public static float getScreenHeight(Context context) {
        return AppUtils.getWindowHeight(context);
    }

    public static float getDefaultScreenHeight() {
        return AppUtils.getScreenHeight();
    }
}
