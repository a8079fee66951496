package unnamed;

import android.content.Context;

/** Which text variant the reminders use: the B group of the app's A/B split. */
public final class VariantUtils {
    private VariantUtils() {
    }

    public static boolean isVariantEnabled(Context context) {
        return StepUtils.getAbGroup(context).endsWith("B");
    }
}
