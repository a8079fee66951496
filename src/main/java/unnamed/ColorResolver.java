package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Progress shares and theme colours. */
public final class ColorResolver {

    private ColorResolver() {
    }

    /** How much of the goal the value is, in whole percent (0 when there is no goal). */
    public static int progressPercent(double value, double goal) {
        if (goal <= 0.0) {
            return 0;
        }
        return (int) Math.round(value * 100.0 / goal);
    }

    public static int percentOf(double value, double goal) {
        return progressPercent(value, goal);
    }

    /** The colour a theme attribute of the view's context resolves to (0 when unset). */
    public static int resolveColor(int attr, View view) {
        return resolveColor(attr, view.getContext());
    }

    public static int resolveColor(int attr, Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** The step sensor's last raw value and when it came, as the step service last reported them (-1: none yet). */
    public static int lastSensorValue = -1;
    public static long lastSensorTime = -1L;
    /** The app version the user first installed, once StepUtils.isFeatureEnabled read it (-1: not read yet). */
    public static int firstVersion = -1;
}
