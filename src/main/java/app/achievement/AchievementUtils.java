package app.achievement;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;

import android.app.NotificationManager;

import unnamed.AppUtils4;
import unnamed.BaseListAdapter;
import unnamed.ChartRange;
import unnamed.DailyStepGoal;
import unnamed.DaysOption;
import unnamed.DurationUnit;
import unnamed.ImperialUnit;
import unnamed.ItemCategory;
import unnamed.MemoryLevel;
import unnamed.MetricUnit;
import unnamed.Milestone;
import unnamed.MilestoneAdapter;
import unnamed.ProgressLevel;
import unnamed.StepUtils;
import unnamed.StringResolver;

/** Achievement helpers: new levels to show, the list's first-time tip, the red dot, debug logging. */
public final class AchievementUtils {
    private static final String TAG = "AchievementCore";
    private static final String KEY_INTRO_SHOWN = "ach_intro_shown";
    private static final String KEY_TIPS_SHOWN = "ach_level_tips_shown";
    private static final String KEY_RED_DOT = "ach_red_dot";
    private static boolean debugEnabled;

    private AchievementUtils() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logDebugMessage(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void logRedDotDebug(String message) {
        logDebugMessage(message);
    }

    /** Every type whose records reached a level that was not shown yet (its {@link Achievement#value}). */
    public static List<Achievement> getNewReachedAchievementList(Context context) {
        BaseListAdapter.refreshAll(context);
        ArrayList<Achievement> reached = new ArrayList<>();
        for (Achievement achievement : Achievement.getAll(context)) {
            if (achievement.value >= 0) {
                reached.add(achievement);
            }
        }
        if (!reached.isEmpty()) {
            AppUtils4.putPreference(Boolean.TRUE, KEY_RED_DOT);
        }
        return reached;
    }

    /** The type whose unlock screen should open for a reached level, -1 when none should. */
    public static int findAchieveTypeToShow(Context context, int type) {
        return type >= 0 && type < BaseListAdapter.TYPE_COUNT ? type : -1;
    }

    /** The section title of a type on the achievement list. */
    public static String getTypeDescription(Context context, int type) {
        switch (type) {
            case Achievement.TYPE_LEVEL:
                return context.getString(R.string.ach_type_level);
            case Achievement.TYPE_DAILY_STEPS:
                return context.getString(R.string.ach_type_daily_steps);
            case Achievement.TYPE_CONSECUTIVE_DAYS:
                return context.getString(R.string.ach_type_consecutive_days);
            case Achievement.TYPE_TOTAL_DAYS:
                return context.getString(R.string.ach_type_total_days);
            case Achievement.TYPE_DISTANCE:
                return context.getString(R.string.ach_type_distance);
            case Achievement.TYPE_MILESTONE:
                return context.getString(R.string.ach_type_milestone);
            case Achievement.TYPE_WATER:
                return context.getString(R.string.ach_type_water);
            case Achievement.TYPE_WEIGHT:
                return context.getString(R.string.ach_type_weight);
            default:
                return "";
        }
    }

    /** Whether the level card's swipe tip is still to be shown. */
    public static boolean isFirstTimeTips() {
        return !(Boolean) AppUtils4.getPreference(Boolean.FALSE, KEY_TIPS_SHOWN);
    }

    public static void clearFirstTimeTips() {
        AppUtils4.putPreference(Boolean.TRUE, KEY_TIPS_SHOWN);
    }

    /** The main screen's red dot on the achievements entry: set when a level is reached, cleared on opening. */
    public static void updateRedDot(Context context, boolean opened) {
        AppUtils4.putPreference(Boolean.valueOf(!opened), KEY_RED_DOT);
    }

    public static boolean hasRedDot(Context context) {
        return (Boolean) AppUtils4.getPreference(Boolean.FALSE, KEY_RED_DOT);
    }

    /** The achievements were introduced (the first check for upgrading users is done). */
    public static void setIntroShown(Context context) {
        AppUtils4.putPreference(Boolean.TRUE, KEY_INTRO_SHOWN);
    }

    public static boolean isIntroShown(Context context) {
        return (Boolean) AppUtils4.getPreference(Boolean.FALSE, KEY_INTRO_SHOWN);
    }

    // ---- milestones, notifications and level names (also reached through unnamed.AchievementNotifier) ----

    public static void cancelStepNotifications(Context context, Integer type, Integer milestoneIndex) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(StringResolver.resolve("", ""));
        if (notificationManager != null) {
            if (type != null) {
                boolean handled = true;
                if (type == 5) {
                    if (milestoneIndex != null) {
                        int index = milestoneIndex;
                        if (index >= 0 && index < Milestone.values().length) {
                            // milestone notification ids start at 602
                            notificationManager.cancel(Milestone.values()[index].ordinal() + 602);
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    notificationManager.cancel(type + 102);
                }
                if (handled) {
                    return;
                }
            }
            notificationManager.cancel(102);
            notificationManager.cancel(103);
            notificationManager.cancel(104);
            notificationManager.cancel(105);
            notificationManager.cancel(106);
            notificationManager.cancel(108);
            notificationManager.cancel(109);
            for (Milestone milestone : Milestone.values()) {
                notificationManager.cancel(milestone.ordinal() + 602);
            }
        }
    }

    public static void cancelReminderNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(StringResolver.resolve("", ""));
        if (notificationManager != null) {
            notificationManager.cancel(111);
        }
    }

    public static String getEnumName(Context context, int type, int ordinal) {
        switch (type) {
            case 0:
                try {
                    return ItemCategory.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 1:
                try {
                    return DailyStepGoal.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 2:
                try {
                    return DaysOption.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 3:
                try {
                    return ChartRange.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 4:
                try {
                    return StepUtils.getUnitType(context) == 0 ? MetricUnit.values()[ordinal].name() : ImperialUnit.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 5:
                try {
                    return Milestone.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 6:
                try {
                    return DurationUnit.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            case 7:
                try {
                    return StepUtils.getUnitType(context) == 0 ? ProgressLevel.values()[ordinal].name() : MemoryLevel.values()[ordinal].name();
                } catch (Exception e) {
                    return "";
                }
            default:
                return "";
        }
    }

    public static boolean unlockAchievement(Context context, Milestone milestone, Boolean reload) {
        if (Boolean.TRUE.equals(reload) && milestone != Milestone.FirstReachStep && milestone != Milestone.NewRecord
                && milestone != Milestone.UnlockAllAchieve) {
            BaseListAdapter.reload(context);
        }
        boolean claimed;
        synchronized (BaseListAdapter.class) {
            BaseListAdapter adapter = BaseListAdapter.create(5, context);
            if (!(adapter instanceof MilestoneAdapter)) {
                return false;
            }
            claimed = ((MilestoneAdapter) adapter).claimReward(milestone);
        }
        return claimed;
    }


    /** The daily achievement reminder at 18:00 (tomorrow when that has passed). */
    public static void scheduleDailyReminder(Context context) {
        unnamed.ScheduleUtils.cancelAlarmAndJob(32, context);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(11, 18);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(5, 1);
        }
        long timeInMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
        boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        unnamed.ScheduleUtils.scheduleAlarm(32, timeInMillis, context);
    }
}
