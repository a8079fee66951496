/*
 * Shows a non-cancelable-by-outside-tap dialog that lets the user edit the nutrient amounts of a
 * food analysis result supplied by a parent fragment acting as ResultSink, then hands the edited
 * text back through saveResult. setupViews binds every view and reads the result. It shows only
 * the rows whose nutrient is present, and only then attaches range filters, focus listeners and
 * formatters to the inputs left visible, so the visibility set first decides which rows get wired.
 * The textWatchers map is filled during setup and emptied in onDismiss. On tablets dialogStyler is
 * applied in onResume and released in onPause; otherwise it is applied once during setup and
 * released in onDestroyView.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import java.text.DecimalFormatSymbols
import java.util.Locale
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.view.AutoFitTextView

class FoodFragment : BaseDialogFragment3() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the dialog does not dismiss it, so the close button, the record button
        // or back must end it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    lateinit var titleView: TextView
    lateinit var closeButton: ImageView
    private lateinit var recordButton: TextView

    lateinit var caloriesInput: EditText
    lateinit var carbsInput: AppCompatEditText
    lateinit var proteinInput: AppCompatEditText
    lateinit var fatInput: AppCompatEditText
    lateinit var fiberInput: AppCompatEditText

    lateinit var caloriesLine: View
    lateinit var carbsLine: View
    lateinit var proteinLine: View
    lateinit var fatLine: View
    lateinit var fiberLine: View

    private lateinit var carbsValueText: AutoFitTextView
    private lateinit var proteinValueText: AutoFitTextView
    private lateinit var fatValueText: AutoFitTextView
    /**
     * Lazy, so the locale's decimal separator is read once on first use and then reused by every
     * filter, formatter and range check in this instance.
     */
    private val valueDelegate = lazy {
        DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
    }
    private val dialogStyler = LoadingOverlay()
    /**
     * Keyed by input, so registering a second watcher for the same input would replace the entry
     * and leave only the latest one to be removed in onDismiss.
     */
    private val textWatchers = mutableMapOf<EditText, ValueFormatter>()

    private lateinit var caloriesUnit: AppCompatTextView
    private lateinit var carbsUnit: AppCompatTextView
    private lateinit var proteinUnit: AppCompatTextView
    private lateinit var fatUnit: AppCompatTextView
    private lateinit var fiberUnit: AppCompatTextView
    /**
     * Holds the result read from the parent during setup; it stays null when the parent supplied
     * none.
     */
    private var analysisResult: FoodAnalysisResult? = null

    override val layoutId: Int get() = R.layout.dialog_edit_food_calories
    override val titleKey: String get() = StringDecoder.decode("", "")

    override val shouldApplyInsets: Boolean get() = LoadingOverlay.isLocked()

    override fun setupViews(view: View) {
        applyStatusBarPadding(view)
        val eventName = StringDecoder.decode("", "")
        val eventValue = StringDecoder.decode("", "")
        context?.let { Analytics2.logEvent(it, eventName, eventValue) }
        // Bind views
        val root = view.findViewById<ConstraintLayout>(R.id.cstl_content)
        titleView = view.findViewById(R.id.tv_title)
        closeButton = view.findViewById(R.id.iv_close)
        recordButton = view.findViewById(R.id.btn_record)

        caloriesInput = view.findViewById(R.id.et_calories_value)
        carbsInput = view.findViewById(R.id.et_carbs_value)
        proteinInput = view.findViewById(R.id.et_protein_value)
        fatInput = view.findViewById(R.id.et_fat_value)
        fiberInput = view.findViewById(R.id.et_fiber_value)
        caloriesLine = view.findViewById(R.id.v_calories_line)
        carbsLine = view.findViewById(R.id.v_carbs_line)
        proteinLine = view.findViewById(R.id.v_protein_line)
        fatLine = view.findViewById(R.id.v_fat_line)
        fiberLine = view.findViewById(R.id.v_fiber_line)
        val caloriesText = view.findViewById<AppCompatTextView>(R.id.tv_calories)
        carbsValueText = view.findViewById(R.id.tv_carbs)
        proteinValueText = view.findViewById(R.id.tv_protein)
        fatValueText = view.findViewById(R.id.tv_fat)
        val fiberText = view.findViewById<AutoFitTextView>(R.id.tv_fiber)
        AutoFitTextViewLinker.linkAutoFitTextViews(carbsValueText, proteinValueText, fatValueText, fiberText)
        caloriesUnit = view.findViewById(R.id.tv_calories_unit)
        carbsUnit = view.findViewById(R.id.tv_carbs_unit)
        proteinUnit = view.findViewById(R.id.tv_protein_unit)
        fatUnit = view.findViewById(R.id.tv_fat_unit)
        fiberUnit = view.findViewById(R.id.tv_fiber_unit)

        // Posted so the flag is set after layout; TextView uses the selected state to run a
        // marquee when its ellipsize is marquee.
        titleView.post { titleView.isSelected = true }

        val source = parentFragment as? ResultSink
        val result = source?.getResult()
        // With no result the dialog is dismissed, but the rest of setup still runs against the
        // rows' layout defaults.
        if (result == null) {
            dismissSafely()
        } else {
            analysisResult = result

            // apply returns its non-null receiver, so the elvis branch runs only when this
            // nutrient is null; for example a null energy hides the calories row, and the filter,
            // focus and formatter steps below then skip it.
            result.totalNutrients.energy?.apply {
                // The text comes from the per-item amount while the presence check and the unit
                // come from the total; inside apply, unit resolves to the nutrient's own unit.
                caloriesInput.setText(result.singleEnergy.toAmountString(view.context))
                caloriesUnit.text = unit
                setRowsVisible(caloriesInput, caloriesLine, caloriesUnit, true)
            } ?: setRowsVisible(caloriesInput, caloriesLine, caloriesUnit, false)
            result.totalNutrients.carb?.apply {
                carbsInput.setText(result.singleCarb.toAmountString(view.context))
                carbsUnit.text = unit
                setRowsVisible(carbsInput, carbsLine, carbsUnit, true)
            } ?: setRowsVisible(carbsInput, carbsLine, carbsUnit, false)
            result.totalNutrients.protein?.apply {
                proteinInput.setText(result.singleProt.toAmountString(view.context))
                proteinUnit.text = unit
                setRowsVisible(proteinInput, proteinLine, proteinUnit, true)
            } ?: setRowsVisible(proteinInput, proteinLine, proteinUnit, false)
            result.totalNutrients.fat?.apply {
                fatInput.setText(result.singleFat.toAmountString(view.context))
                fatUnit. text = unit
                setRowsVisible(fatInput, fatLine, fatUnit, true)
            } ?: setRowsVisible(fatInput, fatLine, fatUnit, false)
            result.totalNutrients.fiber?.apply {
                fiberInput.setText(result.singleFiber.toAmountString(view.context))
                fiberUnit.text = unit
                setRowsVisible(fiberInput, fiberLine, fiberUnit, true)
            } ?: setRowsVisible(fiberInput, fiberLine, fiberUnit, false)
        }

        // Configure filtered inputs
        if(caloriesInput.visibility == View.VISIBLE) caloriesInput.configureFilteredInput(10000f, getDecimalSeparator()) { playSuccessFeedback(listOf(caloriesInput, caloriesLine, caloriesUnit), false) }
        // Calories accept up to 10000 and the other nutrients up to 1000, the same limits
        // validateInputs later enforces; the lambda gives the error feedback the filter triggers.
        if(carbsInput.visibility == View.VISIBLE) carbsInput.configureFilteredInput(
            1000f,
            getDecimalSeparator()
        ) { playSuccessFeedback(listOf(carbsInput, carbsValueText, carbsUnit), false) }
        if(proteinInput.visibility == View.VISIBLE) proteinInput.configureFilteredInput(
            1000f,
            getDecimalSeparator()
        ) { playSuccessFeedback(listOf(proteinInput, proteinValueText, proteinUnit), false) }
        if(fatInput.visibility == View.VISIBLE) fatInput.configureFilteredInput(
            1000f,
            getDecimalSeparator()
        ) { playSuccessFeedback(listOf(fatInput, fatValueText, fatUnit), false) }
        if(fiberInput.visibility == View.VISIBLE) fiberInput.configureFilteredInput(
            1000f,
            getDecimalSeparator()
        ) { playSuccessFeedback(listOf(fiberInput, fiberLine, fiberUnit), false) }

        // Setup click listeners
        closeButton.setOnClickWithIndex({
            dismissSafely()
        }, 800)

        recordButton.setOnClickWithIndex({
            // On failed validation the dialog stays open and nothing is saved; validateInputs has
            // already shown the feedback.
            if (!validateInputs()) return@setOnClickWithIndex
            val source = parentFragment as? ResultSink
            // Empty fields are passed as null rather than as empty strings; if the parent is not a
            // ResultSink nothing is saved but the dialog still closes.
            source?.saveResult(
                calories = caloriesInput.text.toString().ifEmpty { null },
                carbs = carbsInput.text.toString().ifEmpty { null },
                protein = proteinInput.text.toString().ifEmpty { null },
                fat = fatInput.text.toString().ifEmpty { null },
                fiber = fiberInput.text.toString().ifEmpty { null }
            )
            dismissSafely()
        }, 800)

        // Focus handling for visible inputs
        listOf(caloriesInput,
            carbsInput,
            proteinInput,
            fatInput,
            fiberInput)
            .forEach { input ->
            if(input.visibility == View.VISIBLE) {
                // Gaining focus selects all text so typing replaces the old amount; losing it
                // clears focus and hides the keyboard.
                input.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        input.selectAll()
                    } else {
                        (v as EditText).clearFocusAndHideKeyboard()
                    }
                }
            }
        }

        listOf(caloriesInput,
            carbsInput,
            proteinInput,
            fatInput,
            fiberInput).forEach { input ->
            if(input.visibility == View.VISIBLE) {
                // The watcher is recorded so onDismiss can detach it from exactly this input.
                val watcher = ValueFormatter(input, getDecimalSeparator(), 0)
                input.addTextChangedListener(watcher)
                textWatchers[input] = watcher
            }
        }

        // Tablets style the dialog in onResume instead, so styling here would apply it twice.
        if (!isTablet) {
            dialog?.window?.decorView?.let { applyDialogStyle(it) }
        }

        val bottomSpace = view.findViewById<View>(R.id.space_dialog_bottom)
        bottomSpace?.let { space ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val params = space.layoutParams
                params.height = ProfileUtils.getStatusBarHeight(space.context)
                space.layoutParams = params
            }
        }
    }

    /**
     * Reads the lazy value, so the first caller fixes the separator for the fragment's lifetime.
     */
    private fun getDecimalSeparator(): Char = valueDelegate.value

    /**
     * Checks every visible row instead of stopping at the first failure, so each bad row gets its
     * own feedback while ok collects the overall result.
     */
    private fun validateInputs(): Boolean {
        var ok = true
        // Only calories has an explicit empty check; the other rows rely on isValueInRange
        // rejecting text that does not parse.
        if (caloriesInput.visibility == View.VISIBLE && caloriesInput.text?.isEmpty() == true) {
            ok = false
            playSuccessFeedback(listOf(caloriesLine), false)
        } else if (caloriesInput.visibility == View.VISIBLE &&
            !isValueInRange(caloriesInput.text.toString(), 10000f)) {
                ok = false
                playSuccessFeedback(listOf(caloriesLine), false)
        }
        if (carbsInput.visibility == View.VISIBLE &&
            !isValueInRange(carbsInput.text.toString(), 1000f)) {
            ok = false
            playSuccessFeedback(listOf(carbsLine), false)
        }
        if (proteinInput.visibility == View.VISIBLE &&
            !isValueInRange(proteinInput.text.toString(), 1000f)) {
            ok = false
            playSuccessFeedback(listOf(proteinLine), false)
        }
        if (fatInput.visibility == View.VISIBLE &&
            !isValueInRange(fatInput.text.toString(), 1000f)) {
            ok = false
            playSuccessFeedback(listOf(fatLine), false)
        }
        if (fiberInput.visibility == View.VISIBLE &&
            !isValueInRange(fiberInput.text.toString(), 1000f)) {
            ok = false
            playSuccessFeedback(listOf(fiberLine), false)
        }
        // The positive feedback runs once, over every underline, only when no row failed.
        if (ok) { playSuccessFeedback(listOf(
                caloriesLine,
                carbsLine,
                proteinLine,
                fatLine,
                fiberLine), true) }
        return ok
    }

    /**
     * Despite the name, it handles both outcomes: success selects which of two string resources is
     * shown, while the toast, event log, 110 ms vibration and fade of each view happen either way.
     */
    private fun playSuccessFeedback(list: List<View>, success: Boolean) {
        // Without a context (fragment detached) no feedback is given at all.
        val context = context ?: return
        // Cancelling first keeps repeated feedback from queuing toasts behind each other.
        ToastHelper.cancelToast()

        val message = getString(if(success) 2131886545 else 2131886843)

        ToastHelper.showAttentionToast(0.7f, context, message)
        CommonUtils4.logEventWithSuffix(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // A failure from the vibrator service is printed and the fade animations below still run;
        // a missing service makes the safe calls skip vibration.
        try {
            val vibrator = context.getSystemService(Vibrator::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(110L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                // API levels below O have no VibrationEffect, so the deprecated duration overload
                // gives the same 110 ms pulse.
                @Suppress("DEPRECATION") vibrator?.vibrate(110L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        for (view in list) {
            // A null animator for a view is skipped.
            fadeAnimator(view)?.start()
        }
    }
    /**
     * Normalizes the locale separator before parsing, and returns false when parsing yields null.
     */
    fun isValueInRange(valueText: String, maxValue: Float): Boolean {
        val normalized = valueText.normalizeDecimal(getDecimalSeparator())
        val value = NumberParser.parseFloat(normalized) ?: return false
        // The range is inclusive at both ends: with maxValue 10000, both 0 and 10000 pass while -1
        // and 10000.5 fail.
        return value in 0f..maxValue
    }

    /**
     * Returns early when the dialog is absent; the background colour is set before applyStyle so
     * the styling uses it.
     */
    fun applyDialogStyle(dialogView: View) {
        val d = dialog ?: return
        dialogStyler.backgroundColor = R.color.color_1c1c1e
        dialogStyler.applyStyle(
            dialog = d,
            rootView = dialogView,
            failondismiss = false,
            textColor = null
        ) { _, _, _, _, _, _ -> }
        // Focus goes to calories after styling, so the first field is ready for input.
        requestFocusOnLayout(caloriesInput)
    }

    override fun onDestroyView() {
        // Non-tablet styling applied during setup is released here together with the view.
        dialogStyler.release(view)
        super.onDestroyView()
    }

    override fun onPause() {
        // The inputs are bound only in setupViews, so this guard keeps a pause before binding from
        // throwing UninitializedPropertyAccessException.
        if (::caloriesInput.isInitialized &&
            ::carbsInput.isInitialized &&
            ::proteinInput.isInitialized &&
            ::fatInput.isInitialized &&
            ::fiberInput.isInitialized) {
            listOf(caloriesInput,
                carbsInput,
                proteinInput,
                fatInput,
                fiberInput).forEach {
            // Only the focused input needs clearing, and the keyboard is hidden through the
            // activity window for it.
            if(it.hasFocus()) {
                it.clearFocus()
                    activity?.window?.hideKeyboard(it)
                }
            }
        }
        super.onPause()
        // Tablets release the styling on every pause and re-apply it in onResume, pairing the two
        // calls.
        if(isTablet) dialogStyler.release(view)
    }

    override fun onResume() {
        super.onResume()
        if(isTablet) dialog?.window?.decorView?.let { applyDialogStyle(it) }
    }

    /**
     * Detaching the watchers stops them from reacting to later text changes, and clearing the map
     * drops its references to the inputs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ToastHelper.cancelToast()
        textWatchers.forEach { (editText, watcher) ->
            editText.removeTextChangedListener(watcher)
            editText.clearFocus()
        }
        textWatchers.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private fun setRowsVisible(
            input: View,
            line: View,
            unit: View,
            visible: Boolean
        ) {
            // GONE removes the whole row from layout rather than leaving an empty gap as INVISIBLE
            // would, and input, underline and unit always change together.
            val target = if (visible) View.VISIBLE else View.GONE
            input.visibility = target
            line.visibility = target

            unit.visibility = target
        }
    }
}
