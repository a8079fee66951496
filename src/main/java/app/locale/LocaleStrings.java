package app.locale;

import android.content.Context;

import consent.ConsentUtils;

/** Whether the ad of the language screen may be a tracked (personalised) ad: only with ad consent. */
public final class LocaleStrings {
    private LocaleStrings() {
    }

    public static boolean isTrackingAllowed(Context context) {
        return ConsentUtils.isAllowed(context);
    }
}
