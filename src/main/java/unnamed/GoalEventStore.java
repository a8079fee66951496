package unnamed;

import android.content.Context;

/** Keeps the latest event of the weight plan until the diary has shown it, and when a weight was last logged. */
public final class GoalEventStore {
    /** The latest event, "type,date" ("" when none waits). */
    public static final String KEY_LATEST_EVENT = "food_goal_latest_event";
    /** When a weight was logged last (0 once the diary showed it). */
    public static final String KEY_WEIGHT_CHANGED_TIME = "food_goal_weight_changed_time";

    private GoalEventStore() {
    }

    public static void saveLatestGoalEvent(Context context, GoalEvent event) {
        StepUtils.putString2(context, KEY_LATEST_EVENT, event.type + "," + event.date);
    }

    /** The event the diary has not shown yet, or null. */
    public static GoalEvent getLatestGoalEvent(Context context) {
        String value = StepUtils.getStringPref(context, KEY_LATEST_EVENT);
        if (value.isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        return new GoalEvent(Integer.parseInt(parts[0]), Long.parseLong(parts[1]));
    }

    /** The diary showed the event. */
    public static void clearLatestGoalEvent(Context context) {
        StepUtils.putString2(context, KEY_LATEST_EVENT, "");
    }

    /** The diary showed that a weight was logged. */
    public static void markWeightToastShown(Context context) {
        StepUtils.putLong2(context, KEY_WEIGHT_CHANGED_TIME, 0L);
    }
}
