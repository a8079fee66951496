package app.achievement2;

import android.content.Context;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import unnamed.SortOrder;
import unnamed.StepUtils;

/** Step goal reached on days in a row (type 2). */
public class ConsecutiveDaysCard extends Achievement {
    public ConsecutiveDaysCard(Context context) {
        super(context, TYPE_CONSECUTIVE_DAYS, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[SortOrder.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = SortOrder.values()[i].days;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        StepUtils.refreshStreaks(context, days());
        return StepUtils.longestStreak;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_days);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_streak;
    }
}
