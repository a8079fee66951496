/*
 * Shows a dialog where the user types a daily water goal and picks one of four units. The goal is
 * kept in goalValue as millilitres, or -1.0 while the input is blank. The text watcher converts
 * typed text from the selected unit into millilitres, and updateButtonState converts it back to
 * check the allowed range. initDialog runs initViews, which assigns every lateinit view and must
 * come before any other method. GoalPickerListener reports unit changes through updateUnitDisplay,
 * and ConfirmClickListener calls saveGoalSettings to store the unit index and the millilitre goal.
 */
package stepcounter.pedometer.stepstracker.drinkwater.widgets

import action.UserActionMonitor
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import xf.BaseDialog
import click.SingleClickListener
import codec.StringCodec
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.DataRepository
import data.WaterGoalDialogTracker
import data.WaterUnit
import data.WaterUnitConverter
import ext.Extensions
import format.NumberUtils
import keyboard.KeyboardUtils
import picker.PickerData
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.R
import utils.AppUtils
import utils.PopupUtils
import kotlin.math.roundToInt

/**
 * 设置喝水目标弹窗
 */
class SetWaterGoalDlg(private val activity: FragmentActivity) : BaseDialog(activity) {

    private lateinit var unitText: TextView
    internal lateinit var goalInput: AppCompatEditText
    private lateinit var confirmButton: TextView
    private lateinit var warningText: TextView
    /**
     * Kept so updateUnitDisplay can detach it while it sets text itself; otherwise the rounded
     * display text would overwrite goalValue.
     */
    private var goalWatcher: TextWatcher? = null
    /**
     * Holds the last IME visibility seen by the insets listener, so focus is cleared only when the
     * keyboard goes from shown to hidden.
     */
    private var keyboardShown = false
    internal lateinit var selectText: TextView
    internal lateinit var dropIcon: AppCompatImageView
    private lateinit var anchorView: View
    private lateinit var goalPicker: PickerData
    /**
     * Millilitres; -1.0 marks blank input, and text that does not parse is treated as 0.0 before
     * conversion.
     */
    private var goalValue: Double = 0.0
    /**
     * Shared with GoalPickerListener and the picker; initViews replaces the default with the
     * stored unit.
     */
    internal var selectedIndex: Int = WaterUnit.ML.index
    /**
     * Its indices bound a valid selectedIndex in getSelectedUnit, so it must be set before that
     * runs.
     */
    private lateinit var goalLabels: Array<String>

    /**
     * Turns the millilitre goal into the selected unit for range checks; the blank marker -1.0
     * also goes through the converter, which is why updateButtonState tests goalValue itself for
     * the blank case.
     */
    private fun getConvertedGoal(): Double {
        val base = WaterUnit.ML
        val selected = getSelectedUnit()
        val rawGoal = goalValue
        return WaterUnitConverter.convert(rawGoal, base, selected)
    }

    private fun getRawGoal(): Double {
        return goalValue
    }

    /**
     * Falls back to ML when selectedIndex lies outside the four labels, e.g. a stored index of 7.
     */
    private fun getSelectedUnit(): WaterUnit {
        return if (selectedIndex in goalLabels.indices) WaterUnit.fromIndex(selectedIndex) else WaterUnit.ML
    }

    /**
     * While the range warning is visible, the unit selector ignores taps.
     */
    private val isWarningVisible get() = warningText.visibility == View.VISIBLE

    /**
     * Lets the listeners check the lateinit dropIcon before touching it, avoiding
     * UninitializedPropertyAccessException.
     */
    internal val isDropIconInitialized: Boolean get() = this::dropIcon.isInitialized

    /**
     * Watches IME visibility through window insets on the decor root. When the keyboard appears,
     * the goal text is selected so typing replaces it. When it goes from shown to hidden, the
     * input loses focus. No listener is set if KeyboardUtils disables it or there is no window.
     */
    private fun listenKeyboardInsets() {
        if (KeyboardUtils.isInsetsListenerDisabled()) return
        if (window == null) return
        val decorView = window!!.decorView
        val root = decorView.rootView ?: return
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val ime = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (ime) {
                selectAllText(goalInput)
            } else {
                if (keyboardShown) {
                    clearEditFocus(goalInput.text)
                }
            }
            // Updated after the check so the next callback can detect the shown-to-hidden change.
            keyboardShown = ime
            insets
        }
    }

    /**
     * Clears goalInput focus only when an Editable is passed and the API level is above 23; any
     * throwable is printed and swallowed.
     */
    internal fun clearEditFocus(editable: Editable?) {
        try {
            if (null != editable) {
                if (Build.VERSION.SDK_INT > 23) {
                    goalInput.clearFocus()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the unit index and the millilitre goal, not the converted one, then logs an event
     * whose value is a short label chosen per unit.
     */
    internal fun saveGoalSettings() {
        DataRepository.saveWaterUnit(context, getSelectedUnit().index)
        DataRepository.saveWaterGoal(context, getRawGoal())

        // 埋点
        val unitStr = when (getSelectedUnit()) {
            WaterUnit.ML -> StringCodec.decode("Hmw=", "testflag")
            WaterUnit.OZ -> StringCodec.decode("TA==", "testflag")
            WaterUnit.FL_OZ -> StringCodec.decode("HHoBcw==", "testflag")
            WaterUnit.CUP -> StringCodec.decode("HHoBaw==", "testflag")
        }
        logEventValue(StringCodec.decode("BGEAZQBfDm8PbDhuA3h0", "testflag"), unitStr)
    }

    /**
     * Empty or null input is left as is; otherwise everything is selected so the next keystroke
     * replaces the value.
     */
    private fun selectAllText(editText: EditText?) {
        if (editText == null) return
        if (editText.text != null && editText.text.toString().isNotEmpty()) {
            editText.selectAll()
        }
    }

    override fun getLayoutId() = R.layout.dialog_set_water_goal

    /**
     * Marks the dialog as shown in storage and in the tracker before building views, then logs a
     * show event. The delayed broadcast is posted on confirmButton, so initViews must have
     * assigned it first.
     */
    override fun initDialog() {
        DataRepository.markWaterGoalDialogShown(mContext)
        WaterGoalDialogTracker.onDialogShown(mContext)
        initViews()
        logEvent(StringCodec.decode("BGEAZQBfDm8PbDhzDm93", "testflag"))
        confirmButton.postDelayed({
            broadcastWaterUpdate()
        }, 100)
    }

    /**
     * Reports the close to WaterGoalDialogTracker before the base dismiss runs.
     */
    override fun dismiss() {
        WaterGoalDialogTracker.onDialogClosed(mContext, false, true)
        super.dismiss()
    }

    /**
     * After the base back handling, sends a local broadcast whose action differs from the confirm
     * one, limited to the same package.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mContext?.let { LocalBroadcastManager
            .getInstance(it)
            .sendBroadcast(Intent(StringCodec.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclpBMVQgTyBfI1IvTiRfIUljU2ZfDEg7VzpHJkkwRSxUPVA=", "testflag")).setPackage(StringCodec.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==", "testflag"))) }
    }

    /**
     * Binds the views, reads the stored unit, builds the four labels and the picker, and fills the
     * input from the saved goal. Then it installs the text watcher and the insets listener.
     * Because the watcher is attached after updateUnitDisplay, the first setText does not trigger
     * it.
     */
    fun initViews() {
        val context = mContext
        val activity = activity ?: return
        unitText = findViewById(R.id.tv_unit)
        confirmButton = findViewById(R.id.tv_confirm_button)
        warningText = findViewById(R.id.tv_warning)
        goalInput = findViewById(R.id.et_goal)
        selectText = findViewById(R.id.tv_select)
        anchorView = findViewById(R.id.view_anchor)
        dropIcon = findViewById(R.id.iv_start_drop_down)

        // The listener later reads goalInput and calls saveGoalSettings, so goalInput must already
        // be bound here.
        confirmButton.setOnClickListener(ConfirmClickListener(context, this))

        selectedIndex = DataRepository.getWaterUnit(context) // 设置为用户选择的单位位置下标

        goalLabels = arrayOf(WaterUnit.ML.getName(context), WaterUnit.OZ.getName(context), WaterUnit.FL_OZ.getName(context),  WaterUnit.CUP.getName(context))
        // PickerData starts from the dialog's selectedIndex; GoalPickerListener then keeps both
        // indexes equal.
        goalPicker = PickerData().apply {
            items = goalLabels
            selectedIndex = this@SetWaterGoalDlg.selectedIndex
        }

        // Passing the same unit twice selects the branch that loads the stored millilitre goal and
        // shows it in that unit.
        updateUnitDisplay(context, WaterUnit.fromIndex(selectedIndex), WaterUnit.fromIndex(selectedIndex))

        selectText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (view != null) {
                    if (!isWarningVisible) { // 弹框警告显示状态下，禁用选择弹框
                        showGoalPicker(goalPicker, anchorView)
                    }
                }
            }
        })

        // 开启弹框自动弹出键盘
        focusInputDelayed(activity, goalInput)

        // Each edit sets goalValue: blank text gives -1.0, text that does not parse gives 0.0, and
        // any other number is converted from the selected unit to millilitres. The button and the
        // warning are then refreshed.
        goalWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                UserActionMonitor.getInstance().onUserAction()

                val text = goalInput.text.toString()
                if (text.isBlank()) {
                    goalValue = -1.0
                } else {
                    val float = text.toDoubleOrNull() ?: 0.0
                    goalValue = WaterUnitConverter.convert(float, getSelectedUnit(), WaterUnit.ML)
                }
                updateButtonState(goalInput)
            }
        }
        goalInput.addTextChangedListener(goalWatcher)
        // Registered only once the views are bound, since the callback reads goalInput.
        listenKeyboardInsets()
    }

    /**
     * Hides the keyboard and opens the arrow, then waits 200 ms before showing the list popup.
     */
    private fun showGoalPicker(picker: PickerData, anchor: View) {
        val context = mContext ?: return
        KeyboardUtils.hideKeyboard(context, goalInput)
        if (isDropIconInitialized) {
            Extensions.rotateArrowOpen(dropIcon)
        }

        anchorView.postDelayed({
            // By then the dialog may have closed or the activity may be finishing or destroyed; in
            // that case no popup is attached.
            if (!isShowing || activity?.isFinishing == true || activity?.isDestroyed == true) return@postDelayed
            PopupUtils.showListPopup(
                mContext,
                anchor,
                picker.items,
                picker.selectedIndex,
                GoalPickerListener(picker, this, anchor)
            )
        }, 200)
    }

    /**
     * Converts the millilitre goal to the selected unit and asks DataRepository whether it is in
     * range. In range, confirm is enabled and the warning hidden. Blank input keeps the warning
     * hidden but disables confirm. Any other value outside the range shows the range labels, dims
     * the selector and disables confirm.
     */
    internal fun updateButtonState(view: View) {
        val goal = getConvertedGoal()
        val unit = getSelectedUnit()

        if (DataRepository.isWaterGoalInRange(view.context, goal, unit)) {
            confirmButton.setBackgroundResource(R.drawable.se_today_red_btn_bg)
            warningText.visibility = View.INVISIBLE
            confirmButton.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            Extensions.enableView(confirmButton)
            selectText.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            dropIcon.alpha = 1.0f
        } else {
            if (-1.0 == goalValue) { // 输入框为空，隐藏输入警告弹框
                warningText.visibility = View.INVISIBLE
                selectText.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                dropIcon.alpha = 1.0f
            } else {
                // The second value of safeRange is the upper bound tested below; formatted
                // supplies the two strings for the warning text.
                val safeRange = DataRepository.getWaterGoalRange(view.context, unit)
                val formatted = DataRepository.getWaterGoalRangeLabels(view.context, unit)

                warningText.visibility = View.VISIBLE
                warningText.text = view.context.getString(R.string.set_water_goal_range_warning, formatted.first, formatted.second)
                try {
                    // Only values above the upper bound refocus the input, without the keyboard;
                    // values below the lower bound just show the warning.
                    if (goal > safeRange.second) {
                        focusInputDelayed(view.context, goalInput, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                selectText.setTextColor(ContextCompat.getColor(view.context, R.color.white_50))
                dropIcon.alpha = 0.5f
            }

            // Every outcome outside the range, blank input included, ends here with confirm
            // disabled.
            confirmButton.setBackgroundResource(R.drawable.bg_btn_disabled)
            confirmButton.setTextColor(ContextCompat.getColor(view.context, R.color.white_50))
            Extensions.disableView(confirmButton)
        }
    }

    /**
     * Sets the input limit for toUnit, then fills the input. With equal units it loads the saved
     * millilitre goal, shows it in that unit and resets goalValue to it. With different units it
     * converts the current millilitre goal into toUnit, or only relabels when the input is blank.
     */
    internal fun updateUnitDisplay(context: Context, fromUnit: WaterUnit, toUnit: WaterUnit) {
        applyInputLimit(toUnit.index)

        if (fromUnit == toUnit) {
            val savedGoal = DataRepository.getWaterGoal(context)
            val converted = Extensions.roundValue(WaterUnitConverter.convertToUnit(savedGoal, fromUnit))
            // ML shows a rounded integer. Other units use the integer form when
            // NumberUtils.isWholeNumber accepts the text, e.g. a rounded 8.0 shows as 8, and
            // otherwise the double's own text.
            val displayText = when (toUnit) {
                WaterUnit.ML -> converted.roundToInt().toString()
                else -> {
                    if (NumberUtils.isWholeNumber(converted.toString())) converted.toInt().toString()
                    else converted.toString()
                }
            }
            // goalValue gets the stored, unrounded millilitre value rather than the display text.
            goalValue = savedGoal

            unitText.text = fromUnit.getName(context)
            // The watcher is detached around setText so the rounded text does not recompute
            // goalValue. During initViews it is still null, so these calls do nothing.
            goalWatcher?.let { goalInput.removeTextChangedListener(it) }
            selectText.text = fromUnit.getName(context)
            goalInput.setText(displayText)
            goalWatcher?.let { goalInput.addTextChangedListener(it) }
            // The stored and converted values are logged only in debug builds.
            if (AppUtils.isDebug()) {
                Log.d(StringCodec.decode("F3IdbhlXCHQLcg==", "testflag"), StringCodec.decode("m7_v5felj5fY6NqsgI3N5ci51Lqm5dKVkL3o5cKVk6TJOg==", "testflag") + savedGoal + StringCodec.decode("XyAg", "testflag") + converted)
            }
        } else {
            // Blank input has nothing to convert, so only the labels change and goalValue stays
            // -1.0.
            if (-1.0 == goalValue) {
                // 切换单位时，初始为输入框为空
                unitText.text = toUnit.getName(context)
                selectText.text = toUnit.getName(context)
            } else {
                val displayText : String
                var sumRaw = getRawGoal()
                // Converting from the unrounded millilitre value, not the shown text, keeps
                // rounding from building up over repeated unit switches.
                sumRaw = WaterUnitConverter.convert(sumRaw, WaterUnit.ML, toUnit)
                val converted = Extensions.roundValue(sumRaw)
                displayText = when (toUnit) {
                    WaterUnit.ML -> converted.roundToInt().toString()
                    else -> {
                        if (NumberUtils.isWholeNumber(converted.toString())) converted.toInt().toString()
                        else converted.toString()
                    }
                }
                unitText.text = toUnit.getName(context)
                selectText.text = toUnit.getName(context)
                goalWatcher?.let { goalInput.removeTextChangedListener(it) }
                goalInput.setText(displayText)
                goalWatcher?.let { goalInput.addTextChangedListener(it) }
            }
        }
    }

    /**
     * Picks the arguments for Extensions.setDecimalLimit: ML gets 0 and 5, OZ gets 2 and 5, CUP
     * and FL_OZ get 2 and 6. Any other index keeps the previous limit.
     */
    private fun applyInputLimit(unitStepsIndex: Int) {
        if (unitStepsIndex == WaterUnit.ML.index) {
            Extensions.setDecimalLimit(goalInput, 0, 5)
        } else if (unitStepsIndex == WaterUnit.OZ.index) {
            Extensions.setDecimalLimit(goalInput, 2, 5)
        } else if (unitStepsIndex == WaterUnit.CUP.index || unitStepsIndex == WaterUnit.FL_OZ.index) {
            Extensions.setDecimalLimit(goalInput, 2, 6)
        }
    }

    /**
     * After 200 ms makes the field focusable, requests focus, optionally shows the soft keyboard
     * and selects all text. showKeyboard is nullable, and only an explicit true shows the
     * keyboard. If the service lookup does not cast to InputMethodManager, nothing is shown.
     */
    private fun focusInputDelayed(context: Context, editText: EditText, showKeyboard: Boolean? = true) {
        try {
            editText.postDelayed({
                editText.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    if (showKeyboard == true) {
                        (context.applicationContext.getSystemService(StringCodec.decode("Gm4EdQZfBGUaaAhk", "testflag")) as? InputMethodManager)
                            ?.showSoftInput(this, 0)
                    }
                    selectAllText(this)
                }
            }, 200)
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a local broadcast with its own action, limited to the same package; a null mContext
     * skips it.
     */
    private fun broadcastWaterUpdate() {
        mContext?.let {
            LocalBroadcastManager.getInstance(it)
                .sendBroadcast(Intent(StringCodec.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclpBMVQgTyBfI1IvTiRfJEx-U3dfCEU4QypNRQ==", "testflag")).setPackage(StringCodec.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==", "testflag")))
        }
    }

    companion object

    /**
     * Binds WaterUnit items to cells of equal width. A selected unit gets the ripple_c10_white
     * background with dark_232327 text; others get ripple_c10_313137 with white text. A null item
     * keeps only its size.
     */
    inner class SelectGoalAdapter protected constructor() : BaseQuickAdapter<WaterUnit?, BaseViewHolder>(0) {
        private var itemWidth = 0f
        private var itemHeight = 0
        protected override fun convert(holder: BaseViewHolder, goal: WaterUnit?) {
            val context = holder.itemView.context
            if (itemWidth == 0f) {
                // Computed once and cached. It is half the screen width left after two cm_dp_24
                // margins and one cm_dp_12 gap, e.g. 1080 px with 24 dp = 72 px and 12 dp = 36 px
                // gives (1080 − 144 − 36) / 2 = 450 px.
                itemWidth = (ScreenUtils.getScreenWidth() - context.resources.getDimension(R.dimen.cm_dp_24) * 2 - context.resources.getDimension(R.dimen.cm_dp_12)) / 2
            }
            val lp = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams
            lp.width = itemWidth.toInt()
            if (itemHeight > 0) {
                lp.height = itemHeight
            }
            holder.itemView.setLayoutParams(lp)

            goal?.let {
                holder.setText(R.id.tv_unit, goal.getName(context))
                if (goal.isSelected) {
                    holder.itemView.setBackgroundResource(R.drawable.ripple_c10_white)
                    holder.setTextColor(R.id.tv_unit, ContextCompat.getColor(context, R.color.dark_232327))
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.ripple_c10_313137)
                    holder.setTextColor(R.id.tv_unit, ContextCompat.getColor(context, R.color.white))
                }
            }

        }
    }
}
