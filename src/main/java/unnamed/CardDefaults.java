package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.data.TodayCardConfig;

/** The today screen's default card order when no test group or remote order gives one. */
public final class CardDefaults {
    private CardDefaults() {
    }

    /** Exercise, weight, water, heart rate, blood pressure, and food scan where it is unlocked. */
    public static TodayCardConfig loadDefault(Context context) {
        TodayCardConfig config = new TodayCardConfig();
        config.getConfigList().add(TodayCardConfig.CARD_EXERCISE);
        config.getConfigList().add(TodayCardConfig.CARD_WEIGHT);
        config.getConfigList().add(TodayCardConfig.CARD_WATER_TRACKER);
        config.getConfigList().add(TodayCardConfig.CARD_HEART_RATE);
        config.getConfigList().add(TodayCardConfig.CARD_BLOOD_PRESSURE);
        if (FoodScanUnlocker.checkEligibility(context)) {
            config.getConfigList().add(TodayCardConfig.CARD_FOOD_SCAN);
        }
        return config;
    }
}
