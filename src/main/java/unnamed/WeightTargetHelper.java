package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ContextWrapper;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.WeightSettingActivity;

/** The target weight the settings list shows (the main store's, in the user's unit), and the page where weight goals are set. */
public final class WeightTargetHelper {

    private WeightTargetHelper() {
    }

    /** Brings the stored target to the user's unit when the unit changed since (WeightAchievementUtils). */
    public static void sync(Context context) {
        if (context instanceof ContextWrapper) {
            WeightAchievementUtils.syncPreferences((ContextWrapper) context);
        }
    }

    /** The target in the user's unit (kg, or lb for the imperial unit); before the first goal, the user's weight. */
    public static float getTargetWeight(Context context) {
        float target = ((Number) StepUtils.getStore(context).readData(context, "key_weight_target", 0f)).floatValue();
        return target > 0 ? target : StepUtils.getWeight(context);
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
