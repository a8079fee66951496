package app.achievement2;

import android.content.Context;

import java.util.ArrayList;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import unnamed.MemoryLevel;
import unnamed.StepUtils;

/** Weight lost since the start weight, in pounds (type 7, imperial units). */
public class WeightChangeLbsCard extends Achievement {
    protected WeightChangeLbsCard(Context context, ArrayList items) {
        super(context, TYPE_WEIGHT, items, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[MemoryLevel.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = MemoryLevel.values()[i].value;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        float start = unnamed.WeightAchievementUtils.getStartWeight(context);
        float now = StepUtils.getWeight(context);
        // both are stored in the user's unit, pounds here
        return start > 0 && now > 0 ? Math.max(0, start - now) : 0;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_lbs);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_weight;
    }
}
