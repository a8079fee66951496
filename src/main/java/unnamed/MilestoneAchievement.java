package unnamed;

import android.content.Context;

import java.util.ArrayList;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;

/**
 * The milestones (type 5): reached one by one by what the user does, not by a value. {@link #unlocked} holds
 * the reached flag of each milestone, by ordinal.
 */
public abstract class MilestoneAchievement extends Achievement {
    public boolean[] unlocked;

    protected MilestoneAchievement(Context context, ArrayList items) {
        super(context, TYPE_MILESTONE, items, ids());
    }

    private static int[] ids() {
        Milestone[] values = Milestone.values();
        int[] ids = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            ids[i] = values[i].id;
        }
        return ids;
    }

    /** The reached flag of each milestone. */
    public abstract boolean[] getReached();

    @Override
    public boolean isLevelReached(int index) {
        boolean[] flags = getReached();
        return flags != null && index >= 0 && index < flags.length && flags[index];
    }

    @Override
    public int getReachedLevel() {
        boolean[] flags = getReached();
        int last = -1;
        for (int i = 0; flags != null && i < flags.length; i++) {
            if (flags[i]) {
                last = i;
            }
        }
        return last;
    }

    @Override
    protected double computeValue(Context context) {
        return getReachedLevel() + 1;
    }

    /** Milestones are reached by events, so a refresh only reads the stored flags. */
    @Override
    public void refresh(Context context) {
        loadReachedState();
        Object[] next = checkNextMilestone("_sc_test", false);
        value = Boolean.TRUE.equals(next[0]) ? currentIndex : -1;
    }

    /** The milestone the reach check finds is the one its unlock notification names (the step service reads currentLevel). */
    @Override
    public Object[] readState(String where, boolean notify) {
        Object[] state = super.readState(where, notify);
        if (Boolean.TRUE.equals(state[0])) {
            currentLevel = currentIndex;
        }
        return state;
    }

    @Override
    public void markShown(int level) {
        if (level >= 0 && level < goals.size()) {
            AppUtils4.putPreference(System.currentTimeMillis(), buildKey("_sc_test") + goals.get(level) + "_reach_ts");
        }
        if (value == level) {
            value = -1;
        }
    }

    @Override
    public float getProgress(int level) {
        return isLevelReached(level) ? 1f : 0f;
    }

    @Override
    protected String unitText(Context context, int level) {
        return "";
    }

    @Override
    public CharSequence getName(Context context, int level) {
        Milestone milestone = Milestone.ofOrdinal(level);
        return milestone == null ? "" : context.getString(milestone.detail);
    }

    @Override
    public int getIconRes(int level) {
        Milestone milestone = Milestone.ofOrdinal(level);
        return milestone == null ? R.drawable.ic_ach_default : milestone.icon;
    }

    @Override
    public String getDate(Context context, int level) {
        long time = getReachTimestamp(level, "_sc_notify");
        return time > 0 ? DateUtils.fullDateFormat(context).format(time) : "";
    }
}
