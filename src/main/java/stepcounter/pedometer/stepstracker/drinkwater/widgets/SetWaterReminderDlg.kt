/*
 * Bottom-sheet dialog for choosing a start time, an end time and an interval for water reminders,
 * saved through AppConfig.settings. setupViews loads the stored times and interval, wires the
 * views and fills a two-column grid of Token chips whose checked flag marks the choice. Tapping a
 * time row toggles a TimePickerPopup, created on first use, which writes each change into
 * startTime or endTime as an hour*100+minute integer. When the popup closes, the range is checked
 * and the confirm button is enabled or disabled. Confirm saves the values, turns reminders on,
 * calls the callback and sends a local broadcast; cancel, the two top areas and Back only dismiss
 * and call cancel.
 */
package stepcounter.pedometer.stepstracker.drinkwater.widgets

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calc.CupConfig
import app.calc.Token
import app.calc.resetRotation
import app.calc.rotateUpward
import app.data.DateUtils
import app.popup.TimePickerPopup
import app.startup2.StringDecoder
import utils.Analytics
import unnamed.LocaleHelper
import app.support.LocaleManager
import app.support.StepUtils
import app.todaycard.AppConfig
import app.todaycard.DensityUtils
import app.todaycard.SpacingItemDecoration
import app.todaycard.TodayCardStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import listener.ClickListener
import stepcounter.pedometer.stepstracker.R
import xf.BaseDialog
import broadcast.LocalBroadcaster
import java.text.DecimalFormatSymbols
import java.util.Calendar

class SetWaterReminderDlg(private val activity: FragmentActivity) : BaseDialog(activity, R.style.DialogStyleBottom) {
    companion object {
        private val logTag: String = StringDecoder.decode("", "")
    }

    private lateinit var startLayout: View
    private lateinit var endLayout: View

    private lateinit var startDateText: TextView
    private lateinit var endDateText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmButton: TextView
    private lateinit var warningText: TextView
    private lateinit var startDropDownIcon: AppCompatImageView
    private lateinit var endDropDownIcon: AppCompatImageView
    /**
     * Read from the system clock setting in setupViews; formatTime and both pickers use it.
     */
    private var is24Hour = false
    /**
     * Created on first tap of startLayout and reused after that; it edits startTime.
     */
    private var startPicker: TimePickerPopup? = null
    /**
     * Created on first tap of endLayout and reused after that; it edits endTime.
     */
    private var endPicker: TimePickerPopup? = null

    /**
     * Backs the adapter directly, so changing a Token's checked state here changes what the grid
     * shows after a notify.
     */
    private val intervals = ArrayList<Token>()
    /**
     * Position of the checked chip, or -1 when the saved index matched no entry.
     */
    private var selectedIndex = -1

    /**
     * Builds one Token per formatted interval and pre-checks the one whose position equals the
     * stored index. If the stored index is out of range, no chip is checked and selectedIndex
     * stays -1.
     */
    private fun initIntervals(context: Context) {
        val savedInterval = AppConfig.settings.getIntervalIndex(context)
        for ((index, text) in CupConfig.defaultStatus.formatIntervals(context, decimalSeparator).withIndex()) {
            val token = Token(text)
            if (index == savedInterval) {
                selectedIndex = index
                token.setChecked(true)
            }
            intervals.add(token)
        }
    }

    /**
     * Scans the checked flags rather than trusting selectedIndex. Returns -1 when nothing is
     * checked, and the confirm handler then skips saving the interval.
     */
    private fun findSelectedIndex(): Int {
        for ((index, interval) in intervals.withIndex()) {
            if (interval.checked) return index
        }
        return -1
    }

    // timeValue is encoded as hour * 100 + minute
    private fun formatTime(timeValue: Int): String {
        // Example: 2130 gives hour 21 and minute 30, so the calendar is set to 21:30:00 today and
        // formatted in 12- or 24-hour style according to is24Hour.
        val calendar = Calendar.getInstance()
        val hour = timeValue / 100
        val minute = timeValue % 100
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        val format = DateUtils.getEnglishDateFormat(context, is24Hour)
        return format.format(calendar.time)
    }

    /**
     * Lazy, so the locale is read on first use in initIntervals rather than at construction. The
     * separator comes from the app locale, so interval labels may use a comma instead of a point.
     */
    private val decimalSeparator: Char by lazy {
        DecimalFormatSymbols.getInstance(
            LocaleHelper.getLocale(appContext)
        ).decimalSeparator
    }

    /**
     * Defaults are 9:00 and 21:00 in the same hour*100+minute form; setupViews overwrites both
     * with stored values.
     */
    private var startTime: Int = 900
    private var endTime: Int = 2100

    /**
     * Cleared when a popup closes with an invalid range. The button stays clickable, so the
     * confirm handler checks this flag itself.
     */
    private var confirmEnabled: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_set_water_reminder
    }

    override fun setupViews() {
        Analytics.logEvent(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Must be set before formatTime is first called below, or the times would be formatted in
        // 12-hour style.
        is24Hour = DateFormat.is24HourFormat(context)
        initIntervals(context)

        startLayout = findViewById(R.id.v_start)
        endLayout = findViewById(R.id.v_end)

        startDateText = findViewById(R.id.tv_date_start)
        endDateText = findViewById(R.id.tv_date_end)
        recyclerView = findViewById(R.id.recyclerView)
        confirmButton = findViewById(R.id.tv_confirm_button)
        warningText = findViewById(R.id.tv_warning)

        startDropDownIcon = findViewById(R.id.iv_start_drop_down)
        endDropDownIcon = findViewById(R.id.iv_end_drop_down)

        val text = context.getString(
            2131887028,
            StringDecoder.decode("", "")
        )
        warningText.text = text
        // Kept INVISIBLE rather than GONE, so it keeps its space and showing it later does not
        // shift the layout.
        warningText.visibility = View.INVISIBLE

        val settings = AppConfig.settings

        startTime = settings.getStartTime(context)
        val startFormatted = formatTime(startTime)

        endTime = settings.getEndTime(context)
        val endFormatted = formatTime(endTime)

        startDateText.text = startFormatted
        endDateText.text = endFormatted

        // Cancel and both top areas below share the same behaviour: dismiss, then notify the
        // callback if one is set.
        findViewById<View>(R.id.tv_cancel).setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
                callback?.cancel()
            }
        })

        findViewById<View>(R.id.v_top1).setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
                callback?.cancel()
            }
        })

        findViewById<View>(R.id.v_top2).setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
                callback?.cancel()
            }
        })

        confirmButton.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // While the range is invalid, a tap only re-shows the warning and leaves the
                // dialog open.
                if (!confirmEnabled) {
                    updateConfirmState(appContext, false)
                    return
                }
                Analytics.logEvent(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Flushed before dismiss, so the confirm event is sent even if the screen goes
                // away.
                unnamed.Analytics.flush()
                dismiss()
                val settings = AppConfig.settings
                // Checked again here because the flag only changes when a popup closes. If the
                // range fails, nothing is saved, but reminders are still switched on and onConfirm
                // still runs.
                val isValid = settings.isValidTimeRange(appContext, startTime, endTime)
                if (isValid) {
                    val index = findSelectedIndex()
                    if (-1 != index) {
                        settings.saveIntervalIndex(appContext, index)
                    }
                    settings.saveStartTime(appContext, startTime)
                    settings.saveEndTime(appContext, endTime)
                }
                settings.setReminderEnabled(context, true)
                callback?.onConfirm()
                // The broadcast needs a View context, so it is skipped when the click passes a
                // null view.
                v?.let {
                    val selfIntent = Intent(StringDecoder.decode("", "")).setPackage(StringDecoder.decode("", ""))
                    LocalBroadcaster.getInstance(it.context).sendBroadcast(selfIntent)
                }
                if (TodayCardStore.isCardEnabledFlag(appContext)) {
                    Analytics.logEventWithValue(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(appContext) + StringDecoder.decode("", ""))
                } else if (TodayCardStore.isCachedFlagSet(appContext)) {
                    Analytics.logEventWithValue(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(appContext) + StringDecoder.decode("", ""))
                }
            }
        })

        // startLayout opens the popup that edits startTime, via showEndPicker.
        startLayout.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                showEndPicker(startLayout)
            }
        })

        // endLayout opens the popup that edits endTime, via showStartPicker.
        endLayout.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                showStartPicker(endLayout)
            }
        })

        // With no animator, the two notifyItemChanged calls on selection swap the chip styles at
        // once, with no change animation.
        recyclerView.itemAnimator = null

        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = layoutManager

        val itemDecoration = SpacingItemDecoration(2, context.resources.getDimensionPixelSize(R.dimen.cm_dp_12), false, LocaleManager.isSpecialLanguage(appContext))
        recyclerView.addItemDecoration(itemDecoration)

        val adapter = SelectIntervalAdapter(R.layout.item_water_interval_select, intervals)
        recyclerView.adapter = adapter

        // Moves the single check mark. Example: with 1 selected, tapping 3 unchecks 1, checks 3
        // and redraws both rows; tapping 1 again returns early with no redraw.
        adapter.setOnItemClickListener { _, view, position ->
            if (selectedIndex == position) {
                return@setOnItemClickListener
            }
            if (selectedIndex >= 0 && selectedIndex < intervals.size) {
                intervals[selectedIndex].setCheckedState(false)
            }
            adapter.notifyItemChanged(selectedIndex)
            intervals[position].setCheckedState(true)
            adapter.notifyItemChanged(position)
            selectedIndex = position
        }

        if (TodayCardStore.isCardEnabledFlag(appContext)) {
            Analytics.logEventWithValue(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(appContext) + StringDecoder.decode("", ""))
        } else if (TodayCardStore.isCachedFlagSet(appContext)) {
            Analytics.logEventWithValue(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(appContext) + StringDecoder.decode("", ""))
        }
        // Back is consumed (returns true) after dismiss, logging and cancel. Any other key returns
        // false so the default handling runs.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                if (TodayCardStore.isCardEnabledFlag(appContext)) {
                    Analytics.logEventWithValue(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(appContext) + StringDecoder.decode("", ""))
                } else if (TodayCardStore.isCachedFlagSet(appContext)) {
                    Analytics.logEventWithValue(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(appContext) + StringDecoder.decode("", ""))
                }
                callback?.cancel()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Runs when the start-time popup closes. It re-validates the full range, updates the confirm
     * button and resets the start arrow.
     */
    private fun onEndPopupDismissed(context: Context) {
        val isValid = AppConfig.settings.isValidTimeRange(appContext, startTime, endTime)
        if (StepUtils.isDebugEnabled()) {
            Log.e(logTag, StringDecoder.decode("", "") + isValid)
        }
        updateConfirmState(context, isValid)
        if (::startDropDownIcon.isInitialized) {
            resetRotation(startDropDownIcon)
        }
    }

    /**
     * Resets the end popup to the stored endTime before showing it. In the special-language case
     * the x offset also subtracts the anchor's measured width.
     */
    private fun showStartPopup(context: Context, view: View) {
        endPicker!!.setTime(endTime, is24Hour)
        val offset = if (LocaleManager.isSpecialLanguage(context)) {
            -view.measuredWidth - popupXOffset
        } else {
            -popupXOffset
        }
        endPicker!!.showAsDropDown(view, offset, popupYOffset)
        if (::endDropDownIcon.isInitialized) {
            rotateUpward(endDropDownIcon)
        }
    }

    /**
     * Mirrors onEndPopupDismissed for the end-time popup and its arrow.
     */
    private fun onStartPopupDismissed(context: Context) {
        val isValid = AppConfig.settings.isValidTimeRange(appContext, startTime, endTime)
        if (StepUtils.isDebugEnabled()) {
            Log.e(logTag, StringDecoder.decode("", "") + isValid)
        }
        updateConfirmState(context, isValid)
        if (::endDropDownIcon.isInitialized) {
            resetRotation(endDropDownIcon)
        }
    }

    /**
     * Toggles the end-time popup: a second tap on the row while it is open closes it, and that
     * runs the dismiss validation.
     */
    private fun showStartPicker(view: View?) {
        val context = view?.context ?: return
        if (endPicker == null) {
            endPicker = TimePickerPopup(appContext ?: activity, endTime).apply {
                picker.setValuesChangeListener { _, _, _ ->
                    val selectedTime = endPicker!!.picker.time
                    // Example: a picker value of 7:05 is stored as 705, and the label is updated
                    // at once, before any validation.
                    endTime = selectedTime.hour * 100 + selectedTime.minute
                    if (StepUtils.isDebugEnabled()) {
                        Log.d(logTag, StringDecoder.decode("", "") + selectedTime + StringDecoder.decode("", "") + endTime)
                    }
                    endDateText.text = formatTime(endTime)
                }
                setOnDismissListener {
                    onStartPopupDismissed(context)
                }
            }
        }
        if (endPicker!!.isShowing) {
            endPicker!!.dismiss()
        } else {
            // Posting defers the show until the current click has been handled; the popup is
            // anchored to the tapped row.
            view.post {
                showStartPopup(context, view)
            }
        }
    }

    /**
     * Same as showStartPopup, but for the start-time popup and startTime.
     */
    private fun showEndPopup(context: Context, view: View) {
        startPicker!!.setTime(startTime, is24Hour)
        val offset = if (LocaleManager.isSpecialLanguage(context)) {
            -view.measuredWidth - popupXOffset
        } else {
            -popupXOffset
        }
        startPicker!!.showAsDropDown(view, offset, popupYOffset)
        if (::startDropDownIcon.isInitialized) {
            rotateUpward(startDropDownIcon)
        }
    }

    /**
     * Toggles the start-time popup, created once with startTime as its first value.
     */
    private fun showEndPicker(view: View?) {
        val context = view?.context ?: return
        if (startPicker == null) {
            startPicker = TimePickerPopup(appContext ?: activity, startTime).apply {
                picker.setValuesChangeListener { _, _, _ ->
                    val selectedTime = startPicker!!.picker.time
                    // Each wheel change overwrites startTime at once. Cancelling the dialog
                    // afterwards leaves the stored settings unchanged, because only confirm saves.
                    startTime = selectedTime.hour * 100 + selectedTime.minute
                    if (StepUtils.isDebugEnabled()) {
                        Log.d(logTag, StringDecoder.decode("", "") + selectedTime + StringDecoder.decode("", "") + startTime)
                    }
                    startDateText.text = formatTime(startTime)
                }
                setOnDismissListener {
                    onEndPopupDismissed(context)
                }
            }
        }
        if (startPicker!!.isShowing) {
            startPicker!!.dismiss()
        } else {
            view.post {
                showEndPopup(context, view)
            }
        }
    }

    /**
     * 更新确认按钮的启用/禁用状态
     * @param context  Android 上下文
     * @param isValid  是否有效
     */
    private fun updateConfirmState(context: Context?, isValid: Boolean) {
        // With no context, the button and warning keep their current state.
        if (null == context) return
        if (isValid) {
            warningText.visibility = View.INVISIBLE
            confirmEnabled = true
            confirmButton.setBackgroundResource(R.drawable.se_today_red_btn_bg)
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            warningText.visibility = View.VISIBLE
            confirmEnabled = false
            confirmButton.setBackgroundResource(R.drawable.bg_btn_disabled)
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.white_50))
        }
    }

    /**
     * Fixed pixel offsets, computed when the dialog is built, for placing both time popups below
     * their rows.
     */
    private val popupYOffset: Int = DensityUtils.dpToPx(8f)
    private val popupXOffset: Int = DensityUtils.dpToPx(4f)

    /**
     * Renders each Token as a chip: white text, a highlighted background and a visible check icon
     * only when the Token is checked.
     */
    inner class SelectIntervalAdapter(layoutResId: Int, private val items: MutableList<Token>) : BaseQuickAdapter<Token, BaseViewHolder>(layoutResId, items) {
        override fun convert(helper: BaseViewHolder, item: Token) {
            val viewContext: Context = helper.itemView.context
            item ?: return
            helper.setText(R.id.tv_interval, item.text)
            helper.setTextColor(R.id.tv_interval, ContextCompat.getColor(viewContext, R.color.white))
            if (item.checked) {
                helper.itemView.setBackgroundResource(R.drawable.ripple_c10_eb511a)
                helper.setVisible(R.id.iv_check, true)
            } else {
                helper.itemView.setBackgroundResource(R.drawable.ripple_c10_313137)
                helper.setVisible(R.id.iv_check, false)
            }
        }
    }
}
