/*
 * Collects an ingredient name and an amount with a unit in a dialog, and works only when its
 * parent fragment implements FoodResultListener; otherwise it dismisses itself during setup.
 * setupViews binds the views, attaches one text watcher to each input, and routes the close,
 * record and unit-area clicks through SearchInputClickHandler with indexes 0, 1 and 2. Choosing a
 * unit updates the amount field's input filter to that unit's maximum and clamps the current
 * amount into the unit's range from unitLimits. The selected unit index is saved and restored
 * across recreation. Window dimming is applied and released at different lifecycle points on
 * tablets and on phones.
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
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import stepcounter.pedometer.stepstracker.R

class AddIngredientDialog : BaseDialogFragment3() {

    companion object {
        val STATE_KEY_UNIT_INDEX = StringCipher.fdecrypt("", "")

        @JvmField
        val sharedCache = Arrangement(14)
    }

    lateinit var closeButton: AppCompatImageView
    lateinit var recordButton: AppCompatTextView
    lateinit var nameInput: EditText
    lateinit var nameLine: View
    lateinit var valueInput: EditText
    lateinit var valueLine: View
    lateinit var unitArea: View
    lateinit var unitText: TextView
    lateinit var scrollView: ScrollView
    @JvmField
    var selectedUnitIndex = 0
    var valueWatcher: ValueWatcher? = null
    var valueFormatter: ValueFormatter? = null

    val unitTypeCount = 3

    /**
     * Minimum and maximum amount per unit index, both inclusive. For example, index 2 allows 0.1
     * to 35, so an entered 50 is rewritten to 35.
     */
    val unitLimits = mapOf(
        0 to kotlin.Pair(1f, 1000f),
        1 to kotlin.Pair(1f, 10000f),
        2 to kotlin.Pair(0.1f, 35f),
        3 to kotlin.Pair(0.1f, 35f)
    )

    val dialogWindowHelper = LoadingOverlay()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override val layoutId: Int get() = R.layout.dialog_add_food_ingredients
    override val titleKey: String get() = StringCipher.fdecrypt("", "")
    override val shouldApplyInsets: Boolean get() = LoadingOverlay.isLocked()

    override fun setupViews(view: View) {
        applyStatusBarPadding(view)

        context?.let {
            CloseableUtils.logAnalyticsEvent(
                it, StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", "")
            )
        }

        val title: AppCompatTextView = view.findViewById(R.id.tv_title)
        closeButton = view.findViewById(R.id.iv_close)
        recordButton = view.findViewById(R.id.btn_record)
        nameInput = view.findViewById(R.id.et_value_name)
        nameLine = view.findViewById(R.id.v_line_name)
        valueInput = view.findViewById(R.id.et_value)
        valueLine = view.findViewById(R.id.v_line)
        unitArea = view.findViewById(R.id.v_unit_area)
        unitText = view.findViewById(R.id.tv_unit)
        val unitDropDown: AppCompatImageView = view.findViewById(R.id.iv_drop_down)
        scrollView = view.findViewById(R.id.scroll_view)

        // Without a FoodResultListener parent the dialog is dismissed, but the remaining setup
        // below still runs.
        if (parentFragment !is FoodResultListener) {
            dismissSafely()
        } else {
            // A restored index may not fit the unit array, so it is reset to 0 before it is used
            // to read a unit name.
            if (selectedUnitIndex < 0 || selectedUnitIndex >= unitNamesLazy.size) {
                selectedUnitIndex = 0
            }
            unitText.setText(unitNamesLazy[selectedUnitIndex])
        }

        // Any watcher from an earlier setup is removed first, so only one ValueWatcher stays
        // attached to the name field.
        valueWatcher?.let { nameInput.removeTextChangedListener(it) }
        valueWatcher = ValueWatcher(this, 0)
        nameInput.addTextChangedListener(valueWatcher)

        // Sets the filter for the current unit's maximum before the ValueFormatter is attached
        // below.
        updateValueFormatter()

        valueFormatter?.let { valueInput.removeTextChangedListener(it) }
        valueFormatter = ValueFormatter(valueInput, getDecimalSeparator(), 0)
        valueInput.addTextChangedListener(valueFormatter)

        AppRatingState.setOnClickWithIndex(closeButton, SearchInputClickHandler(this, 0), 800)

        AppRatingState.setOnClickWithIndex(recordButton, SearchInputClickHandler(this, 1), 800)

        AppRatingState.setOnClickWithIndex(unitArea, SearchInputClickHandler(this, 2), 800)

        nameInput.setOnFocusChangeListener(FocusListener(this, 0))
        valueInput.setOnFocusChangeListener(FocusListener(this, 1))

        // On API 35 and above, the bottom spacer is made as tall as the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.findViewById<View?>(R.id.space_dialog_bottom)?.let {
                it.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ProfileUtils.getStatusBarHeight(it.context)
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Phones apply dimming once when the view is created and release it only in onDestroyView.
        if (!isTablet) {
            dialog?.window?.decorView?.let { setupWindowDimming(it) }
        }
    }
    override fun onResume() {
        super.onResume()
        // Tablets reapply dimming on every resume, because onPause releases it for them.
        if (isTablet) {
            dialog?.window?.decorView?.let { setupWindowDimming(it) }
        }
    }

    fun setupWindowDimming(rootView: View) {
        // Without a dialog nothing is styled and the name field is not focused.
        val d = dialog ?: return

        with(dialogWindowHelper) {
            backgroundColor = R.color.dark_1c1c1e
            applyTo(d, rootView, false, true, null)
        }

        requestFocusOnLayout(nameInput)
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized checks avoid reading the views before setupViews has assigned them,
        // which would throw. Whichever field has focus loses it and the keyboard is hidden.
        if (this::valueInput.isInitialized && valueInput.hasFocus()) {
            valueInput.clearFocus()
            activity?.let {
                WindowInsetsControllerCompat(it.window, valueInput)
                    .hide(WindowInsetsCompat.Type.ime())
            }
        }
        if (this::nameInput.isInitialized && nameInput.hasFocus()) {
            nameInput.clearFocus()
            activity?.let {
                WindowInsetsControllerCompat(it.window, nameInput)
                    .hide(WindowInsetsCompat.Type.ime())
            }
        }
        if (isTablet) {
            dialogWindowHelper.release(view)
        }
    }

    override fun onDestroyView() {
        dialogWindowHelper.release(view)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The index is restored in onCreate, with 0 when there is no saved state.
        outState.putInt(STATE_KEY_UNIT_INDEX, selectedUnitIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedUnitIndex = savedInstanceState?.getInt(STATE_KEY_UNIT_INDEX, 0) ?: 0
    }

    fun focusAndShowKeyboard(editText: EditText) {
        val activity = activity ?: return
        // Does nothing while the fragment is detached, being removed, or past saving its state.
        if (!isAdded || isRemoving || isStateSaved) return

        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // Puts the cursor after the last character, or at 0 for empty text.
            setSelection(text?.length ?: 0)
        }

        WindowInsetsControllerCompat(activity.window, editText)
            .show(WindowInsetsCompat.Type.ime())

        // Posted to the scroll view so that the scroll runs after the focus change above has been
        // handled.
        scrollView.post {
            scrollView.smoothScrollTo(0, editText.top)
        }
    }

    fun getDecimalSeparator(): Char = decimalSeparatorLazy

    fun showFailureToast() {
        val context = context ?: return

        // Vibration failures are caught and printed, so the toast and the event still follow. API
        // 26 and above use VibrationEffect; older versions use the deprecated duration call.
        try {
            val vibrator = context.getSystemService(Vibrator::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(0x6EL /* 110ms */,
                    VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(0x6EL /* 110ms */)
            }
        } catch (e: Exception) { e.printStackTrace() }

        ToastHelper.cancelToast()

        ToastHelper.showAttentionToast(
            0.7f,
            context, context.getString(R.string.tip_completion_regex_failed)
        )

        CommonUtils4.logEventWithSuffix(context,
            StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""))

    }

    fun showValidationError(type: Int) {
        val context = context ?: return

        try {
            val vibrator = context.getSystemService(Vibrator::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(0x6EL /* 110ms */,
                    VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(0x6EL /* 110ms */)
            }
        } catch (e: Exception) { e.printStackTrace() }

        ToastHelper.cancelToast()

        // Types 0, 1 and 2 each show their own message and log their own event; any other type
        // only vibrates.
        when (type) {
            0 -> {
                ToastHelper.showAttentionToast(
                    0.7f, context,
                    getString(2131886651)
                )
                CommonUtils4.logEventWithSuffix(context,
                    StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""))
            }
            1 -> {
                ToastHelper.showAttentionToast(
                    0.7f, context,
                    getString(2131886548)
                )
                CommonUtils4.logEventWithSuffix(context,
                    StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""))
            }
            2 -> {
                ToastHelper.showAttentionToast(
                    0.7f, context,
                    getString(2131886814)
                )
                CommonUtils4.logEventWithSuffix(context,
                    StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""), StringCipher.fdecrypt("", ""))
            }
        }
    }

    fun clampValueToLimits(unitIndex: Int) {
        val text = valueInput.text.toString().trim()
        // Empty or blank text is left alone, so the field can be cleared.
        if (text.isEmpty()) return

        val normalized = text.normalizeDecimal(getDecimalSeparator())
        val value = normalized.toFloatOrNull()
        // An index without an entry falls back to 1 to 1000, the same range as index 0.
        val limits = unitLimits[unitIndex] ?: kotlin.Pair(1f, 1000f)

        // Text that does not parse is replaced with the minimum; values above the maximum become
        // the maximum, values below the minimum become the minimum, and values on a bound stay as
        // typed. Each replacement moves the cursor to the end.
        when {
            value == null -> {
                valueInput.setText(CommonUtils5.formatDistanceF(valueInput.context, limits.first))
                valueInput.setSelection(valueInput.text?.length ?: 0)
            }

            value > limits.second -> {
                valueInput.setText(CommonUtils5.formatDistanceF(valueInput.context, limits.second))
                valueInput.setSelection(valueInput.text?.length ?: 0)
            }

            value < limits.first -> {
                valueInput.setText(CommonUtils5.formatDistanceF(valueInput.context, limits.first))
                valueInput.setSelection(valueInput.text?.length ?: 0)
            }
        }
    }

    fun updateValueFormatter() {
        val limits = unitLimits[selectedUnitIndex] ?: kotlin.Pair(1f, 1000f)
        // The lambda reads selectedUnitIndex when it runs, so it clamps with the unit selected at
        // that time.
        valueInput.configureFilteredInput(limits.second, getDecimalSeparator()) { clampValueToLimits(selectedUnitIndex) }
    }

    private val unitNamesLazy by lazy {
        resources.getStringArray(R.array.food_value_units)
    }

    private val decimalSeparatorLazy by lazy {
        // Lazy, so requireContext is first called on use, which needs an attached fragment; after
        // that the separator stays fixed for this instance.
        java.text.DecimalFormatSymbols.getInstance(LocaleUtils.getLocale(requireContext())).decimalSeparator
    }

    /** The unit picked from the unit list: its range applies to the amount. */
    fun selectUnit(index: Int) {
        // An index outside the unit list is ignored and nothing changes.
        if (index !in unitNamesLazy.indices) return
        selectedUnitIndex = index
        unitText.setText(unitNamesLazy[selectedUnitIndex])
        updateValueFormatter()
        // The filter gets the new maximum before the existing amount is clamped. Switching from
        // unit 1 with 5000 entered to unit 2 rewrites the amount as 35.
        clampValueToLimits(selectedUnitIndex)
        focusAndShowKeyboard(valueInput)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ToastHelper.cancelToast()
        // Both watchers are detached and set to null, and both fields lose focus, so a later setup
        // starts without old listeners.
        valueWatcher?.let { nameInput.removeTextChangedListener(it); nameInput.clearFocus() }
        valueWatcher = null
        valueFormatter?.let { valueInput.removeTextChangedListener(it); valueInput.clearFocus() }
        valueFormatter = null
    }

}
