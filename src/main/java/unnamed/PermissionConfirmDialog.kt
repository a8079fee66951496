/*
 * Shows a bottom sheet about a notification permission, backed by a ConfirmPresenter that
 * initViews starts with a source string from the arguments. The confirm button dismisses at once,
 * while the close button goes through onDismissRequested. If the presenter's canNotify check
 * passes, the sheet vibrates for 100 ms, may log an event and stays open; otherwise it dismisses.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper

class PermissionConfirmDialog : BaseBottomSheetDialog() {

    private var presenter: ConfirmPresenter? = null
    private lateinit var preferenceManager: PreferenceManager
    private var vibrateEnabled: Boolean = false
    private var notifyEnabled: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_confrim_permission
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        preferenceManager = PreferenceManager.getInstance()
    }

    override fun isEnabled() = true
    override fun allowsOutsideTouchCancel() = false
    /** Shown without the sheet's slide (BaseDialogFragment2's check for this dialog). */
    override fun hasNoAnimation() = true

    override fun initViews(context: Context, contentView: View) {
        val source = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        ConfirmPresenter(this, source).also { presenter = it }.start()

        // Bundle.getBoolean yields false for a missing key, and the elvis fallback only applies
        // when there are no arguments at all.
        vibrateEnabled = arguments?.getBoolean(StringDecoder.decode("", "")) ?: false
        notifyEnabled = arguments?.getBoolean(StringDecoder.decode("", "")) ?: notifyEnabled

        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        if (tvContent != null) {
            val textContext = tvContent.context
            val originalContent = StepUtils.toFontColorHtml(textContext, textContext.getString(R.string.tag_task_notificication_content))
            // Html.fromHtml treats a raw newline as plain whitespace, so each one is replaced
            // before parsing.
            tvContent.text = Html.fromHtml(originalContent.replace("\n", StringDecoder.decode("", "")))
        }

        val confirmBtn = contentView.findViewById<TextView>(R.id.tv_confirm)
        confirmBtn.setOnClickListener { dismissSafely() }

        val closeBtn = contentView.findViewById<ImageView>(R.id.iv_close)
        closeBtn.setOnClickListener { onDismissRequested() }
    }

    override fun onDismissRequested() {
        // A null presenter counts as false, so the sheet just dismisses.
        val canNotify = presenter?.canNotify(vibrateEnabled) == true
        if (canNotify) {
            context?.let { context ->
                try {
                    val vibrator = context.getSystemService(Vibrator::class.java)
                    vibrator?.let {
                        // On API 26 and up the 100 ms pulse goes through the VibrationEffect
                        // overload; older versions use the millisecond one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            it.vibrate(NotificationHelper.vibrateForDuration(100))
                        } else {
                            it.vibrate(100)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // A failing vibrator call is printed and ignored, so the logging step and the
                    // stay-open path still run.
                    e.printStackTrace()
                }
            }

            context?.let { context ->
                if (notifyEnabled) {
                    val event = StringDecoder.decode("", "")
                    val action = StringDecoder.decode("", "")
                    // The device check wins over the manufacturer check; if neither matches,
                    // return leaves onDismissRequested without logging, since let is inline.
                    val name = if (PermissionDialogHelper.getInstance(context).isTargetDevice(context)) {
                        StringDecoder.decode("", "")
                    } else if (PermissionDialogHelper.getInstance(context).isTargetManufacturer()) {
                        StringDecoder.decode("", "")
                    } else {
                        return
                    }
                    CommonUtils4.logEventWithSuffix(context, event, action, name)
                }
            }
            // The sheet stays open here; only the false branch dismisses it.
            return
        }

        dismissSafely()
    }
}
