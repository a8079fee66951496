package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** The auto-start guide of OPPO, realme and OnePlus systems (ColorOS): their start-up app lists. */
public final class OppoChecker extends BaseIntentProvider {

    private static final String[][] SCREENS = {
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
    };

    /** The ColorOS version, 0 when unknown. */
    public int osVersion;

    public OppoChecker(Object config, int mode) {
        super(config, mode);
    }

    @Override
    public GuideInfo resolvePrimaryIntent(Context context) {
        GuideInfo guide = super.resolvePrimaryIntent(context);
        for (String[] screen : SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            if (IntentUtils.isIntentAvailable(context, intent)) {
                applyResult(guide, intent, intent, null, 1);
                break;
            }
        }
        return guide;
    }
}
