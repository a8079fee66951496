package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's analytics module is started with (BaseAdActivity, AnalyticsSender.initialize): the names of the
 * module's event channels (none are set up in this build) and the helper that hears its callbacks.
 */
public final class AnalyticsConfig {
    public static final List eventList = new ArrayList();
    public static final GoalRecordHelper eventFilter = new GoalRecordHelper();

    private AnalyticsConfig() {
    }
}
