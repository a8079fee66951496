package app.support;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Touch feedback of the pickers. */
public final class FeedbackHelper {

    private FeedbackHelper() {
    }

    /** A short tick while a picker scrolls past a value. */
    public static void onPickerScrolled(Context context) {
        if (context == null) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(10L);
            }
        } catch (SecurityException e) {
            // no VIBRATE permission: no tick
        }
    }
}
