package app.achievement2;

import android.content.Context;

import java.util.ArrayList;

import app.achievement.Achievement;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.DurationUnit;
import unnamed.StepUtils;

/** Days on which the water goal was reached (type 6). */
public class WaterCountCard extends Achievement {
    protected WaterCountCard(Context context, ArrayList items) {
        super(context, TYPE_WATER, items, ladder());
    }

    private static long[] ladder() {
        long[] t = new long[DurationUnit.values().length];
        for (int i = 0; i < t.length; i++) {
            t[i] = DurationUnit.values()[i].value;
        }
        return t;
    }

    @Override
    protected double computeValue(Context context) {
        double goal = stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils.getMaxDailyWater(context);
        int count = 0;
        for (StepInfo day : stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils.getDrinkDatas(context)) {
            if (goal > 0 && day.getDistanceTotal() >= goal) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected String unitText(Context context, int level) {
        return context.getString(R.string.ach_unit_times);
    }

    @Override
    public int getIconRes(int level) {
        return R.drawable.ic_ach_water;
    }
}
