/*
 * Reacts to a reminder popup closing by checking the chosen reminder time again and resetting an
 * arrow icon on the dialog. Both variants read the dialog's current hour and minute, ask
 * DrinkWaterUtils whether that time is too soon to remind, and pass the answer to showTooSoonHint.
 * They differ only in which arrow they rotate back.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;

public final class DismissListener implements PopupWindow.OnDismissListener {
    /**
     * 0 targets the second arrow; any other value takes the default branch and targets the first
     * arrow.
     */
    public final int variant;
    public final Context context;
    /**
     * Its hour and minute are read when the popup is dismissed, not when this listener is built.
     */
    public final SetWaterReminderDlg dialog;

    public DismissListener(Context context, SetWaterReminderDlg setWaterReminderDlg, int i) {
        this.variant = i;
        this.context = context;
        this.dialog = setWaterReminderDlg;
    }

    @Override
    public final void onDismiss() {
        switch (this.variant) {
            case 0:
                ReminderDlgCompanion companion = SetWaterReminderDlg.Companion;
                SetWaterReminderDlg setWaterReminderDlg = this.dialog;
                DrinkWaterUtils drinkWaterUtils = NotificationHelper3.helper;
                int hour = setWaterReminderDlg.hour;
                int minute = setWaterReminderDlg.minute;
                drinkWaterUtils.getClass();
                boolean isTooSoonToRemind = DrinkWaterUtils.isTooSoonToRemind(this.context, hour, minute);
                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                setWaterReminderDlg.showTooSoonHint(this.context, isTooSoonToRemind);
                AppCompatImageView appCompatImageView = setWaterReminderDlg.secondArrow;
                // The arrow may be null, in which case only the hint is updated.
                if (appCompatImageView != null) {
                    CommonUtils5.animateRotationReset(appCompatImageView);
                    return;
                }
                return;
            default:
                ReminderDlgCompanion companion2 = SetWaterReminderDlg.Companion;
                SetWaterReminderDlg setWaterReminderDlg2 = this.dialog;
                DrinkWaterUtils drinkWaterUtils2 = NotificationHelper3.helper;
                int hour2 = setWaterReminderDlg2.hour;
                int minute2 = setWaterReminderDlg2.minute;
                drinkWaterUtils2.getClass();
                boolean isTooSoonToRemind2 = DrinkWaterUtils.isTooSoonToRemind(this.context, hour2, minute2);
                boolean featureFlag2 = StepUtils.widgetsFeatureFlag;
                setWaterReminderDlg2.showTooSoonHint(this.context, isTooSoonToRemind2);
                // The default branch repeats case 0 step for step, except that it resets
                // firstArrow.
                AppCompatImageView appCompatImageView2 = setWaterReminderDlg2.firstArrow;
                if (appCompatImageView2 != null) {
                    CommonUtils5.animateRotationReset(appCompatImageView2);
                    return;
                }
                return;
        }
    }
}
