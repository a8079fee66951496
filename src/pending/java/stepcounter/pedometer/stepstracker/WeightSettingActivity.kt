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
import app.settings.list.ItemClickListener
import app.settings.list.ReportAdapter
import app.dialogs.WeightPickerDialog
import ih.DialogCallback
import app.backup.ListItemType
import app.backup.MenuEntry
import app.startup2.StringDecoder
import app.receiver.GroupedCornerDecoration
import app.support.Analytics
import app.support.AnalyticsLogger
import app.support.AppSettings
import app.support.DialogHelper
import app.support.WeightAchievementHelper

class WeightSettingActivity : BaseActivity(), ItemClickListener {

    private var mRecyclerView: RecyclerView?= null
    private var mReportAdapter: ReportAdapter ?= null
    private var isBtnClose: Boolean = false
    private var mClickTime = 0L

    private var itemList: MutableList<MenuEntry> = ArrayList()

    private val ivClose: View by lazy { findViewById<View>(R.id.iv_close) }

    private fun buildItems() {
        itemList.clear()
        val contextColor = ContextCompat.getColor(this, R.color.dark_232327)

        //设置-单位
        val unitType = AppSettings.getUnitType(this)
        val unitItem = MenuEntry()
        unitItem.tag = 10
        unitItem.label = getString(R.string.unit)
        unitItem.choices = arrayOf(
            getString(R.string.unit_metric), getString(R.string.unit_imperial)
        )
        unitItem.selectedIndex = unitType
        unitItem.iconWidth = ListItemType.UNIT.ordinal
        unitItem.badge = contextColor
        unitItem.order = 0
        itemList.add(unitItem)

        //设置-体重达成
        val item = MenuEntry()
        item.tag = 10
        item.label= getString(R.string.weight_goals)
        item.subtitle = WeightAchievementHelper.getSummaryText(this)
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

        mReportAdapter = ReportAdapter(this, itemList)
        mReportAdapter?.setListener(this)
        mRecyclerView?.adapter = mReportAdapter
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.h(GroupedCornerDecoration(this, itemList
            , 0f, 8f, 16f))
    }

    override fun onItemClicked(adapter: RecyclerView.Adapter<*>, position: Int, view: Any) {
        if (SystemClock.elapsedRealtime() - mClickTime > 1000) {
            mClickTime = SystemClock.elapsedRealtime()
        } else {
            return
        }
        if (position < 0) {
            return
        }
        val entry = itemList[position]
        val listItemType = ListItemType.fromOrdinal(entry.iconWidth)
        when (listItemType) {
            ListItemType.UNIT -> {
                DialogHelper.showPopupMenuWithOffset(
                    this, view as View, entry.choices, entry.selectedIndex
                ) { value -> applyPickedValue(this, entry, this, adapter, value) }
            }

            ListItemType.WEIGHT_GOALS -> {
                Analytics.logEvent(getHostActivity()
                    , StringDecoder.decode("", "")
                    , StringDecoder.decode("", ""))
                WeightAchievementHelper.showWeightDialog(getHostActivity(), true
                    , false
                    , StringDecoder.decode("",
                        "")
                    , true, object : DialogCallback {
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        buildItems()
                        adapter.notifyDataSetChanged()
                    }

                    override fun onDismiss() {
                    }
                })
            }
            ListItemType.WEIGHT -> {
                val builder = DialogHelper.createWeightPickerDialog(this)
                    .C(2131886231)
                    .w(2131886162)
                builder.H(R.string.weight).z { dialog, action ->
                    onPickerConfirmed(this, adapter, dialog, action)
                }
                WeightPickerDialog(this, builder, fromSettings = true).show()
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
        pb.a_2.f(this)
        za.a_2.f(this)

        findRecyclerView()
        setupData()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mReportAdapter?.setListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBtnClose = true
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onStop() {
        super.onStop()
        if (isFinishing && isBtnClose) {
            Analytics.logEvent(this, StringDecoder.decode("", "")
                , StringDecoder.decode("", ""))
        }
    }

    companion object {
        @JvmField
        val resultKey = StringDecoder.decode("", "")

        private fun applyPickedValue(
            activity: WeightSettingActivity,
            entry: MenuEntry,
            context: Context,
            adapter: RecyclerView.Adapter<*>,
            value: Int
        ) {
            if (activity.isAlive()) {
                if (value != entry.selectedIndex) {
                    AppSettings.setUnitType(context, value, true)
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
         * 体重选择确认后的回调。
         */
        private fun onPickerConfirmed(
            activity: WeightSettingActivity,
            adapter: RecyclerView.Adapter<*>,
            btn: e2.f_2,
            dialog: e2.b_2
        ) {
            val wd = btn as WeightPickerDialog
            val isKgChoice = wd.pickerValue
            AppSettings.setHeight(activity, isKgChoice, wd.unit, true)
            AnalyticsLogger.logTimedEvent(activity
                , StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                isKgChoice.toString(), isKgChoice.toLong())
            y0.a_2.b(activity)
                .d(Intent(StringDecoder.decode("",
                    "")).putExtra(
                    StringDecoder.decode("", ""), resultKey))

            activity.buildItems()
            adapter.notifyDataSetChanged()
        }
    }
}
