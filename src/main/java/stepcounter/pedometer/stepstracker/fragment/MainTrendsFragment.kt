/*
 * Shows the step history as a pager of trend pages at one of four time scales (week, day, month,
 * year), with a horizontal tab list, previous and next arrows, a date title and a today button.
 * onCreateView builds the views and adapters, registers a receiver and calls reloadData, which
 * runs computeRange to turn the data span and today into absolute page indices and then pushes
 * them into the pager, title, arrows and today button. Pager items are offsets from minPosition,
 * so item 0 is the earliest page. Broadcasts become one coalesced handler message, and its
 * handling reloads the history and repeats reloadData, as each onResume after the first does.
 */
package stepcounter.pedometer.stepstracker.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.Format
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.chart.ChartData
import stepcounter.pedometer.stepstracker.model.StepInfo
import stepcounter.pedometer.stepstracker.widgets.CatchLinearLayoutManager
import unnamed.AppUtils
import unnamed.BroadcastHelper
import unnamed.CommonUtils4
import unnamed.CountdownHandler
import unnamed.DateUtils
import unnamed.LabelFormatter
import unnamed.LocaleHelper
import unnamed.MathUtil
import unnamed.MessageHandlerCallback
import unnamed.TrendsViewPager
import unnamed.StepHistoryManager
import unnamed.StepUtils
import unnamed.StringDecoder
import unnamed.StringConcat
import unnamed.SwitchCallback
import unnamed.TextFitUtils
import unnamed.ChartRequest
import unnamed.FragmentNextClickListener
import unnamed.FragmentPrevClickListener
import unnamed.ListUtils
import unnamed.TrendsPagerAdapter
import unnamed.PagerHolder
import unnamed.RangeAdapter
import unnamed.DateChangeReceiver
import unnamed.PageListener
import unnamed.TabScreen

class MainTrendsFragment : BaseFragment(), TabScreen, MessageHandlerCallback {

    private lateinit var recyclerView: RecyclerView
    private lateinit var prevArrow: ImageView
    private lateinit var nextArrow: ImageView
    private lateinit var dateRangeText: TextView
    /**
     * Lateinit and set only in onCreateView, so callers that can run before the view exists check
     * isInitialized first.
     */
    lateinit var viewPager: TrendsViewPager
    private lateinit var todayView: View
    private lateinit var todayGroup: Group

    @JvmField
    var rangeAdapter: RangeAdapter? = null
    private var pagerAdapter: TrendsPagerAdapter? = null

    private var dateChangeReceiver: DateChangeReceiver? = null
    private var handler: CountdownHandler? = null

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Added to the pager in onCreateView and removed in onDestroyView; the same instance is
     * exposed as onPageChangeListener.
     */
    private val pageChangeListener = PageListener(this)

    @JvmField
    val onPageChangeListener: PageListener = pageChangeListener

    // offset of the current page; reset when the time scale changes
    @JvmField
    var pageOffset = 0

    // last tap time of each range tab, to spot a double tap
    @JvmField
    val clickTimes = LinkedHashMap<Int, Long>()
    /**
     * computeRange uses the first and last records as the ends of the data span, and the pager
     * adapter receives this same list.
     */
    private var stepInfoList: ArrayList<StepInfo> = ArrayList()
    /**
     * Scale code: 0 week, 1 month, 2 day, 3 year, matching the branches of getPositionForTime and
     * the tab values in onCreateView.
     */
    @JvmField
    var timeScale = 0
    /**
     * Pager item index, which is the page offset from minPosition, not an absolute index.
     */
    @JvmField
    var currentPosition = 0
    /**
     * Absolute index of the earliest page, from getPositionForTime; computeRange keeps it no
     * greater than todayPosition.
     */
    @JvmField
    var minPosition = 0
    /**
     * Absolute index of the latest page; computeRange keeps it no less than todayPosition.
     */
    @JvmField
    var maxPosition = 0
    /**
     * Absolute index of the page that contains the current time.
     */
    private var todayPosition = 0
    /**
     * Time of the shown page; 0 means unset and is replaced by the current time in onCreateView,
     * onCreate and onResume.
     */
    @JvmField
    var selectedTime = 0L
    /**
     * When non-null, computeRange jumps to this time in preference to selectedTime and then clears
     * it.
     */
    @JvmField
    var pendingTime: Long? = null
    private var unitType = 0
    /**
     * Scroll offset of the current page, passed to the pager adapter as selectedPosition.
     */
    @JvmField
    var savedScrollY = 0
    /**
     * updatePagerAdapter treats a non-forced update as default mode only while this is false, and
     * resets it to false after every update.
     */
    @JvmField
    var initialized = false
    /**
     * Holds at most one page index, because selectPosition clears it before adding; the pager
     * adapter reads it through a lambda.
     */
    @JvmField
    val selectedPositions = LinkedHashSet<Int>()
    /**
     * Message code for the refresh that handleMessage acts on.
     */
    private val MSG_REFRESH = 11
    private val layoutCache = LinkedHashMap<Int, Any>()
    /**
     * The first onResume only logs events, since onCreateView has just loaded the data; later
     * resumes reload.
     */
    private var firstResume = true

    override fun getScreenTitle(): String = StringDecoder.decode("", "")

    /**
     * Uses the drawable resource id as this screen's tab index.
     */
    override fun getTabIndex(): Int = R.drawable.vec_ic_main_trends

    /**
     * Only pages the pager has created exist as children, each tagged with a PagerHolder; the one
     * matching the current item is scrolled back to its top, and nothing happens if it is not
     * found.
     */
    override fun onEnterScreen() {
        if (!::viewPager.isInitialized) return
        val vp = viewPager
        pagerAdapter?.let {
            val currentItem = vp.currentItem
            val vpChild = vp
            for (i in 0 until vpChild.childCount) {
                val tagObj = vpChild.getChildAt(i).tag
                val holder = tagObj as? PagerHolder
                if (holder != null && holder.position == currentItem) {
                    holder.scrollView.scrollTo(0, 0)
                    break
                }
            }
        }
    }

    fun trackEvent(eventName: String, value: String) {
        // Logging is skipped while the fragment is not attached to an activity.
        val activity = activity ?: return
        CommonUtils4.logEventWithSuffix(activity, StringDecoder.decode("", ""), eventName, value)
    }

    /**
     * Brings a range tab into the padded visible area of the tab list; if its view is not laid out
     * yet, it jumps there with the item aligned at the left padding.
     */
    fun scrollRecyclerToItem(position: Int) {
        val rv = recyclerView
        val layoutManager = rv.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val viewHolder = rv.findViewHolderForAdapterPosition(position)
            if (viewHolder == null) {
                layoutManager.scrollToPositionWithOffset(position, rv.paddingLeft)
                return
            }
            val itemView = viewHolder.itemView
            val itemLeft = itemView.left
            val itemRight = itemView.right
            val leftBound = rv.paddingLeft
            val rightBound = rv.width - rv.paddingRight
            // Example: leftBound 16 and itemLeft 4 give dx -12, moving the item right to 16;
            // rightBound 344 and itemRight 360 give dx 16. Adapter position 2, when otherwise
            // visible, gets its own case with dx leftBound minus itemLeft.
            val dx = when {
                itemLeft < leftBound -> itemLeft - leftBound
                itemRight > rightBound -> itemRight - rightBound
                position == 2 && itemLeft != leftBound -> leftBound - itemLeft
                else -> 0
            }
            if (dx != 0) {
                rv.smoothScrollBy(dx, 0)
            }
        }
    }

    fun getModeTag(): String {
        // Picks the analytics tag for the current scale; codes outside 0..3 use the else branch.
        return when (timeScale) {
            0 -> StringDecoder.decode("", "")
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
    }

    /**
     * Maps a time to an absolute page index counted from 1970-01-01 in the local time zone at the
     * given scale.
     */
    fun getPositionForTime(scale: Int, time: Long): Int {
        val calendar = Calendar.getInstance()
        return when (scale) {
            0 -> {
                // Week scale: the epoch and the time are both shifted by weekStartOffset plus 6
                // days, then whole days between them are divided by 7, so days that shift into the
                // same 7-day bucket share one index.
                calendar.set(1970, 0, 1, 0, 0, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.DAY_OF_YEAR, DateUtils.weekStartOffset(context, calendar.timeInMillis) + 6)
                val endMs = calendar.timeInMillis
                calendar.timeInMillis = time
                calendar.add(Calendar.DAY_OF_YEAR, DateUtils.weekStartOffset(context, calendar.timeInMillis) + 6)
                DateUtils.daysBetween(endMs, calendar.timeInMillis) / 7
            }
            2 -> {
                calendar.set(1970, 0, 1, 0, 0, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // Day scale: whole days since local midnight of 1970-01-01.
                DateUtils.daysBetween(calendar.timeInMillis, time)
            }
            3 -> {
                calendar.timeInMillis = time
                // Year scale: 2024 gives 54.
                calendar.get(Calendar.YEAR) - 1970
            }
            else -> {
                calendar.timeInMillis = time
                (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH)
            }
        }
    }

    fun selectPosition(position: Int) {
        // A negative position clears the selection and leaves it empty.
        selectedPositions.clear()
        if (position >= 0) {
            selectedPositions.add(position)
        }
    }

    /**
     * Records the scroll offset of the page being shown, or does nothing when the pager or its
     * adapter does not exist yet.
     */
    fun refreshPageScroll() {
        if (!::viewPager.isInitialized) return
        val vp = viewPager
        pagerAdapter?.let {
            val currentItem = vp.currentItem
            saveScrollOfPage(currentItem)
        }
    }

    /**
     * savedScrollY keeps its old value when no created page has this position.
     */
    fun saveScrollOfPage(position: Int) {
        if (!::viewPager.isInitialized || pagerAdapter == null) return
        var scrollY: Int? = null
        val vpChild = viewPager
        for (i in 0 until vpChild.childCount) {
            val tagObj = vpChild.getChildAt(i).tag
            val holder = tagObj as? PagerHolder
            if (holder != null && holder.position == position) {
                scrollY = holder.scrollView.scrollY
                break
            }
        }
        if (scrollY != null) {
            savedScrollY = scrollY
        }
    }

    /**
     * All views and both adapters are set up only when the inflater has a context; the receiver
     * and handler are created in every case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.frag_main_trends, container, false)
        val ctx = inflater.context
        if (ctx != null) {
            recyclerView = root.findViewById(R.id.tag_layout)

            // In right-to-left layouts the two arrow images swap roles, so the previous arrow is
            // the right-hand image.
            if (LocaleHelper.isRtlLayout(ctx)) {
                prevArrow = root.findViewById(R.id.iv_arrow_right)
                nextArrow = root.findViewById(R.id.iv_arrow_left)
            } else {
                prevArrow = root.findViewById(R.id.iv_arrow_left)
                nextArrow = root.findViewById(R.id.iv_arrow_right)
            }

            dateRangeText = root.findViewById(R.id.tv_date_range)
            viewPager = root.findViewById(R.id.viewpager)
            todayView = root.findViewById(R.id.v_today)
            todayGroup = root.findViewById(R.id.g_today)

            val titleView: AppCompatTextView? = root.findViewById(R.id.tv_title)
            titleView?.text = getString(R.string.main_trends)

            stepInfoList = StepHistoryManager.getStepInfoList()
            unitType = StepUtils.getUnitType(ctx)
            if (selectedTime == 0L) {
                selectedTime = DateUtils.now()
            }

            // Each tab maps a title string resource and a scale code; the list order is week, day,
            // month, year, which differs from the code order 0, 2, 1, 3.
            val tabItems = ArrayList<HashMap<String, Int>>()

            val weekTab = HashMap<String, Int>()
            weekTab[StringDecoder.decode("", "")] = R.string.trends_mode_week
            weekTab[StringDecoder.decode("", "")] = 0
            tabItems.add(weekTab)

            val dayTab = HashMap<String, Int>()
            dayTab[StringDecoder.decode("", "")] = R.string.sh_s_day
            dayTab[StringDecoder.decode("", "")] = 2
            tabItems.add(dayTab)

            val monthTab = HashMap<String, Int>()
            monthTab[StringDecoder.decode("", "")] = R.string.trends_mode_month
            monthTab[StringDecoder.decode("", "")] = 1
            tabItems.add(monthTab)

            val yearTab = HashMap<String, Int>()
            yearTab[StringDecoder.decode("", "")] = R.string.trends_mode_year
            yearTab[StringDecoder.decode("", "")] = 3
            tabItems.add(yearTab)

            rangeAdapter = RangeAdapter(ctx, tabItems, timeScale, SwitchCallback(this, 17))

            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            val catchLm = CatchLinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = catchLm
            recyclerView.adapter = rangeAdapter

            // Built with the current range fields, which are still their initial values on a first
            // creation; reloadData below recomputes the range and updates this adapter.
            pagerAdapter = TrendsPagerAdapter(
                ctx,
                stepInfoList,
                timeScale,
                unitType,
                minPosition,
                maxPosition,
                { position -> selectedPositions.contains(position) },
                this::openChartPage,
                this::saveScrollOfPage
            )

            viewPager.adapter = pagerAdapter
            // Keeps one page on each side of the current one, so only a few PagerHolder children
            // exist for the scroll and rebind loops.
            viewPager.offscreenPageLimit = 1
            viewPager.addOnPageChangeListener(pageChangeListener)
            prevArrow.setOnClickListener(FragmentPrevClickListener(this))
            nextArrow.setOnClickListener(FragmentNextClickListener(this))
            todayView.setOnClickListener { updateTrendListDecoration() }
            reloadData(isInitHistory = true)
        }

        // The receiver is registered twice, with BroadcastHelper for two actions and on the
        // activity for one; onDestroyView unregisters it from both.
        val appCtx = inflater.context
        val refreshFilter = IntentFilter().apply { addAction(StringDecoder.decode("", "")) }
        val observerFilter = IntentFilter().apply {
            addAction(StringDecoder.decode("", ""))
            addAction(StringDecoder.decode("", ""))
        }

        val receiver = DateChangeReceiver(this)
        BroadcastHelper.get(appCtx).register(receiver, observerFilter)
        StepUtils.registerReceiverSafe(activity, receiver, refreshFilter, false)
        dateChangeReceiver = receiver

        // Created after reloadData, so refresh messages can only arrive once the first load has
        // run.
        handler = CountdownHandler(this)
        return root
    }

    override fun onReceive(context: Context?, action: String, intent: Intent?) {
        if (activity == null || context == null) return
        // Any queued refresh is removed before a new one is posted, so a burst of broadcasts leads
        // to one reload; the first action posts at once, the other two after 8 ms.
        when (action) {
            StringDecoder.decode("", "") -> {
                if (isActivityAlive()) {
                    StepUtils.widgetsFeatureFlag
                    handler?.run {
                        if (hasMessages(MSG_REFRESH)) {
                            removeMessages(MSG_REFRESH)
                        }
                        sendEmptyMessage(MSG_REFRESH)
                    }
                }
            }
            StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                if (isActivityAlive()) {
                    StepUtils.widgetsFeatureFlag
                    handler?.run {
                        if (hasMessages(MSG_REFRESH)) {
                            removeMessages(MSG_REFRESH)
                        }
                        sendEmptyMessageDelayed(MSG_REFRESH, 8L)
                    }
                }
            }
        }
    }

    /**
     * Re-reads the history before reloading; reloadData(false) also clears the page highlight.
     */
    override fun handleMessage(message: Message?) {
        if (message != null) {
            if (message.what == MSG_REFRESH && isActivityAlive()) {
                stepInfoList = StepHistoryManager.getStepInfoList()
                reloadData(isInitHistory = false)
            }
        }
    }

    /**
     * Alpha is always reset to 1, so the state shows only through the tint, white when enabled and
     * a gray color resource otherwise; a disabled arrow does not fire its click listener.
     */
    fun setArrowEnabled(arrow: ImageView, enabled: Boolean) {
        val ctx = context ?: return
        arrow.isEnabled = enabled
        arrow.alpha = 1.0f
        if (enabled) {
            arrow.setColorFilter(ctx.getColor(android.R.color.white))
        } else {
            arrow.setColorFilter(ctx.getColor(R.color.color_767676))
        }
    }

    /** The today button: back to the page that contains today. */
    fun updateTrendListDecoration() = updateSelection()

    // Moves the pager back to the page that contains today.
    fun updateSelection() {
        // Example: minPosition 100 and todayPosition 130 give item 30; when the pager is already
        // there nothing changes.
        val newPos = todayPosition - minPosition
        if (currentPosition != newPos) {
            currentPosition = newPos
            // selectedTime is recomputed from the absolute index, so later reloads restore this
            // page.
            selectedTime = DateUtils.timeForScale(timeScale, currentPosition + minPosition)
            selectPosition(currentPosition)
            // The new page starts at its top instead of inheriting the old scroll offset.
            savedScrollY = 0
            updatePagerAdapter(forceRefresh = false)
            updateDateRangeText()
            updateArrows()
            updateTodayButton()
        }
    }

    /**
     * Opens the chart for a tapped time and logs an event chosen by mode and animType.
     */
    fun openChartPage(mode: Int, animType: Int, time: Long) {
        val activity = activity ?: return
        // pendingTime keeps the current page, so the reload in onResume after returning comes back
        // to it.
        pendingTime = selectedTime
        val chartData = ChartData(activity, stepInfoList, false, time, animType, mode, true)
        val goalText = StringDecoder.decode("", "")
        ChartRequest(activity, chartData, mode).apply {
            animated = false
            offset = 0
            selectedTime = time
            tag = goalText
        }.send()
        // Saves the current page's scroll offset for the next adapter update.
        refreshPageScroll()
        // Unknown animType values log an empty label, and modes outside 0..3 log no event.
        val modeStr = when (animType) {
            0 -> StringDecoder.decode("", "")
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            3 -> StringDecoder.decode("", "")
            else -> ""
        }
        when (mode) {
            0 -> trackEvent(StringDecoder.decode("", ""), modeStr)
            1 -> trackEvent(StringDecoder.decode("", ""), modeStr)
            2 -> trackEvent(StringDecoder.decode("", ""), modeStr)
            3 -> trackEvent(StringDecoder.decode("", ""), modeStr)
        }
    }

    /**
     * Example: minPosition 100, maxPosition 130 and currentPosition 30 disable next and enable
     * previous; at currentPosition 0 previous is disabled.
     */
    fun updateArrows() {
        val maxOffset = maxPosition - minPosition
        val hasNext = currentPosition < maxOffset
        val hasPrev = currentPosition > 0
        setArrowEnabled(prevArrow, hasPrev)
        setArrowEnabled(nextArrow, hasNext)
    }

    /**
     * The today button shows only when today's page lies in the range and is not the current page.
     */
    fun updateTodayButton() {
        if (!::todayGroup.isInitialized) return
        val tg = todayGroup
        val todayDiff = todayPosition - minPosition
        val showToday = currentPosition != todayDiff && todayDiff in 0..(maxPosition - minPosition)
        tg.visibility = if (showToday) View.VISIBLE else View.GONE
    }

    fun updateDateRangeText() {
        val ctx = context ?: return
        // The time comes from the absolute index of the current page, not from selectedTime.
        val time = DateUtils.timeForScale(timeScale, minPosition + currentPosition)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val dateFormat: Format = when (timeScale) {
            0 -> {
                // Week scale: the year-free short format is used only when the week's first and
                // seventh days both fall in the current year; otherwise the format includes the
                // year.
                calendar.add(Calendar.DAY_OF_YEAR, DateUtils.weekStartOffset(ctx, calendar.timeInMillis))
                val startYear = calendar.get(Calendar.YEAR)
                calendar.add(Calendar.DAY_OF_YEAR, 6)
                val endYear = calendar.get(Calendar.YEAR)
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                if (startYear == currentYear && endYear == startYear) {
                    DateUtils.shortDateFormat(ctx)
                } else {
                    DateUtils.yearDateFormat(ctx)
                }
            }
            1 -> {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                // Month scale: the current year uses LabelFormatter.monthFormat, other years
                // DateUtils.monthDayFormat.
                if (currentYear == calendar.get(Calendar.YEAR)) {
                    LabelFormatter.monthFormat(ctx)
                } else {
                    DateUtils.monthDayFormat(ctx)
                }
            }
            2 -> {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                if (currentYear == calendar.get(Calendar.YEAR)) {
                    DateUtils.shortDateFormat(ctx)
                } else {
                    DateUtils.yearDateFormat(ctx)
                }
            }
            3 -> {
                LabelFormatter.yearFormat(ctx)
            }
            else -> {
                DateUtils.shortDateFormat(ctx)
            }
        }
        // Week text uses fresh calendars because the format choice above moved calendar forward 6
        // days; it joins the formatted first and seventh days of the week.
        val dateStr = if (timeScale == 0) {
            val startCal = Calendar.getInstance()
            startCal.timeInMillis = time
            startCal.add(Calendar.DAY_OF_YEAR, DateUtils.weekStartOffset(ctx, time))
            val endCal = Calendar.getInstance()
            endCal.timeInMillis = startCal.timeInMillis
            endCal.add(Calendar.DAY_OF_YEAR, 6)
            val startFormatted = dateFormat.format(startCal.timeInMillis)
            val endFormatted = dateFormat.format(endCal.timeInMillis)
            StringConcat.finishWith("", "", StringConcat.start(startFormatted), endFormatted)
        } else {
            dateFormat.format(calendar.timeInMillis)
        }
        dateRangeText.text = dateStr

        val screenWidth = AppUtils.getWindowWidth(ctx).toFloat()
        val arrowWidth = resources.getDimension(R.dimen.cm_dp_36)
        val margin = resources.getDimension(R.dimen.cm_dp_17)
        // Available width is the window width minus two arrows, two margins and 10 dp more; the
        // title is then shrunk to fit one line.
        val available = screenWidth - (arrowWidth * 2.0f) - (margin * 2.0f) - resources.getDimension(R.dimen.cm_dp_10)
        val baseTextSize = resources.getDimension(R.dimen.cm_sp_16)

        val fittedSize = TextFitUtils.fitTextToLines(dateRangeText, available, baseTextSize, 1, dateStr)
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size from the dimension
        // resources.
        dateRangeText.setTextSize(0, fittedSize)
    }

    /**
     * Despite their names, dataStart holds the last record's date and dataEnd the start of the
     * first record's day; with an empty list they are the first-use time and now.
     */
    fun computeRange() {
        val ctx = context ?: return
        val nowTime = DateUtils.now()
        todayPosition = getPositionForTime(timeScale, nowTime)
        val firstUseTime = StepUtils.initFirstUse(ctx)

        val (dataStart, dataEnd) = if (stepInfoList.isNotEmpty()) {
            val lastRecord = ListUtils.elementFromEnd(1, stepInfoList).mDate
            val firstRecord = stepInfoList[0].mDate
            DateUtils.startOfDay(firstRecord).let { startOfDay ->
                Pair(lastRecord, startOfDay.timeInMillis)
            }
        } else {
            Pair(firstUseTime, nowTime)
        }

        // The range end is the later of now and that first-record day.
        val actualDataEnd = if (nowTime < dataEnd) dataEnd else nowTime

        // The range start is the earlier of the last record and first use, moved to the start of
        // its day.
        val effectiveEnd = if (dataStart < firstUseTime) dataStart else firstUseTime
        val effectiveStart = DateUtils.startOfDay(effectiveEnd).timeInMillis

        val startPos = getPositionForTime(timeScale, effectiveStart)
        // Both bounds are widened to include today, so todayPosition always lies in
        // minPosition..maxPosition.
        minPosition = Math.min(startPos, todayPosition)

        val endPos = getPositionForTime(timeScale, actualDataEnd)
        maxPosition = Math.max(endPos, todayPosition)

        // Target priority: pendingTime, then selectedTime, then today; future pages are capped to
        // today's index.
        val targetTime = pendingTime ?: if (selectedTime != 0L) selectedTime else DateUtils.timeForScale(timeScale, todayPosition)
        val targetPos = Math.min(getPositionForTime(timeScale, targetTime), todayPosition)
        val clampedPos = MathUtil.clamp(todayPosition, minPosition, maxPosition)
        // Example on the day scale: first use on day 19000, today 19010 and an empty list give
        // minPosition 19000 and maxPosition 19010; with no stored time the target is today and
        // currentPosition becomes 10.
        currentPosition = (if (targetPos in minPosition..maxPosition) targetPos else clampedPos) - minPosition
        selectedTime = DateUtils.timeForScale(timeScale, currentPosition + minPosition)
        // pendingTime is used once and cleared here.
        pendingTime = null
    }

    /**
     * computeRange has to run first, because the adapter, title, arrows and today button all read
     * the positions it sets.
     */
    fun reloadData(isInitHistory: Boolean) {
        unitType = StepUtils.getUnitType(context)
        computeRange()
        // The first load highlights the current page, and later reloads clear the highlight.
        if (isInitHistory) {
            selectPosition(currentPosition)
        } else {
            selectedPositions.clear()
        }
        updatePagerAdapter(forceRefresh = true)
        updateDateRangeText()
        updateArrows()
        updateTodayButton()
    }

    /**
     * A pager adapter is created if none exists; otherwise the existing one gets the new list,
     * scale and range.
     */
    fun updatePagerAdapter(forceRefresh: Boolean) {
        val ctx = context ?: return
        // Default mode applies only to a non-forced update while initialized is false.
        val isDefault = !forceRefresh && !initialized
        val adapter = pagerAdapter
        if (adapter == null) {
            val newAdapter = TrendsPagerAdapter(
                ctx,
                stepInfoList,
                timeScale,
                unitType,
                minPosition,
                maxPosition,
                { position -> selectedPositions.contains(position) },
                this::openChartPage,
                this::saveScrollOfPage
            )
            pagerAdapter = newAdapter
            newAdapter.isDefaultMode = isDefault
            newAdapter.selectedPosition = savedScrollY
            viewPager.adapter = newAdapter
        } else {
            adapter.callbacks = this::saveScrollOfPage
            adapter.selectedPosition = savedScrollY
            // The page count is read before the new range is applied.
            val itemCount = adapter.count
            adapter.isDefaultMode = isDefault
            adapter.itemList = stepInfoList
            adapter.timeScale = timeScale
            adapter.weekStart = unitType
            adapter.minPosition = minPosition
            adapter.maxPosition = maxPosition
            // Cached page views are dropped so no page keeps values from the old range.
            adapter.viewCache.evictAll()
            // A full reset runs in default mode or when the page count changed, for example from
            // 10 to 11 pages after a new day; with an equal count each created page is rebound in
            // place.
            if (isDefault || itemCount != maxPosition - minPosition + 1) {
                adapter.pendingRefresh.clear()
                adapter.notifyDataSetChanged()
            } else {
                for (i in 0 until viewPager.childCount) {
                    val child = viewPager.getChildAt(i)
                    val holder = child.tag as? PagerHolder
                    if (holder != null) {
                        val pos = holder.position
                        if (pos >= 0) {
                            holder.bindItem(pos, adapter.valueProvider(pos))
                        }
                    }
                }
            }
        }
        // Jumps to the current page without animation, so no slide runs over the pages in between.
        viewPager.setCurrentItem(currentPosition, false)
        initialized = false
        updateTodayButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { LocaleHelper.applyLocale(it, false) }
        // Restores the scale and times; a saved selectedTime of 0 becomes now, and a missing or
        // zero pendingTime becomes null.
        if (savedInstanceState != null) {
            timeScale = savedInstanceState.getInt(KEY_TIME_SCALE, 0)
            selectedTime = savedInstanceState.getLong(KEY_SELECTED_TIME, 0L)
            if (selectedTime == 0L) {
                selectedTime = DateUtils.now()
            }
            val saved = savedInstanceState.getLong(KEY_PENDING_TIME, 0L)
            pendingTime = if (saved != 0L) saved else null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the receiver from both places it was registered and forgets it, so this runs
        // at most once per registration.
        context?.let {
            val receiver = dateChangeReceiver
            if (receiver != null) {
                it.unregisterReceiver(receiver)
                BroadcastHelper.get(it).unregister(receiver)
                dateChangeReceiver = null
            }
        }
        // Dropping queued messages stops a delayed refresh from reloading after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        if (::viewPager.isInitialized) {
            viewPager.removeOnPageChangeListener(pageChangeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            if (firstResume) {
                trackEvent(StringDecoder.decode("", ""), "")
                trackEvent(StringDecoder.decode("", ""), getModeTag())
            }
            // Later resumes reload the history, falling back to selectedTime for pendingTime so
            // computeRange returns to the same page.
            if (!firstResume) {
                stepInfoList = StepHistoryManager.getStepInfoList()
                if (selectedTime == 0L) {
                    selectedTime = DateUtils.now()
                }
                if (pendingTime == null) {
                    pendingTime = selectedTime
                }
                reloadData(isInitHistory = false)
            }
        }
        firstResume = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_TIME_SCALE, timeScale)
        outState.putLong(KEY_SELECTED_TIME, selectedTime)
        // pendingTime is written only when non-null, and onCreate reads a missing value as null.
        pendingTime?.let {
            outState.putLong(KEY_PENDING_TIME, it)
        }
    }

    /**
     * Bundle keys for onSaveInstanceState and onCreate, and the fragment tag.
     */
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        val KEY_TIME_SCALE = StringDecoder.decode("", "")
        val KEY_SELECTED_TIME = StringDecoder.decode("", "")
        val KEY_PENDING_TIME = StringDecoder.decode("", "")
    }
}
