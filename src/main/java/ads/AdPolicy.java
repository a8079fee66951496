package ads;

import android.content.Context;

import app.support.StepUtils;
import consent.ConsentUtils;

/** Whether the main screen may load ads: ads not removed and ad consent given. */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static boolean isAllowed(Context context) {
        return !StepUtils.isRemoveAds(context) && ConsentUtils.isAllowed(context);
    }
}
