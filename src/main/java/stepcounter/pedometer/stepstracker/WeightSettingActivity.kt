/*
 * Shows a three-row weight settings list (unit, weight goal, weight), rebuilt by buildItems into
 * itemList and displayed through ReportAdapter. Clicks are debounced and routed by the row type
 * stored in each entry's iconWidth: the unit row opens a popup that feeds applyPickedValue, the
 * goal row opens a dialog, and the weight row opens a picker sheet whose result comes back through
 * onValuePicked. pendingAdapter tells those results apart: it is non-null only while the weight
 * sheet is open. Across recreation it survives only as a saved boolean that onCreate turns back
 * into mReportAdapter. onCreate must find the RecyclerView and fill itemList before setupViews
 * attaches the adapter.
 */
package stepcounter.pedometer.stepstracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import systembar.SystemBarUtils
import app.settings.list.ItemClickListener
import app.settings.list.ReportAdapter
import ih.DialogCallback
import app.backup.MenuEntry
import app.startup2.StringDecoder
import app.receiver.GroupedCornerDecoration
import utils.Analytics
import app.support.AnalyticsLogger
import app.support.AppSettings
import app.support.DialogHelper
import app.support.WeightAchievementHelper
import unnamed.PickerResultListener
import unnamed.WeightSheets
import unnamed.WeightResult

class WeightSettingActivity : BaseActivity(), ItemClickListener, PickerResultListener {

    /** The rows of the page; a row keeps its type's ordinal in MenuEntry.iconWidth. */
    private enum class ListItemType {
        UNIT, WEIGHT_GOALS, WEIGHT;

        companion object {
            fun fromOrdinal(ordinal: Int): ListItemType? = values().getOrNull(ordinal)
        }
    }

    /** The list the weight picker sheet updates when it confirms. */
    private var pendingAdapter: RecyclerView.Adapter<*>? = null


    /**
     * Found in onCreate before setupViews; the setup calls use safe calls, so a layout without
     * rv_list shows nothing instead of crashing.
     */
    private var mRecyclerView: RecyclerView?= null
    private var mReportAdapter: ReportAdapter ?= null
    /**
     * True only when the page is left through the close button or the back key; onStop uses it to
     * log that exit.
     */
    private var isBtnClose: Boolean = false
    /**
     * elapsedRealtime of the last accepted click, in milliseconds; rejected clicks do not move it.
     */
    private var mClickTime = 0L

    private var itemList: MutableList<MenuEntry> = ArrayList()

    private val ivClose: View by lazy { findViewById<View>(R.id.iv_close) }

    /**
     * Clears and refills the same itemList instance that setupViews handed to the adapter and
     * decoration, so a later notifyDataSetChanged shows the new rows; the rows go in the order
     * UNIT, WEIGHT_GOALS, WEIGHT at positions 0 to 2.
     */
    private fun buildItems() {
        itemList.clear()
        val contextColor = ContextCompat.getColor(this, R.color.dark_232327)

        //设置-单位
        val unitType = unnamed.StepUtils.getUnitType(this)
        val unitItem = MenuEntry()
        unitItem.tag = 10
        unitItem.label = getString(R.string.unit)
        unitItem.choices = arrayOf(
            getString(R.string.unit_metric), getString(R.string.unit_imperial)
        )
        // The stored unit type doubles as the index into choices, so 0 selects the metric label
        // and 1 the imperial one.
        unitItem.selectedIndex = unitType
        // onItemClicked reads this ordinal back through fromOrdinal to pick the row's action.
        unitItem.iconWidth = ListItemType.UNIT.ordinal
        unitItem.badge = contextColor
        unitItem.order = 0
        itemList.add(unitItem)

        //设置-体重达成
        val item = MenuEntry()
        item.tag = 10
        item.label= getString(R.string.weight_goals)
        item.subtitle = WeightAchievementHelper.getSummaryText(this).toString()
        item.iconWidth = ListItemType.WEIGHT_GOALS.ordinal
        item.badge = contextColor
        item.order = 0
        itemList.add(item)

        //设置-体重
        val weightItem = MenuEntry()
        weightItem.tag = 10
        weightItem.label = getString(R.string.weight)
        weightItem.subtitle = AppSettings.getWeightString(this)
        weightItem.iconWidth = ListItemType.WEIGHT.ordinal
        weightItem.badge = contextColor
        weightItem.order = 0
        itemList.add(weightItem)
    }

    private fun findRecyclerView() {
        mRecyclerView = findViewById(R.id.rv_list)
    }

    private fun setupData() {
        buildItems()
    }


    private fun setupViews() {
        // 关闭按钮
        ivClose.setOnClickListener {
            isBtnClose = true
            finish()
        }

        // Needs itemList already filled by setupData and mRecyclerView already found.
        mReportAdapter = ReportAdapter(this, itemList)
        mReportAdapter?.setListener(this)
        mRecyclerView?.adapter = mReportAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.addItemDecoration(GroupedCornerDecoration(this, itemList
            , 0f, 8f, 16f))
    }

    override fun onItemClicked(adapter: RecyclerView.Adapter<*>, position: Int, view: Any) {
        // Debounce of 1000 ms: with a click accepted at 5000, a click at 5600 (difference 600) is
        // dropped and one at 6100 (difference 1100) is accepted.
        if (SystemClock.elapsedRealtime() - mClickTime > 1000) {
            mClickTime = SystemClock.elapsedRealtime()
        } else {
            return
        }
        // Negative positions, such as -1 for a row no longer bound, are ignored before itemList is
        // indexed.
        if (position < 0) {
            return
        }
        val entry = itemList[position]
        // An iconWidth outside the enum's range gives null and falls to the empty else branch.
        val listItemType = ListItemType.fromOrdinal(entry.iconWidth)
        when (listItemType) {
            ListItemType.UNIT -> {
                // The clicked view anchors the popup; the chosen index goes to applyPickedValue,
                // which acts only if it differs from the current selection.
                DialogHelper.showPopupMenuWithOffset(
                    this, view as View, entry.choices, entry.selectedIndex
                ) { value -> applyPickedValue(this, entry, this, adapter, value) }
            }

            ListItemType.WEIGHT_GOALS -> {
                // Null marks any picker result from this dialog as a goal, which onValuePicked
                // hands to the base class.
                pendingAdapter = null
                Analytics.logEvent(this
                    , StringDecoder.decode("", "")
                    , StringDecoder.decode("", ""))
                WeightAchievementHelper.showWeightDialog(this, true
                    , false
                    , StringDecoder.decode("",
                        "")
                    , true, object : DialogCallback {
                    override fun onCancel() {

                    }

                    // Rebuilding refreshes the goal row's summary subtitle from
                    // WeightAchievementHelper.
                    override fun onConfirm() {
                        buildItems()
                        adapter.notifyDataSetChanged()
                    }

                    override fun onDismiss() {
                    }
                })
            }
            ListItemType.WEIGHT -> {
                // the weight sheet reports the picked weight to onValuePicked
                pendingAdapter = adapter
                // The sheet starts from the stored unit type and weight; its confirmed value
                // reaches onValuePicked, where the non-null pendingAdapter routes it to
                // onPickerConfirmed.
                WeightSheets.showWeightPicker(
                    supportFragmentManager, unnamed.StepUtils.getUnitType(this), unnamed.StepUtils.getWeight(this), R.string.weight
                )
            }
            else -> {

            }
        }
    }

    override fun getAdUnitId() = StringDecoder.decode("", "")
    override fun onAdReady() {
        super.onAdReady()
        Analytics.logEvent(this, StringDecoder.decode("",
            ""), StringDecoder.decode("", ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weight_setting)
        SystemBarUtils.applyForegroundSystemBars(this)

        findRecyclerView()
        setupData()
        setupViews()
        // a weight sheet left open when the screen was recreated reports to this screen's list
        if (savedInstanceState?.getBoolean(KEY_WEIGHT_SHEET) == true) pendingAdapter = mReportAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An adapter cannot go into a Bundle, so only "weight sheet open" is saved and onCreate
        // reattaches mReportAdapter.
        outState.putBoolean(KEY_WEIGHT_SHEET, pendingAdapter != null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity as the adapter's click listener.
        mReportAdapter?.setListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here and treated like the close button, so onStop logs the exit the
        // same way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBtnClose = true
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onStop() {
        super.onStop()
        // Requiring isFinishing skips the log when the page is only stopped, for example sent to
        // the background.
        if (isFinishing && isBtnClose) {
            Analytics.logEvent(this, StringDecoder.decode("", "")
                , StringDecoder.decode("", ""))
        }
    }

    override fun onValuePicked(value: Float, unit: Int, result: WeightResult) {
        // pendingAdapter is read and cleared before branching, so each open sheet is handled once
        // and a later result falls to the goal path.
        val adapter = pendingAdapter
        pendingAdapter = null
        if (adapter == null) {
            // the weight goal sheet: the base stores the goal, then the rows show it (the goal row's onConfirm)
            super.onValuePicked(value, unit, result)
            buildItems()
            mReportAdapter?.notifyDataSetChanged()
        } else if (isAlive()) {
            onPickerConfirmed(this, adapter, value, unit)
        }
    }

    companion object {
        @JvmField
        val resultKey = StringDecoder.decode("", "")
        private const val KEY_WEIGHT_SHEET = "weight_sheet_open"

        private fun applyPickedValue(
            activity: WeightSettingActivity,
            entry: MenuEntry,
            context: Context,
            adapter: RecyclerView.Adapter<*>,
            value: Int
        ) {
            // Example: with metric (0) selected, picking imperial (1) stores the unit, logs,
            // rebuilds and refreshes; picking 0 again does nothing.
            if (activity.isAlive()) {
                if (value != entry.selectedIndex) {
                    unnamed.StepUtils.setUnitType(context, value, true)
                    AnalyticsLogger.logTimedEvent(activity
                        , StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        StringDecoder.decode(if (value == 0) "" else "",
                            if (value == 0) "" else ""),
                        null)
                    activity.buildItems()
                    entry.selectedIndex = value
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * 体重选择确认后的回调。 [value] is in [unit] (0 kg, 1 lb), as StepUtils.setWeight stores it.
         */
        private fun onPickerConfirmed(
            activity: WeightSettingActivity,
            adapter: RecyclerView.Adapter<*>,
            value: Float,
            unit: Int
        ) {
            unnamed.StepUtils.setWeight(activity, value, unit, true, true)
            AnalyticsLogger.logTimedEvent(activity
                , StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                value.toString(), value.toLong())
            // LocalBroadcastManager delivers this only to receivers registered within the app's
            // own process.
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent(StringDecoder.decode("",
                    "")).putExtra(
                    StringDecoder.decode("", ""), resultKey))

            // Rebuilding makes the weight row's subtitle show the newly stored value.
            activity.buildItems()
            adapter.notifyDataSetChanged()
        }
    }
}
