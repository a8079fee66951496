/*
 * Edits the amount and unit of one food serving taken from the parent fragment, which must be a
 * FoodResultListener; otherwise the dialog calls dismissSafely. setupViews builds three lists that
 * share one index: labels for display, servings for the unit amounts, and rangesByIndex for input
 * limits. selectedIndex picks from them and drives updateUnitLabel and applySelectedRange. The
 * index is saved and restored across recreation. An overlay is shown and released at different
 * lifecycle points on tablets than on phones. A formatting text watcher is attached in setupViews
 * and detached on dismiss.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R

class EditFoodServingDialog : BaseDialogFragment3() {

    lateinit var titleView: AppCompatTextView
    lateinit var closeIcon: AppCompatImageView
    lateinit var recordButton: AppCompatTextView
    lateinit var valueEditText: EditText
    lateinit var lineView: View
    lateinit var unitArea: View
    lateinit var unitText: TextView
    lateinit var dropDownIcon: AppCompatImageView
    lateinit var scrollView: ScrollView

    /**
     * A value of -1 means no unit has been chosen. A restored value is kept by setupViews only if
     * it is a valid index into labels.
     */
    var selectedIndex: Int = -1

    val overlay = LoadingOverlay()

    var servingValue: Double = 0.0
    /**
     * labels, servings and the keys of rangesByIndex are filled together, so the same index refers
     * to one unit in all three.
     */
    val labels = ArrayList<String>()
    val servings = ArrayList<UnitAmount>()
    val rangesByIndex = LinkedHashMap<Int, Pair<Float, Float>>()

    var servingInfo: FoodComponent? = null
    var valueWatcher: ValueFormatter? = null
    /**
     * The value is cast to Char on each read of decimalSeparator, which is passed to both the text
     * watcher and the input filter.
     */
    val supplier = Lazy2(SeparatorSupplier(this, 0))
    val decimalSeparator: Char
        get() = supplier.value as Char

    override val titleKey: String
        get() = StringCipher.decode("", "")

    override fun setupViews(contentView: View) {
        context?.let {
            CloseableUtils.logAnalyticsEvent(
                it,
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
        }

        // 1. UI 초기화
        titleView = contentView.findViewById(R.id.tv_title)
        closeIcon = contentView.findViewById(R.id.iv_close)
        recordButton = contentView.findViewById(R.id.btn_record)
        valueEditText = contentView.findViewById(R.id.et_value)
        lineView = contentView.findViewById(R.id.v_line)
        unitArea = contentView.findViewById(R.id.v_unit_area)
        unitText = contentView.findViewById(R.id.tv_unit)
        dropDownIcon = contentView.findViewById(R.id.iv_drop_down)
        scrollView = contentView.findViewById(R.id.scroll_view)

        // 2. 데이터 준비 및 표시
        val parent = parentFragment
        if (parent !is FoodResultListener) {
            dismissSafely()
        } else {
            val comp = parent.getFood()
            if (comp == null) {
                dismissSafely()
            } else {
                servingInfo = comp
                titleView.text = comp.name ?: getString(2131886517)

                labels.clear()
                servings.clear()
                rangesByIndex.clear()

                var index = 0

                // The food's own unit goes first, but only when no mass unit has the same name, so
                // it is never listed twice.
                comp.unit?.let { rawUnit ->
                    val mass = comp.massUnit
                    val massMatches = mass?.toList()?.any { it.unit == rawUnit } ?: false
                    if (!massMatches) {
                        labels.add(rawUnit)
                        servings.add(UnitAmount(rawUnit, comp.amount, rawUnit))
                        rangesByIndex[index] = getStepRangeFor(rawUnit)
                        index++
                    }
                }

                comp.massUnit?.toList()?.forEach { u ->
                    val idx = labels.indexOfFirst { it.orEmpty() == u.unit }
                    if (idx < 0) {
                        labels.add(u.unit)
                        servings.add(u)
                        rangesByIndex[index] = getStepRangeFor(u.unit)
                        index++
                    }
                }

                // Fallback when no unit was collected, so the list is never empty. Index 0 then
                // gets the 1 to 1000 range.
                if (labels.isEmpty()) {
                    labels.add(StringCipher.decode("", ""))
                    servings.add(UnitAmount(StringCipher.decode("", ""), comp.amount, StringCipher.decode("", "")))
                    rangesByIndex[0] = Pair(1f, 1000f)
                }

                // Worked choice: a restored 2 with three labels stays 2. On a fresh open, -1 falls
                // to the position of displayUnit. If displayUnit is absent, indexOf gives -1 and
                // the index becomes 0.
                selectedIndex = if (selectedIndex in labels.indices) selectedIndex else labels.indexOf(comp.displayUnit).takeIf { it >= 0 } ?: 0

                servingValue = comp.amount

                updateUnitLabel()

                valueEditText.setText(servingValue.toAmountString(contentView.context))

                // With one unit or fewer there is nothing to switch to, so the drop-down is hidden
                // and the unit area stops taking clicks and focus.
                if (labels.size <= 1) {
                    dropDownIcon.visibility = View.GONE
                    unitArea.isClickable = false
                    unitArea.isFocusable = false
                } else {
                    dropDownIcon.visibility = View.VISIBLE
                    unitArea.isClickable = true
                    unitArea.isFocusable = true
                }
            }
        }

        // This also runs after dismissSafely. In that case selectedIndex has no entry in
        // rangesByIndex and the default 1 to 1000 range is used.
        applySelectedRange()

        // 3. 리스너 등록
        closeIcon.setOnClickWithIndex(FoodServingClickAction(this, 0), 800)

        recordButton.setOnClickWithIndex(FoodServingClickAction(this, 1), 800)

        unitArea.setOnClickWithIndex(FoodServingClickAction(this, 2), 800)

        valueEditText.onFocusChangeListener = FocusListener(this, 1)

        // A previous watcher is removed first, so running setupViews again does not leave two
        // formatters on the same field.
        val currentTextWatcher = valueWatcher
        if (currentTextWatcher != null) {
            valueEditText.removeTextChangedListener(currentTextWatcher)
        }
        val formatter = ValueFormatter(valueEditText, decimalSeparator, 3)
        valueWatcher = formatter.also {
            valueEditText.addTextChangedListener(it)
        }

        // On API 35 and above, the bottom spacer is resized to the status bar height reported by
        // ProfileUtils.
        if (Build.VERSION.SDK_INT >= 35) { // Build.VERSION_CODES.VANILLA_ICE_CREAM
            contentView.findViewById<View?>(R.id.space_dialog_bottom)?.let { spaceView ->
                val layoutParams = spaceView.layoutParams
                layoutParams.height = ProfileUtils.getStatusBarHeight(spaceView.context)
                spaceView.layoutParams = layoutParams
            }
        }
    }

    override val shouldApplyInsets: Boolean
        get() = LoadingOverlay.isLocked()

    override val layoutId: Int
        get() = R.layout.dialog_edit_food_serving

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only touches outside the dialog are blocked from cancelling it here; this says nothing
        // about the back key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, the index goes back to -1 so setupViews chooses from the food's
        // display unit.
        selectedIndex = savedInstanceState?.getInt(STATE_INDEX_KEY, -1) ?: -1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_INDEX_KEY, selectedIndex)
    }

    /**
     * The watcher is detached and nulled so a later setupViews will not try to remove it again. It
     * is non-null only after setupViews ran, so valueEditText is initialized when it is used here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ToastHelper.cancelToast()
        valueWatcher?.let {
            valueEditText.removeTextChangedListener(it)
            valueEditText.clearFocus()
        }
        valueWatcher = null
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()

        // On tablets the overlay is tied to resume and pause. On phones it is shown once in
        // onViewCreated and released in onDestroyView, which releases it in both cases.
        if (isTablet) {
            overlay.release(view)
        }
    }

    override fun onDestroyView() {
        overlay.release(view)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isTablet) {
            dialog?.window?.decorView?.let {
                showOverlay(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isTablet) {
            dialog?.window?.decorView?.let {
                showOverlay(it)
            }
        }
    }

    fun hideKeyboard() {
        // Guards against calls made before setupViews has assigned the field, such as an early
        // onPause.
        if (::valueEditText.isInitialized) {
            valueEditText.clearFocus()
            val imm = context
                ?.getSystemService(StringCipher.decode("", "")) as? InputMethodManager
            imm?.hideSoftInputFromWindow(valueEditText.windowToken, 0)
        }
    }

    /**
     * Gives a 110 ms vibration, using VibrationEffect on API 26 and above. Any exception is
     * printed and does not stop the toast or the analytics event that follow.
     */
    fun showSavedFeedback() {
        context?.let { context ->
            try {
                val mgr = context.getSystemService(Vibrator::class.java)
                if (Build.VERSION.SDK_INT >= 26) {
                    mgr?.vibrate(VibrationEffect.createOneShot(110L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    mgr?.vibrate(110L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ToastHelper.cancelToast()
            ToastHelper.showAttentionToast(0.7f, context, getString(2131886545))

            CommonUtils4.logEventWithSuffix(
                this.context,
                StringCipher.decode("", ""),
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
        }
    }

    fun updateUnitLabel() {
        // Only the upper bound is checked. An index past the end leaves the current unit text
        // unchanged.
        if (selectedIndex < labels.size) {
            unitText.text = labels[selectedIndex]
        }
    }

    /**
     * Only the second value of the range, the maximum, reaches the input filter. For example, an
     * unmatched unit limits input to 1000.
     */
    fun applySelectedRange() {
        val range = rangesByIndex[selectedIndex] ?: Pair(1f, 1000f)
        valueEditText.configureFilteredInput(range.second, decimalSeparator) {
            SeparatorSupplier(this, 1).invoke()
        }
    }

    /**
     * Does nothing while no dialog exists. Otherwise it sets the overlay background, attaches the
     * overlay to the dialog and anchor, then asks for focus on the value field after layout.
     */
    fun showOverlay(anchor: View) {
        val currentDialog = dialog ?: return
        overlay.backgroundColor = R.color.color_1c1c1e
        overlay.applyTo(currentDialog, anchor, false, false, null)
        requestFocusOnLayout(valueEditText)
    }

    companion object {
        @JvmField
        val STATE_INDEX_KEY = StringCipher.decode("", "")

        // The second value is the largest amount accepted for the unit.
        @JvmStatic
        fun getStepRangeFor(unitName: String): Pair<Float, Float> = when (unitName.lowercase()) {
            // The unit name is lowercased before it is matched. Any name not listed falls to 0.1
            // to 1000.
            StringCipher.decode("", "") -> 1f to 1000f
            StringCipher.decode("", "") -> 1f to 10000f
            StringCipher.decode("", ""), StringCipher.decode("", "") -> 0.1f to 35f
            else -> 0.1f to 1000f
        }
    }
}
