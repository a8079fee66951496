package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.WeightSettingActivity;

/** The target weight (kept in kg) the settings list shows, and the page where weight goals are set. */
public final class WeightTargetHelper {

    private static final String PREFS = "weight_target";
    private static final String KEY_TARGET_KG = "target_kg";
    private static final float LB_PER_KG = 2.2046f;

    private WeightTargetHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Before the first goal, the target starts at the user's weight. */
    public static void sync(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_TARGET_KG)) {
            // StepUtils keeps the weight in the user's unit (lb for imperial)
            float weight = StepUtils.getWeight(context);
            if (weight > 0) {
                prefs.edit().putFloat(KEY_TARGET_KG, StepUtils.getUnitType(context) == 1 ? weight / LB_PER_KG : weight).apply();
            }
        }
    }

    public static float getTargetWeightKg(Context context) {
        return prefs(context).getFloat(KEY_TARGET_KG, 0f);
    }

    public static void setTargetWeightKg(Context context, float kg) {
        prefs(context).edit().putFloat(KEY_TARGET_KG, kg).apply();
    }

    /** The target in the user's unit (kg, or lb for the imperial unit). */
    public static float getTargetWeight(Context context) {
        float kg = getTargetWeightKg(context);
        return StepUtils.getUnitType(context) == 1 ? kg * LB_PER_KG : kg;
    }

    public static String getUnitLabel(int unitType, Context context) {
        return context.getString(unitType == 1 ? R.string.unit_lb : R.string.unit_kg);
    }

    /** Opens the weight settings, where the target is set. */
    public static void open(Activity activity, boolean fromSettings, boolean showGuide, String source,
                            boolean finishAfter, String extra) {
        Intent intent = new Intent(activity, WeightSettingActivity.class);
        intent.putExtra("from", source);
        StepUtils.startActivitySafe(activity, intent);
        if (finishAfter) {
            activity.finish();
        }
    }
}
