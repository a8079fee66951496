/*
 * Shows a bottom-sheet guide that sends an analytics event when its views are set up, shows the
 * sum of the combo bonus and combo count in the title and a counter, renders an HTML description
 * and plays an animation. Its three buttons each go through their own click throttle to onAction,
 * which logs which button was tapped and dismisses the sheet. The animation view is kept in a
 * field so that onPause can pause it, onResume can resume it and onDismiss can stop it. On
 * dismissal the host activity captured in onAttach also has a pending flag cleared, unless the
 * dismissal comes from a configuration change.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R

class ComboGuideDialog : BaseBottomSheetDialog() {

    /**
     * Set only when the attaching context is MainActivity. It stays null otherwise, and then the
     * flag clearing in onDismiss is skipped.
     */
    var mainHost: MainActivity? = null
    var comboAnimation: LottieAnimationView? = null

    override fun getLayoutResId(): Int = R.layout.dialog_combo_guide_upgrade_user

    override fun allowsCancel(): Boolean {
        return false
    }

    override fun allowsOutsideTouchCancel(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun performAction() {}

    override fun setupViews(context: Context, view: View) {
        val appContext = context.applicationContext
        val event = StringResolver.resolve("", "")
        val param = StringResolver.resolve("", "")
        // The event is only sent when the context yields an application context.
        if (appContext != null) {
            util.Analytics.sendEvent(appContext, event, param)
        }
        // Adds the two counters before formatting, so a bonus of 2 and a count of 5 show as "7" in
        // both the title and the counter view.
        val comboCount = (StepUtils.comboBonus + StepUtils.comboCount).toString()
        val title = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val desc = view.findViewById<AppCompatTextView>(R.id.tv_desc)
        val ctaBtn = view.findViewById<AppCompatTextView>(R.id.tv_confirm_button)
        val laterBtn = view.findViewById<AppCompatTextView>(R.id.tv_later)
        val closeBtn = view.findViewById<View>(R.id.iv_close)
        comboAnimation = view.findViewById(R.id.lottie_combo)
        val comboTv = view.findViewById<AppCompatTextView>(R.id.tv_combo)

        title?.text = getString(R.string.dialog_combo_guide_user_item_title, comboCount)
        val raw = getString(R.string.dialog_combo_guide_user_item_desc)
        comboTv?.text = comboCount
        // Null-safe because findViewById returns null when the layout lacks the view.
        comboAnimation?.let {
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
        // FROM_HTML_MODE_COMPACT turns the HTML tags in the description string into styled text.
        desc?.text = HtmlCompat.fromHtml(raw, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The codes 0, 1 and 2 identify the tapped button in the logged label.
        ctaBtn?.let { throttle(it) { onAction(0) } }
        closeBtn?.let { throttle(it) { onAction(1) } }
        laterBtn?.let { throttle(it) { onAction(2) } }
    }

    // one click per 800 ms
    private fun throttle(view: View, action: () -> Unit) {
        // last is local to each throttle call, so each button keeps its own 800 ms window.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With taps at 1000 and 1500 ms, the second is only 500 ms later and is ignored. A tap
            // at 1900 ms is 900 ms after the last accepted one and passes.
            if (now - last >= 800L) {
                last = now
                action()
            }
        }
    }

    // 0: the call to action, 1: close, 2: later; each is logged and closes the guide
    private fun onAction(kind: Int) {
        // When the fragment has no context, logging is skipped but dismissal still runs.
        context?.let {
            util.Analytics.sendEventWithLabel(it, StringResolver.resolve("", ""), StringResolver.resolve("", ""), kind.toString())
        }
        dismissSafely()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainHost = context
        }
    }

    override fun onPause() {
        super.onPause()
        comboAnimation?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        comboAnimation?.resumeAnimation()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val act: Activity? = activity
        // Returns early during a configuration change, so the animation is not cancelled and the
        // host flag is left set.
        if (act != null && act.isChangingConfigurations) return
        comboAnimation?.let {
            it.pauseAnimation()
            it.cancelAnimation()
        }
        // Runs only when onAttach saw a MainActivity host.
        mainHost?.clearPendingFlags(4194304)
    }
}
