/*
 * A dialog with one EditText that starts with a name passed through newInstance, plus close and
 * record buttons wired to EditNameClickHandler. On phones the window styling from LoadingOverlay
 * is applied once in onViewCreated; on tablets it is applied in each onResume and released in
 * onPause, and it is always released in onDestroyView. showResultToast gives feedback with a short
 * vibration and a success or failure toast, and any toast is cancelled when the dialog is
 * dismissed. onPause clears the field's focus and hides the keyboard before the fragment pauses.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import stepcounter.pedometer.stepstracker.R

class TextSearchFragment : BaseDialogFragment3() {

    /**
     * Applied to the dialog window in setupWindow and released in onDestroyView and, on tablets,
     * in onPause.
     */
    val windowHelper = LoadingOverlay()
    lateinit var ivClose: ImageView
    lateinit var btnRecord: TextView
    lateinit var etValue: EditText
    lateinit var lineView: View

    /**
     * Argument key for the starting name; newInstance writes it and setupViews reads it.
     */
    val argKey = StringResolver.resolve("", "")

    /** The summary panel of the food being renamed. */
    @JvmField
    var scanOptions: ScanOptions? = null

    val limit = 3
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Only the close button or the handlers can dismiss it, not a tap outside.
            setCanceledOnTouchOutside(false)
        }
    }
    override val layoutId: Int get() = R.layout.dialog_edit_food_name

    override val titleKey: String get() = StringResolver.resolve("", "")

    override val shouldApplyInsets: Boolean get() = LoadingOverlay.isLocked()

    override fun setupViews(view: View) {
        val context = view.context
        context?.let { ctx ->
            Analytics3.logEvent(
                ctx,
                StringResolver.resolve("", ""),
                StringResolver.resolve("", "")
            )
        }

        view.findViewById<TextView>(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        btnRecord = view.findViewById(R.id.btn_record)
        etValue = view.findViewById(R.id.et_value)
        lineView = view.findViewById(R.id.v_line)
        view.findViewById<View>(R.id.scroll_view)

        // With no arguments this is null, and setText(null) leaves the field empty.
        val initialName = arguments?.getString(argKey, "")
        etValue.setText(initialName)

        etValue.addTextChangedListener(TextChangeWatcher(this, 1))

        // Both buttons share EditNameClickHandler and are told apart only by the index, 0 for
        // close and 1 for record.
        ivClose.setOnClickWithIndex(EditNameClickHandler(this, 0), 800)

        btnRecord.setOnClickWithIndex(EditNameClickHandler(this, 1), 800)


        for (text in listOf(etValue)) {
            text.setOnFocusChangeListener(TextFocusListener(text, this@TextSearchFragment, 1))
        }


        // From API 35 the bottom spacer is made as tall as the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.findViewById<View?>(R.id.space_dialog_bottom)?.let { spaceView ->
                val firstParam: ViewGroup.LayoutParams = spaceView.getLayoutParams()
                firstParam.height = ProfileUtils.getStatusBarHeight(context)
                spaceView.setLayoutParams(firstParam)
            }
        }
    }


    /**
     * Gives a 110 ms one-shot vibration, using the deprecated long overload below API 26. A
     * vibrator failure is caught, so the toast still shows. The previous toast is cancelled first,
     * so only one is visible. Nothing happens while the fragment has no context.
     */
    fun showResultToast(isSuccess: Boolean) {
        context?.let { ctx ->
            try {
                val vibrator = ctx.getSystemService(Vibrator::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(110L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator?.vibrate(110L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ToastHelper.cancelToast()
            if (isSuccess) {
                val msg = getString(R.string.food_edit_update_name_success)
                ToastHelper.showAttentionToast(0.7f,ctx, msg)
                Analytics3.sendEvent(
                    ctx,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    null
                )
            } else {
                val msg = getString(R.string.food_edit_update_name_failed)
                ToastHelper.showAttentionToast(0.7f,ctx, msg)
                Analytics3.sendEvent(
                    ctx,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    null
                )
            }
        }
    }

    /**
     * Returns early while there is no dialog. The background colour is set before applyTo, then
     * focus is requested on the field.
     */
    fun setupWindow(windowDecor: View) {
        val dlg = dialog ?: return
        windowHelper.backgroundColor = R.color.color_1c1c1e
        windowHelper.applyTo(
            dlg,
            windowDecor,
            false,
            false,
            null
        )

        requestFocusOnLayout(etValue)
    }
    override fun onDestroyView() {
        windowHelper.release(view)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tablets reapply the styling on every resume, which matches the release in onPause;
        // phones apply it once in onViewCreated.
        if (isTablet) {
            dialog?.window?.decorView?.let { setupWindow(it) }
        }
    }
    override fun onPause() {
        // The isInitialized check avoids a lateinit exception if the fragment pauses before
        // setupViews has run.
        if (::etValue.isInitialized && etValue.hasFocus()) {
            etValue.clearFocus()
            activity?.let { act ->
                // 立即隐藏键盘
                WindowInsetsControllerCompat(act.window, etValue).hide(WindowInsetsCompat.Type.ime())
            }
        }
        super.onPause()
        if (isTablet) {
            windowHelper.release(view)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isTablet) {
            dialog?.window?.decorView?.let { setupWindow(it) }
        }
    }





    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops a result toast from staying on screen after the dialog has closed.
        cancelPossiblyShownToast()
    }
    private fun cancelPossiblyShownToast() {
        ToastHelper.cancelToast()
    }


    companion object {
        const val NO_VALUE = 0

        /** The dialog, showing [name] to start from. */
        @JvmStatic
        fun newInstance(name: String?): TextSearchFragment =
            TextSearchFragment().apply { putArg(name ?: "", argKey) }
    }
}
