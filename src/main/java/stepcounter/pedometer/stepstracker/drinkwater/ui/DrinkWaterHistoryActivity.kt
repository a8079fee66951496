package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.chart.ChartData
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit
import unnamed.WaterUnitCompanion
import unnamed.WaterUnitOps
import java.util.Calendar
import kotlin.math.roundToInt

/** The water drunk day by day, newest first, against the daily goal; adds a cup to a past hour. */
class DrinkWaterHistoryActivity : BaseActivity() {

    @JvmField
    var scrollView: ScrollView? = null
    private lateinit var listLayout: LinearLayout
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_water_history)
        scrollView = findViewById(R.id.scroll_view)
        listLayout = findViewById(R.id.ll_history)
        emptyView = findViewById(R.id.tv_empty)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_setting).setOnClickListener {
            DrinkWaterSettingActivity.start(this, FROM_HISTORY)
        }
        findViewById<View>(R.id.tv_add_record).setOnClickListener {
            startActivity(Intent(this, EditDrinkWaterActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        loadHistory()
    }

    /** Reads the records, sums them per day and shows each day's total and the goal. */
    fun loadHistory() {
        lifecycleScope.launch {
            val totals = withContext(Dispatchers.IO) {
                val byDay = LinkedHashMap<Int, Double>()
                val calendar = Calendar.getInstance()
                for (record in DrinkWaterUtils.loadAllWaterRecords(applicationContext)) {
                    calendar.timeInMillis = record.addTime
                    val key = DrinkWaterUtils.toDateKey(calendar)
                    byDay[key] = (byDay[key] ?: 0.0) + record.waterAmount
                }
                byDay.entries.sortedByDescending { it.key }
            }
            showDays(totals)
        }
    }

    private fun showDays(days: List<Map.Entry<Int, Double>>) {
        listLayout.removeAllViews()
        emptyView.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
        val unit = WaterUnitCompanion.fromId(DrinkWaterUtils.getSavedWaterUnit(this))
        val label = DrinkWaterUtils.getWaterUnitLabel(this)
        val goal = formatAmount(DrinkWaterUtils.getMaxDailyWater(this), unit) + label
        val inflater = LayoutInflater.from(this)
        for ((key, total) in days) {
            val row = inflater.inflate(R.layout.item_drink_water_history, listLayout, false)
            row.findViewById<TextView>(R.id.tv_date).text =
                String.format("%04d-%02d-%02d", key / 10000, key / 100 % 100, key % 100)
            row.findViewById<TextView>(R.id.tv_amount).text =
                getString(R.string.water_amount_of_goal, formatAmount(total, unit), goal)
            listLayout.addView(row)
        }
    }

    private fun formatAmount(ml: Double, unit: WaterUnit): String {
        val value = WaterUnitOps.convert(ml, WaterUnit.ML, unit)
        return if (unit == WaterUnit.ML) {
            value.roundToInt().toString()
        } else {
            ((value * 100).roundToInt() / 100.0).toString()
        }
    }

    companion object {
        const val EXTRA_CHART_DATA = "drink_water_chart_data"
        private const val FROM_HISTORY = "from_history"

        @JvmStatic
        fun start(activity: Activity, chartData: ChartData) {
            val intent = Intent(activity, DrinkWaterHistoryActivity::class.java)
            intent.putExtra(EXTRA_CHART_DATA, chartData)
            activity.startActivity(intent)
        }
    }
}
