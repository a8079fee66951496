/*
 * Runs a bottom-sheet dialog in which the user types a daily water goal and picks one of four
 * units (ml, oz, liter, gallon). The goal is kept in ml in lastGoalValue and is only converted for
 * display, so switching units never compounds rounding. updateGoalDisplay fills the field and
 * labels, and updateButtonState enables confirm only for goals from 600 to 10000 ml. A local
 * broadcast receiver rebuilds the unit state when the saved unit changes elsewhere. Confirming
 * stores the unit and goal, then dismisses with a broadcast.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import java.text.DecimalFormatSymbols

import kotlin.math.roundToInt

import app.chart2.NumberFormatter
import app.receiver.ReceiverHolder
import android.view.ViewTreeObserver
import android.widget.ListPopupWindow
import android.widget.ArrayAdapter
import androidx.core.text.HtmlCompat
import stepcounter.pedometer.stepstracker.R
import unnamed.CommonUtils5.Companion.configureNumericInput
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit

class SetWaterGoalDialog : BottomSheetDialogBase(), ReceiverHolder.ReceiverCallback {
    companion object {
        @JvmField
        val STATE_GOAL_VALUE = StringResolver.resolve("", "")
        @JvmField
        val GOAL_LOG_CACHE = TypedDispatcher2(10)

        fun onSelectClicked(
            dialog: SetWaterGoalDialog,
            picker: GoalPicker,
            anchorView: View
        ) {
            // Returns without hiding the keyboard or opening the picker once the dialog has lost
            // its context.
            val context = dialog.context ?: return
            
            // Hide the keyboard first
            UiUtils.hideKeyboard(context, dialog.goalEdit)
            
            dialog.dropDownIcon?.let { CommonUtils5.animateRotationFlip(it) }
            
            // The picker opens 250 ms later, after the keyboard hide and icon flip have started;
            // if anchorView is null nothing opens at all.
            dialog.anchorView?.postDelayed({
                dialog.showUnitPicker(picker, anchorView)
            }, 250)
        }
    }

    private var unitView: TextView? = null
    private var confirmButton: TextView? = null
    private var warningView: TextView? = null
    @JvmField var goalEdit: AppCompatEditText? = null
    private var selectView: TextView? = null
    private var anchorView: View? = null
    private var dropDownIcon: AppCompatImageView? = null
    private var goalDescView: TextView? = null
    private var editBackgroundView: View? = null
    private var unitReceiver: ReceiverHolder<SetWaterGoalDialog>? = null
    private var hasWindowFocus = true
    @JvmField var goalTextWatcher: WaterInputWatcher? = null
    /**
     * Holds the unit index restored from the bundle, or null on a fresh start or when the stored
     * value is negative.
     */
    private var savedGoal: Int? = null
    private lateinit var unitPicker: GoalPicker
    private lateinit var unitLabels: Array<String>
    /**
     * Index into unitLabels; it defaults to ml until setupViews reads the restored or saved unit.
     */
    private var unitIndex: Int = WaterUnit.ML.index
    @JvmField var decimalSeparator: Char = '.'

    /**
     * Runs on every global layout of the dialog window so the confirm button follows the current
     * goal; it is attached in onStart and detached in onStop.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { confirmButton?.let { updateButtonState(it) } }
    /**
     * Goal in ml, whatever unit is shown; -1.0 acts as a "no value" marker that suppresses the
     * range warning.
     */
    @JvmField var lastGoalValue: Double = 0.0
    private val keyboardVisible = Lazy2(ValueSupplier2(11))
    private var isInitialized = false


    override fun onCreateDialog(dialogMarker: Bundle?): Dialog {
        // Assigned before super.onCreateDialog runs, so the base class sees this style when it
        // builds the dialog.
        this.dialogStyle = R.style.DialogStyleSlideIn2TopOut2Right
        return super.onCreateDialog(dialogMarker)
    }

    override fun onCreate(dialogMarker: Bundle?) {
        super.onCreate(dialogMarker)
        dialogMarker?.let {
            // A missing key yields -1, which maps to null so setupViews falls back to the unit
            // stored in preferences.
            val goal = it.getInt(STATE_GOAL_VALUE, -1)
            savedGoal = if (goal < 0) null else goal
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_set_water_goal

    override fun setupViews(context: Context, view: View) {
        // The locale's decimal separator is used both for configuring the input and for localizing
        // every number written into the field.
        decimalSeparator = DecimalFormatSymbols.getInstance(CollectionUtils3.getLocale(context)).decimalSeparator

        DrinkWaterUtils.unlockDrink(context)
        DrinkWaterUtils.updateWeekData(BackupLock.lock, context)

        // Views are bound only when both a context and an activity exist; otherwise the fields
        // stay null and every later null-safe call does nothing.
        this.context?.let { appContext ->
            activity?.let { activity ->
                unitView = view.findViewById(R.id.tv_unit)
                confirmButton = view.findViewById(R.id.tv_confirm_button)
                warningView = view.findViewById(R.id.tv_warning)
                goalEdit = view.findViewById(R.id.et_goal)
                selectView = view.findViewById(R.id.tv_select)
                anchorView = view.findViewById(R.id.view_anchor)
                dropDownIcon = view.findViewById(R.id.iv_start_drop_down)
                goalDescView = view.findViewById(R.id.tv_goal_desc)
                editBackgroundView = view.findViewById(R.id.v_bg_et)
                val skipButton: View? = view.findViewById(R.id.tv_skip)
                // Skip and confirm each get a GoalClickListener built with this dialog and a
                // different integer.
                skipButton?.setOnClickListener(GoalClickListener(this, 3))
                confirmButton?.setOnClickListener(GoalClickListener(this, 4))
                
                // A restored index from a recreated dialog wins over the unit saved in
                // preferences, so a rotation keeps the unit picked but not yet confirmed.
                unitIndex = savedGoal ?: DrinkWaterUtils.getSavedWaterUnit(appContext)
                unitLabels = arrayOf(
                    WaterUnit.ML.label(appContext),
                    WaterUnit.OZ.label(appContext),
                    WaterUnit.LITER.label(appContext),
                    WaterUnit.GALLON.label(appContext)
                )
                unitPicker = GoalPicker().apply {
                    this.options = unitLabels

                    this.select(unitIndex)
                }
                
                val unit = WaterUnitOps.fromIndex(unitIndex)
                // Passing the same unit twice takes the branch that loads the stored daily goal
                // rather than converting lastGoalValue.
                updateGoalDisplay(appContext, unit, unit)
                
                selectView?.setOnClickListener(GoalClickListener(this, 1))
                editBackgroundView?.setOnClickListener(GoalClickListener(this, 2))
                
                // The two true flags make showKeyboard clear the field after 320 ms; by then the
                // watcher below is attached and sees the cleared text.
                goalEdit?.let { showKeyboard(activity, it, true, true) }
                goalTextWatcher = WaterInputWatcher(this, appContext, 1)
                
                goalTextWatcher?.let { watcher ->
                    goalEdit?.addTextChangedListener(watcher)
                }
            }
        }

        // Analytics events are logged only on a first creation, not when the dialog is rebuilt
        // from saved state.
        if (!restoredFromState) {
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            if (ConfigAdapter.isStoredFlagSet(context)) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(context))))
            } else if (ConfigAdapter.isFlagEnabled(context)) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(context))))
            }
        }

        val receiver = ReceiverHolder(this)
        // Registered on every setupViews call and removed in onDestroy.
        IntentDispatcher.getInstance(context).register(receiver, IntentFilter(StringResolver.resolve("", "")))
        unitReceiver = receiver
    }


    fun updateGoalDisplay(context: Context, oldUnit: WaterUnit, newUnit: WaterUnit) {
        
        // Configure the input for the selected unit
        if (newUnit.index == WaterUnit.ML.index) {
            // Ml gets configureNumericInput(0, 5), oz (2, 5), and liter and gallon (2, 6), each
            // with the locale separator.
            goalEdit?.let { it.configureNumericInput(0, 5, decimalSeparator.toString()) }
        } else if (newUnit.index == WaterUnit.OZ.index) {
            goalEdit?.let { it.configureNumericInput(2, 5, decimalSeparator.toString()) }
        } else if (newUnit.index == WaterUnit.GALLON.index || newUnit.index == WaterUnit.LITER.index){
            goalEdit?.let { it.configureNumericInput(2, 6, decimalSeparator.toString()) }
        }
        
        // Handle value conversion
        if (oldUnit == newUnit) {
            val rawValue = DrinkWaterUtils.getMaxDailyWater(context)
            val convertedValue = WaterUnitOps.fromMl(rawValue, oldUnit)
            val roundedValue = CommonUtils5.roundHalfUp2(convertedValue)
            
            // Ml is rounded to a whole number, e.g. 1999.6 becomes "2000"; other units drop to
            // toInt() only when NumberFormatter.isIntegerString accepts the text.
            val valueText = if (newUnit == WaterUnit.ML) {
                // For ML, always show as integer
                roundedValue.roundToInt().toString()
            } else {
                // Remove decimal part for round numbers
                val valueStr = roundedValue.toString()
                if (NumberFormatter.isIntegerString(valueStr)) {
                    roundedValue.toInt().toString()
                } else {
                    valueStr
                }
            }

            // Stored in ml, not in the display unit, so later conversions and the range check
            // start from the raw value.
            lastGoalValue = rawValue
            unitView?.text = oldUnit.label(context)
            // The watcher is detached around setText so the programmatic text is not handled as
            // user input, then reattached.
            goalTextWatcher?.let { goalEdit?.removeTextChangedListener(it) }
            selectView?.text = oldUnit.label(context)
            goalEdit?.setText(StepUtils.localizeDecimalWithChar(context, valueText, decimalSeparator))
            goalTextWatcher?.let { goalEdit?.addTextChangedListener(it) }
            StepUtils.widgetsFeatureFlag
        } else {
            // Convert from stored value
            if (-1.0 == lastGoalValue) {
                unitView?.text = newUnit.label(context)
                selectView?.text = newUnit.label(context)
            } else {
                // lastGoalValue itself is not changed here, so switching ml to oz and back
                // converts from the same ml figure each time.
                val convertedValue = AdsInitializer2.convert(lastGoalValue, WaterUnit.ML, newUnit)
                val roundedValue = CommonUtils5.roundHalfUp2(convertedValue)
                
                val valueText = if (newUnit == WaterUnit.ML) {
                    // For ML, always show as integer
                    roundedValue.roundToInt().toString()
                } else {
                    // Remove decimal part for round numbers
                    val valueStr = roundedValue.toString()
                    if (NumberFormatter.isIntegerString(valueStr)) {
                        roundedValue.toInt().toString()
                    } else {
                        valueStr
                    }
                }
                
                unitView?.text = newUnit.label(context)
                selectView?.text = newUnit.label(context)
                goalTextWatcher?.let { goalEdit?.removeTextChangedListener(it) }
                goalEdit?.setText(StepUtils.localizeDecimalWithChar(context, valueText, decimalSeparator))
                goalTextWatcher?.let { goalEdit?.addTextChangedListener(it) }
            }
        }
        
        // Update the goal description for the selected unit
        val dailyText = when (newUnit) {
            WaterUnit.ML -> {
                val unitBuilder = StringBuilder()
                CommonUtils3.appendWith("", "", unitBuilder, newUnit.displayName(context))
                context.getString(
                    2131886498,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    CommonUtils3.appendAndGet("", "", unitBuilder)
                )
            }
            WaterUnit.OZ -> {
                val ozDecimal = StepUtils.localizeDecimal(context, StringResolver.resolve("", ""))
                val decimalBuilder = StringBuilder()
                CommonUtils3.appendWith("", "", decimalBuilder, ozDecimal)
                val unitBuilder = StringBuilder()
                CommonUtils3.appendWith("", "", unitBuilder, newUnit.displayName(context))
                context.getString(
                    2131886498,
                    StringResolver.resolve("", ""),
                    CommonUtils3.appendAndGet("", "", decimalBuilder),
                    CommonUtils3.appendAndGet("", "", unitBuilder)
                )
            }
            WaterUnit.LITER, WaterUnit.GALLON -> {
                val unitBuilder = StringBuilder()
                CommonUtils3.appendWith("", "", unitBuilder, newUnit.displayName(context))
                context.getString(
                    2131886498,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    CommonUtils3.appendAndGet("", "", unitBuilder)
                )
            }
        }
        // The template is parsed as HTML in legacy mode, so markup in the string becomes styled
        // text in the description.
        val description = HtmlCompat.fromHtml(dailyText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        goalDescView?.text = description
    }

    
    fun currentUnit(): WaterUnit {
        // Falls back to ml for any index outside the label array; unitLabels is lateinit, so
        // calling this before setupViews or onReceive has set it throws.
        return if (unitIndex >= 0 && unitIndex < unitLabels.size) {
            WaterUnitOps.fromIndex(unitIndex)
        } else {
            WaterUnit.ML
        }
    }

    /**
     * Shows the keyboard for the given field after a short delay
     */
    fun showKeyboard(context: Context, editText: EditText, applyTextStyle: Boolean = true, allowEmptyInput: Boolean = false) {
        try {
            // Clearing waits longer (320 ms) than a plain focus request (200 ms); posting on the
            // view runs the block on its UI thread after the delay.
            val delay = if (allowEmptyInput) 320L else 200L
            editText.postDelayed({
                editText.apply {
                    if (allowEmptyInput) {
                        // Clear and reset the field
                        text?.clear()
                        invalidate()
                        requestLayout()
                    }
                    
                    // Ensure proper focus state
                    requestFocus()
                    // Focus flags are reapplied before the input method is asked to show, so the
                    // request targets a field that can take focus.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    isClickable = true
                    
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
                        ?.showSoftInput(this, 0)
                }
            }, delay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateButtonState(view: View) {
        
        // The ml goal is converted to the current unit and back to ml, e.g. 2000 ml shown in oz
        // returns to about 2000 ml before the range test.
        val goalValue = AdsInitializer2.convert(lastGoalValue, WaterUnit.ML, currentUnit())
        val goalMl = DrinkWaterUtils.toMl(goalValue, currentUnit())
        StepUtils.widgetsFeatureFlag
        
        
        // Both ends are included: 600 and 10000 ml pass, 599 or 10001 fail.
        if (600.0 <= goalMl && goalMl <= 10000.0) {
            // Validation passed (include both boundaries)
            confirmButton?.setBackgroundResource(R.drawable.se_today_red_btn_bg)
            warningView?.visibility = View.GONE
            confirmButton?.setTextColor(view.context.getColor(R.color.white))
            confirmButton?.isEnabled = true
            confirmButton?.isClickable = true
            selectView?.setTextColor(view.context.getColor(R.color.white))
            dropDownIcon?.alpha = 1f
        } else {
            // Validation failed
            if (-1.0 == lastGoalValue) {
                warningView?.visibility = View.GONE
                selectView?.setTextColor(view.context.getColor(R.color.white))
                dropDownIcon?.alpha = 1f
            } else {
                
                val unit = currentUnit()
                AdsInitializer2.convert(600.0, WaterUnit.ML, unit)
                val maxDisplay = AdsInitializer2.convert(10000.0, WaterUnit.ML, unit)
                
                // The warning limits come from DrinkWaterUtils in the current unit and are
                // localized with the same decimal separator as the field.
                val (minLimitDisplay, maxLimitDisplay) = DrinkWaterUtils.getGoalLimits(view.context, currentUnit())
                
                warningView?.visibility = View.VISIBLE
                warningView?.text = view.context.getString(
                    R.string.drink_water_goal_limit_error,
                    StepUtils.localizeDecimalWithChar(context, minLimitDisplay, decimalSeparator),
                    StepUtils.localizeDecimalWithChar(context, maxLimitDisplay, decimalSeparator)
                )
                try {
                    // Only a goal above the maximum, in the display unit, brings the keyboard back
                    // so the user can correct it; too-low goals do not.
                    if (goalValue > maxDisplay.toDouble()) {
                        goalEdit?.let { showKeyboard(view.context, it, false) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Dims the unit selector and drop-down arrow while the goal is out of range.
                selectView?.setTextColor(view.context.getColor(R.color.white_50))
                dropDownIcon?.alpha = 0.5f// Set alpha to 0.5 (50% transparent)

            }
            
            // Disable button
            confirmButton?.setBackgroundResource(R.drawable.bg_btn_disabled)
            confirmButton?.setTextColor(view.context.getColor(R.color.white_50))
            confirmButton?.isEnabled = false
            confirmButton?.isClickable = false
        }
    }

    override fun onReceive(receiverContext: Context, action: String, intent: Intent) {
        // Broadcasts that arrive after the fragment is detached are ignored so no views or context
        // are touched.
        if (!isAdded) return
        
        if (action == StringResolver.resolve("", "")) {
            context?.let { appContext ->
                if (selectView == null || goalEdit == null) return

                // The unit is reread from preferences, dropping any unsaved pick, and the display
                // reloads the stored goal as setupViews does.
                unitIndex = DrinkWaterUtils.getSavedWaterUnit(appContext)
                unitLabels = arrayOf(
                    WaterUnit.ML.label(appContext),
                    WaterUnit.OZ.label(appContext),
                    WaterUnit.LITER.label(appContext),
                    WaterUnit.GALLON.label(appContext)
                )
                unitPicker = GoalPicker().apply {
                    this.options = unitLabels

                    this.select(unitIndex)
                }
                
                val unit = WaterUnitOps.fromIndex(unitIndex)
                updateGoalDisplay(appContext, unit, unit)

                // Rebind click listeners
                selectView?.setOnClickListener(GoalClickListener(this, 0))


                goalEdit?.let { showKeyboard(appContext, it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering needs a context; if it is already gone the receiver stays registered with
        // the dispatcher.
        context?.let { appContext ->
            unitReceiver?.let { IntentDispatcher.getInstance(appContext).unregister(it) }
        }
    }

    /**
     * Always reports enabled to the base class.
     */
    override fun isEnabled(): Boolean {
        return true
    }


override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Save the current unit index
    outState.putInt(STATE_GOAL_VALUE, unitIndex)
}


override fun onStart() {
    super.onStart()
    // Adding and removing are guarded by the same check so the listener is never removed without
    // having been added.
    if (keyboardVisible.value != true) {
        dialog?.window?.decorView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }
}

override fun onStop() {
    super.onStop()
    if (keyboardVisible.value != true) {
        dialog?.window?.decorView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }
}

  override fun dismiss() {
      // The dismissal broadcast is sent only while a context is still available.
      dismissSafely()
      context?.let { activeContext: Context ->
          val dispatcher = IntentDispatcher.getInstance(activeContext)
          dispatcher.sendBroadcast(Intent(StringResolver.resolve("", "")))
      }
  }

  override fun onDismiss(di: DialogInterface) {
      super.onDismiss(di)
      // During a configuration change the dialog is only being recreated, so week data is
      // refreshed only on a real dismissal.
      val shouldHideBottomPanel = activity?.isChangingConfigurations != true
      if (shouldHideBottomPanel) {
          context?.let { DrinkWaterUtils.updateWeekDataAndNotify(it, false, true) }
      }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
      super.onWindowFocusChanged(hasFocus)
      hasWindowFocus = hasFocus
      
      // Regaining focus with the button disabled rechecks the range, e.g. after the goal was
      // changed while another window was on top.
      if (confirmButton != null && selectView != null && warningView != null && hasFocus && !confirmButton!!.isEnabled) {
          updateButtonState(confirmButton!!)
      }
  }

    /** Opens the list of units under the anchor; picking one converts the typed goal to it. */
    fun showUnitPicker(picker: GoalPicker, anchor: View) {
        val context = context ?: return
        val popup = ListPopupWindow(context)
        popup.anchorView = anchor
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, picker.options))
        popup.setOnItemClickListener { _, _, position, _ ->
            val oldUnit = currentUnit()
            unitIndex = position
            picker.select(position)
            updateGoalDisplay(context, oldUnit, currentUnit())
            // The range check reruns because the display unit changed, even though the ml goal did
            // not.
            confirmButton?.let { updateButtonState(it) }
            popup.dismiss()
        }
        // Dismissing the list resets the drop-down icon that onSelectClicked flipped.
        popup.setOnDismissListener { dropDownIcon?.let { app.calc.resetRotation(it) } }
        popup.show()
    }

    /**
     * Sends the select click through the companion, which hides the keyboard before opening the
     * picker.
     */
    fun onSelectViewClicked(view: View) = onSelectClicked(this, unitPicker, view)

    fun onEditAreaClicked() {
        goalEdit?.let { showKeyboard(requireContext(), it, false) }
    }

    /** Saves the typed goal (ml) and the picked unit. */
    fun onConfirmClicked() {
        val context = context ?: return
        // A zero, negative or -1.0 marker goal is not saved and the dialog stays open.
        if (lastGoalValue <= 0.0) return
        // The unit is written only when it differs from the stored one, so an unchanged unit
        // causes no unit-change work.
        if (unitIndex != DrinkWaterUtils.getSavedWaterUnit(context)) {
            DrinkWaterUtils.changeWaterUnit(unitIndex, context)
        }
        // The goal is saved in ml, independent of the unit on screen, then dismiss sends the
        // broadcast.
        DrinkWaterUtils.saveGoalAndUpdateWidget(lastGoalValue, context)
        dismiss()
    }
}
