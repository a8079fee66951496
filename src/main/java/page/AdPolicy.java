package page;

import android.content.Context;

import app.support.StepUtils;
import consent.ConsentUtils;

/** When a screen may show ads: not after the ads were removed, and only with ad consent. */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static boolean isAdEnabled(Context context) {
        return !StepUtils.isRemoveAds(context);
    }

    public static boolean canShow(Context context) {
        return isAdEnabled(context) && ConsentUtils.isAllowed(context);
    }

    public static boolean shouldShowAd(Context context) {
        return canShow(context);
    }

    /** Screens without ads lay out under the system bars themselves. */
    public static boolean shouldHandleInsets(Context context) {
        return !isAdEnabled(context);
    }
}
