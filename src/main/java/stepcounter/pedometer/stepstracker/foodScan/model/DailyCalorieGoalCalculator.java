/*
 * Turns a stored goal record plus the user's profile into a daily calorie figure, and passes
 * latest-goal lookups on to DailyCalorieGoal. computeCalorieGoal reads the unit type, height, age
 * and gender from StepUtils and converts weight and height to kg and cm. It then picks lose, gain
 * or hold by comparing start and target weight, and lets calculateDailyCalories produce the
 * result.
 */
package stepcounter.pedometer.stepstracker.foodScan.model;

import android.content.Context;

import kotlin.coroutines.Continuation;

import unnamed.FloatUtil;
import unnamed.GoalRecord;
import unnamed.StepUtils;

public final class DailyCalorieGoalCalculator {
    public static double computeCalorieGoal(Context context, GoalRecord record, float weight) {
        context.getClass();
        int in = StepUtils.getUnitType(context);
        // Unit type 0 is metric; any other value is treated as imperial. In that case weight /
        // 2.2046 gives kg and height / 0.3937 gives cm, so 154 lb becomes about 69.9 kg and 70 in
        // about 177.8 cm.
        boolean weightUnitKg = in == 0;
        float weightFloat = weightUnitKg ? weight : weight / 2.2046f;
        float height = StepUtils.getHeight(context);
        float heightCm = weightUnitKg ? height : height / 0.3937f;
        float fCompare = (float) record.startWeightKg;
        // Start and target weight are compared in the display unit after FloatUtil.round, so
        // values that round to the same figure give HOLD_WEIGHT. For example, start 70 kg and
        // target 65 kg gives LOSE_WEIGHT.
        float fCompare2 = FloatUtil.round(weightUnitKg ? fCompare : fCompare * 2.2046f);
        float targetWeightKg = (float) record.targetWeightKg;
        float fCompare3 = FloatUtil.round(weightUnitKg ? targetWeightKg : targetWeightKg * 2.2046f);

        return new DailyCalorieGoal(
                fCompare2 > fCompare3 ? GoalType.LOSE_WEIGHT : fCompare2 < fCompare3 ? GoalType.GAIN_WEIGHT : GoalType.HOLD_WEIGHT,
                weightFloat,
                (float) record.targetWeightKg,
                heightCm,
                StepUtils.getAge(context),
                StepUtils.getGender(context),
                record.activityLevelIndex,
                record.goalSpeedIndex,
                record.dietPreferenceIndex,
                in,
                record.userSetGoal,
                0L,
                0L,
                0L,
                -1
        ).calculateDailyCalories();
    }

    public static Object queryLatestGoal(Context context, long date, Continuation continuation) {
        return DailyCalorieGoal.Companion.queryLatestByDate(context, date, continuation);
    }
}
