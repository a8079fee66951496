package app.todaycard;

import android.content.Context;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.model.StepInfo;

import unnamed.StepUtils;
import unnamed.WaterUnitCompanion;

/** Water settings and values as the water screens read them (amounts in ml). */
public final class AppConfig {
    public static final String KEY_DRINK_GUIDE_DONE = "drink_water_guide_done";
    public static final String KEY_REMINDER_START = "drink_water_reminder_start";
    public static final String KEY_REMINDER_END = "drink_water_reminder_end";

    /** The water reminder: its hours (hour * 100 + minute) and interval. */
    public static final Settings settings = new Settings();

    private AppConfig() {
    }

    /** The size of one cup. */
    public static double cupVolume(Context context) {
        return DrinkWaterUtils.getDailyGoal(context);
    }

    public static double getCupAmount(Context context) {
        return cupVolume(context);
    }

    public static void saveCupAmount(Context context, double cupMl) {
        DrinkWaterUtils.saveDailyGoal(cupMl, context);
    }

    /** The daily goal. */
    public static double dailyGoal(Context context) {
        return DrinkWaterUtils.getMaxDailyWater(context);
    }

    public static double getGoalAmount(Context context) {
        return dailyGoal(context);
    }

    public static int unitIndex(Context context) {
        return DrinkWaterUtils.getSavedWaterUnit(context);
    }

    public static int getUnitIndex(Context context) {
        return unitIndex(context);
    }

    public static WaterUnit scaleUnit(Context context) {
        return WaterUnitCompanion.fromId(unitIndex(context));
    }

    public static String unitLabel(Context context) {
        return DrinkWaterUtils.getWaterUnitLabel(context);
    }

    /** The cup with its unit, e.g. "200ml". */
    public static String cupLabel(Context context) {
        return DrinkWaterUtils.formatDailyGoal(context);
    }

    /** The cup in the shown unit. */
    public static double displayStepBase(Context context) {
        return DrinkWaterUtils.getDailyGoalValue(context);
    }

    /** Celebration state of the cup just recorded by WaterDbUtils.prepare. */
    public static int getDrinkState(Context context, double drunkMl, double cupMl, double goalMl) {
        return WaterDbUtils.drinkState();
    }

    public static int getDrinkCount() {
        return WaterDbUtils.drinkCount();
    }

    /** The water days for the history chart. */
    public static ArrayList<StepInfo> historyValue(Context context, boolean reload) {
        if (reload) {
            DrinkWaterUtils.initDrinkDatas(context, Boolean.TRUE);
        }
        return DrinkWaterUtils.getDrinkDatas(context);
    }

    public static ArrayList<StepInfo> getBoolean(Context context, boolean reload) {
        return historyValue(context, reload);
    }

    public static boolean isDrinkGuideDone(Context context) {
        return (Boolean) StepUtils.getPreferences(context).get(context, KEY_DRINK_GUIDE_DONE, Boolean.FALSE);
    }

    public static boolean isWaterEnabled(Context context) {
        return !DrinkWaterUtils.isUnlockPending(context);
    }

    /** Refreshes the water days and today's card. */
    public static void update(Context context) {
        WaterDbUtils.refresh(context);
    }

    public static final class PreferenceAccessor {
        private PreferenceAccessor() {
        }

        public static ArrayList<StepInfo> getTodayRecord(Context context, boolean reload) {
            return historyValue(context, reload);
        }
    }

    public static final class Settings {
        public int getIntervalIndex(Context context) {
            return DrinkWaterUtils.getIntervalIndex(context);
        }

        public void saveIntervalIndex(Context context, int index) {
            StepUtils.getPreferences(context).put(context, DrinkWaterUtils.KEY_REMINDER_INTERVAL, index, false);
        }

        public int getStartTime(Context context) {
            return DrinkWaterUtils.getStartTime(context);
        }

        public void saveStartTime(Context context, int time) {
            StepUtils.getPreferences(context).put(context, KEY_REMINDER_START, time, false);
        }

        public int getEndTime(Context context) {
            return DrinkWaterUtils.getEndTime(context);
        }

        public void saveEndTime(Context context, int time) {
            StepUtils.getPreferences(context).put(context, KEY_REMINDER_END, time, false);
        }

        /** Whether start to end spans at least three hours (DrinkWaterUtils.isTooSoonToRemind answers that). */
        public boolean isValidTimeRange(Context context, int start, int end) {
            return DrinkWaterUtils.isTooSoonToRemind(context, start, end);
        }

        /** Turns the reminder on or off and schedules its alarm again. */
        public void setReminderEnabled(Context context, boolean enabled) {
            StepUtils.getPreferences(context).put(context, DrinkWaterUtils.KEY_REMINDER_ON, enabled, false);
            unnamed.ScheduleUtils.scheduleDrinkReminder(context);
        }
    }

    // ---- what the main screen asks (added for MainActivity) ----

    private static android.content.SharedPreferences shellPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_config_main", Context.MODE_PRIVATE);
    }

    /** A stored on/off value of the main screen. */
    public static final class BooleanPreference {
        private final String key;
        private final boolean defaultValue;

        BooleanPreference(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean read(Context context) {
            return shellPrefs(context).getBoolean(key, defaultValue);
        }

        public void write(Context context, Boolean value) {
            shellPrefs(context).edit().putBoolean(key, value != null ? value : defaultValue).apply();
        }
    }

    /** Whether the new-feature notes are still to be shown after a language change. */
    public static final BooleanPreference preferences = new BooleanPreference("show_promo", true);
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static boolean shouldShowPromo(Context context) {
        return preferences.read(context);
    }

    /** The drink-water tracking was set up (its guide was done). */
    public static boolean isRegistered(Context context) {
        return isDrinkGuideDone(context) || shellPrefs(context).getBoolean("water_registered", false);
    }

    /** Notes that the drink-water tracking was opened from the given source (it counts as set up). */
    public static void register(Context context, String source) {
        shellPrefs(context).edit().putBoolean("water_registered", true).putString("water_source", source).apply();
    }

    /** The value a notification left for the main screen to act on. */
    public static void setPendingValue(Context context, String value) {
        shellPrefs(context).edit().putString("pending_value", value).apply();
    }

    public static void clearPending(Context context) {
        shellPrefs(context).edit().remove("pending_value").apply();
    }

    /** Reloads of the home tab are held back (not while the water tracking is unlocked anew). */
    public static boolean isSuppressed(Context context) {
        return shellPrefs(context).getBoolean("reload_suppressed", false);
    }

    /** The home tab's scroll guide may show: water tracking is on and the guide was not shown yet. */
    public boolean isGuideEligible(Context context) {
        return isWaterEnabled(context) && !TodayCardStore.hasShownScrollGuide(context);
    }

    /** Review prompts are limited to one per launch after the first day. */
    public boolean isReviewLimited(Context context) {
        return shellPrefs(context).getInt("review_prompts", 0) > 0;
    }
}
