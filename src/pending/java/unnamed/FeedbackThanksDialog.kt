package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class FeedbackThanksDialog : CallbackFragment() {

    companion object {
        val TAG: String = AppUtils4.decode("", "")
        val ARG_FOLLOW_SYSTEM: String = AppUtils4.decode("", "")
        val BUNDLE_FACTORY = MultiRoleFactory(4)

        @JvmStatic
        fun newInstance(): FeedbackThanksDialog = MultiRoleFactory.newFeedbackDialog(1)
    }

    var feedbackSent = false
    var dismissRequested = false

    override fun getLayoutId(): Int {
        val args = arguments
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
        showToast(AppUtils4.decode("", ""))
        dialog?.setOnCancelListener { onConfirm() }
    }

    override fun isFollowSystem(): Boolean = 1 == (arguments?.getInt(ARG_FOLLOW_SYSTEM, 0) ?: 0)

    fun showToast(text: String) {
        context?.applicationContext?.let {
            CloseableUtils.logEvent(it, AppUtils4.decode("", ""), text)
        }
    }

    override fun onConfirm() {
        dismissRequested = true
        closeDialog()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        if (activity?.isChangingConfigurations == true) return
        Analytics.onDialogDismissed()
        DialogTracker.onDialogDismissed()
        val extras = arguments?.getBundle(ARG_EXTRAS)
        if (dismissRequested && extras?.getBoolean(FeatureArgs.KEY_FINISH_ACTIVITY) == true) {
            val a = activity
            if (a != null) {
                a.finish()
                val target = extras?.getString(FeatureArgs.KEY_NEXT_ACTION, "") ?: ""
                if (target.isNotEmpty()) {
                    val mgr = IntentDispatcher.of(a)
                    mgr.send(Intent(target))
                }
            }
        }
        if (!feedbackSent) {
            showToast(AppUtils4.decode("", ""))
        }
    }
}
