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

    override val layoutRes: Int
        get() = R.layout.dialog_camera_permission

    override fun allowsOutsideTouchCancel(): Boolean = false

    override fun onViewCreated(context: Context, view: View) {
        fromSettings = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        dialogType = arguments?.getInt(StringDecoder.decode("", ""), 0) ?: 0
        shareText = arguments?.getString(StringDecoder.decode("", ""), "")

        confirmButton = view.findViewById(R.id.tv_confirm_button)
        descriptionView = view.findViewById(R.id.tv_desc)
        confirmButton?.setOnClickListener(this)

        if (dialogType == 1) {
            descriptionView?.text = H(2131887119)
            Analytics3.logEvent(
                context,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
            if (!shareText.isNullOrBlank()) {
                val res = context
                if (FeatureFlags2.isFirstMode(res)) {
                    DialogHelper.trackEvent(
                        context = res,
                        category = StringDecoder.decode("", ""),
                        action = StringDecoder.decode("", ""),
                        label = StringFormatter.compose("", "", StringFormatter.start(FeatureFlags2.firstModeName(res)), shareText),
                    )
                } else if (FeatureFlags2.isSecondMode(res)) {
                    DialogHelper.trackEvent(
                        context = res,
                        category = StringDecoder.decode("", ""),
                        action = StringDecoder.decode("", ""),
                        label = StringFormatter.compose("", "", StringFormatter.start(FeatureFlags2.secondModeName(res)), shareText),
                    )
                }
            }
        } else {
            descriptionView?.text = H(2131887245)
        }
    }

    override fun onResume() {
        super.onResume()
        confirmed = false
    }

    override fun isEnabled(): Boolean = true

    override fun dismiss() {
        dismissedByPause = true
        val res = context
        if (res != null && dialogType == 1 && !shareText.isNullOrBlank()) {
            if (FeatureFlags2.isFirstMode(res)) {
                DialogHelper.trackEvent(
                    context = res,
                    category = StringDecoder.decode("", ""),
                    action = StringDecoder.decode("", ""),
                    label = StringFormatter.compose("", "", StringFormatter.start(FeatureFlags2.firstModeName(res)), shareText),
                )
            } else if (FeatureFlags2.isSecondMode(res)) {
                DialogHelper.trackEvent(
                    context = res,
                    category = StringDecoder.decode("", ""),
                    action = StringDecoder.decode("", ""),
                    label = StringFormatter.compose("", "", StringFormatter.start(FeatureFlags2.secondModeName(res)), shareText),
                )
            }
        }
        dismissSafely()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val isChangingConfig = activity?.isChangingConfigurations ?: false
        if (!isChangingConfig && !confirmed) {
            (activity as? PermissionHost)?.notifyDismissed(dismissedByPause)
        }
    }

    override fun onClick(v: View?) {
        if (v == null || v != confirmButton) return
        if (dialogType == 1) {
            val res = context ?: return
            Analytics3.logEvent(
                res,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
            if (!shareText.isNullOrBlank()) {
                val res2 = res
                if (FeatureFlags2.isFirstMode(res2)) {
                    DialogHelper.trackEvent(
                        context = res2,
                        category = StringDecoder.decode("", ""),
                        action = StringDecoder.decode("", ""),
                        label = StringFormatter.compose("", "", StringFormatter.start(FeatureFlags2.firstModeName(res2)), shareText),
                    )
                } else if (FeatureFlags2.isSecondMode(res2)) {
                    DialogHelper.trackEvent(
                        context = res2,
                        category = StringDecoder.decode("", ""),
                        action = StringDecoder.decode("", ""),
                        label = StringFormatter.compose("", "", StringFormatter.start(FeatureFlags2.secondModeName(res2)), shareText),
                    )
                }
            }
        }
        confirmed = true
        (activity as? PermissionHost)?.notifyConfirmed(fromSettings)
        dismissedByPause = false
        dismissSafely()
    }

}
