package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

/**
 * Process-wide flags shared by the achievement, reminder and weight code, and the texts the
 * streak reminder cycles through (string ids, each taking the streak length).
 */
public final class Analytics5 {
    public static final Analytics5 INSTANCE = new Analytics5();

    /** The achievement notifier the step, water and weight code unlock through. */
    public static AchievementNotifier achievementNotifier = AchievementNotifier.DEFAULT_INSTANCE;
    public static AchievementNotifier notifier = AchievementNotifier.DEFAULT_INSTANCE;
    public static AchievementNotifier instance = AchievementNotifier.DEFAULT_INSTANCE;

    /** A combo reward waits to be shown. */
    public static boolean comboPending;
    /** A weight dialog is open now. */
    public static boolean dialogOpen;
    /** The drink-water reminder is known to be unlocked. */
    public static boolean drinkReminderCached;
    /** The update broadcast went out already in this process. */
    public static boolean sentBroadcast;
    /** The weight target card is hidden. */
    public static boolean weightTargetHidden;

    /** The streak reminder texts, used in turn. */
    public static final Integer[] reminderTexts = {R.string.streak_reminder_text_1, R.string.streak_reminder_text_2};

    private Analytics5() {
    }

    /** The water card's first-use report (kind 3), as Analytics2.report. */
    public static void report(int cardType, Context context) {
        Analytics2.report(cardType, context);
    }
}
