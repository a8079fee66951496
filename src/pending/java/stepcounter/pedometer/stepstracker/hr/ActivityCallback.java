/*
 * One Invokable serves two hosts, selected by kind. Kind 0 treats the host as
 * HeartRateResultActivity, logs an event and restarts measurement. Any other kind treats the host
 * as HrHistoryActivity and launches a data refresh in its lifecycle scope when the invoked value,
 * a Long count, is above zero. Every path returns VoidResult.INSTANCE.
 */
package stepcounter.pedometer.stepstracker.hr;

import unnamed.BaseAdActivity;
import unnamed.CloseableUtils;
import unnamed.ExploreUtils;
import unnamed.Invokable;
import unnamed.SectionPayloadReader;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.VoidResult;

public final class ActivityCallback implements Invokable {
    public final int kind;
    public final BaseAdActivity host;
    public ActivityCallback(final BaseAdActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        final VoidResult result;
        result = VoidResult.INSTANCE;
        switch (kind) {
            case 0: {
                // The cast ties kind to the host type: a host of the wrong type throws
                // ClassCastException here.
                HeartRateResultActivity resultActivity = (HeartRateResultActivity) host;
                HeartRateResultNavigator navigator = HeartRateResultActivity.navigator;
                String category = StringResolver.resolve("", "");
                String action = StringResolver.resolve("", "");
                if (resultActivity != null) {
                    CloseableUtils.logEvent(resultActivity, category, action);
                }
                resultActivity.measureAgain();
                return result;
            }
            default: {
                HrHistoryActivity historyActivity = (HrHistoryActivity) host;
                // The value must be a non-null Long, because unboxing null in the comparison below
                // throws NullPointerException.
                Long count = (Long) value;
                int requestCode = HrHistoryActivity.REQUEST_CODE;
                // A count of 0 or less skips the refresh; a count of 3 launches one refresh.
                if (count > 0L) {
                    boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
                    SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(historyActivity), null, null, new HrHistoryActivity$refreshData$1(historyActivity, null), 3);
                }

                return result;
            }
        }

    }
}
