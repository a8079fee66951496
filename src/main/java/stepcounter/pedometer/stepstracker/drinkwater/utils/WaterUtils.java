package stepcounter.pedometer.stepstracker.drinkwater.utils;

import android.content.Context;

import java.util.Calendar;

import unnamed.StepUtils;
import unnamed.StringResolver;

/**
 * The water reminder as the step notification service posts it: whether it is on, and the day its last tip was
 * shown (stored as day * 10 + a flag, under the key the service reads).
 */
public final class WaterUtils {
    private WaterUtils() {
    }

    public static boolean isReminderEnabled(Context context) {
        return DrinkWaterUtils.isReminderOn(context);
    }

    /** The day (yyyyMMdd) a reminder falls in. */
    public static int periodOf(Calendar calendar) {
        return DrinkWaterUtils.toDateKey(calendar);
    }

    public static void savePeriod(int value, Context context) {
        // the same (hidden) key NotificationStepService reads the value from
        StepUtils.getStore(context).put(context, StringResolver.resolve("", ""), value, false);
    }
}
