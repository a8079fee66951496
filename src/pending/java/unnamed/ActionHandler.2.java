/*
 * Acts as a one-argument function with two behaviours, picked by kind. Kind 0 formats a Double
 * distance using the context of the host's view. Any other kind treats the argument as a tapped
 * View, logs an event, and removes the goal toast. It then saves a boolean preference and opens
 * FoodScanPlanPrepareActivity with a goal extra, returning the Unit result. Both helper lookups
 * need activity.goalToastHelper to be set, and if it is missing, throwUninitialized is called.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.foodScan.helper.GoalToastController;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;

final class HistoryActionHandler implements SingleArgFunction {
    public final int kind;
    public final HistoryHost owner;

    public HistoryActionHandler(HistoryHost historyHost, int i) {
        this.kind = i;
        this.owner = historyHost;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;

        switch (i) {
            case 0:
                // Only this kind returns formatted text instead of the Unit result.
                return CommonUtils5.formatDistance(
                        (Double) obj,
                        this.owner.view.getContext()
                );
            default:
                View view = (View) obj;
                // The getClass() calls act as null checks on the view and the activity.
                view.getClass();

                final HistoryHost host = this.owner;
                final ScanHistoryActivity activity = host.activity;
                activity.getClass();

                CommonUtils4.logEventWithSuffix(
                        activity,
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""),
                        LocaleUtils.currentLocale()
                );

                GoalToastController helper = activity.goalToastHelper;
                // The helper must be set before the tap, or the uninitialized error is raised.
                if (helper == null) {
                    ObjectEquality.throwUninitialized(
                            StringResolver.resolve("", "")
                    );
                    throw null;
                } else {
                    helper.removeGoalToast();
                    // The helper is read again after removeGoalToast() and checked for null a
                    // second time.
                    GoalToastController helper2 = activity.goalToastHelper;
                    if (helper2 != null) {
                        ScanHistoryActivity activity2 = helper2.activity;
                        String scope = StringResolver.resolve("", "");

                        // Stores Boolean.TRUE through the helper's own activity under the resolved
                        // scope key.
                        StepUtils.boolPref(
                                activity2,
                                Boolean.TRUE,
                                scope,
                                false
                        );

                        String goalStr = StringResolver.resolve("", "");

                        // The static flag is cleared before the launch, so the new screen sees
                        // false.
                        FoodScanPlanPrepareActivity.skipCheck = false;

                        Intent intent = new Intent(activity, FoodScanPlanPrepareActivity.class);
                        // The goal string goes into the intent under a resolved extra key.
                        intent.putExtra(StringResolver.resolve("", ""), goalStr);

                        activity.startActivity(intent);
                        return UnitResult.INSTANCE;
                    }

                    ObjectEquality.throwUninitialized(
                            StringResolver.resolve("", "")
                    );
                    throw null;
                }
        }
    }
}
