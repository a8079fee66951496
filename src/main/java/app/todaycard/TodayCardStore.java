package app.todaycard;

import android.content.Context;

import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import unnamed.ConfigAdapter;

/**
 * The user's test groups as the today-card screens name them, read from {@link ConfigAdapter}: the stored group
 * ({@link #isCachedFlagSet} / {@link #getCacheKey}, also "first" and "primary") and the remote-config group
 * ({@link #isCardEnabledFlag} / {@link #getCachedKey}, also "second" and "secondary"). Screens add the group's
 * code to their analytics labels.
 */
public final class TodayCardStore {
    private static final String PREFS = "today_cards";
    private static final String KEY_RESET = "cards_reset";

    private TodayCardStore() {
    }

    /** Card ordering is open only while the cards are active. */
    public static boolean isManageRestricted;

    // ---- the home tab's scroll guide and card activation (MainActivity) ----

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The scroll guide of the home tab was shown. */
    public static boolean hasShownScrollGuide(Context context) {
        return prefs(context).getBoolean("scroll_guide_shown", false);
    }

    public static void markScrollGuideShown(Context context) {
        prefs(context).edit().putBoolean("scroll_guide_shown", true).apply();
    }

    /** The scroll guide may show: not shown yet, and the cards were switched on. */
    public static boolean canShowScrollGuide(Context context) {
        return !hasShownScrollGuide(context) && isCardActive(context);
    }

    /** The user switched the extra cards on (after the water tracking was unlocked). */
    public static boolean isCardActive(Context context) {
        return prefs(context).getBoolean("cards_active", false);
    }

    public static void enableCard(Context context) {
        prefs(context).edit().putBoolean("cards_active", true).apply();
    }

    public static boolean isCachedFlagSet(Context context) {
        return ConfigAdapter.isStoredFlagSet(context);
    }

    public static String getCacheKey(Context context) {
        return ConfigAdapter.getCachedString(context);
    }

    public static boolean isCardEnabledFlag(Context context) {
        return ConfigAdapter.isFlagEnabled(context);
    }

    public static String getCachedKey(Context context) {
        return ConfigAdapter.getCachedDeviceTag(context);
    }

    /** The remote-config group is on (the heart-rate screens' name for {@link #isCardEnabledFlag}). */
    public static boolean isCardEnabled(Context context) {
        return isCardEnabledFlag(context);
    }

    /** The stored group's code (the heart-rate screens' name for {@link #getCacheKey}). */
    public static String getFlagKey(Context context) {
        return getCacheKey(context);
    }

    public static boolean isFirstCardOn(Context context) {
        return isCachedFlagSet(context);
    }

    public static String firstCardName(Context context) {
        return getCacheKey(context);
    }

    public static boolean isSecondCardOn(Context context) {
        return isCardEnabledFlag(context);
    }

    public static String secondCardName(Context context) {
        return getCachedKey(context);
    }

    public static boolean hasPrimary(Context context) {
        return isCachedFlagSet(context);
    }

    public static String getPrimary(Context context) {
        return getCacheKey(context);
    }

    public static boolean hasSecondary(Context context) {
        return isCardEnabledFlag(context);
    }

    public static String getSecondary(Context context) {
        return getCachedKey(context);
    }

    /** The cards of the today page (which are on, their order). */
    public static TodayCardConfig getConfig(Context context) {
        return ConfigAdapter.loadTodayCardConfig(context);
    }

    /** The debug "restart the guide" button: the home page sets its cards up again on its next start. */
    public static void markReset(Context context, boolean reset) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_RESET, reset).apply();
    }

    public static boolean isResetPending(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_RESET, false);
    }
}
