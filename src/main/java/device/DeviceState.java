package device;

import android.content.Context;

import app.support.StepUtils;

/** Whether the user has no ads: only after buying the ad removal (the purchase flag of the app). */
public final class DeviceState {
    private DeviceState() {
    }

    public static boolean isAdFree(Context context) {
        return StepUtils.isRemoveAds(context);
    }
}
