package app.achievement2;

import android.content.Context;

import app.achievement.Achievement;
import app.backup.LevelCardState;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.ItemCategory;

/** Levels (type 0) by all the steps walked since the first day; level 1 is where everyone starts. */
public class LevelAchievement extends Achievement {
    public LevelAchievement(Context context) {
        super(context, TYPE_LEVEL, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[ItemCategory.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = ItemCategory.values()[i].steps;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        long steps = 0;
        for (StepInfo day : days()) {
            steps += day.getSteps();
        }
        return steps;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_steps);
    }

    @Override
    public CharSequence getName(Context context, int level) {
        return context.getString(R.string.ach_level_name, level + 1);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_level;
    }

    /** The card of a level on the list's header: its name, the steps it takes and how far the user is. */
    public LevelCardState buildLevelCard(Context context, int level, int currentLevel) {
        String subtitle;
        if (level <= currentLevel) {
            subtitle = getDate(context, level);
        } else {
            long left = Math.max(0L, thresholds[level] - (long) currentValue);
            subtitle = context.getString(R.string.ach_level_steps_left, String.format(java.util.Locale.getDefault(), "%,d", left));
        }
        LevelCardState card = new LevelCardState(level, getName(context, level).toString(), subtitle, getProgress(level), "L" + (level + 1));
        card.icon = getIconRes(level);
        card.state = stateDescription(context, level);
        card.description = getDescription(context, level, true);
        return card;
    }
}
