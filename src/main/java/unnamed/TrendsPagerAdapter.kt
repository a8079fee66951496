package unnamed

import android.content.Context
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import stepcounter.pedometer.stepstracker.model.StepInfo

/**
 * The trends tab's pages, one per range of the tab's time scale from the first record to today; each page
 * shows the charts of steps, calories, distance and active time for its range.
 */
class TrendsPagerAdapter(
    val context: Context,
    var itemList: ArrayList<StepInfo>,
    var timeScale: Int,
    var weekStart: Int,
    var minPosition: Int,
    var maxPosition: Int,
    val isSelected: (Int) -> Boolean,
    val openChart: (Int, Int, Long) -> Unit,
    var callbacks: (Int) -> Unit
) : PagerAdapter() {
    /** First show of the tab: the charts grow in. */
    var isDefaultMode = false

    /** Scroll offset to restore on the pages. */
    var selectedPosition = 0

    val viewCache = LruCache<Int, View>(4)
    val pendingRefresh = HashSet<Int>()

    /** The time of a page's range. */
    fun valueProvider(position: Int): Long = DateUtils.timeForScale(timeScale, position + minPosition)

    override fun getCount(): Int = maxOf(0, maxPosition - minPosition + 1)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = PagerHolder(context, this)
        holder.bindItem(position, valueProvider(position))
        container.addView(holder.scrollView)
        viewCache.put(position, holder.scrollView)
        return holder.scrollView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        viewCache.remove(position)
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
