package app.achievement2;

import android.content.Context;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.MetricUnit;
import unnamed.StepUtils;

/** Distance walked in all, in kilometres (type 4, metric units). */
public class DistanceKmCard extends Achievement {
    public DistanceKmCard(Context context) {
        super(context, TYPE_DISTANCE, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[MetricUnit.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = MetricUnit.values()[i].km;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        double km = 0;
        for (StepInfo day : days()) {
            km += day.getDistanceTotal();
        }
        return km;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_km);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_distance;
    }
}
