/*
 * Shows a dialog whose layout depends on the follow-system argument, and sends both the OK button
 * and a cancel through onConfirm. onConfirm marks the dismissal as requested, so onDismiss, after
 * skipping configuration changes, may finish the host activity and send the follow-up action held
 * in the page's extras. show saves the extras with saveBundle before it adds the fragment under
 * its tag.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import stepcounter.pedometer.stepstracker.R

class FeedbackThanksDialog() : CallbackFragment() {

    companion object {
        val TAG: String = StringCipher.decode("", "")
        val ARG_FOLLOW_SYSTEM: String = StringCipher.decode("", "")
        val BUNDLE_FACTORY = MultiRoleFactory(4)

        @JvmStatic
        fun newInstance(): FeedbackThanksDialog = MultiRoleFactory.newFragment(1)

        /** The tag the dialog is shown under (the main screen finds it by this). */
        @JvmField
        val tag: String = TAG
    }

    /** Closes the dialog when it shows. */
    fun dismissIfShowing() {
        // The isAdded check skips a fragment that is not attached, and the state-loss variant
        // still dismisses after the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }

    var feedbackSent = false

    /** followSystem 1: the page's light-or-dark look. */
    constructor(followSystem: Int) : this() {
        // Adds to any existing arguments rather than replacing them, so keys already set survive;
        // any value other than 1 selects the default layout.
        arguments = (arguments ?: Bundle()).apply { putInt(ARG_FOLLOW_SYSTEM, followSystem) }
    }

    // The page's extras are kept under the base's bundle key.
    private val ARG_EXTRAS: String
        get() = bundleKey

    /** Shows the dialog over the page; closing it may close the page (see QuitArgs). */
    fun show(activity: FragmentActivity, extras: Bundle?) {
        saveBundle(extras)
        show(activity.supportFragmentManager, getTagName())
    }
    var dismissRequested = false

    override fun getLayoutId(): Int {
        val args = arguments
        // Missing arguments or a missing key read as 0, so followSystem 2 or no value gives
        // layout_dialog_feedback_thank; only 1 gives the follow-system variant.
        return if ((args?.getInt(ARG_FOLLOW_SYSTEM, 0) ?: 0) == 1) {
            R.layout.layout_dialog_feedback_thank_followsystem
        } else {
            R.layout.layout_dialog_feedback_thank
        }
    }

    override fun getTagName(): String = TAG

    override fun bindViews(root: View) {
        val description = root.findViewById<TextView>(R.id.tv_description)
        description.setText(2131886637)
        root.findViewById<View>(R.id.tv_ok).setOnClickListener { onConfirm() }
        showToast(StringCipher.decode("", ""))
        // A cancel also goes through onConfirm, so it counts as a requested dismissal and may
        // finish the page.
        dialog?.setOnCancelListener { onConfirm() }
    }

    override fun isFollowSystem(): Boolean = 1 == (arguments?.getInt(ARG_FOLLOW_SYSTEM, 0) ?: 0)

    /**
     * Passes text to CloseableUtils.logAnalyticsEvent with the application context; it does
     * nothing once the fragment has no context.
     */
    fun showToast(text: String) {
        context?.applicationContext?.let {
            CloseableUtils.logAnalyticsEvent(it, StringCipher.decode("", ""), text)
        }
    }

    fun onConfirm() {
        // Set before dismissing so that onDismiss sees it; a dismissal that bypasses onConfirm
        // leaves it false, and the page stays open.
        dismissRequested = true
        dismissSafely()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // A rotation recreates the dialog, so none of the close handling runs then.
        if (activity?.isChangingConfigurations == true) return
        Analytics.onDialogDismissed()
        AppUtils4.resetFlags()
        val extras = arguments?.getBundle(ARG_EXTRAS)
        // Both conditions are needed: if dismissRequested is true but KEY_FINISH_ACTIVITY is
        // absent, getBoolean gives false and the page stays open.
        if (dismissRequested && extras?.getBoolean(FeatureArgs.KEY_FINISH_ACTIVITY) == true) {
            val a = activity
            if (a != null) {
                a.finish()
                // An empty or missing action means the activity only finishes; otherwise an Intent
                // with that action goes to the IntentDispatcher for the activity.
                val target = extras?.getString(FeatureArgs.KEY_NEXT_ACTION, "") ?: ""
                if (target.isNotEmpty()) {
                    val mgr = IntentDispatcher.of(a)
                    mgr.send(Intent(target))
                }
            }
        }
        if (!feedbackSent) {
            showToast(StringCipher.decode("", ""))
        }
    }
}
