package app.support;

import android.content.Context;

// The settings helper under the name the step loader and the weight screen use (see StepUtils).
public class AppSettings extends StepUtils {

    public static long persistDeviceLong(Context context, String key, Long value, long defaultValue) {
        return longSetting(context, key, value, defaultValue);
    }

    public static String getWeightString(Context context) {
        return getWeightLabel(context);
    }
}
