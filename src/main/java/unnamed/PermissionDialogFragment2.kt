/*
 * Shows a permission dialog whose text and logging depend on an int type read from the arguments,
 * and reports the outcome to a hosting activity that implements PermissionHost. A click on the
 * confirm button sets confirmed and calls notifyConfirmed. Any other dismissal reaches onDismiss,
 * which calls notifyDismissed unless the activity is changing configuration. For type 1 with a
 * non-blank share text, bindViews, dismiss and onClick each log an event whose suffix is a cached
 * value plus that text: the cached string when the stored flag is set, otherwise the device tag
 * when the other flag is enabled.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R

class PermissionDialogFragment2 : BaseDialogFragment2(), View.OnClickListener {

    var fromSettings: Boolean = false
    var dialogType: Int = 0
    var confirmed: Boolean = false
    var shareText: String? = ""
    var confirmButton: View? = null
    var descriptionView: AppCompatTextView? = null
    var dismissedByPause = false

    override fun getLayoutResId(): Int = R.layout.dialog_camera_permission

    override fun allowsOutsideTouchCancel(): Boolean = false

    override fun bindViews(context: Context, view: View) {
        // Missing keys fall back to false, 0 and an empty string; with no arguments Bundle the
        // first two still get those defaults, but shareText becomes null.
        fromSettings = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        dialogType = arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 0
        shareText = arguments?.getString(StringDecoder.decode("", ""), "")

        confirmButton = view.findViewById(R.id.tv_confirm_button)
        descriptionView = view.findViewById(R.id.tv_desc)
        confirmButton?.setOnClickListener(this)

        // Type 1 picks one description resource and logs extra events; every other value,
        // including the default 0, uses the other resource with no logging.
        if (dialogType == 1) {
            descriptionView?.text = getString(2131887119)
            Analytics3.logEvent(
                context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
            // The suffixed event needs shareText to have visible characters; if neither config
            // flag holds, nothing more is logged.
            if (!shareText.isNullOrBlank()) {
                val res = context
                if (ConfigAdapter.isStoredFlagSet(res)) {
                    CommonUtils4.logEventWithSuffix(res, StringDecoder.decode("", ""), StringDecoder.decode("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(res)), shareText ?: ""))
                } else if (ConfigAdapter.isFlagEnabled(res)) {
                    CommonUtils4.logEventWithSuffix(res, StringDecoder.decode("", ""), StringDecoder.decode("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(res)), shareText ?: ""))
                }
            }
        } else {
            descriptionView?.text = getString(2131887245)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so only a confirm click made after the latest resume can
        // suppress the dismissal callback.
        confirmed = false
    }

    override fun isEnabled(): Boolean = true

    override fun dismiss() {
        // Marks the dismissal as going through this method, so onDismiss passes true to
        // notifyDismissed; onClick clears it before it dismisses.
        dismissedByPause = true
        val res = context
        if (res != null && dialogType == 1 && !shareText.isNullOrBlank()) {
            if (ConfigAdapter.isStoredFlagSet(res)) {
                CommonUtils4.logEventWithSuffix(res, StringDecoder.decode("", ""), StringDecoder.decode("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(res)), shareText ?: ""))
            } else if (ConfigAdapter.isFlagEnabled(res)) {
                CommonUtils4.logEventWithSuffix(res, StringDecoder.decode("", ""), StringDecoder.decode("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(res)), shareText ?: ""))
            }
        }
        dismissSafely()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val isChangingConfig = activity?.isChangingConfigurations ?: false
        // Skipping config changes and confirmed dismissals keeps a rotation or a confirm click
        // from being reported as a plain dismissal.
        if (!isChangingConfig && !confirmed) {
            (activity as? PermissionHost)?.notifyDismissed(dismissedByPause)
        }
    }

    override fun onClick(v: View?) {
        // Only the confirm button is handled; a null view or any other view is ignored.
        if (v == null || v != confirmButton) return
        if (dialogType == 1) {
            // Without a context, type 1 returns before setting confirmed or notifying the host, so
            // the dialog stays open.
            val res = context ?: return
            Analytics3.logEvent(
                res,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
            if (!shareText.isNullOrBlank()) {
                val res2 = res
                if (ConfigAdapter.isStoredFlagSet(res2)) {
                    CommonUtils4.logEventWithSuffix(res2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(res2)), shareText ?: ""))
                } else if (ConfigAdapter.isFlagEnabled(res2)) {
                    CommonUtils4.logEventWithSuffix(res2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(res2)), shareText ?: ""))
                }
            }
        }
        // Set before dismissSafely so that onDismiss skips notifyDismissed and the host hears only
        // notifyConfirmed with the fromSettings value.
        confirmed = true
        (activity as? PermissionHost)?.notifyConfirmed(fromSettings)
        // Calling dismissSafely directly instead of dismiss skips the dismiss-time logging and
        // leaves this flag false.
        dismissedByPause = false
        dismissSafely()
    }

}
