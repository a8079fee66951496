/*
 * Debug page whose layout holds buttons for ad removal, daily dialogs and notifications, near-goal
 * prompts, and heart-rate and drinking reminders, each bound to its own click handler class, plus
 * a switch for drinking notifications. Most handlers receive this fragment; the heart-rate
 * after-step and drinking after-step handlers are built without it. The switch mirrors
 * DrinkWaterNotifier.initialized each time the views are set up.
 */
package unnamed

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.service.DrinkWaterNotifier

class DebugNotificationFragment2 : DebugBaseFragment() {

    companion object {
        /**
         * Held in the companion, so its value is shared by all instances and outlives any single
         * fragment; -1 is its starting value.
         */
        var lastSelected = -1
    }

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.fragment_debug139

    /**
     * Each findViewById here expects the id to exist in fragment_debug139; a missing id returns
     * null and the chained setOnClickListener call would then throw.
     */
    override fun initViews(view: View) {

        view.findViewById<View>(R.id.btn_remove_ad)
            .setOnClickListener(RemoveAdClick(this))

        view.findViewById<View>(R.id.btn_remove_ad_2)
            .setOnClickListener(RemoveAdSecondClick(this))

        view.findViewById<View>(R.id.btn_debug_daily_dialog)
            .setOnClickListener(DailyDialogClick(this))

        view.findViewById<View>(R.id.btn_debug_daily_dialog_1)
            .setOnClickListener(DailyDialog1Click(this))

        view.findViewById<View>(R.id.btn_debug_daily_dialog_1_2)
            .setOnClickListener(DailyDialog1SecondClick(this))

        view.findViewById<View>(R.id.btn_debug_daily_dialog_2)
            .setOnClickListener(DailyDialog2Click(this))

        view.findViewById<View>(R.id.btn_debug_daily_dialog_3)
            .setOnClickListener(DailyDialog3Click(this))

        view.findViewById<View>(R.id.btn_debug_daily_dialog_toast)
            .setOnClickListener(DailyDialogToastClick(this))

        view.findViewById<View>(R.id.btn_debug_daily_notify1)
            .setOnClickListener(DailyNotify1Click(this))

        view.findViewById<View>(R.id.btn_debug_daily_notify2)
            .setOnClickListener(DailyNotify2Click(this))

        view.findViewById<View>(R.id.btn_debug_daily_notify3)
            .setOnClickListener(DailyNotify3Click(this))

        view.findViewById<View>(R.id.btn_debug_near_goal)
            .setOnClickListener(NearGoalClick(this))

        view.findViewById<View>(R.id.btn_debug_near_goal_combo)
            .setOnClickListener(NearGoalComboClick(this))

        view.findViewById<View>(R.id.btn_debug_hr_after_step_notification)
            .setOnClickListener(HrAfterStepClick())

        view.findViewById<View>(R.id.btn_debug_hr_before_sleep_notification)
            .setOnClickListener(HrBeforeSleepClick(this))

        view.findViewById<View>(R.id.btn_debug_drinking_after_step_notification)
            .setOnClickListener(DrinkingAfterStepClick())

        view.findViewById<View>(R.id.btn_debug_drinking_afternoon_tea_notification)
            .setOnClickListener(DrinkingTeaClick(this))

        view.findViewById<SwitchCompat>(R.id.sc_debug_drinking_switch)
            .apply {
                // isChecked is set before the listener is attached, so restoring the state does
                // not fire DrinkingSwitchListener.
                isChecked = DrinkWaterNotifier.initialized
                setOnCheckedChangeListener(DrinkingSwitchListener(1))
            }
    }
}
