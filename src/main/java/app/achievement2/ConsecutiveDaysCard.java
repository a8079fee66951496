package app.achievement2;

import android.content.Context;

import java.util.ArrayList;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import unnamed.DaysOption;
import unnamed.StepUtils;

/** Step goal reached on days in a row (type 2). */
public class ConsecutiveDaysCard extends Achievement {
    protected ConsecutiveDaysCard(Context context, ArrayList items) {
        super(context, TYPE_CONSECUTIVE_DAYS, items, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[DaysOption.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = DaysOption.values()[i].value;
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
