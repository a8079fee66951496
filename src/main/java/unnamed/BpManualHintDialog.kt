package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import broadcast.LocalBroadcaster
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity
import stepcounter.pedometer.stepstracker.common.ConstantType
import stepcounter.pedometer.stepstracker.utils.AceCoreAnalytics
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils

/**
 * Blood pressure manual measurement hint dialog with countdown timer.
 *
 * Displays a countdown before allowing user to dismiss the dialog. The dialog displays:
 * - Countdown timer before user can confirm
 * - Confirmation button (disabled during countdown)
 * - Cancel button
 *
 * Key behaviors:
 * - Starts with [INITIAL_COUNTDOWN_SECONDS] countdown (default 3 seconds)
 * - Confirmation button text shows the remaining seconds while counting down
 * - Dialog cannot be cancelled by user until countdown completes
 * - Uses Handler for countdown timer
 * - Configuration changes preserve remaining countdown time
 */
class BpManualHintDialog : BaseDialogFragment2(), MessageHandlerCallback {
    /** Button to confirm understanding and dismiss dialog */
    private var confirmButton: TextView? = null

    /** Handler for countdown timer */
    private var countdownHandler: CountdownHandler? = null

    /** Remaining seconds before confirmation is allowed */
    private var secondsLeft: Int = INITIAL_COUNTDOWN_SECONDS

    /** Whether countdown has finished and user can confirm */
    private var canConfirm: Boolean = false

    /** When set, dismissing finishes the record screen instead of refreshing it */
    private var navigateToSave: Boolean = false

    /** When set, the close event is not logged on dismiss */
    private var dismissedByUser: Boolean = false

    override fun getThemeResId(): Int = R.style.BPManualHintDialogTheme

    override fun isEnabled(): Boolean = true

    override fun allowsOutsideTouchCancel(): Boolean = canConfirm

    override fun getLayoutResId(): Int = R.layout.dialog_bp_manual_hint

    override fun bindViews(context: Context, view: View) {
        confirmButton = view.findViewById(R.id.tv_confirm_button)
        confirmButton?.setOnClickSafely {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_cancel)?.setOnClickSafely {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countdownHandler = CountdownHandler(this, Looper.getMainLooper())

        if (savedInstanceState != null) {
            secondsLeft = savedInstanceState.getInt(KEY_COUNTDOWN, secondsLeft)
            canConfirm = savedInstanceState.getBoolean(KEY_CONFIRMED, canConfirm)
        }

        confirmButton?.isEnabled = canConfirm
        dialog?.setCancelable(canConfirm)
        dialog?.setCanceledOnTouchOutside(canConfirm)

        updateCountdownText()

        if (secondsLeft > 0) {
            countdownHandler?.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL_MS)
        }

        context?.let {
            Analytics3.logEvent(it, StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
    }

    private fun updateCountdownText() {
        val ctx = context ?: return
        val remaining = secondsLeft
        confirmButton?.text = if (remaining > 0) {
            ctx.getString(R.string.ok_with_count, remaining.toString())
        } else {
            ctx.getString(R.string.common_ok)
        }
    }

    override fun handleMessage(msg: Message?) {
        if (!isAdded || msg == null) return
        when (msg.what) {
            MSG_COUNTDOWN -> {
                secondsLeft--
                updateCountdownText()
                if (secondsLeft > 0) {
                    countdownHandler?.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL_MS)
                } else {
                    canConfirm = true
                    confirmButton?.isEnabled = true
                    dialog?.setCancelable(true)
                    dialog?.setCanceledOnTouchOutside(true)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_COUNTDOWN, secondsLeft)
        outState.putBoolean(KEY_CONFIRMED, canConfirm)
    }

    override fun handleBackPressed() {
        if (!canConfirm) return
        dismissSafely()
    }

    override fun onPause() {
        super.onPause()
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parentActivity = activity
        if (parentActivity != null && parentActivity.isChangingConfigurations) return

        val activity = parentActivity as? BpRecordActivity
        if (activity != null) {
            val needToSave = navigateToSave
            val canSave = activity.canSave()
            if (canSave) {
                activity.boolPref(true, StringCodec.decode("", ""), false)
                if (needToSave) {
                    LocalBroadcaster.getInstance(activity).sendBroadcast(Intent(StringCodec.decode("", "")))
                    ScreenExitHelper.beforeFinish(activity)
                    activity.finish()
                } else {
                    AceCoreAnalytics.install(activity, EventType.event_type_bp_item)
                    BpHrCardUtils.checkBpData(activity)
                    LocalBroadcaster.getInstance(activity).sendBroadcast(Intent(StringCodec.decode("", "")))
                    activity.reloadData()
                    val showFingerLottie = activity.showFingerLottieGuide
                    (activity.pickerView.value).setShowFingerLottieGuide(showFingerLottie)
                    activity.tipHelper.value.show()
                }
            }
        }

        if (!dismissedByUser && !navigateToSave) {
            context?.let {
                Analytics3.logEvent(it, StringCodec.decode("", ""), StringCodec.decode("", ""))
            }
        }
    }

    companion object {
        /** Initial countdown duration in seconds */
        private const val INITIAL_COUNTDOWN_SECONDS = 3

        /** Interval for countdown timer updates in milliseconds */
        private const val COUNTDOWN_INTERVAL_MS = 1000L

        /** Message type for countdown timer */
        private const val MSG_COUNTDOWN = 1

        @JvmField
        val KEY_COUNTDOWN: String = StringCodec.decode("", "")

        @JvmField
        val KEY_CONFIRMED: String = StringCodec.decode("", "")

        /**
         * Checks if the manual hint dialog should be shown based on a stored flag
         * and measurement type.
         *
         * @param context Host activity used for the lookups
         * @return True if the dialog should be displayed, false otherwise
         */
        @JvmStatic
        fun canShow(context: FragmentActivity): Boolean {
            if (context.boolPref(null, StringCodec.decode("", ""), false)) return false
            return FeatureGate.resolveTypeFlag(context, ConstantType.B)
        }
    }
}
