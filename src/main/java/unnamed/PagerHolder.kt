package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.chart2.ChartData
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.chart.BaseChartContentView

/** One trends page: a scrolling column of chart cards (steps, calories, distance, active time) for a range. */
class PagerHolder(private val context: Context, private val adapter: TrendsPagerAdapter) {
    val scrollView = NestedScrollView(context)
    private val column = LinearLayout(context)
    var position = -1

    init {
        column.orientation = LinearLayout.VERTICAL
        scrollView.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        scrollView.tag = this
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            adapter.callbacks(position)
        })
    }

    fun bindItem(position: Int, time: Long) {
        this.position = position
        column.removeAllViews()
        val titles = intArrayOf(2131886987, 2131887083, 2131886316, 2131887100)
        val density = context.resources.displayMetrics.density
        for (dataType in 0..3) {
            val card = LinearLayout(context)
            card.orientation = LinearLayout.VERTICAL
            card.setBackgroundResource(R.drawable.shape_combo_card)
            val pad = (16 * density).toInt()
            card.setPadding(pad, pad, pad, pad)
            val title = TextView(context)
            title.text = context.getString(titles[dataType])
            title.setTextColor(0xFFFFFFFF.toInt())
            title.gravity = Gravity.START
            card.addView(title)
            val data = ChartData(context, adapter.itemList, false, time, adapter.timeScale, dataType)
            val chart = BaseChartContentView(
                context, 0, data, if (adapter.isSelected(position)) data.maxActiveTime else -1,
                adapter.isDefaultMode, null, null
            )
            card.addView(chart, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * density).toInt()))
            card.setOnClickListener { adapter.openChart(dataType, adapter.timeScale, time) }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(pad, pad / 2, pad, pad / 2)
            column.addView(card, params)
        }
        if (adapter.selectedPosition > 0) {
            scrollView.post { scrollView.scrollTo(0, adapter.selectedPosition) }
        }
    }
}
