package app.achievement2;

import android.content.Context;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.ChartRange;
import unnamed.StepUtils;

/** Days on which the step goal was reached, in all (type 3). */
public class TotalDaysCard extends Achievement {
    public TotalDaysCard(Context context) {
        super(context, TYPE_TOTAL_DAYS, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[ChartRange.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = ChartRange.values()[i].days;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        int goal = StepUtils.getGoal(context);
        int count = 0;
        for (StepInfo day : days()) {
            if (goal > 0 && day.getSteps() >= goal) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_days);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_total;
    }
}
