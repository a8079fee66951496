package stepcounter.pedometer.stepstracker.common;

import android.content.Context;

// The app's on/off feature switches (FeatureGate.resolveTypeFlag reads them: stored setting, then remote
// config, then the default here). COUNT stays last: caches are sized by it.
public enum ConstantType {
    ACTIVITY_FLAG("activity_flag", false),
    AD_MUTE("ad_mute", false),
    AD_MUTE_ALT("ad_mute_alt", false),
    B("bp_manual_hint", false),
    C("auto_tracking_tip", true),
    COUNTER_ENABLED("counter_enabled", true),
    DRINK_WATER_NOTIFICATION("drink_water_notification", true),
    DRINK_WATER_REMINDER("drink_water_reminder", true),
    FOOD_SCAN_NOTIFICATION("food_scan_notification", true),
    HEART_RATE_REMINDER("heart_rate_reminder", true),
    HR_MEASURE_AFTER_STEP("hr_measure_after_step", true),
    LOCALE_AB_TEST("locale_ab_test", false),
    RW_ENABLED("rw_enabled", false),
    SPLASH_AD_RECALL("splash_ad_recall", true),
    STORED_GROUP("stored_group", false),
    TRIAL_FALLBACK("trial_fallback", false),
    WIDGET_REFRESH("widget_refresh", true),
    COUNT("", false);

    private final String key;
    private final boolean defaultValue;

    ConstantType(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String key() {
        return key;
    }

    public boolean getDefault(Context context) {
        return defaultValue;
    }

    public static ConstantType fromOrdinal(int ordinal) {
        return values()[ordinal];
    }
}
