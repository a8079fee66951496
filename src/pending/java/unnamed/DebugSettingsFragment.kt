/*
 * Debug screen that wires three preference switches, a set of test buttons and a date preview,
 * with all clicks routed through one onClick. Four buttons choose a combination of two boolean
 * flags: applyDebugToggles hands the chosen pair to DebugFlags.boolPref, then updateStatusText and
 * updateButtonStates read two flags back through the same helper to redraw the status line and
 * highlight the matching button, and a toast echoes the pair. initViews must run before either
 * update method, since they use the lateinit views it assigns. Five click branches share
 * lastClickTime as a 500 ms throttle.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import stepcounter.pedometer.stepstracker.DebugStepConfigActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils

class DebugSettingsFragment : BaseDebugFragment(), View.OnClickListener {

    /**
     * Shared by five branches of onClick (rate dialog, both IAP screens, both retain-dialog
     * buttons), so a fast click on any of them blocks the others too; it is only updated when a
     * click passes the check.
     */
    var lastClickTime: Long = 0

    /**
     * Assigned in initViews; reading any of these earlier throws
     * UninitializedPropertyAccessException, which updateButtonStates and updateStatusText would
     * hit if called first with a context attached.
     */
    lateinit var btnReviewFree: AppCompatButton
    lateinit var btnReviewNoFree: AppCompatButton
    lateinit var btnNoReviewFree: AppCompatButton
    lateinit var btnNoReviewNoFree: AppCompatButton
    lateinit var tvRemoveAdStatus: TextView

    override fun getLayoutRes(): Int = R.layout.fragment_debug149

    override fun initViews(view: View) {
        setupSwitch(
            R.id.sc_play_rate_switch,
            StringDecoder.decode("", ""),
            false,
            null
        )
        setupSwitch(
            R.id.sw_is_message_style_switch,
            StringDecoder.decode("", ""),
            false,
            null
        )
        setupSwitch(
            R.id.sw_is_message_style,
            StringDecoder.decode("", ""),
            false,
            null
        )
        // Each id is looked up without a null check, so every id here must exist in this layout.
        arrayOf(
            R.id.btn_reach,
            R.id.btn_newrecord,
            R.id.btn_water_reminder,
            R.id.btn_achievement_interrupt_combo,
            R.id.btn_bp_notify,
            R.id.btn_hr_notify,
            R.id.btn_show_rate,
            R.id.btn_food_invalid_toast,
            R.id.tv_open_old_iap,
            R.id.tv_open_new_iap,
            R.id.btn_debug_can_show_retain_dialog,
            R.id.btn_debug_can_not_show_retain_dialog
        ).forEach { id ->
            view.findViewById<View>(id).setOnClickListener(this)
        }
        val tvDate = view.findViewById<TextView>(R.id.tv_date)
        // One timestamp feeds all three formats, so the line shows a single instant in full date,
        // short date and time form.
        val now = System.currentTimeMillis()
        val fullDate = DateFormatHelper.getFullDateFormat(context).format(now)
        val shortDate = DateFormatHelper.getShortDateFormat(context).format(now)
        val time = DateFormatHelper.getTimeFormat(context).format(now)
        val builder = StringBuilder()
        StringFormatter.appendDecoded("", "", builder, fullDate)
        StringFormatter.appendDecoded("", "", builder, shortDate)
        tvDate.text = builder.append(StringDecoder.decode("", "")).append(time).toString()

        btnReviewFree = view.findViewById(R.id.btn_debug_review_free)
        btnReviewNoFree = view.findViewById(R.id.btn_debug_review_no_free)
        btnNoReviewFree = view.findViewById(R.id.btn_debug_no_review_free)
        btnNoReviewNoFree = view.findViewById(R.id.btn_debug_no_review_no_free)
        tvRemoveAdStatus = view.findViewById(R.id.tv_debug_remove_ad_status)

        btnReviewFree.setOnClickListener(this)
        btnReviewNoFree.setOnClickListener(this)
        btnNoReviewFree.setOnClickListener(this)
        btnNoReviewNoFree.setOnClickListener(this)
        view.findViewById<View>(R.id.btn_samsung16).setOnClickListener(this)

        // Both refresh methods read the flags on each call instead of caching them, so the screen
        // opens in step with what is stored.
        updateStatusText()
        updateButtonStates()
    }

    /**
     * Returns without storing anything when the fragment has no context. The two values are passed
     * before the refresh calls, so the status line and highlighted button follow the new pair; the
     * toast then joins the two chosen labels, review first.
     */
    fun applyDebugToggles(reviewed: Boolean, openRemoveAd: Boolean) {
        val ctx = context ?: return
        DebugFlags.boolPref(ctx, reviewed, StringDecoder.decode("", ""), false)
        DebugFlags.boolPref(ctx, openRemoveAd, StringDecoder.decode("", ""), false)
        updateStatusText()
        updateButtonStates()
        val reviewLabel = if (reviewed) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val removeAdLabel = if (openRemoveAd) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val builder = StringBuilder()
        StringFormatter.appendDecoded("", "", builder, reviewLabel)
        Toast.makeText(ctx, StringFormatter.appendDecodedToString("", "", builder, removeAdLabel), Toast.LENGTH_SHORT).show()
    }

    /**
     * Exactly one of the four buttons matches the current pair and gets the accent color at full
     * opacity; the rest are grey at 0.6 alpha. Example: remind true, removeAd false highlights
     * only btnReviewNoFree.
     */
    fun updateButtonStates() {
        val ctx = context ?: return
        val remind = DebugFlags.boolPref(ctx, null, StringDecoder.decode("", ""), false)
        val removeAd = DebugFlags.boolPref(ctx, null, StringDecoder.decode("", ""), false)
        val colorOn = ctx.getColor(R.color.colorAccent)
        val colorOff = ctx.getColor(R.color.color_888888)
        btnReviewFree.setBackgroundColor(
            if (remind && removeAd) colorOn else colorOff
        )
        btnReviewNoFree.setBackgroundColor(
            if (remind && !removeAd) colorOn else colorOff
        )
        btnNoReviewFree.setBackgroundColor(
            if (!remind && removeAd) colorOn else colorOff
        )
        btnNoReviewNoFree.setBackgroundColor(
            if (!remind && !removeAd) colorOn else colorOff
        )
        btnReviewFree.alpha = if (remind && removeAd) 1.0f else 0.6f
        btnReviewNoFree.alpha = if (remind && !removeAd) 1.0f else 0.6f
        btnNoReviewFree.alpha = if (!remind && removeAd) 1.0f else 0.6f
        btnNoReviewNoFree.alpha = if (!remind && !removeAd) 1.0f else 0.6f
    }

    /**
     * Picks one label per flag and writes them to the status view as the review part, a separator,
     * then the remove-ad part.
     */
    fun updateStatusText() {
        val ctx = context ?: return
        val remind = DebugFlags.boolPref(ctx, null, StringDecoder.decode("", ""), false)
        val removeAd = DebugFlags.boolPref(ctx, null, StringDecoder.decode("", ""), false)
        val remindStatus = if (remind) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val removeAdStatus = if (removeAd) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val builder = StringBuilder()
        StringFormatter.appendDecoded("", "", builder, remindStatus)
        tvRemoveAdStatus.text = builder.append(StringDecoder.decode("", "")).append(removeAdStatus).toString()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        val ctx = v.context ?: return
        // Ids not handled below fall through without effect; a null view returns earlier.
        when {
            // Both notify buttons first store a true flag and then show the reminder notification
            // with true as its last argument.
            id == R.id.btn_bp_notify -> {
                DebugFlags.putBoolean(ctx, StringDecoder.decode("", ""), true)
                DebugFlags.showReminderNotification(ctx, StringDecoder.decode("", ""), true)
            }
            id == R.id.btn_hr_notify -> {
                DebugFlags.putBoolean(ctx, StringDecoder.decode("", ""), true)
                DebugFlags.showReminderNotification(ctx, StringDecoder.decode("", ""), true)
            }
            id == R.id.btn_achievement_interrupt_combo -> {
                DebugFlags.startActivitySafe(ctx, Intent(ctx, DebugAchievementActivity::class.java))
            }
            id == R.id.btn_water_reminder -> {
                // Steps run in order: unlock the reminder, mark it pending auto-open, then
                // schedule it, so the scheduler runs after both settings are stored.
                DrinkWaterUtils.unlockDrinkWaterReminder(ctx)
                DrinkWaterUtils.setDrinkWaterReminderPendingAutoOpen(ctx, true)
                DrinkReminderScheduler.scheduleDrinkReminder(ctx)
            }
            id == R.id.btn_newrecord -> {
                DebugStepConfigActivity.debugFlag
                StringDecoder.decode("", "")
                DebugFlags.isDebug
            }
            id == R.id.btn_reach -> {
                StringDecoder.decode("", "")
                DebugFlags.isDebug
            }
            id == R.id.btn_show_rate -> {
                // Throttle example: a passing click at t=1000 ms stores 1000; another throttled
                // click at t=1400 gives 400 < 500, shows a toast and returns, and one at t=1600
                // passes.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    QToast.show(ctx, "", Toast.LENGTH_SHORT, "")
                    return
                }
                lastClickTime = System.currentTimeMillis()
                // lastClickTime is already updated here, so a click with no host activity still
                // starts a new 500 ms window.
                val activity = activity ?: return
                Rate.showRateDialog(activity, StringDecoder.decode("", ""), "")
            }
            id == R.id.btn_food_invalid_toast -> {
                val msg = getString(2131887888)
                DialogFactory.showAttentionToast(0.9f, ctx, msg)
            }
            id == R.id.tv_open_old_iap -> {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    QToast.show(ctx, "", Toast.LENGTH_SHORT, "")
                    return
                }
                lastClickTime = System.currentTimeMillis()
                val activity = activity ?: return
                AdapterHub.startFoodScanIap(FoodScanIapActivity.Companion, activity)
            }
            id == R.id.tv_open_new_iap -> {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    QToast.show(ctx, "", Toast.LENGTH_SHORT, "")
                    return
                }
                lastClickTime = System.currentTimeMillis()
                val activity = activity ?: return
                FoodScanIapNewActivity.requestCode
                FoodScanIapNewLauncher.start(activity)
            }
            // These four map the (reviewed, openRemoveAd) pairs to the same buttons
            // updateButtonStates highlights for them.
            id == R.id.btn_debug_review_free -> applyDebugToggles(true, true)
            id == R.id.btn_debug_review_no_free -> applyDebugToggles(true, false)
            id == R.id.btn_debug_no_review_free -> applyDebugToggles(false, true)
            id == R.id.btn_debug_no_review_no_free -> applyDebugToggles(false, false)
            id == R.id.btn_debug_can_show_retain_dialog -> {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    QToast.show(ctx, "", Toast.LENGTH_SHORT, "")
                    return
                }
                lastClickTime = System.currentTimeMillis()
                // The flags are written before RemoveAdActivity is started; a missing activity
                // still leaves them changed.
                applyDebugToggles(false, true)
                val activity = activity ?: return
                startActivity(Intent(activity, RemoveAdActivity::class.java))
            }
            id == R.id.btn_debug_can_not_show_retain_dialog -> {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    QToast.show(ctx, "", Toast.LENGTH_SHORT, "")
                    return
                }
                lastClickTime = System.currentTimeMillis()
                // Same flow as above with the opposite pair: reviewed true, openRemoveAd false.
                applyDebugToggles(true, false)
                val activity = activity ?: return
                startActivity(Intent(activity, RemoveAdActivity::class.java))
            }
            id == R.id.btn_samsung16 -> {
                // setPackage restricts the broadcast to receivers in this app; requireContext
                // throws if the fragment is detached.
                requireContext().sendBroadcast(Intent(StringDecoder.decode("", "")).setPackage(requireContext().packageName))
            }
        }
    }
}
