/*
 * Draws a seven-day row of goal rings with day names, star and background overlays, and up to four
 * streak labels that span runs of reached days. initViews builds every child with ids taken from
 * fixed bases and wires them together with ConstraintSet. setWeekData stores one goal ratio per
 * day, where 1 or more means reached. It then either refreshes the view at once or starts a timed
 * AnimatorSet on this view, while the public @Keep setters each apply one animated value to the
 * rings, stars or backgrounds. targetProgress, comboOffset and the cached streak state are shared
 * by the refresh, label and animation paths, and refreshViews acts only after needsRefresh has
 * been raised.
 */
package stepcounter.pedometer.stepstracker.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.font.FontManager
import app.span.RingProgressView
import app.startup2.StringDecoder
import app.startup2.StyleableIds
import app.support.LocaleManager
import app.tuple.ValuePair
import app.units.DpConverter
import java.util.Locale
import random.AbstractRandom
import stepcounter.pedometer.stepstracker.R as SR

/**
 * Built with a non-null AttributeSet; the style type is read from it before any child exists, so
 * the type's colors and drawables reach every child.
 */
class WeekGoalView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        private val configKey = StringDecoder.decode("", "")

        /**
         * Values of the first styled attribute read in initViews; setType maps each to a set of
         * colors and drawables, and any other value takes the default branch.
         */
        private const val TYPE_DEFAULT = 0
        private const val TYPE_BLUE = 1
        private const val TYPE_WHITE = 2

        private const val TYPE_DARK = 3
    }

    /**
     * Per-day children, indexed 0 to 6 from the first day of the row; each view's id is its group
     * base id plus the index.
     */
    private val progressViews: Array<RingProgressView?> = arrayOfNulls(7)
    private val dayBgViews: Array<View?> = arrayOfNulls(7)

    private val dayNameViews: Array<TextView?> = arrayOfNulls(7)
    private val starViews: Array<View?> = arrayOfNulls(7)
    /**
     * Streak label slots; buildConsecutiveRanges yields at most three ranges in a seven-day week,
     * so the fourth slot always stays hidden.
     */
    private val consecutiveViews: Array<TextView?> = arrayOfNulls(4)
    /**
     * Intended visibility of each streak label, kept apart from the view's own visibility because
     * refreshViews and setDaysTxt change that directly; setDaysBg and setDaysTxt read this to
     * decide what to show.
     */
    private val consecutiveStates: Array<Int?> = arrayOfNulls(4)
    private val consecutiveBgViews: Array<View?> = arrayOfNulls(4)

    /**
     * Derived from cornerRadiusDp in initViews and used as the gap between the first ring and its
     * day name.
     */
    private var cornerRadiusPx = 0
    private var cornerRadiusDp = 6

    /**
     * Id bases set in initViews, one block of 0x100 ids per group: rings 0x100 to 0x106, day names
     * from 0x200, streak labels from 0x300, day backgrounds from 0x400, stars from 0x500 and
     * streak backgrounds from 0x600.
     */
    private var progressBaseId = 0
    private var dayBgBaseId = 0
    private var starBaseId = 0
    private var dayTextBaseId = 0
    private var consecutiveTextBaseId = 0
    private var consecutiveBgBaseId = 0


    /**
     * Day whose name gets todayTextColor and the emphasis typeface; setWeekData replaces it.
     */
    private var todayIndex = 6

    /**
     * Goal ratio per day from setWeekData; throughout this class a value of 1 or more counts as
     * reached.
     */
    private var targetProgress = Array(7) { 0f }
    /**
     * Reached flags last laid out by updateConsecutiveLabels; together with lastComboOffset they
     * let it skip rebuilding constraints when nothing changed.
     */
    private var lastStates = Array(7) { false }
    /**
     * Filled on first use by setAllStarHide and cleared on each refresh, so the marks follow the
     * latest targetProgress.
     */
    private var cachedConsMarks: Array<Int>? = null

    /**
     * Ring and text colors; setType overwrites some of them per type before the children are
     * built.
     */
    private var progressBgColor = -1433088

    private var progressTrackColor = -1485795

    private var todayTextColor = -1356245

    private var defaultTextColor = Color.GRAY

    private var consecutiveTextColor = -197380

    private var progressColor = -13553353

    /**
     * Backgrounds for a reached day, and for day 0 when a streak carries into the week; setType
     * swaps them per type and for right-to-left layouts.
     */
    private var dayBgRes = SR.drawable.se_today_red_btn_bg
    private var firstDayBgRes = SR.drawable.se_today_red_btn_bg_first

    private var viewType = TYPE_DEFAULT
    private var starRes = SR.drawable.vec_ic_goal_star
    private var starAnimRes = SR.drawable.vec_ic_goal_star_anim
    private lateinit var dayNames: Array<CharSequence>
    private var nameTypeface: Typeface? = null
    private var consecutiveTypeface: Typeface? = null

    /**
     * comboOffset from the previous updateConsecutiveLabels call, so a changed carry-over count
     * forces a rebuild even when the reached flags match.
     */
    private var lastComboOffset = 0

    /**
     * Last goal animation; setWeekData checks isRunning on it so it neither starts a second
     * animation nor refreshes in the middle of one.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Gate for refreshViews: data setters raise it and refreshViews lowers it, so repeated refresh
     * calls without new data do nothing.
     */
    private var needsRefresh = false

    /**
     * When set, the next setWeekData with isShowBg plays the goal animation even if the ring
     * progress already equals the new data; setWeekData always clears it afterwards.
     */
    var skipNewDataCheck = false

    /**
     * Pixel size from setTextSizes for multi-day streak labels; 0 means no size was given, so a
     * dimension resource is used instead.
     */
    private var consecutiveTextSize: Float = 0f
    /**
     * Streak days carried in before day 0; added to the length of a run starting at day 0, and a
     * positive value lets day 0 on its own count as a run.
     */
    private var comboOffset = 0

    /**
     * Turns ratios into reached flags and, only when those flags or comboOffset changed, rebuilds
     * the streak labels from buildConsecutiveRanges. Each range fills the next slot: its text is
     * the run length, plus comboOffset when the run starts at day 0, and it stretches from the
     * run's first ring to its last. Example: days 0 and 1 reached with comboOffset 3 give range
     * (0,1) and a count of 5.
     */
    private fun updateConsecutiveLabels(fs: Array<Float>) {
        val states: Array<Boolean> = fs.map { it >= 1f }.toTypedArray()
        if (!lastStates.contentEquals(states) || lastComboOffset != comboOffset) {
            lastStates = states

            val ranges = buildConsecutiveRanges(states)

            consecutiveViews.indices.forEach { index ->
                if (index < ranges.size) {
                    val start = ranges[index].first
                    val end = ranges[index].second
                    var count = end - start + 1

                    // Only a run that starts the week continues a streak from before it.
                    if (start == 0) {
                        count += comboOffset
                    }

                    consecutiveViews[index]?.visibility = View.VISIBLE
                    consecutiveViews[index]?.text =
                        String.format(Locale.ENGLISH, StringDecoder.decode("", ""), count)
                    consecutiveStates[index] = View.VISIBLE
                    // A one-day run at day 0 sits inside a single ring, so the font shrinks as the
                    // count gains digits: 7 uses cm_sp_14, 42 uses cm_sp_12, 365 uses cm_sp_10 and
                    // 1200 uses cm_sp_8.
                    if (start == 0 && end == 0) {
                        if (count < 10) {
                            consecutiveViews[index]?.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(SR.dimen.cm_sp_14)
                            )
                        } else if (count < 100) {
                            consecutiveViews[index]?.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(SR.dimen.cm_sp_12)
                            )
                        } else if (count < 1000) {
                            consecutiveViews[index]?.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(SR.dimen.cm_sp_10)
                            )
                        } else {
                            consecutiveViews[index]?.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(SR.dimen.cm_sp_8)
                            )
                        }
                    } else {
                        // Longer runs use the size from setTextSizes when one was given.
                        if (0f == consecutiveTextSize) {
                            consecutiveViews[index]?.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(SR.dimen.cm_sp_18)
                            )
                        } else {
                            consecutiveViews[index]?.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                consecutiveTextSize
                            )
                        }
                    }
                } else {
                    // Unused slots are hidden and recorded as hidden, so the animation setters
                    // keep them hidden.
                    consecutiveViews[index]?.visibility = View.INVISIBLE
                    consecutiveStates[index] = View.INVISIBLE
                }
            }

            // Cloned from the current layout so only the streak connections change; each label is
            // centred vertically on its run's first ring and spans to the end edge of the run's
            // last ring.
            val consSet = ConstraintSet()
            consSet.clone(this)
            consecutiveViews.indices.forEach { index ->
                if (index < ranges.size) {
                    val start = ranges[index].first
                    val end = ranges[index].second

                    consSet.connect(consecutiveTextBaseId + index, ConstraintSet.START, progressBaseId + start, ConstraintSet.START)
                    consSet.connect(consecutiveTextBaseId + index, ConstraintSet.TOP, progressBaseId + start, ConstraintSet.TOP)
                    consSet.connect(consecutiveTextBaseId + index, ConstraintSet.BOTTOM, progressBaseId + start, ConstraintSet.BOTTOM)
                    consSet.connect(consecutiveTextBaseId + index, ConstraintSet.END, progressBaseId + end, ConstraintSet.END)

                    // The streak background shares the label's start, top and bottom; its width is
                    // set separately by setDaysBg, which grows it from the start edge.
                    consSet.connect(consecutiveBgBaseId + index, ConstraintSet.START, consecutiveTextBaseId + index, ConstraintSet.START)
                    consSet.connect(consecutiveBgBaseId + index, ConstraintSet.TOP, consecutiveTextBaseId + index, ConstraintSet.TOP)
                    consSet.connect(consecutiveBgBaseId + index, ConstraintSet.BOTTOM, consecutiveTextBaseId + index, ConstraintSet.BOTTOM)
                } else {
                    // Hidden slots are parked on the first ring so they keep valid constraints.
                    consSet.connect(consecutiveTextBaseId + index, ConstraintSet.START, progressBaseId + 0, ConstraintSet.START)
                    consSet.connect(consecutiveTextBaseId + index, ConstraintSet.TOP, progressBaseId + 0, ConstraintSet.TOP)

                    consSet.connect(consecutiveBgBaseId + index, ConstraintSet.START, progressBaseId + 0, ConstraintSet.START)
                    consSet.connect(consecutiveBgBaseId + index, ConstraintSet.TOP, progressBaseId + 0, ConstraintSet.TOP)
                }
            }
            consSet.applyTo(this)
        }
        lastComboOffset = comboOffset
    }

    private var currentProgress = Array(7) { 0f }

    init {
        initViews(context, attrs)
    }

    /**
     * Reports whether any day's shown progress differs from its target, and copies the targets
     * over only when the argument is true. setWeekData passes false, so there it is only a test
     * for new data.
     */
    private fun advanceProgress(firstDayNoCombo: Boolean): Boolean {
        var changed = false
        for (i in 0 until 7) {
            if (currentProgress[i] != targetProgress[i]) {
                changed = true
                if (firstDayNoCombo) {
                    currentProgress[i] = targetProgress[i]
                }
            }
        }
        return changed
    }

    /**
     * Collects inclusive (start, end) runs of reached days that last at least two days, plus a
     * lone day 0 when comboOffset is positive. Example with comboOffset 0 and flags T,T,F,T,F,T,T:
     * the run 0-1 closes at index 2, the lone day 3 is dropped at index 4, and the run 5-6 is
     * added after the loop, giving (0,1) and (5,6).
     */
    private fun buildConsecutiveRanges(states: Array<Boolean>): ArrayList<ValuePair<Int, Int>> {
        val result = ArrayList<ValuePair<Int, Int>>()
        var start = -1
        for (i in states.indices) {
            if (states[i]) {
                if (start < 0) {
                    start = i
                }
            } else {
                // A run closes at the first unreached day; i - start is its length, so a run of
                // one is dropped unless it is day 0 with a carried streak.
                if ((start >= 0 && i - start > 1) || start == 0 && i == 1 && comboOffset > 0) {
                    result.add(ValuePair(start, i - 1))
                }
                start = -1
            }
        }

        // Closes a run that reaches the last day; a lone reached last day is not added.
        if (start >= 0 && states.size - start > 1) {
            result.add(ValuePair(start, states.size - 1))
        }
        return result
    }

    /**
     * Applies the styled type first, because the ring colors, star drawables and backgrounds it
     * sets are read while the children are created. It then creates seven ring, background and
     * name views, four streak background and label pairs, seven stars and three barriers. It
     * chains the rings horizontally, pins every overlay to its ring, and ends with a forced
     * refresh that fills in names and colors.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // Index 0 of this attribute set holds the type; when the attribute is absent, 0
            // selects the default colors.
            val styledAttr = context.obtainStyledAttributes(it, StyleableIds.attrIds174)
            val type = styledAttr.getInt(0, 0)
            setType(type)
            styledAttr.recycle()
        }

        nameTypeface = FontManager.getInstance().getTextTypeface(context)
        consecutiveTypeface = FontManager.getInstance().getEmphasisTypeface(context)

        cornerRadiusPx = DpConverter.dpToPx(context, cornerRadiusDp.toFloat())
        // Each child group gets its own block of 256 ids, so an id minus its group base gives the
        // day or slot index.
        val baseId = 0x100
        val consSet = ConstraintSet()

        progressBaseId = baseId
        dayTextBaseId = progressBaseId + baseId
        consecutiveTextBaseId = dayTextBaseId + baseId
        dayBgBaseId = consecutiveTextBaseId + baseId
        starBaseId = dayBgBaseId + baseId
        consecutiveBgBaseId = starBaseId + baseId


        // The array must hold at least seven entries; the first seven are the day names until
        // setWeekData replaces them.
        val arr = context.resources.getStringArray(2130903045)
        dayNames = Array(7) { arr[it] }
        val startMargin = resources.getDimensionPixelSize(SR.dimen.cm_dp_5)
        val metrics = context.resources.displayMetrics

        // Creation order is also drawing order: each day background is drawn above its ring,
        // streak labels above all days, and stars, added last, above everything.
        for (i in 0 until 7) {
            val rpv = RingProgressView(context).apply {
                id = progressBaseId + i
                setProgressMaxRes(starRes)
                setGradientColors(progressColor, progressTrackColor, progressBgColor, Color.TRANSPARENT)
                setAngles(-90, 360f)
                setStrokeSizes(3f, 3f, 0f, 0f)
                refreshSizes()
            }
            addView(rpv)
            val lp = rpv.layoutParams as LayoutParams
            // Only the outer rings get margins: the first ring gets a small top offset, which the
            // other rings follow through their top constraints, and the two ends of the chain get
            // start and end insets.
            when (i) {
                0 -> {
                    lp.topMargin = (4 * metrics.density).toInt()
                    lp.marginStart = startMargin
                }
                6 -> lp.marginEnd = startMargin
            }
            progressViews[i] = rpv

            val bgView = ImageView(context).apply {
                id = dayBgBaseId + i
                setBackgroundResource(dayBgRes)
                // Zero width and height mean match-constraint, so once pinned to a ring this view
                // fills that ring's bounds.
                layoutParams = generateDefaultLayoutParams().apply {
                    width = 0
                    height = 0
                }
                visibility = View.INVISIBLE
            }
            addView(bgView)
            dayBgViews[i] = bgView

            val tv = TextView(context).apply {
                id = dayTextBaseId + i
                textSize = 12.5f
                typeface = nameTypeface
            }
            addView(tv)
            dayNameViews[i] = tv
        }

        for (i in consecutiveViews.indices) {
            val bgView = ImageView(context).apply {
                id = consecutiveBgBaseId + i
                setBackgroundResource(dayBgRes)
                layoutParams = generateDefaultLayoutParams().apply {
                    width = 0
                    height = 0
                }
                visibility = View.INVISIBLE
            }
            addView(bgView)
            consecutiveBgViews[i] = bgView

            // Streak labels start hidden with zero width, so their width comes from the start and
            // end rings of the run they are attached to.
            val tv = TextView(context).apply {
                id = consecutiveTextBaseId + i
                setTextColor(consecutiveTextColor)
                textSize = 10f
                typeface = consecutiveTypeface
                layoutParams = generateDefaultLayoutParams().apply {
                    width = 0
                    height = 0
                }
                gravity = Gravity.CENTER
                visibility = View.INVISIBLE
                setBackgroundResource(dayBgRes)
            }
            addView(tv)
            consecutiveViews[i] = tv
            consecutiveStates[i] = View.INVISIBLE
        }
        for (i in 0 until 7) {
            val bgView = androidx.appcompat.widget.AppCompatImageView(context).apply {
                id = starBaseId + i
                setImageResource(starAnimRes)
                layoutParams = generateDefaultLayoutParams().apply {
                    width = 0
                    height = 0
                }
                visibility = View.INVISIBLE
            }
            addView(bgView)
            starViews[i] = bgView
        }

        // Barriers outline the row: the start barrier covers the first ring and name, the end
        // barrier the last ring and name, and the bottom barrier lies under the first day's name.
        // They use fixed resource ids rather than the computed ones.
        val startBarrier = Barrier(context).apply {
            id = SR.id.barrier_start
        }
        addView(startBarrier)
        val endBarrier = Barrier(context).apply {
            id = SR.id.barrier_end
        }
        addView(endBarrier)
        val bottomBarrier = Barrier(context).apply {
            id = SR.id.barrier_bottom
        }
        addView(bottomBarrier)

        startBarrier.type = Barrier.START
        startBarrier.referencedIds = intArrayOf(baseId, dayTextBaseId)

        endBarrier.type = Barrier.END
        endBarrier.referencedIds = intArrayOf(progressBaseId + 6, dayTextBaseId + 6)

        bottomBarrier.type = Barrier.BOTTOM
        bottomBarrier.referencedIds = intArrayOf(dayTextBaseId)


        // In the layout editor, the rings get random multiples of 0.1 drawn from the 0 to 20
        // range.
        if (isInEditMode) {
            for (i in 0 until 7) {
                currentProgress[i] = AbstractRandom.Default.nextIntInRange(0, 20) / 10.0f
            }
        }
        // Cloned only after all children are added, so the set has an entry for each of them.
        consSet.clone(this)

        for (i in 0 until 7) {
            // The rings form one horizontal chain from parent start to parent end; chain style 1
            // is CHAIN_SPREAD_INSIDE, which puts the outer rings at the edges and spreads the
            // rest. Only day 0 is tied to the parent top, and every other ring and name copies the
            // top of its left neighbour, so the whole row follows day 0.
            when (i) {
                0 -> {
                    consSet.connect(progressBaseId + i, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    consSet.connect(progressBaseId + i, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    consSet.connect(progressBaseId + i, ConstraintSet.END, progressBaseId + i + 1, ConstraintSet.START)
                    consSet.setHorizontalChainStyle(progressBaseId + i, 1)
                    // cornerRadiusPx, 6dp by default, separates the first ring from its name; the
                    // other names align to that name's top.
                    consSet.setMargin(dayTextBaseId + i, ConstraintSet.TOP, cornerRadiusPx)
                    consSet.connect(dayTextBaseId + i, ConstraintSet.TOP, progressBaseId + i, ConstraintSet.BOTTOM)
                }
                6 -> {
                    consSet.connect(progressBaseId + i, ConstraintSet.TOP, progressBaseId + i - 1, ConstraintSet.TOP)
                    consSet.connect(progressBaseId + i, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    consSet.connect(progressBaseId + i, ConstraintSet.START, progressBaseId + i - 1, ConstraintSet.END)
                    consSet.connect(dayTextBaseId + i, ConstraintSet.TOP, dayTextBaseId + i - 1, ConstraintSet.TOP)
                }
                else -> {
                    consSet.connect(progressBaseId + i, ConstraintSet.TOP, progressBaseId + i - 1, ConstraintSet.TOP)
                    consSet.connect(progressBaseId + i, ConstraintSet.START, progressBaseId + i - 1, ConstraintSet.END)
                    consSet.connect(progressBaseId + i, ConstraintSet.END, progressBaseId + i + 1, ConstraintSet.START)
                    consSet.connect(dayTextBaseId + i, ConstraintSet.TOP, dayTextBaseId + i - 1, ConstraintSet.TOP)
                }
            }
            consSet.connect(dayTextBaseId + i, ConstraintSet.START, progressBaseId + i, ConstraintSet.START)
            consSet.connect(dayTextBaseId + i, ConstraintSet.END, progressBaseId + i, ConstraintSet.END)

            // Backgrounds and stars are pinned to all four ring edges, so with zero size they
            // match the ring exactly.
            consSet.connect(dayBgBaseId + i, ConstraintSet.START, progressBaseId + i, ConstraintSet.START)
            consSet.connect(dayBgBaseId + i, ConstraintSet.END, progressBaseId + i, ConstraintSet.END)
            consSet.connect(dayBgBaseId + i, ConstraintSet.TOP, progressBaseId + i, ConstraintSet.TOP)
            consSet.connect(dayBgBaseId + i, ConstraintSet.BOTTOM, progressBaseId + i, ConstraintSet.BOTTOM)

            consSet.connect(starBaseId + i, ConstraintSet.START, progressBaseId + i, ConstraintSet.START)
            consSet.connect(starBaseId + i, ConstraintSet.END, progressBaseId + i, ConstraintSet.END)
            consSet.connect(starBaseId + i, ConstraintSet.TOP, progressBaseId + i, ConstraintSet.TOP)
            consSet.connect(starBaseId + i, ConstraintSet.BOTTOM, progressBaseId + i, ConstraintSet.BOTTOM)
        }
        consSet.applyTo(this)

        // Raised so the first refresh fills in names, colors and ring progress even before any
        // data is set.
        needsRefresh = true
        refreshViews()
    }

    /**
     * Schedules one AnimatorSet on this view, in which each ObjectAnimator drives a named property
     * of this view. It starts with an 800 ms fill from 0 to the best day's ratio, capped at 1.
     * When some day reached its goal, five more steps follow, starting at 700, 900, 1200, 1450 and
     * 1700 ms. When the set ends, a refresh shows the final ring progress and hides every overlay.
     */
    private fun playGoalAnimation(maxProgress: Float) {
        // Example: a best ratio of 1.3 animates to 1 and adds the goal steps, while 0.6 animates
        // to 0.6 and skips them.
        val capped = if (maxProgress <= 1f) maxProgress else 1f
        val set = AnimatorSet()
        val showProgress = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 0f, capped)
            .setDuration(800)
        set.play(showProgress)

        if (maxProgress >= 1f) {
            val hideProgress = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 0f, 1f)
                .setDuration(470)
            hideProgress.interpolator = OvershootInterpolator()
            set.play(hideProgress).after(700)

            val showStar = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 0f, 1f)
                .setDuration(225)
            showStar.interpolator = OvershootInterpolator()
            set.play(showStar).after(900)

            val showDayBg = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 0f, 1f)
                .setDuration(200)
            // A null interpolator makes this step run linearly.
            showDayBg.interpolator = null
            set.play(showDayBg).after(1200)

            // Runs from 1 down to 0, unlike the other steps.
            val hideStar = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1f, 0f)
                .setDuration(150)
            set.play(hideStar).after(1450)

            val showConBg = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 0f, 1f)
                .setDuration(400)
            showConBg.interpolator = OvershootInterpolator()
            set.play(showConBg).after(1700)

            // Day 0's backgrounds use the first-day variant only when a carried streak joins this
            // week.
            if (getFirstDayShowCombo()) {
                dayBgViews[0]?.setBackgroundResource(firstDayBgRes)
                consecutiveBgViews[0]?.setBackgroundResource(firstDayBgRes)
                consecutiveViews[0]?.setBackgroundResource(firstDayBgRes)
            } else {
                dayBgViews[0]?.setBackgroundResource(dayBgRes)
                consecutiveBgViews[0]?.setBackgroundResource(dayBgRes)
                consecutiveViews[0]?.setBackgroundResource(dayBgRes)
            }
        }

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // An AnimatorSet also calls onAnimationEnd after a cancel, so the final state is
            // applied either way.
            override fun onAnimationEnd(animation: Animator) {
                needsRefresh = true
                refreshViews(false)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The whole set, including each step's after() offset, begins 30 ms after start.
        set.startDelay = 30
        set.start()
        animatorSet = set
    }

    /**
     * True when a streak carries into this week and the last day of the row is reached;
     * refreshViews repeats the same test inline.
     */
    private fun getFirstDayShowCombo(): Boolean {
        return comboOffset > 0 && targetProgress.last() >= 1f
    }

    /**
     * Marks each day 0 when unreached, 1 when reached alone, and 2 when reached next to another
     * reached day; day 0 also counts as joined when getFirstDayShowCombo holds. Example: ratios 1,
     * 1.2, 0.5, 1, 0, 0, 0 give 2, 2, 0, 1, 0, 0, 0.
     */
    private fun getWeekConsMark(): Array<Int> {
        val result = Array(7) { 0 }

        for (i in 0 until 7) {
            result[i] = if (targetProgress[i] >= 1f) {
                var state = 1
                val prevComplete = (i == 0 && getFirstDayShowCombo()) || (i > 0 && targetProgress[i - 1] >= 1f)
                val nextComplete = i < 6 && targetProgress[i + 1] >= 1f
                if (nextComplete || prevComplete) {
                    state = 2
                }
                state
            } else {
                0
            }
        }
        return result
    }

    /**
     * Returns the ring's laid-out size, which is (0, 0) before layout and for any index outside 0
     * to 6.
     */
    fun getDayViewSize(index: Int): ValuePair<Int, Int> {
        if (index in 0..6) {
            val view = progressViews[index] ?: return ValuePair(0, 0)
            return ValuePair(view.width, view.height)
        }
        return ValuePair(0, 0)
    }

    /**
     * Switches every ring to thinner strokes and to match-constraint sizing at 10% of the parent
     * width, with the height taken from a dimension ratio; cloning first keeps all other
     * constraints intact.
     */
    fun resetDayProgress() {
        val consSet = ConstraintSet()
        consSet.clone(this)
        progressViews.indices.forEach { index ->
            progressViews[index]?.setStrokeSizes(2.2f, 2.2f, 0f, 0f)
            progressViews[index]?.refreshSizes()

            consSet.constrainWidth(progressBaseId + index, 0)
            consSet.constrainHeight(progressBaseId + index, 0)

            consSet.constrainPercentWidth(progressBaseId + index, 0.1f)
            consSet.setDimensionRatio(progressBaseId + index, StringDecoder.decode("", ""))
        }
        consSet.applyTo(this)
    }

    /**
     * Applies at once, but refreshViews reassigns day-name typefaces from nameTypeface and
     * consecutiveTypeface whenever both are set, so the day names may revert on the next refresh.
     */
    fun setTypefaces(nameTf: Typeface, consecutiveTf: Typeface) {
        dayNameViews.forEach { it?.typeface = nameTf }
        consecutiveViews.forEach { it?.typeface = consecutiveTf }
    }

    /**
     * Each array needs at least seven entries. With isShowBg, no running animation, and either
     * changed progress or skipNewDataCheck, the goal animation starts and the rings are reset to
     * zero for it. Otherwise shown progress jumps to the targets and the view refreshes, unless an
     * animation is running, in which case the refresh at its end picks up the new data.
     */
    fun setWeekData(
        todayIndex: Int,
        weekGoalStatus: Array<Float>,
        weekName: Array<CharSequence>,
        isShowBg: Boolean,
        surplusConsStep: Int
    ) {
        // The best day's ratio sets how far the shared fill animation goes.
        var maxStatus = 0f
        for (i in 0 until 7) {
            targetProgress[i] = weekGoalStatus[i]
            dayNames[i] = weekName[i]
            if (maxStatus < weekGoalStatus[i]) {
                maxStatus = weekGoalStatus[i]
            }
        }
        this.todayIndex = todayIndex
        this.comboOffset = surplusConsStep
        needsRefresh = true

        if (isShowBg && (animatorSet?.isRunning != true) && (advanceProgress(false) || skipNewDataCheck)) {
            playGoalAnimation(maxStatus)
            // refreshBg true shows every ring at 0 and clears the streak label backgrounds, so the
            // animation builds the week up from empty.
            refreshViews(true)
            skipNewDataCheck = false
        } else {
            if (animatorSet?.isRunning != true) {
                for (i in 0 until 7) {
                    currentProgress[i] = targetProgress[i]
                }
                refreshViews()
            }
            skipNewDataCheck = false
        }
    }

    /**
     * Sizes are in pixels; the streak size is also kept for later multi-day labels, while a lone
     * day-0 label picks its own size by digit count.
     */
    fun setTextSizes(
        dayTextSize: Float,
        consecutiveTextSize: Float
    ) {
        dayNameViews.forEach { it?.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayTextSize) }
        consecutiveViews.forEach { it?.setTextSize(TypedValue.COMPLEX_UNIT_PX, consecutiveTextSize) }

        this.consecutiveTextSize = consecutiveTextSize
    }

    /**
     * Does nothing unless needsRefresh is raised; then it writes names, today colors, ring
     * progress and streak labels from the stored data and hides every overlay. With refreshBg, the
     * rings show 0 with their background off and the streak labels are stripped and hidden;
     * otherwise the rings show their targets and the labels get backgrounds.
     */
    fun refreshViews(refreshBg: Boolean = false) {
        if (needsRefresh) {
            needsRefresh = false

            for (idx in 0 until 7) {
                dayNameViews[idx]?.text = dayNames[idx]
                dayNameViews[idx]?.setTextColor(if (idx == todayIndex) todayTextColor else defaultTextColor)
                if (consecutiveTypeface != null && nameTypeface != null) {
                    dayNameViews[idx]?.typeface = if (idx == todayIndex) consecutiveTypeface else nameTypeface
                }
                progressViews[idx]?.let { progressView ->
                    progressView.progress = if (refreshBg) 0f else targetProgress[idx]
                    progressView.setShowBg(!refreshBg)
                }
            }
            // Lays out the streak labels again only if the reached flags or comboOffset changed
            // since the last call.
            updateConsecutiveLabels(targetProgress)

            // Same test as getFirstDayShowCombo; when it holds, the first label gets the first-day
            // background.
            val combo = if (comboOffset > 0 && targetProgress.last() >= 1) true else false
            consecutiveViews.forEachIndexed { index, item ->
                if (refreshBg) {
                    item?.background = null
                    item?.visibility = View.INVISIBLE
                } else {
                    if (index == 0 && combo) {
                        item?.setBackgroundResource(firstDayBgRes)
                    } else {
                        item?.setBackgroundResource(dayBgRes)
                    }
                }
            }
            // Overlays are hidden on every refresh; only the animation setters show them again.
            consecutiveBgViews.forEach { it?.visibility = View.INVISIBLE }
            dayBgViews.forEach { it?.visibility = View.INVISIBLE }
            starViews.forEach { it?.visibility = View.INVISIBLE }
            // Forces setAllStarHide to recompute the marks from the new targets.
            cachedConsMarks = null
        }
    }

    @Keep
    fun setAllBg(progress: Float) {
        for (i in 0 until 7) {
            dayBgViews[i]?.let { view ->
                if (targetProgress[i] >= 1f) {
                    view.visibility = View.VISIBLE
                    view.scaleX = progress
                    view.scaleY = progress
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Sets every day's shown progress to p, but moves a ring only while p does not exceed that
     * day's target, so each ring stops at its own goal. Example: with a target of 0.4 and p rising
     * to 1, the ring keeps the last frame value at or below 0.4.
     */
    @Keep
    fun setAllProgress(p: Float) {
        for (i in 0 until 7) {
            currentProgress[i] = p
            if (p <= targetProgress[i]) {
                progressViews[i]?.progress = currentProgress[i]
            }
        }
    }

    /**
     * Shows a star scaled by progress on each reached day and hides the rest.
     */
    @Keep
    fun setAllStar(progress: Float) {
        for (i in 0 until 7) {
            starViews[i]?.let { view ->
                if (targetProgress[i] >= 1f) {
                    view.visibility = View.VISIBLE
                    view.scaleX = progress
                    view.scaleY = progress
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Scales only the stars of days marked 2, reached next to another reached day; a lone reached
     * day keeps its star at its last scale. The marks are computed once and reused until the next
     * refresh.
     */
    @Keep
    fun setAllStarHide(progress: Float) {
        val marks = cachedConsMarks ?: getWeekConsMark()
        cachedConsMarks = marks

        for (i in 0 until 7) {
            starViews[i]?.let { view ->
                if (targetProgress[i] >= 1f) {
                    view.visibility = View.VISIBLE
                    if (marks[i] > 1) {
                        view.scaleX = progress
                        view.scaleY = progress
                    }
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Grows each visible streak background to label width times progress, but never below the
     * label height. Example: a 120 by 40 px label gives 40 at progress 0.2 and 60 at 0.5. Slots
     * whose label is hidden or not yet laid out get a hidden background.
     */
    @Keep
    fun setDaysBg(progress: Float) {
        for (idx in consecutiveViews.indices) {
            val consView = consecutiveViews[idx]
            val bgView = consecutiveBgViews[idx]

            if (consView == null || bgView == null) continue

            val isVisible = consecutiveStates[idx]
            if (isVisible != null && isVisible == View.VISIBLE && consView.width > 0 && consView.height > 0) {
                val animWidth = consView.width.times(progress)
                val targetSize = if (animWidth > consView.height) animWidth.toInt() else consView.height

                val layoutParams = bgView.layoutParams as LayoutParams
                layoutParams.width = targetSize
                layoutParams.constrainedWidth = false

                bgView.visibility = View.VISIBLE
                // Reassigning the layout params requests a new layout, so the width change takes
                // effect.
                bgView.layoutParams = bgView.layoutParams
            } else {
                bgView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows each slot marked visible in consecutiveStates with its label scaled by progress, and
     * hides the others, label and background alike.
     */
    @Keep
    fun setDaysTxt(progress: Float) {
        for (idx in consecutiveStates.indices) {
            val bgView = consecutiveBgViews[idx]
            val consView = consecutiveViews[idx]

            val isVisible = consecutiveStates[idx]
            if (isVisible == null || isVisible != View.VISIBLE) {
                bgView?.visibility = View.INVISIBLE
                consView?.visibility = View.INVISIBLE
            } else {
                bgView?.visibility = View.VISIBLE
                consView?.visibility = View.VISIBLE
                consView?.scaleX = progress
                consView?.scaleY = progress
            }
        }
    }

    /**
     * Null selects TYPE_DEFAULT. Ring colors, star drawables and the streak text color are read
     * only when initViews builds the children. The today and default text colors and both
     * background resources are read again on each refresh or goal animation. In right-to-left
     * layouts, day 0 uses the mirrored first-day background.
     */
    fun setType(type: Int?) {
        this.viewType = type ?: TYPE_DEFAULT
        when (type) {
            TYPE_BLUE -> {
                progressBgColor = -14062608
                progressTrackColor = -14106896
                dayBgRes = SR.drawable.se_today_blue_bg
                firstDayBgRes = SR.drawable.se_today_blue_bg_first
                if (LocaleManager.isRtl(context)) {
                    firstDayBgRes = SR.drawable.se_today_blue_bg_first_rtl
                }
                starRes = SR.drawable.ic_star_water
                todayTextColor = -14119696
            }

            TYPE_WHITE -> {
                progressBgColor = Color.WHITE
                progressTrackColor = Color.WHITE
                dayBgRes = SR.drawable.dr_today_white_bg
                firstDayBgRes = SR.drawable.se_today_white_bg_first
                if (LocaleManager.isRtl(context)) {
                    firstDayBgRes = SR.drawable.se_today_white_bg_first_rtl
                }
                starRes = SR.drawable.vec_ic_star_step_combo
                starAnimRes = SR.drawable.vec_ic_goal_star_anim_combo
                todayTextColor = Color.WHITE
                consecutiveTextColor = -15856114
            }

            // Dark keeps the red day backgrounds and changes only the ring and text colors.
            TYPE_DARK -> {
                progressColor = -11974060
                todayTextColor = -1355494
                defaultTextColor = Color.GRAY
                if (LocaleManager.isRtl(context)) {
                    firstDayBgRes = SR.drawable.se_today_red_btn_bg_first_rtl
                }
            }
            else -> {
                if (LocaleManager.isRtl(context)) {
                    firstDayBgRes = SR.drawable.se_today_red_btn_bg_first_rtl
                }
            }
        }
    }
}
