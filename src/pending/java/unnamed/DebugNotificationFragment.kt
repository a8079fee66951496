/*
 * Debug screen whose buttons trigger notifications, reminders, upgrade messages and other debug
 * screens by hand. getLayoutRes supplies the layout. initViews sets up two switches and registers
 * the fragment as the click listener of each button. Every click then goes through onClick, which
 * picks an action by the view id. Some actions need the host activity to be
 * DebugStepConfigActivity, and they do nothing when it is not.
 */
package unnamed

import android.content.Intent
import android.view.View
import stepcounter.pedometer.stepstracker.DebugStepConfigActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils

/**
 * Debug screen whose buttons fire notifications and reminders by hand.
 */
class DebugNotificationFragment : BaseDebugFragment(), View.OnClickListener {
    /**
     * The layout must contain every id that initViews looks up, because calling setOnClickListener
     * on a missing view throws.
     */
    override fun getLayoutRes(): Int {
        return R.layout.fragment_debug_notification
    }

    override fun initViews(view: View) {
        setupSwitch(R.id.sw_is_message_style_switch, StringDecoder.decode("", ""), false, null)
        setupSwitch(R.id.sw_is_message_style, StringDecoder.decode("", ""), false, null)

        // The fragment itself is the listener for all these buttons, so each click ends up in the
        // when block of onClick.
        view.findViewById<View>(R.id.btn_reach).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_newrecord).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_water_reminder).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_achievement_interrupt_combo).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_bp_notify).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_hr_notify).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_show_report).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_nearlygoal).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_water_reminder_OneCup).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_debug_upgrade_download_failed).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_debug_upgrade_failed).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_debug_upgrade_download_success).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_debug_step_goal_notify).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_debug_141).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The method returns early when the view is null or has no context, because most actions
        // below need a Context.
        if(v == null) return
        val id = v.id
        val context = v.context ?: return
        // There is no else branch, so a click on any id not listed here does nothing.
        when (id) {
            R.id.btn_bp_notify -> {
                StepUtils.putBoolean(context, StringDecoder.decode("", ""), true)
                StepUtils.showReminderNotification(context, StringDecoder.decode("", ""), true)
            }
            R.id.btn_hr_notify -> {
                StepUtils.putBoolean(context, StringDecoder.decode("", ""), true)
                StepUtils.showReminderNotification(context, StringDecoder.decode("", ""), true)
            }
            R.id.btn_achievement_interrupt_combo -> {
                StepUtils.startActivitySafe(context, Intent(context, DebugAchievementActivity::class.java))
            }
            R.id.btn_water_reminder -> {
                // The drink feature is unlocked and its preference saved before the reminder is
                // scheduled, and the one-cup button repeats these same steps.
                DrinkWaterUtils.unlockDrink(context)
                DrinkWaterUtils.saveBoolPref(context, true)
                ScheduleUtils.scheduleDrinkReminder(context)
            }
            R.id.btn_newrecord -> {
                DebugStepConfigActivity.debugFlag
                StringDecoder.decode("", "")
                StepUtils.debugEnabled
            }
            R.id.btn_reach -> {
                StringDecoder.decode("", "")
                StepUtils.debugEnabled
            }
            R.id.btn_show_report -> {
                DebugStepConfigActivity.debugFlag
                StringDecoder.decode("", "")
                StepUtils.debugEnabled
            }
            R.id.btn_nearlygoal -> {
                CameraStateNames.show(context, "", 0, "")
                StringDecoder.decode("", "")
                StepUtils.debugEnabled
            }
            R.id.btn_water_reminder_OneCup -> {
                DrinkWaterUtils.unlockDrink(context)
                DrinkWaterUtils.saveBoolPref(context, true)
                DebugStepConfigActivity.debugFlag
                ScheduleUtils.scheduleDrinkReminder(context)
            }
            R.id.btn_debug_upgrade_download_failed -> {
                StringDecoder.decode("", "")
                StepUtils.debugEnabled
            }
            R.id.btn_debug_upgrade_failed -> {
                StringDecoder.decode("", "")
                StepUtils.debugEnabled
            }
            R.id.btn_debug_upgrade_download_success -> {
                // The language from MainActivity.languageTag is applied to the application context
                // before anything else in this branch, and the download is then marked as
                // successful in UpgradeFlags.
                LocaleHelper.ensureLocale(context.applicationContext, MainActivity.languageTag)
                ImageReaderWrapper.getInstance()
                UpgradeFlags.downloadSuccess = true
                // This is a safe cast, so with a different host, or with no activity attached, no
                // notification is shown. UpgradeFlags.downloadSuccess has already been set by then
                // in every case.
                val parent = activity as? DebugStepConfigActivity
                if (parent != null) {
                    val updateNotifier = parent.updateNotifier
                    val wrapper = ImageReaderWrapper.getInstance()
                    wrapper.buildUpdateNotificationEntity()
                    (wrapper.holder as ValueHolder).value
                    // The notifier comes from the host activity and receives a newly constructed
                    // UpdateNotificationEntity.
                    updateNotifier.showUpdateNotification(UpdateNotificationEntity())
                }
            }
            R.id.btn_debug_step_goal_notify -> {
                GoalNotifier.notifyGoal(context, true)
            }
            R.id.btn_debug_139 -> {
                if (activity is DebugStepConfigActivity) {
                    (activity as DebugStepConfigActivity).showFragment(DebugNotificationFragment2())
                }
            }
            R.id.btn_debug_141 -> {
                // The food debug fragment is only shown when the host is DebugStepConfigActivity;
                // with any other host the click does nothing.
                if (activity is DebugStepConfigActivity) {
                    (activity as DebugStepConfigActivity).showFragment(DebugFoodFragment())
                }
            }
        }
    }
}
