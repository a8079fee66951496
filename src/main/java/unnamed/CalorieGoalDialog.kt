/*
 * Shows a dialog where the user types a calorie goal, starting from the goal and unit symbol
 * passed in its arguments. setupViews fills the edit field with the saved value, written with the
 * locale's decimal separator. It guards every edit with an input filter that turns away values it
 * cannot parse or that pass the limit, and each rejection runs showErrorFeedback: a toast, a short
 * vibration and a shake of the field. A GoalTextWatcher follows later edits, and the save button
 * hands off to CallbackDispatcher3. The view references and the watcher live only between
 * setupViews and onDestroyView, which detaches and clears them.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R

class CalorieGoalDialog : BaseDialogFragment3() {

    /**
     * Set up in onViewCreated with a dark background colour and released against the view in
     * onDestroyView.
     */
    val overlayHelper = LoadingOverlay()
    /** The decimal separator of the user's language. */
    val unitLazy = lazy {
        val context = context
        // Falls back to '.' while the fragment has no context, and because the value is lazy,
        // whichever separator is read first stays for the life of this instance.
        if (context == null) '.' else java.text.DecimalFormatSymbols.getInstance(LocaleUtils.getLocale(context)).decimalSeparator
    }
    /**
     * Kept as fields so onDestroyView can detach the watcher from the same field; both are nulled
     * there.
     */
    var goalEditText: EditText? = null
    var textWatcher: GoalTextWatcher? = null

    override val layoutId: Int get() = R.layout.dialog_edit_calorie_goal

    override val titleKey: String get() = StringCipher.decode("", "")

    /**
     * Insets are applied by the base class only when LoadingOverlay reports that edge-to-edge is
     * not supported.
     */
    override val shouldApplyInsets: Boolean get() = !LoadingOverlay.isEdgeToEdgeSupported()

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        // A tap outside does not close the dialog; it closes only through the close area, the
        // close button or a save.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun setupViews(view: View) {
        val context = view.context
        // With no arguments the goal starts at 0.0, and with no unit symbol the label falls back
        // to the kcal string.
        val savedValue = arguments?.getDouble(KEY_GOAL_VALUE, 0.0) ?: 0.0
        val calorieSymbol = arguments?.getString(KEY_UNIT_SYMBOL) ?: context.getString(R.string.unit_kcal)
        // An empty listener makes this view take clicks and do nothing with them.
        view.findViewById<View>(R.id.v_empty).setOnClickListener { }
        goalEditText = view.findViewById(R.id.et_calorie_goal)
        val unitTextView = view.findViewById<TextView>(R.id.tv_unit)
        val saveButton = view.findViewById<TextView>(R.id.tv_save)
        val closeButton = view.findViewById<ImageView>(R.id.iv_close)
        val titleText = view.findViewById<TextView>(R.id.tv_dialog_title)
        val titleLayout = view.findViewById<ConstraintLayout>(R.id.cl_title)
        titleText.post(SwitchRunnable(this, titleText, context, titleLayout, 5))
        unitTextView.text = calorieSymbol
        goalEditText?.let {
            // a decimal number of at most 10000 kcal; more shows the warning
            it.inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
            it.filters = arrayOf(android.text.InputFilter { source, start, end, dest, dstart, dend ->
                val next = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                val number = next.replace(getUnitSymbol(), '.').toDoubleOrNull()
                // Returning null keeps the edit and returning "" drops the inserted characters,
                // e.g. "10000" is kept while "10001" is dropped and triggers the warning.
                if (next.isEmpty() || (number != null && number <= 10000.0)) null else {
                    refreshContent(context)
                    ""
                }
            })
        }
        val valueString = CommonUtils5.formatDistance(savedValue, context)
        // The formatted value is shown with the locale separator, so the filter above parses it
        // the same way it parses typed text.
        goalEditText?.setText(StepUtils.localizeDecimalWithChar(context, valueString, getUnitSymbol()))
        val stepUtils = StepUtils.widgetsFeatureFlag
        val watcher = GoalTextWatcher(this, context)
        textWatcher = watcher
        // The watcher is attached only after setText, so filling in the saved value does not reach
        // it.
        goalEditText?.addTextChangedListener(watcher)
        view.findViewById<View>(R.id.v_close_area).setOnClickWithIndex({ dismissSafely() }, 800)
        closeButton?.setOnClickWithIndex({ dismissSafely() }, 800)
        saveButton.setOnClickWithIndex({ CallbackDispatcher3(1, this, context).invoke(null) }, 800)
        // From API level 35 the bottom spacer is sized to the status bar height.
        if (Build.VERSION.SDK_INT >= 35) {
            view.findViewById<View?>(R.id.space_dialog_bottom)?.let {
                val params = it.layoutParams
                params.height = ProfileUtils.getStatusBarHeight(context)
                it.layoutParams = params
            }
        }
    }

    fun getUnitSymbol(): Char = unitLazy.value

    /** A typed value out of range: the warning. */
    fun refreshContent(context: Context) = showErrorFeedback(context)

    fun showErrorFeedback(context: Context) {
        // Cancels any toast already on screen so that repeated rejections replace it instead of
        // queuing behind it.
        ToastHelper.cancelToast()
        val toastMessage = context.getString(
            R.string.message_calorie_goal_hint_invalid,
            StepUtils.localizeDecimalWithChar(context, StringCipher.decode("", ""), getUnitSymbol()),
            StepUtils.localizeDecimalWithChar(context, StringCipher.decode("", ""), getUnitSymbol())
        )
        ToastHelper.showToast(
            context,
            R.drawable.ic_toast_attention,
            toastMessage,
            0.866f,
            null,
            1
        )
        // Any exception from getting or running the vibrator is printed and swallowed, so the
        // shake below still runs.
        try {
            val vibrator = context.getSystemService(Vibrator::class.java)
            // API 26 and later take a vibration effect from NotificationHelper; older versions use
            // the deprecated duration-only call with the same 110 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(NotificationHelper.vibrateForDuration(110L))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(110L)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        goalEditText?.let { editText ->
            val animator = ComposeNodes.shakeAnimator(editText)
            animator?.start()
        }
    }

    override fun onDestroyView() {
        // The overlay is released and the watcher removed before super.onDestroyView; any
        // Throwable from removing the watcher is ignored so the references are still cleared.
        overlayHelper.release(view)
        try {
            textWatcher?.let { goalEditText?.removeTextChangedListener(it) }
        } catch (ignored: Throwable) {
        }
        textWatcher = null
        goalEditText = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On tablets neither the overlay nor the focus request is applied.
        if (!isTablet) {
            dialog?.window?.decorView?.let { decorView ->
                val dialog = dialog ?: return
                overlayHelper.backgroundColor = R.color.color_1c1c1e
                overlayHelper.applyTo(dialog, decorView, false, false, null)
                requestFocusOnLayout(goalEditText)
            }
        }
    }

    companion object {
        init {
            StringCipher.decode("", "")
        }

        /**
         * Argument keys read in setupViews for the saved goal and the unit label.
         */
        val KEY_GOAL_VALUE = StringCipher.decode("", "")
        val KEY_UNIT_SYMBOL = StringCipher.decode("", "")
        val DEFAULT_HOLDER = Any()
    }
}
