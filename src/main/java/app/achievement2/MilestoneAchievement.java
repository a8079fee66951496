package app.achievement2;

import android.content.Context;

import java.util.ArrayList;

import unnamed.Milestone;

/** The milestones (type 5) as the main screen and the achievement list handle them. */
public abstract class MilestoneAchievement extends unnamed.MilestoneAchievement {

    protected MilestoneAchievement(Context context, ArrayList items) {
        super(context, items);
    }

    /** Stores that a milestone was reached (both reach times), without an unlock screen of its own. */
    public abstract void markReached(Milestone milestone);

    public abstract boolean isReached(Milestone milestone);

    /** A milestone was just reached: it is stored and offered to the unlock screen. */
    public void triggerReached(Milestone milestone) {
        markReached(milestone);
        unnamed.AppUtils4.putPreference(0L, buildKey("_sc_test") + milestone.id + "_reach_ts");
    }

    /** For users coming from an older version: a milestone that was reached before counts as shown. */
    public void markTestReached(Milestone milestone) {
        markReached(milestone);
    }

    public long getReachTime(String where, int ordinal) {
        return getReachTimestamp(ordinal, where == null ? "_sc_notify" : where);
    }

    /** Stores the current time as a milestone's reach time under {@code where}. */
    public abstract void saveReachTime(int milestoneId, String where);

    public void saveReachTime(String where, int milestoneId) {
        saveReachTime(milestoneId, where);
    }

    /** Whether a reached milestone has no reach time under {@code where} yet; it becomes {@link #value}. */
    public boolean isReachedKey(String where) {
        Object[] next = checkNextMilestone(where, false);
        boolean found = Boolean.TRUE.equals(next[0]);
        value = found ? currentIndex : -1;
        return found;
    }

    /** The reach time of the milestone {@link #isReachedKey} found. */
    public long getProgressValue(String where) {
        return value < 0 ? 0L : getReachTimestamp(value, "_sc_notify");
    }
}
