package app.achievement2;

import android.content.Context;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.ImperialUnit;
import unnamed.StepUtils;

/** Distance walked in all, in miles (type 4, imperial units). */
public class DistanceMileCard extends Achievement {
    public DistanceMileCard(Context context) {
        super(context, TYPE_DISTANCE, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[ImperialUnit.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = ImperialUnit.values()[i].miles;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        double km = 0;
        for (StepInfo day : days()) {
            km += day.getDistanceTotal();
        }
        return km * 0.621371;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_mile);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_distance;
    }
}
