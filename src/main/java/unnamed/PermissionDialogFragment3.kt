/*
 * Shows a confirmation dialog whose texts and posted results depend on an integer argument stored
 * under permissionName. showDialog writes that argument and shows the fragment, and bindViews
 * reads it back to choose between a default variant (argument 0) and an alternate variant. The
 * alternate variant also swaps titleResId and requestCode. The confirm button posts titleResId.
 * onDismiss posts requestCode only when the dialog was not confirmed and the activity is not being
 * recreated.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

open class PermissionDialogFragment3: CallbackFragment() {
    val permissionName = StringResolver.decode("", "")
    var confirmed = false
    var titleResId = 2000
    var requestCode = 2001

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog do not close it, so closing goes through dismiss paths that
        // still reach onDismiss.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_permission
    }

    override fun getTagName(): String {
        return TAG_KEY
    }

    override fun bindViews(view: View) {
        val defaultValue = 0
        // The value is the one showDialog wrote, with 0 as the fallback. For example,
        // showDialog(activity, 5) gives result 5, so the confirm button later posts 2002 and an
        // unconfirmed dismiss posts 2003. Passing 0 is indistinguishable from the default variant.
        val result = readArgument(defaultValue, permissionName) as Int
        if (result != defaultValue) {
            titleResId = 2002
            requestCode = 2003
        }

        with(view.findViewById<TextView>(R.id.textView)) {
            if (this != null) {
                if (result == defaultValue) {
                    text = context.getString(2131887120)
                } else {
                    text = Html.fromHtml(StepUtils.toFontColorHtml(context, context.getString(2131887135)))
                }
            }
        }

        with(view.findViewById<TextView>(R.id.tv_prompt)) {
            if (this != null) {
                if (result == defaultValue) {
                    text = Html.fromHtml(
                        StepUtils.toFontColorHtml(context, context.getString(2131887135))
                    )
                } else {
                    visibility = View.GONE
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_confirm_button).setOnClickListener {
            // This is set before dismiss() so that onDismiss sees the flag and does not also post
            // requestCode.
            confirmed = true
            dismiss()
            postPendingValue(titleResId)
        }

        // The event is logged only for the default variant and only on API level 29 or higher.
        if (result == defaultValue && android.os.Build.VERSION.SDK_INT >= 29) {
            val eventContext = view.context
            val eventName = StringResolver.decode("", "")
            val eventValue = StringResolver.decode("", "")
            if (eventContext != null) {
                EventLogger.logEvent(eventContext, eventName, eventValue)
            }
        }
    }

    fun showDialog(activity: BaseAdActivity, requestCode: Int) {
        // This requestCode parameter shadows the field and is only stored as the argument; the
        // field keeps 2001 until bindViews reads a nonzero value.
        this.writeArgument(requestCode, permissionName)
        val fm = activity.supportFragmentManager
        show(fm, getTagName())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // `!= true` treats a missing activity as a real dismissal. During a configuration change,
        // nothing is reset or posted because the dialog will be shown again.
        if (activity?.isChangingConfigurations != true) {
            Analytics.onDialogDismissed()
            AppUtils4.resetFlags()

            if (!confirmed) {
                postPendingValue(requestCode)
            }
        }
    }

    companion object {
        val TAG_KEY = StringResolver.decode("", "")
    }
}
