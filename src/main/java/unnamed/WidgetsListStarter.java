package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;

/** Opens the list of home-screen widgets. */
public final class WidgetsListStarter {

    private WidgetsListStarter() {
    }

    public static void start(Context context, String source, String from) {
        WidgetsListActivity.Companion.start(context, source, from);
    }
}
