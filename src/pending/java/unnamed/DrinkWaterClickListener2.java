/*
 * Handles a click in DrinkWaterActivity. Both modes track the click and call AppUtils4.update.
 * When the activity's sourceTag is not blank, they log an event whose value joins a normalized
 * config value with the tag, taking the primary value over the secondary. Both then mark the
 * action taken and call onActionDone. Mode 0 first reports through CloseableUtils as well; every
 * other mode skips that step.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity;

public final class DrinkWaterClickListener2 extends BaseClickListener {
    public final int mode;
    public final DrinkWaterActivity activity;

    /**
     * mode picks the branch in onClick; only 0 is singled out, and any other value runs the
     * default branch.
     */
    public DrinkWaterClickListener2(int mode, DrinkWaterActivity activity) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DrinkWaterActivity activity = this.activity;
        switch (mode) {
            case 0:
                Analytics.track();
                AppUtils4.update();
                // Only mode 0 makes this report, and it runs before the source tag is checked.
                CloseableUtils.report(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                int counter = DrinkWaterActivity.counter;
                String h = activity.sourceTag;
                // Throws NullPointerException if sourceTag is null, so a missing tag stops the
                // click before actionTaken is set.
                h.getClass();
                if (!StringUtils.isBlank(h)) {
                    FlagHelper.helper.getClass();
                    // The primary value wins; the secondary is used only when no primary exists,
                    // and with neither no event is logged.
                    if (ConfigAdapter.hasPrimaryValue(activity)) {
                        String key = StringResolver.resolve("", "");
                        String category = StringResolver.resolve("", "");
                        String value = ConfigAdapter.getPrimaryValue(activity);
                        String hValue = activity.sourceTag;
                        CommonUtils4.logEvent(activity, key, category, CommonUtils3.join("", "", CommonUtils3.normalize(value), hValue));
                    } else if (ConfigAdapter.hasSecondaryValue(activity)) {
                        String key = StringResolver.resolve("", "");
                        String category = StringResolver.resolve("", "");
                        String value = ConfigAdapter.getSecondaryValue(activity);
                        String hValue = activity.sourceTag;
                        CommonUtils4.logEvent(activity, key, category, CommonUtils3.join("", "", CommonUtils3.normalize(value), hValue));
                    }
                }
                // Set whether or not an event was logged, just before onActionDone runs.
                activity.actionTaken = true;
                activity.onActionDone();
                return;
            // Same as mode 0 without the CloseableUtils report.
            default:
                Analytics.track();
                AppUtils4.update();
                int counter2 = DrinkWaterActivity.counter;
                String h2 = activity.sourceTag;
                h2.getClass();
                // A blank tag skips logging but still reaches actionTaken and onActionDone.
                if (!StringUtils.isBlank(h2)) {
                    FlagHelper.helper.getClass();
                    if (ConfigAdapter.hasPrimaryValue(activity)) {
                        String key = StringResolver.resolve("", "");
                        String category = StringResolver.resolve("", "");
                        String value = ConfigAdapter.getPrimaryValue(activity);
                        String hValue = activity.sourceTag;
                        CommonUtils4.logEvent(activity, key, category, CommonUtils3.join("", "", CommonUtils3.normalize(value), hValue));
                    } else if (ConfigAdapter.hasSecondaryValue(activity)) {
                        String key = StringResolver.resolve("", "");
                        String category = StringResolver.resolve("", "");
                        String value = ConfigAdapter.getSecondaryValue(activity);
                        String hValue = activity.sourceTag;
                        CommonUtils4.logEvent(activity, key, category, CommonUtils3.join("", "", CommonUtils3.normalize(value), hValue));
                    }
                }
                activity.actionTaken = true;
                activity.onActionDone();
                return;
        }
    }
}
