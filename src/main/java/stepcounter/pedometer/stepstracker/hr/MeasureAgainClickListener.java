/*
 * Double-click-guarded listener for the result screen's measure-again button. It logs an analytics
 * event with resolved category and action strings, then asks the activity to measure again.
 */
package stepcounter.pedometer.stepstracker.hr;

import android.view.View;

import unnamed.BaseClickListener;
import unnamed.CloseableUtils;
import unnamed.ExploreUtils;
import unnamed.SectionPayloadReader;
import unnamed.StringResolver;

public final class MeasureAgainClickListener extends BaseClickListener {
    public final HeartRateResultActivity activity;
    public MeasureAgainClickListener(final HeartRateResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        String category = StringResolver.resolve("", "");
        String action = StringResolver.resolve("", "");
        if (this.activity != null) {
            CloseableUtils.logAnalyticsEvent(this.activity, category, action);
        }
        HeartRateResultNavigator navigator = HeartRateResultActivity.navigator;
        HeartRateResultActivity target = this.activity;
        // Measuring restarts only after the event has been logged.
        target.measureAgain();
    }
}
