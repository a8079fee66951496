/*
 * Binds one week strip: each adapter item is cast to a list of WeekDay, and convert fills seven
 * fixed columns (day label, date, red dot) from it in order. Columns past the list's end are
 * hidden. Each visible column's look comes from the day's selected, marked, today and future
 * flags. Taps on the label or date go through an 800 ms throttle to the WeekClickListener, which
 * also receives this adapter.
 */
package stepcounter.pedometer.stepstracker.foodScan.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList
import java.util.Calendar

import stepcounter.pedometer.stepstracker.R

import unnamed.CommonUtils5
import unnamed.WeekClickListener
import unnamed.WeekDay
import unnamed.DateUtils
import unnamed.FontManager
import unnamed.StringDecoder
import unnamed.TextAutoSizer

class WeekAdapter(val listener: WeekClickListener) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_scan_week) {

    /**
     * Color.parseColor throws if a decoded value is not a valid color string, so a bad value fails
     * adapter construction.
     */
    private val markedTextColor: Int = Color.parseColor(StringDecoder.decode("",""))
    private val selectedTextColor: Int = Color.parseColor(StringDecoder.decode("",""))
    private val defaultTextColor: Int = Color.parseColor(StringDecoder.decode("",""))

    private val dataList: ArrayList<Any> = arrayListOf()

    override fun convert(holder: BaseViewHolder, item: Any) {
        // This is an unchecked cast, so an item that is not a List<WeekDay> throws here. Only the
        // first seven entries are read.
        val datas: List<WeekDay> = item as List<WeekDay>
        val context = holder.itemView.context

        val cachedRegular = FontManager.instance().typefaceRegular(context)
        val cachedBold = FontManager.instance().typefaceBold(context)

        val textDays: List<TextView> = listOf<TextView>(
            holder.getView(R.id.tv_day_1), holder.getView(R.id.tv_day_2),
            holder.getView(R.id.tv_day_3), holder.getView(R.id.tv_day_4),
            holder.getView(R.id.tv_day_5), holder.getView(R.id.tv_day_6), holder.getView(R.id.tv_day_7)
        )
        val textDates: List<TextView> = listOf<TextView>(
            holder.getView(R.id.tv_date_1), holder.getView(R.id.tv_date_2),
            holder.getView(R.id.tv_date_3), holder.getView(R.id.tv_date_4),
            holder.getView(R.id.tv_date_5), holder.getView(R.id.tv_date_6), holder.getView(R.id.tv_date_7)
        )
        val redBots: List<View> = listOf<View>(
            holder.getView(R.id.view_red_dot_1), holder.getView(R.id.view_red_dot_2),
            holder.getView(R.id.view_red_dot_3), holder.getView(R.id.view_red_dot_4),
            holder.getView(R.id.view_red_dot_5), holder.getView(R.id.view_red_dot_6), holder.getView(R.id.view_red_dot_7)
        )
        // Views are recycled, so each branch sets visibility, size, color, typeface and background
        // itself. A branch that skipped one would keep the styling from an earlier binding.
        for (i in 0..< 7){
            val tvDay = textDays[i]
            val tvDate = textDates[i]
            val redDot = redBots[i]
            if (i < datas.size) {
                val weekDay = datas[i]
                tvDay.visibility = View.VISIBLE
                tvDate.visibility = View.VISIBLE
                val timeMillis = weekDay.timeMillis
                val isToday = weekDay.isToday

                val calendar = DateUtils.toCalendar(timeMillis)

                val dayOfMonth: String = (WeekDay.dateFormat.value!!).format(calendar.time)
                tvDate.setText(dayOfMonth)

                val dayText = if (isToday) {
                    context.getString(R.string.today).uppercase()
                } else {
                    val calendar1 = DateUtils.toCalendar(weekDay.timeMillis)
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so weeks_short must hold
                    // seven names starting with Sunday. For example, Wednesday (4) reads
                    // shortDays[3].
                    val i = calendar1[Calendar.DAY_OF_WEEK] - 1
                    val shortDays = context.resources.getStringArray(R.array.weeks_short)
                    shortDays[i]
                }
                tvDay.setText(dayText)

                if (isToday) {
                    // On a 1080 px wide screen each column gets 1080 / 7 ≈ 154.3 px. The label is
                    // fitted to one line within that width plus cm_dp_6, starting from cm_dp_13,
                    // the fixed size every other day uses.
                    val w = context.resources.displayMetrics.widthPixels
                    val txm: Int = 7

                    val widthPerItem = w / txm.toFloat()

                    // shrink the "today" label so it fits on one line within its column
                    tvDay.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, TextAutoSizer.fitTextToLines(
                            tvDay,
                            widthPerItem + context.resources.getDimension(R.dimen.cm_dp_6),
                            context.resources.getDimension(R.dimen.cm_dp_13),
                            1, tvDay.text
                        )
                    )
                }else{
                    tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.cm_dp_13))
                }

                // Selected takes precedence over marked. A marked day gets the normal background
                // with white date text, and a marked today also gets a white, bold label.
                if (weekDay.isSelected) {
                    tvDay.setTextColor(selectedTextColor)
                    tvDay.setTypeface(cachedBold)
                    tvDate.setTypeface(cachedBold)
                    tvDate.setBackgroundResource(R.drawable.bg_scan_date_selected)
                    tvDate.setTextColor(Color.WHITE)
                } else if (weekDay.isMarked) {
                    tvDay.setTextColor(markedTextColor)
                    tvDay.setTypeface(cachedRegular)
                    tvDate.setTypeface(cachedRegular)
                    tvDate.setBackgroundResource(R.drawable.bg_scan_date_normal)
                    tvDate.setTextColor(Color.WHITE)
                    if (isToday){
                        tvDay.setTextColor(Color.WHITE)
                        tvDay.setTypeface(cachedBold)
                    }
                } else {
                    tvDay.setTextColor(defaultTextColor)
                    tvDay.setTypeface(cachedRegular)
                    tvDate.setTextColor(defaultTextColor)
                    tvDate.setTypeface(cachedRegular)
                    tvDate.setBackground(null)
                }

                // Future days never show the dot, even with a positive count. INVISIBLE keeps the
                // dot's layout space.
                redDot.visibility =
                    if (weekDay.count > 0 && !weekDay.isFuture) View.VISIBLE else View.INVISIBLE

                // The local function captures this column's weekDay. Listeners are replaced on
                // every bind, so a recycled view reports the day it currently shows.
                fun itemClick(){
                    listener.itemClick(weekDay, this)
                }
                CommonUtils5.setThrottledClickListener(tvDay, ::itemClick, 800)
                CommonUtils5.setThrottledClickListener(tvDate, ::itemClick, 800)
            } else {
                tvDay.setVisibility(View.INVISIBLE)
                tvDate.setVisibility(View.INVISIBLE)
                redDot.setVisibility(View.INVISIBLE)
            }
        }
    }
}
