package stepcounter.pedometer.stepstracker.drinkwater.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Pair;

/** Part 04 rules under job 6: the daily water goal's limits in each unit and the reminder window check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void goalLimitsAre600To10000MlShownInTheChosenUnit() {
        assertEquals(new Pair<>("600", "10000"), DrinkWaterUtils.getGoalLimits(context, WaterUnit.ML));
        assertEquals(new Pair<>("0.6", "10"), DrinkWaterUtils.getGoalLimits(context, WaterUnit.LITER));
        // 20.3 oz .. 338.1 oz: the lower limit rounds up, the upper one down, so both stay inside
        assertEquals(new Pair<>("21", "338"), DrinkWaterUtils.getGoalLimits(context, WaterUnit.OZ));
    }

    @Test
    public void reminderWindowOfThreeHoursOrMoreIsAccepted() {
        assertTrue(DrinkWaterUtils.isTooSoonToRemind(context, 900, 2100));
        assertFalse(DrinkWaterUtils.isTooSoonToRemind(context, 900, 1130));
        assertTrue(DrinkWaterUtils.isTooSoonToRemind(context, 900, 1200));
        // a window over midnight counts into the next day
        assertFalse(DrinkWaterUtils.isTooSoonToRemind(context, 2300, 100));
        assertTrue(DrinkWaterUtils.isTooSoonToRemind(context, 2200, 100));
        // the same hour with the end before the start is nearly a whole day; the same time is none
        assertTrue(DrinkWaterUtils.isTooSoonToRemind(context, 930, 915));
        assertFalse(DrinkWaterUtils.isTooSoonToRemind(context, 900, 900));
        assertFalse(DrinkWaterUtils.isTooSoonToRemind(null, 900, 2100));
    }
}
