package app.achievement2;

import android.content.Context;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.DailyStepGoal;
import unnamed.StepUtils;

/** Steps in one day (type 1); the ladder of unnamed.DailyStepGoal. */
public class DailyStepsCard extends Achievement {
    public DailyStepsCard(Context context) {
        super(context, TYPE_DAILY_STEPS, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[DailyStepGoal.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = DailyStepGoal.values()[i].stepTarget;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        int best = 0;
        for (StepInfo day : days()) {
            best = Math.max(best, day.getSteps());
        }
        return best;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_steps);
    }

    @Override
    public int getIconRes(int level) {
        return level >= 0 && level < DailyStepGoal.values().length ? DailyStepGoal.values()[level].iconRes : R.drawable.ic_ach_daily;
    }
}
