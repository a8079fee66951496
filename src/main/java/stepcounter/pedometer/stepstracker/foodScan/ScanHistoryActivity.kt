package stepcounter.pedometer.stepstracker.foodScan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.adapter.ScanHistoryAdapter
import stepcounter.pedometer.stepstracker.foodScan.adapter.WeekAdapter
import stepcounter.pedometer.stepstracker.foodScan.helper.GoalToastController
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper
import stepcounter.pedometer.stepstracker.foodScan.model.CalorieGoalCalculator
import stepcounter.pedometer.stepstracker.foodScan.ui.SetCalorieGoalActivity
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity
import unnamed.BaseItem
import unnamed.BooleanProvider
import unnamed.toAmountString
import unnamed.DateUtils
import unnamed.HistoryClickListener
import unnamed.HistoryUiState
import unnamed.ItemRow
import unnamed.MultiScrollListener
import unnamed.PermissionChecker
import unnamed.ScanHistoryDataSource
import unnamed.ScanStatus
import unnamed.Vec3
import unnamed.WeekClickListener
import unnamed.WeekDay
import unnamed.countFoodRecords
import unnamed.fetchFoodHistory

/**
 * The food diary: a strip of weeks to pick a day, the day's calorie goal (what was eaten, burned
 * and is left, with carbs, protein and fat), and the food recorded that day. Opens the camera scan
 * and the goal screens.
 */
class ScanHistoryActivity : BaseActivity(), WeekClickListener {

    @JvmField var adapter: ScanHistoryAdapter? = null
    @JvmField var emptyView: View? = null
    @JvmField val snapHelper = PagerSnapHelper()
    @JvmField var selectedPosition = -1
    @JvmField var goalToastHelper: GoalToastController? = null
    /** Whether the chosen day is loaded; the goal toasts wait for it. */
    @JvmField val dataSource = ScanHistoryDataSource()
    @JvmField var uiState: HistoryUiState? = HistoryUiState(true)

    @JvmField var kcalUnit = ""
    @JvmField var carbsUnit = ""
    @JvmField var proteinUnit = ""
    @JvmField var fatUnit = ""

    /** The day of the oldest record; the week strip starts with its week. */
    var earliestRecordDate: Calendar? = null
    /** Today's day key when the diary was loaded. */
    var todayMillis = 0L
    /** The chosen day's key. */
    var selectedDate = DateUtils.today()

    lateinit var rootView: View
    lateinit var goalHeaderHelper: ScanHistoryNewHeaderHelper
    val setGoalHelper: ScanHistoryNewHeaderHelper get() = goalHeaderHelper
    val historyListHelper = HistoryListHelper()

    private lateinit var weekList: RecyclerView
    private lateinit var historyList: RecyclerView
    private val weekAdapter by lazy { WeekAdapter(this) }
    private val weeks = ArrayList<List<WeekDay>>()
    private var loadDayJob: Job? = null

    inner class HistoryListHelper {
        /** Loads the records of the chosen day and the header again. */
        fun refresh() {
            loadSelectedDay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_history)
        rootView = findViewById(R.id.root)
        kcalUnit = getString(R.string.unit_kcal)
        carbsUnit = getString(R.string.diet_plan_g_unit)
        proteinUnit = carbsUnit
        fatUnit = carbsUnit
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_scan).setOnClickListener(HistoryClickListener(this))
        emptyView = findViewById(R.id.ll_empty)

        weekList = findViewById(R.id.rv_week)
        weekList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        weekList.adapter = weekAdapter
        snapHelper.attachToRecyclerView(weekList)
        weekList.addOnScrollListener(MultiScrollListener(this, 6))

        historyList = findViewById(R.id.rv_history)
        historyList.layoutManager = LinearLayoutManager(this)
        val listAdapter = ScanHistoryAdapter(ArrayList())
        adapter = listAdapter
        goalHeaderHelper = ScanHistoryNewHeaderHelper(this, lifecycleScope, BooleanProvider { isAlive }, this)
        listAdapter.addHeaderView(goalHeaderHelper.rootView)
        historyList.adapter = listAdapter
        // the goal toasts over the list; after the "weight logged" toast the header is read again
        goalToastHelper = GoalToastController(this, historyList, dataSource) { _: Int -> refreshHeader() }

        lifecycleScope.launch { initDateRangeAndData() }
    }

    override fun onResume() {
        super.onResume()
        if (todayMillis != 0L && todayMillis != DateUtils.today()) {
            lifecycleScope.launch { initDateRangeAndData() }
        } else if (todayMillis != 0L) {
            loadSelectedDay()
            lifecycleScope.launch { checkAndLoadWeekDataCounts(selectedPosition) }
        }
    }

    /** The scan button: the camera scan, behind the food-scan subscription. */
    fun handleClick() {
        PermissionChecker.startFoodScanFlow(this)
    }

    /** Opens the calorie goal of the day, or the plan guide when there is no goal yet. */
    fun showSetMiniGoalDialog(fromHeader: Boolean) {
        lifecycleScope.launch {
            val goal = loadHistoryDataForDateGoal(selectedDate)
            if (goal == null) {
                showSetGoalDialog(fromHeader)
                return@launch
            }
            val intent = Intent(this@ScanHistoryActivity, SetCalorieGoalActivity::class.java)
            intent.putExtra(SetCalorieGoalActivity.EXTRA_GOAL_DATE, selectedDate)
            startActivity(intent)
        }
    }

    /** Opens the plan guide that makes a weight-loss plan and its calorie goal. */
    fun showSetGoalDialog(fromHeader: Boolean) {
        FoodScanPlanPrepareActivity.finishRequested = false
        startActivity(Intent(this, FoodScanPlanPrepareActivity::class.java))
    }

    /** A day of the week strip was tapped. */
    override fun invoke(day: WeekDay) {
        selectedDate = DateUtils.dayOf(day.timeMillis)
        for (week in weeks) for (each in week) each.isSelected = each.timeMillis == day.timeMillis
        weekAdapter.notifyDataSetChanged()
        loadSelectedDay()
    }

    fun normalizeCalendar(calendar: Calendar): Calendar =
        (calendar.clone() as Calendar).apply { DateUtils.setStartOfDay(this) }

    /** Builds the week strip from the first record's week up to this week and shows this week. */
    suspend fun loadInitialWeekDataCounts() {
        val days = generateDateList()
        weeks.clear()
        val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
        var week = ArrayList<WeekDay>()
        for (item in days) {
            val calendar = DateUtils.toCalendar(item.date)
            if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek && week.isNotEmpty()) {
                weeks.add(week)
                week = ArrayList()
            }
            week.add(WeekDay(normalizeCalendar(calendar).timeInMillis, item.isToday, item.isSelected, 0, item.isInit))
        }
        if (week.isNotEmpty()) weeks.add(week)
        weekAdapter.setNewData(ArrayList<Any>(weeks))
        val todayWeek = weeks.indexOfFirst { w -> w.any { it.isToday } }.coerceAtLeast(0)
        selectedPosition = todayWeek
        weekList.scrollToPosition(todayWeek)
        checkAndLoadWeekDataCounts(todayWeek)
    }

    /** Counts the records of each day of the week at [position] for the strip's dots. */
    suspend fun loadWeekDataCounts(position: Int, force: Boolean) {
        val week = weeks.getOrNull(position) ?: return
        if (!force && week.any { it.count > 0 }) return
        val ranges = ArrayList(week.map {
            val end = Calendar.getInstance().apply { timeInMillis = it.timeMillis; add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis - 1
            Pair(it.timeMillis, end)
        })
        val counts = withContext(Dispatchers.IO) { countFoodRecords(this@ScanHistoryActivity, ranges) }
        week.forEachIndexed { index, day -> day.count = counts.getOrElse(index) { 0 } }
        weekAdapter.notifyItemChanged(position)
    }

    fun loadTodayData() {
        selectedDate = DateUtils.today()
        loadSelectedDay()
    }

    /** Loads the chosen day's records into the list and its goal into the header. */
    fun loadSelectedDay() {
        dataSource.state.scanStatus = ScanStatus(false)
        loadDayJob?.cancel()
        loadDayJob = lifecycleScope.launch {
            val start = normalizeCalendar(DateUtils.toCalendar(selectedDate))
            val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis - 1
            val results = withContext(Dispatchers.IO) { fetchFoodHistory(start.timeInMillis, end) }
            val rows = ArrayList<BaseItem>(results.map { toRow(it) })
            adapter?.setNewData(rows)
            emptyView?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            refreshHeader()
            dataSource.state.scanStatus = ScanStatus(true)
            // goal toasts belong to today
            val isToday = selectedDate == DateUtils.today()
            goalToastHelper?.updateGoalToastVisibility(isToday)
            if (isToday) goalToastHelper?.checkAndShowGoalToast()
        }
    }

    /** Shows the chosen day's calorie goal in the header. */
    fun refreshHeader() {
        lifecycleScope.launch {
            val goal = loadHistoryDataForDateGoal(selectedDate)
            val header = goalHeaderHelper
            header.rootView.findViewById<View>(R.id.btn_set_goal)?.visibility = if (goal == null) View.VISIBLE else View.GONE
            if (goal == null) {
                header.bindCalorieSummary(0.0, 0.0, 0.0, 0.0, Vec3(0.0, 0.0, 0.0), Vec3(0.0, 0.0, 0.0), 0.0)
                return@launch
            }
            val data = loadHistoryDataForDateHeaderData(goal)
            val consumed = CalorieGoalCalculator.getConsumedNutrients(goal, this@ScanHistoryActivity)
            val targets = CalorieGoalCalculator.getNutrientTargets(goal, this@ScanHistoryActivity)
            header.bindCalorieSummary(
                data.targetCalories, data.consumedCalories, CalorieGoalCalculator.getBurnedCalories(goal, this@ScanHistoryActivity), data.remainingCalories,
                targets, consumed, CalorieGoalCalculator.getBaseCalories(goal)
            )
        }
    }

    private fun toRow(result: FoodAnalysisResult): ItemRow {
        val nutrients = result.totalNutrients
        val photo = result.barCodePhoto
        val preview = result.imageCrop?.takeIf { it.isNotEmpty() } ?: result.image ?: ""
        return ItemRow(
            result.id ?: 0L,
            result.createTime,
            result.title,
            result.totalEnergy.toAmountString(this),
            nutrients.energy?.unit?.takeIf { it.isNotEmpty() } ?: kcalUnit,
            result.totalCarb.toAmountString(this),
            carbsUnit,
            result.totalProt.toAmountString(this),
            proteinUnit,
            result.totalFat.toAmountString(this),
            fatUnit,
            preview,
            photo,
            result.barcode.isNotEmpty() && photo.isNotEmpty(),
            preview.isNotEmpty() || photo.isNotEmpty()
        )
    }

    companion object {
        const val initMarker = 0
        const val mode = 0
        @JvmField var scanCount = 0
        @JvmField var goalSteps: Int? = 0
        @JvmField var cachedValue: Any? = null
        @JvmField var selectedIndex: Int? = null
        /** 1 when opened from the debug screen. */
        @JvmField var launchSource = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ScanHistoryActivity::class.java))
        }

        /** The week strip settled on another week: count that week's records. */
        @JvmStatic
        fun onSnapPositionChanged(activity: ScanHistoryActivity) {
            activity.lifecycleScope.launch { activity.loadWeekDataCounts(activity.selectedPosition, false) }
        }
    }
}
