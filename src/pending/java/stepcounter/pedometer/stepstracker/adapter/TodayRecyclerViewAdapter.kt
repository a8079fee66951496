/*
 * Binds a fixed list of TodayItem cards to a RecyclerView. onCreateViewHolder inflates a layout
 * chosen from the item's view type, and the inner ViewHolder looks up every child id that any card
 * uses, so views absent from that layout stay null and are reached through safe calls.
 * onBindViewHolder then fills only the views of that type from the item's data object, returning
 * early when the data is not the expected class. Step counts animate through one ObjectAnimator on
 * the holder, whose setSteps updates the text, the bar and its drawable; the drink card measures
 * its text to choose a one-line or two-line constraint layout, caching width, typeface and sizes
 * in adapter fields. Taps on wired views reach the listener through the holder's debounced
 * onClick.
 */
package stepcounter.pedometer.stepstracker.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import bg.AppFlags
import eh.AchievementItem
import eh.ExerciseItem
import eh.ItemViewType
import eh.TodayItem
import eh.WeekStatusItem
import eh.WeightItem
import gg.NumberUtils
import ne.FormatUtil
import pg.DrinkItem
import pg.UnitRounding
import ph.TextMeasure
import ph.TextSpanFormatter
import ph.UnitFormatter
import ph.WeightFormatter
import ph.AppUtils
import ph.EventLogger
import h4.FontManager
import ra.ClickTracker
import sg.DataRepository
import sg.DimensionUtils
import sg.WaterConversion
import sg.WaterUnit
import ua.IconTextBuilder
import uc.ScreenUtils
import y0.BroadcastManager
import jg.ItemClickListener
import qf.StringDecoder
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.view.CircularProgressView
import stepcounter.pedometer.stepstracker.widgets.WeekGoalView
import java.text.Bidi
import kotlin.math.max

class TodayRecyclerViewAdapter(
    private val items: List<TodayItem>,
    private var listener: ItemClickListener?
) : RecyclerView.Adapter<TodayRecyclerViewAdapter.ViewHolder>() {

    /**
     * Both progress drawables are loaded on the first updateProgressDrawable call and then shared
     * by every holder's bar.
     */
    private var smallProgressDrawable: Drawable? = null
    private var progressDrawable: Drawable? = null

    //item宽度,根据屏幕宽度计算
    private var itemWidth = 0
    /**
     * One animator serves the whole adapter. Each bind that starts a step animation replaces it,
     * and calcAnimDuration and the equal-count branch read whichever animator was started last.
     */
    private var stepAnimator: ObjectAnimator? = null
    /**
     * These flags make each of the two weight-card log events fire once per adapter instance,
     * however often the card is rebound.
     */
    private var unlockTipShown = false
    private var lockTipShown = false

    //是否一行显示
    private var drinkTextSingleLine: Boolean? = null

    //最近一次一行显示的检测结果
    private var fitsOneLine = true

    //最大宽度
    private var maxTextWidth = 0f

    //typeface
    private var typeface: Typeface? = null

    /**
     * Zero means not yet loaded; fitsDrinkText reads the two dimensions on first use and reuses
     * them for every later measurement.
     */
    private var largeTextSize: Float = 0f
    private var smallTextSize: Float = 0f

    /**
     * Reads the item at position, then dispatches on its view type. Each branch writes only the
     * views that type shows, so a view a branch leaves untouched keeps whatever a recycled holder
     * last showed.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Out-of-range positions are ignored instead of throwing from items[position].
        if (position < 0 || position >= items.size) return

        val context = holder.itemView.context
        val viewType = getItemViewType(position)
        val item = items[position]

        // 设置item高度
        val v = holder.itemView
        // The minimum height only ever grows. An item asking 200 on a view at 150 raises it to
        // 200, but a later item asking 120 on that recycled view leaves it at 200.
        if (v is ConstraintLayout) {
            if (item.minHeight() > v.minimumHeight) v.setMinimumHeight(item.minHeight())
        }

        // 设置布局的内容
        val itemViewType = ItemViewType.fromValue(viewType)
        // The type is the enum ordinal from getItemViewType; if ItemViewType.fromValue cannot map
        // it back, the !! throws.
        when (itemViewType!!) {
            ItemViewType.WEEK_STATUS -> {
                val statusItem = item.data()
                // Returning here skips all later binding, so the recycled view keeps its previous
                // contents.
                if (statusItem !is WeekStatusItem) return

                val currentNum =
                    UnitFormatter.formatSteps(context, statusItem.steps())

                // The week-status layout must contain pb_progress, or the !! throws.
                val progressBar = holder.progressBar!!
                progressBar.max = statusItem.maxSteps()

                if ((statusItem.status() == 0)
                    || statusItem.status() == 3
                ) {
                    // Status 3 always resets the holder to zero, and status 0 resets it only when
                    // the count has not changed since the last bind, so the check below replays
                    // the climb from zero. Example: status 0, holder at 500 and item 500 resets to
                    // 0 and animates from 0 to 500. With the holder at 400 and item 500, the reset
                    // is skipped and the animation starts from the shown value.
                    if ((statusItem.status() == 0 && holder.currentSteps == statusItem.steps()) || statusItem.status() == 3) {
                        holder.setCurrentSteps(0)
                        holder.setSteps(0)
                    }
                }

                // Only increases animate, and only when reduce-motion is off. The target is stored
                // first, so a rebind while the animation runs takes the equal-count branch and
                // leaves the running animation alone.
                if (holder.currentSteps < statusItem.steps() && !AppFlags.isReduceMotion()) {
                    holder.setCurrentSteps(statusItem.steps())

                    // The distance is measured from the bar's current progress, which lags behind
                    // the stored target while an earlier animation is still running.
                    val duration =
                        calcAnimDuration(stepAnimator, statusItem.steps() - progressBar.progress)

                    // Animates from the value currently shown to the new count;
                    // setAutoCancel(true) makes starting it cancel any other ObjectAnimator
                    // running on the same holder and property.
                    stepAnimator =
                        ObjectAnimator.ofInt(
                            holder,
                            StringDecoder.decode("AHQRcHM=", "testflag"),
                            holder.displaySteps,
                            statusItem.steps()
                        )
                            .setDuration(duration).apply {
                                setAutoCancel(true)
                                start()
                            }
                } else if (holder.currentSteps == statusItem.steps() && statusItem.steps() != 0) {
                    // For the same nonzero count, values are rewritten only once the last animator
                    // has finished, so a running animation reaches its end undisturbed; with no
                    // animator yet, nothing changes.
                    if (stepAnimator != null && !stepAnimator!!.isRunning && holder.currentSteps == statusItem.steps()) {
                        holder.setCurrentSteps(statusItem.steps())
                        holder.setSteps(statusItem.steps())
                    }
                } else {
                    // Decreases, a zero count and increases under reduce-motion all land here: any
                    // animation stops and the text and bar jump straight to the count.
                    stepAnimator?.cancel()
                    holder.setCurrentSteps(statusItem.steps())
                    holder.setSteps(statusItem.steps())
                }

                // 设置目标与运行状态
                val goal = statusItem.goal()
                holder.goalView?.text = "/$goal $currentNum"
                // A paused tracker dims the step count to half opacity, hides the goal, shows the
                // paused label and offers the start icon; running reverses all four.
                if (statusItem.isRunning) {
                    holder.stepsView?.alpha = 1.0f
                    holder.goalView?.visibility = VISIBLE
                    holder.startPauseIcon?.setImageResource(R.drawable.vec_ic_pause)
                    holder.pausedView?.visibility = INVISIBLE
                } else {
                    holder.stepsView?.alpha = 0.50f
                    holder.goalView?.visibility = INVISIBLE
                    holder.startPauseIcon?.setImageResource(R.drawable.vec_ic_start)
                    holder.pausedView?.visibility = VISIBLE
                }

                // 设置日均步数
                holder.dailyAvgView?.let {
                    // The pattern comes from StringDecoder and is applied with the locale
                    // UnitFormatter returns, combining the label string and statusItem.count().
                    val text = String.format(
                        UnitFormatter.locale(context),
                        StringDecoder.decode("VnNUJWQ=", "testflag"),
                        context.getString(R.string.str_today_daily_avg_steps),
                        statusItem.count()
                    )
                    it.setText(text)
                }

                val days = statusItem.weekDays()
                val todayIndex = statusItem.todayIndex()
                val weekTotal = statusItem.weekTotal()
                // Any status above 0, including 3, is passed to the week chart as completed.
                val isCompleted = statusItem.status() > 0
                val currentMax = statusItem.currentMax()
                holder.weekGoalView?.setData(
                    days,
                    todayIndex,
                    weekTotal,
                    isCompleted,
                    currentMax
                )

                statusItem.setSelectedDay(-1)

                // 显示或隐藏更多指引
                val moreGuideFlag = statusItem.moreGuideFlag()
                // A null flag leaves the guide group and icon as they were on the recycled view;
                // true shows the highlighted icon and the group, and false hides them.
                moreGuideFlag?.let { moreGuide ->
                    if (moreGuide) {
                        // 显示指引布局
                        holder.moreEndIcon?.setImageResource(R.drawable.vec_ic_more_guide_new_highlight)
                        holder.moreGuideGroup?.visibility = VISIBLE
                        // The close icon gets its listener here on each bind rather than in the
                        // holder's init, and it sends the guide broadcast instead of going through
                        // the debounced onClick.
                        holder.closeGuideIcon?.setOnClickListener {
                            openGuideLink(holder, it)
                        }

                    } else {
                        // 隐藏指引布局
                        holder.moreGuideGroup?.visibility = GONE
                        holder.moreEndIcon?.setImageResource(R.drawable.vec_ic_more)
                    }
                }

            }

            ItemViewType.EXERCISE -> {
                // The four exercise texts are set exactly as the item supplies them, with no
                // formatting in this branch.
                val exerciseItem = item.data()
                if (exerciseItem !is ExerciseItem) return

                // 设置运动状态
                holder.distanceView?.text = exerciseItem.distance()
                holder.calView?.text = exerciseItem.calories()
                holder.minView?.text = exerciseItem.minutes()
                holder.distanceLabelView?.text = exerciseItem.distanceLabel()
            }

            ItemViewType.FEEDBACK -> {
                // The feedback card reads the item's text(), while the fallback branch below reads
                // content().
                val text = item.text()
                // 设置反馈内容
                holder.titleView?.text = text
            }

            ItemViewType.WEIGHT -> {
                val weightItem = item.data()
                if (weightItem !is WeightItem) return

                // The locked and unlocked layouts are mutually exclusive, and the weight layout
                // must contain both or the !! throws.
                holder.weightLockLayout!!.visibility = if (weightItem.isUnlocked) GONE else VISIBLE
                holder.weightUnlockLayout!!.visibility = if (weightItem.isUnlocked) VISIBLE else GONE
                holder.weightUpdateView!!.visibility


                if (weightItem.isUnlocked) {
                    if (!unlockTipShown) {
                        unlockTipShown = true
                        EventLogger.log(context, StringDecoder.decode("BGUdZxp0OW8edRdfFWgAdw==", "testflag"))
                    }
                    val s0 = weightItem.description()
                    holder.descView!!.text = s0
                } else {
                    if (!lockTipShown) {
                        lockTipShown = true
                        EventLogger.log(context, StringDecoder.decode("BGUdZxp0O2UNbxVkOXMHb3c=", "testflag"))
                    }

                    // REACHED swaps the scale icon for the green tick and shows the circle icon;
                    // any other status hides that icon.
                    val isReached = weightItem.status() == WeightItem.Status.REACHED

                    // 根据 status 动态设置图标和样式
                    holder.weightIcon!!.setImageResource(
                        if (isReached) R.drawable.vec_tick_circle_green
                        else R.drawable.ic_weight_scale
                    )

                    holder.circleIcon!!.visibility = if (isReached) VISIBLE else GONE

                    // 当前体重值
                    holder.weightCurrentView!!.text = TextSpanFormatter.format(
                        context,
                        UnitFormatter.formatWeight(
                            context,
                            WeightFormatter.formatValue(weightItem.weightValue(), context),
                            weightItem.weightUnit(),
                            true
                        ),
                        WeightFormatter.formatValue(weightItem.weightValue(), context),
                        context.resources.getDimensionPixelSize(R.dimen.cm_sp_20)
                    )

                    // 目标体重值
                    holder.weightTargetView!!.text = weightItem.targetWeightText()

                    // 动画进度条
                    holder.weightProgressView!!.animateProgress(
                        weightItem.progress().toInt(),
                        1500L,
                        weightItem.shouldAnimate(),
                        weightItem.pointProgress().toInt(),
                        true
                    )

                    // 将粗体部分替换为可点击链接
                    if (weightItem.description().contains(StringDecoder.decode("T2I-", "testflag"))) {
                        // This branch runs only when the description contains the marker from
                        // StringDecoder. The text is parsed as legacy-mode HTML and copied into a
                        // mutable builder so that spans can be added.
                        val raw = weightItem.description().toString()
                        val spanned = HtmlCompat.fromHtml(raw, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        val editable = SpannableStringBuilder(spanned)

                        // Every StyleSpan from the parse gets a LinkSpan over the same range, so
                        // each styled run becomes tappable while keeping its style.
                        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
                        // A tap reaches holder.onClick with the description view, so it shares
                        // that view's 400 ms debounce.
                        editable.getSpans(0, editable.length, StyleSpan::class.java)
                            .takeIf { it.isNotEmpty() }
                            ?.forEach { span ->
                                val start = editable.getSpanStart(span)
                                val end = editable.getSpanEnd(span)
                                val linkSpan = LinkSpan(holder, context)
                                editable.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                        val charSequence = WeightFormatter.toDisplayText(editable, context)
                        holder.weightDescView!!.let {
                            it.isClickable = true
                            // Without LinkMovementMethod the TextView would not deliver taps to
                            // the ClickableSpans.
                            it.movementMethod = LinkMovementMethod.getInstance()
                            it.text = charSequence
                        }
                    } else {
                        // Descriptions without the marker are shown as they are, with no parsing
                        // or links. A movement method set on an earlier bind stays on the recycled
                        // view.
                        holder.weightDescView!!.text = weightItem.description()
                    }
                }
            }

            ItemViewType.DRINK -> {
                val drinkItem = item.data()
                if (drinkItem !is DrinkItem) return

                // Exactly one of the locked and unlocked layouts is visible, and the drink layout
                // must contain both for the !! to pass.
                holder.drinkLockedLayout!!.visibility =
                    if (drinkItem.isLocked()) VISIBLE else GONE
                holder.drinkUnlockedLayout!!.visibility =
                    if (drinkItem.isLocked()) GONE else VISIBLE

                if (drinkItem.isLocked()) {
                    holder.waterLockedView?.let {
                        // Two leading spaces come before the string, and IconTextBuilder adds
                        // icon_unlock sized by the cm_dp_14 dimension in both directions.
                        val iconText = "  ${context.getString(R.string.drink_25)}"
                        val iconSize = context.resources.getDimensionPixelSize(R.dimen.cm_dp_14)

                        it.text = IconTextBuilder.build(
                            context,
                            iconText,
                            R.drawable.icon_unlock,
                            0,
                            iconSize,
                            iconSize
                        )
                    }
                } else {
                    // 喝水单位
                    val unit = WaterUnit.fromValue(drinkItem.unitValue())
                    // The stored amount is in millilitres; it is converted to the chosen unit and
                    // rounded by UnitRounding before formatting.
                    val defaultVal = drinkItem.amountMl()

                    //默认是ml单位的值
                    val tempVal = UnitRounding.round(WaterConversion.convert(
                        defaultVal,
                        WaterUnit.ML,
                        unit
                    ))

                    // Millilitres go through FormatUtil. Other units print through toInt when
                    // NumberUtils.isInteger accepts the number's string form, and otherwise with
                    // their decimals.
                    val strCurrent = if (unit == WaterUnit.ML) {
                        val valM = FormatUtil.format(tempVal)
                        valM.toString()
                    } else {
                        if (NumberUtils.isInteger("${tempVal}")) {
                            tempVal.toInt().toString()
                        } else {
                            tempVal.toString()
                        }
                    }

                    // targetVal is the bare label from DataRepository, and targetLabel adds the
                    // unit label after a space.
                    val targetVal = DataRepository.defaultLabel(context)
                    val targetLabel = "${DataRepository.defaultLabel(context)} ${unit.label(context)}"

                    // The longer of the current and target strings is the one measured for fit,
                    // with ties going to the target. For example, "1500" against "2000" measures
                    // "2000", and "12500" against "2000" measures "12500".
                    val strRight = if (strCurrent.length > targetVal.length) {
                        strCurrent
                    } else {
                        targetVal
                    }

                    // The one-line views and the stacked views are both filled on every bind. The
                    // fit check only decides which set is visible.
                    holder.drinkCurrentView?.text = TextSpanFormatter.format(
                        context,
                        "$strCurrent ${unit.label(context)}",
                        strCurrent,
                        context.resources.getDimensionPixelSize(R.dimen.cm_sp_20)
                    )

                    holder.drinkTargetView?.text = targetLabel
                    holder.currentUnitView?.text = unit.label(context)
                    holder.targetUnitView?.text = unit.label(context)
                    holder.currentView?.text = strCurrent
                    holder.targetView?.text = targetVal

                    val rtl = UnitFormatter.isRtl(context)

                    // 判断单位文字是否为从左到右
                    val isLabelLTR = try {
                        // If Bidi throws, the stack trace is printed and the label is treated as
                        // left-to-right.
                        Bidi(unit.label(context), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).isLeftToRight()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        true
                    }
                    //根据单位文字方向与布局方向设置对齐方式
                    if (isLabelLTR && rtl){
                        // The gravities flip only for a left-to-right unit label inside a
                        // right-to-left layout. Every other combination uses END for the current
                        // text and START for the target.
                        holder.drinkCurrentView?.gravity = Gravity.START
                        holder.drinkTargetView?.gravity = Gravity.END
                    } else{
                        holder.drinkCurrentView?.gravity = Gravity.END
                        holder.drinkTargetView?.gravity = Gravity.START
                    }

                    // 检查是否可以一行显示

                    val resultOneLine = fitsDrinkText(context, strRight, unit)

                    // The result is also kept in the adapter, where each drink bind overwrites it.
                    this.drinkTextSingleLine = resultOneLine

                    // The set is cloned from the unlocked layout's current constraints and pins
                    // tv_drink_update horizontally between gl_button_start and gl_end. Only its
                    // top anchor depends on the fit result.
                    val setDrinkTextInItemDateSet = ConstraintSet().apply {
                        clone(holder.drinkUnlockedLayout)
                        connect(
                            R.id.tv_drink_update,
                            ConstraintSet.END,
                            R.id.gl_end,
                            ConstraintSet.END
                        )
                        connect(
                            R.id.tv_drink_update,
                            ConstraintSet.START,
                            R.id.gl_button_start,
                            ConstraintSet.END
                        )
                    }

                    //若一行显示
                    if (resultOneLine) {
                        //修改constraintSet
                        setDrinkTextInItemDateSet.connect(
                            R.id.tv_drink_update,
                            ConstraintSet.TOP,
                            R.id.tv_drink_current,
                            ConstraintSet.BOTTOM
                        )
                        // In one-line mode the update view sits below tv_drink_current. The
                        // combined texts and the first line show, while the stacked value, target,
                        // unit and second line are hidden.
                        setDrinkTextInItemDateSet.applyTo(holder.drinkUnlockedLayout)
                        holder.drinkCurrentView?.visibility = VISIBLE
                        holder.drinkTargetView?.visibility = VISIBLE
                        holder.lineView?.visibility = VISIBLE

                        holder.currentLayout?.visibility = View.GONE
                        holder.targetView?.visibility = View.GONE
                        holder.targetUnitView?.visibility = View.GONE
                        holder.line2View?.visibility = View.GONE
                    } else {
                        //修改constraintSet
                        setDrinkTextInItemDateSet.connect(
                            R.id.tv_drink_update,
                            ConstraintSet.TOP,
                            R.id.ll_current2,
                            ConstraintSet.BOTTOM
                        )
                        // In two-line mode the update view sits below ll_current2, and the
                        // visibility of both view sets is the reverse of one-line mode.
                        setDrinkTextInItemDateSet.applyTo(holder.drinkUnlockedLayout)
                        holder.drinkCurrentView?.visibility = View.GONE
                        holder.drinkTargetView?.visibility = View.GONE
                        holder.lineView?.visibility = View.GONE

                        holder.currentLayout?.visibility = VISIBLE
                        holder.targetView?.visibility = VISIBLE
                        holder.targetUnitView?.visibility = VISIBLE
                        holder.line2View?.visibility = VISIBLE

                        // The current value and its unit get the same width, the wider of the two
                        // truncated plus 2 px. For example, a 40 px unit and a 55 px value both
                        // become 57 px wide.
                        val currentUnitWidth = TextMeasure.measureWidth(holder.currentUnitView!!)
                        val currentValWidth = TextMeasure.measureWidth(holder.currentView!!)

                        holder.currentUnitView?.width = max(currentUnitWidth, currentValWidth).toInt() + 2
                        holder.currentView?.width = max(currentUnitWidth, currentValWidth).toInt() + 2

                    }

                    holder.drinkUpdateView?.visibility = VISIBLE

                    // At 100 percent or more, the full icon and the circle replace the percentage
                    // group; below that, the percentage shows.
                    if (drinkItem.progressPercent() >= 100) {
                        holder.water100Icon?.visibility = VISIBLE
                        holder.circleIcon?.visibility = VISIBLE
                        holder.percentGroup?.visibility = View.GONE

                    } else {
                        holder.water100Icon?.visibility = View.GONE
                        holder.circleIcon?.visibility = View.GONE
                        holder.percentGroup?.visibility = View.VISIBLE
                    }

                    // 进度条
                    holder.waterPercentView?.text = drinkItem.percentText()
                    // The drink card uses the view with the progress_bar id, held in
                    // weightProgressView, for its ring.
                    holder.weightProgressView?.animateProgress(
                        drinkItem.progressPercent().toInt(),
                        1500L,
                        false,
                        0,
                        false
                    )

                    // The drink item fills the same week chart as the step card, with any status
                    // above 0 counted as completed.
                    holder.weekGoalView?.apply {
                        setData(
                            drinkItem.weekDays(),
                            drinkItem.todayIndex(),
                            drinkItem.weekTotal(),
                            drinkItem.status() > 0,
                            drinkItem.currentMax()
                        )
                    }

                    //默认更新为-1
                    drinkItem.setSelectedDay(-1)
                    // The progress just shown is stored on the item as its last progress.
                    drinkItem.setLastProgress(drinkItem.progressPercent())
                }
            }

            ItemViewType.ACHIEVEMENT -> {
                val achiItem = item.data()
                if (achiItem !is AchievementItem) return

                // 成就图标与名称
                holder.achiIconView?.setImageResource(achiItem.iconRes())
                holder.achiNameView?.text = achiItem.name()

                //成就文本、进度条
                holder.achiLeftView?.text = achiItem.leftText()
                // 百分比转成int
                val percent: Int = (achiItem.progress() * 100).toInt()
                // The fraction is scaled and truncated, so 0.456 becomes 45.
                holder.achiProgressView?.animateProgress(percent, 1500, false, 0, false)
            }

            else -> {
                // 通用标题
                holder.titleView?.text = items[position].content().toString()
            }
        }
    }

    /**
     * Unlisted types fall back to item_empty, but a type that fromValue cannot map throws at the
     * !! first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewType = ItemViewType.fromValue(viewType)!!
        val layout = when (itemViewType) {
            ItemViewType.WEEK_STATUS -> R.layout.item_today_week_status
            ItemViewType.EXERCISE -> R.layout.item_today_exercise_status
            ItemViewType.FEEDBACK -> R.layout.item_today_feedback
            ItemViewType.GUIDE -> R.layout.item_stepgoal_guide
            ItemViewType.WEIGHT -> R.layout.item_today_weight
            ItemViewType.DRINK -> R.layout.item_today_drink
            ItemViewType.MANAGE -> R.layout.item_today_manage
            ItemViewType.WIDGET -> R.layout.item_step_widget_card
            ItemViewType.ACHIEVEMENT -> R.layout.item_today_achievement
            else -> R.layout.item_empty
        }

        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // This is recomputed on every holder creation. For a 1080 px screen and a cm_sp_43 of 129
        // px: (1080 - 129) × 0.345 = 328.095, truncated to 328, minus 5 gives 323.
        itemWidth = ((ScreenUtils.screenWidth(parent.context) - parent.context.resources.getDimension(
            R.dimen.cm_sp_43
        )) * 0.345).toInt() - 5

        return ViewHolder(view, itemViewType)
    }

    /**
     * Calculate the duration to animate from the current running animation.
     *
     * @param animator The currently running animator.
     * @param stepsInc The change in steps to animate.
     * @return The calculated animation duration in milliseconds.
     */
    fun calcAnimDuration(animator: ObjectAnimator?, stepsInc: Int): Long {
        // Without a running animator the result is 1250 ms, whatever the distance. With one, it is
        // 1250 minus the elapsed play time, plus 30 once more than 100 ms have played, capped at
        // 30 ms per step and floored at 0. Example: 400 ms played and 20 steps gives 1250 - 400 +
        // 30 = 880, capped to 600; with 50 steps the cap is 1500, so the result stays 880.
        var duration = 1250L

        // 每步对应的时长(ms)
        val maxSpeed = 30L

        // If there is a running animated, we must consider the left steps
        if (animator != null && animator.isRunning) {
            // Get the time remaining based on the current play time.
            duration -= animator.currentPlayTime
            // Check if the current play time is above a threshold
            if (animator.currentPlayTime > 100L) {
                // If it is beyond a threshold, add 30ms to the duration.
                duration += maxSpeed
            }

            // 显式转换为Long类型以避免整数溢出
            val maxDurationAllowed = stepsInc.toLong() * maxSpeed
            if (duration > maxDurationAllowed) {
                duration = maxDurationAllowed
            }

            // Ensure the duration is not negative
            if (duration < 0L) {
                // A zero or negative step distance makes the cap 0 or below, so the result ends
                // here at 0.
                duration = 0L
            }
        }

        return duration
    }

    /**
     * After this, every holder's onClick still tracks and debounces taps but forwards them to no
     * one.
     */
    fun clearListener() {
        if (listener != null) {
            listener = null
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ordinal is the view type; onCreateViewHolder and onBindViewHolder map it back with
     * ItemViewType.fromValue.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type().ordinal
    }

    /**
     * Decides whether a value and its unit fit on one line. It measures the value with a trailing
     * space at the large size and the unit label at the small size, then compares their sum with a
     * width limit derived from the screen. The result is also recorded in fitsOneLine.
     */
    private fun fitsDrinkText(context: Context, s: String, unit: WaterUnit): Boolean{

        // The limit is computed on the first call only and then kept: screen width minus twice
        // cm_dp_24, minus cm_dp_10, cm_dp_70, cm_dp_11 and DimensionUtils.dpToPx of 10, halved,
        // minus 10. With 1080 px and those values at 72, 30, 210, 33 and 30 px, 1080 - 144 - 30 -
        // 210 - 33 - 30 = 633, halved to 316.5, minus 10 gives 306.5.
        if (maxTextWidth <= 0f) {
            val screenWidth = DimensionUtils.screenWidthPx(context).toFloat()
            val dp24 = context.resources.getDimension(R.dimen.cm_dp_24)
            val dp10 = context.resources.getDimension(R.dimen.cm_dp_10)
            val dp70 = context.resources.getDimension(R.dimen.cm_dp_70)
            val dp11 = context.resources.getDimension(R.dimen.cm_dp_11)

            val itemWeight = 2
            val totalEarlyWidth = screenWidth - dp24 * itemWeight - dp10 - dp70 - dp11 - DimensionUtils.dpToPx(context,10f)

            val fixMaxWidth = 10
            maxTextWidth = totalEarlyWidth / itemWeight - fixMaxWidth
        }

        // 缓存字体
        if (typeface == null) {
            // The typeface is loaded once per adapter, so every measurement below uses the same
            // regular typeface.
            typeface = FontManager.getInstance().regularTypeface(context)
        }

        // 缓存字号
        if (largeTextSize <= 0f) {
            largeTextSize = context.resources.getDimension(R.dimen.cm_sp_20)
        }
        if (smallTextSize <= 0f) {
            smallTextSize = context.resources.getDimension(R.dimen.cm_sp_14)
        }

        // The space stands for the separator between value and unit in the displayed one-line
        // text.
        val gap = " "
        // 分别测量数值与单位文字的宽度
        val measureBigText = TextView(context).apply {
            this.typeface = this@TodayRecyclerViewAdapter.typeface
            text = s + gap
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, largeTextSize)
        }
        val textBigWidth = TextMeasure.measureWidth(measureBigText)

        val measureSmallText = TextView(context).apply {
            this.typeface = this@TodayRecyclerViewAdapter.typeface
            text = unit.label(context)
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, smallTextSize)
        }
        val textSmallWidth = TextMeasure.measureWidth(measureSmallText)

        // Debug builds log the limit and the measured total, using strings from StringDecoder.
        if (AppUtils.isDebugMode()) {
            Log.e(
                StringDecoder.decode("EGEaUxpvHlMHbgBsA0wGbmU=", "testflag"),
                StringDecoder.decode("AWUZYRtuUyA=", "testflag") + this.maxTextWidth + StringDecoder.decode("X3QbdBNsUyA=", "testflag") + (textBigWidth + textSmallWidth)
            )
        }

        // The text fits when the limit is at least the sum: 306.5 against 180 + 60 = 240 fits, but
        // against 250 + 60 = 310 it does not.
        val fits = this.maxTextWidth >= (textBigWidth + textSmallWidth)
        fitsOneLine = fits
        return fits
    }

    /**
     * Takes the context from closeGuideIcon and returns without sending if that view is null. The
     * Intent's action comes from StringDecoder and is sent through BroadcastManager.
     */
    private fun openGuideLink(holder: ViewHolder, view: View) {
        val context = holder.closeGuideIcon?.context ?: return
        // 发送广播
        val intent = Intent(StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclpBMVQgTyBfK08lQSNfJVJ-QXZDHlMgXy1JN0UrRyZJMEUtTSZSK18pRVc=", "testflag"))
        BroadcastManager.getInstance(context).send(intent)
    }

/**
 * Chooses the bar's drawable from how far it is filled, using the small one until the filled width
 * exceeds 0.95 of the bar height. Example: with width 600, max 10000 and height 40, progress 500
 * fills 30 px, under 38, so the small one stays; progress 1000 fills 60 px, so the large one is
 * used.
 */
private fun updateProgressDrawable(bar: ProgressBar) {
    val context = bar.context

    if (smallProgressDrawable == null) {
        smallProgressDrawable =
            ContextCompat.getDrawable(context, R.drawable.dr_today_week_progress_small)
    }
    if (progressDrawable == null) {
        progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.dr_today_week_progress)
    }

    val height = bar.height
    val width = bar.width

    // 默认使用小版本 drawable
    var usedDrawable = smallProgressDrawable

    // 计算当前进度宽度，超过高度的 0.95 倍时使用大版本 drawable
    if (width != 0 && bar.max != 0) {
        // This uses integer math. Before layout the width is 0, and max 0 would divide by zero, so
        // both cases keep the small drawable.
        val curW = width * bar.progress / bar.max
        if (curW > height * 0.95F) {
            usedDrawable = progressDrawable
        }
    }

    // The drawable is set only when loading succeeded, so a null drawable leaves the bar's current
    // one in place.
    usedDrawable?.let { bar.progressDrawable = it }
}

    // ViewHolder 类
    inner class ViewHolder(itemView: View, private val viewType: ItemViewType) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Holds the last accepted tap time per view id. A tap within 400 ms of the previous
         * accepted tap on the same id is dropped.
         */
        private val clickTimes = HashMap<Int, Long>()
        private val clickIntervalMs = 400

        /**
         * Every view field is filled in init by id lookup, and ids missing from the inflated
         * layout give null. That is why binding uses safe calls, except where a type's layout must
         * contain the view.
         */
        private var stepsText: TextView? = null
        private var editStepsIcon: ImageView? = null
        private var goalText:TextView? = null
        var moreGuideGroup:Group? = null
        var weekGoalView: WeekGoalView? = null
        var weightLockLayout:ConstraintLayout? = null
        var weightUnlockLayout:ConstraintLayout? = null
        private var dailyAvgText:TextView? = null
        private var pausedText:TextView? = null
        private var titleText:TextView? = null
        private var distanceText:TextView? = null
        private var distanceLabelText:TextView? = null
        private var calText:TextView? = null
        private var minText:TextView? = null
        private var setGoalText:TextView? = null
        private var closeIcon:ImageView? = null
        private var setGoalButton: AppCompatTextView? = null

        private var weightCurrentText: AppCompatTextView? = null
        private var weightTargetText: AppCompatTextView? = null
        private var weightTitleText: AppCompatTextView? = null
        private var weightDescText:AppCompatTextView? = null
        private var weightUpdateText:AppCompatTextView? = null

        private var descText: AppCompatTextView? = null
        var weightIcon:AppCompatImageView? = null
        var drinkLockedLayout:ConstraintLayout? = null
        var drinkUnlockedLayout:ConstraintLayout? = null
        private var waterLockedText: TextView? = null
        private var drinkUpdateText: TextView? = null
        private var waterPercentText: TextView? = null
        private var drinkCurrentText: TextView? = null
        private var drinkTargetText: TextView? = null
        var water100Icon: ImageView? = null
        var percentGroup: Group? = null

        private var targetText: TextView? = null
        private var currentText: TextView? = null
        var currentLayout: LinearLayoutCompat? = null
        private var currentUnitText: TextView? = null
        private var targetUnitText: TextView? = null
        private var line: View? = null
        private var line2: View? = null

        private var manageText: TextView? = null
        var moreEndIcon:AppCompatImageView? = null

        private var addWidgetText: TextView? = null
        private var achiIcon: ImageView? = null
        private var achiNameText: TextView? = null
        private var achiLeftText: TextView? = null


        var closeGuideIcon: AppCompatImageView? = null
        var startPauseIcon: ImageView? = null

        var circleIcon:AppCompatImageView? = null
        var progressBar: ProgressBar? = null
        var weightProgressView: CircularProgressView? = null
        var achiProgressView: CircularProgressView? = null
        var stepsView: TextView?
            get() = stepsText
            set(stepsTextView) {
                this.stepsText = stepsTextView
            }


        var titleView: TextView?
            get() = titleText
            set(titleText) {
                this.titleText = titleText
            }

        var calView: TextView?
            get() = calText
            set(calText) {
                this.calText = calText
            }

        var distanceView: TextView?
            get() = distanceText
            set(distanceText) {
                this.distanceText = distanceText
            }

        var distanceLabelView: TextView?
            get() = distanceLabelText
            set(distanceLabelText) {
                this.distanceLabelText = distanceLabelText
            }

        var minView: TextView?
            get() = minText
            set(minText) {
                this.minText = minText
            }

        var currentView: TextView?
            get() = currentText
            set(currentText) {
                this.currentText = currentText
            }

        var currentUnitView: TextView?
            get() = currentUnitText
            set(currentUnitText) {
                this.currentUnitText = currentUnitText
            }

        var descView:AppCompatTextView?
            get() = descText
            set(descText) {
                this.descText = descText
            }

        var drinkCurrentView: TextView?
            get() = drinkCurrentText
            set(drinkCurrentText) {
                this.drinkCurrentText = drinkCurrentText
            }

        var drinkTargetView: TextView?
            get() = drinkTargetText
            set(drinkTargetText) {
                this.drinkTargetText = drinkTargetText
            }
        var targetView: TextView?
            get() = targetText
            set(targetText) {
                this.targetText = targetText
            }

        var targetUnitView: TextView?
            get() = targetUnitText
            set(targetUnitText) {
                this.targetUnitText = targetUnitText
            }

        var waterLockedView:TextView?
            get() = waterLockedText
            set(waterLockedText){
                this.waterLockedText = waterLockedText
            }

        var waterPercentView:TextView?
            get() = waterPercentText
            set(waterPercentText) {
                this.waterPercentText = waterPercentText
            }

        var drinkUpdateView:TextView?
            get() = drinkUpdateText
            set(drinkUpdateText) {
                this.drinkUpdateText = drinkUpdateText
            }

        var weightCurrentView:AppCompatTextView?
            get() = weightCurrentText
            set(weightCurrentText) {
                this.weightCurrentText = weightCurrentText
            }

        var weightDescView:AppCompatTextView?
            get() = weightDescText
            set(weightDescText) {
                this.weightDescText = weightDescText
            }

        var weightTargetView:AppCompatTextView?
            get() = weightTargetText
            set(weightTargetText) {
                this.weightTargetText = weightTargetText
            }

        var weightUpdateView:AppCompatTextView?
            get() = weightUpdateText
            set(weightUpdateText) {
                this.weightUpdateText = weightUpdateText
            }

        var lineView:View?
            get() = line
            set(line) {
                this.line = line
            }


        var line2View:View?
            get() = line2
            set(line) {
                this.line2 = line
            }

        var achiIconView: ImageView?
            get() = achiIcon
            set(achiIcon) {
                this.achiIcon = achiIcon
            }

        var achiLeftView: TextView?
            get() = achiLeftText
            set(achiLeftText) {
                this.achiLeftText = achiLeftText
            }

        var achiNameView: TextView?
            get() = achiNameText
            set(achiNameText) {
                this.achiNameText = achiNameText
            }
        /**
         * This is the last count the bind logic targeted. displaySteps is the value actually
         * shown, which trails it while an animation runs.
         */
        private var currentStepsValue: Int = 0
        val currentSteps: Int
            get() = currentStepsValue
        var displaySteps: Int = 0
            private set
        var dailyAvgView: TextView?
            get() = dailyAvgText
            set(dailyAvgText) {
                this.dailyAvgText = dailyAvgText
            }
        var goalView: TextView?
            get() = goalText
            set(goalText) {
                this.goalText = goalText
            }

        var pausedView: TextView?
            get() = pausedText
            set(pausedText) {
                this.pausedText = pausedText
            }
        fun setCurrentSteps(currentSteps: Int) {
            this.currentStepsValue = currentSteps
        }
        // 由 ObjectAnimator 通过反射调用
        @Keep
        fun setSteps(steps: Int) {
            // Sets the shown value, the text and the bar, then picks the bar drawable, which must
            // come after setProgress because it reads the new progress. @Keep stops code shrinking
            // from removing or renaming this setter.
            this.displaySteps = steps
            stepsText?.text = steps.toString()
            progressBar?.apply {
                setProgress(steps)
                updateProgressDrawable(this)
            }
        }
        init {
            stepsText = itemView.findViewById(R.id.tv_steps)
            editStepsIcon = itemView.findViewById(R.id.iv_editSteps)
            goalText = itemView.findViewById(R.id.tv_goal)
            pausedText = itemView.findViewById(R.id.tv_paused_view)
            dailyAvgText = itemView.findViewById(R.id.tv_daily_avg_steps)
            progressBar = itemView.findViewById(R.id.pb_progress)
            startPauseIcon = itemView.findViewById(R.id.iv_start_pause)
            weekGoalView = itemView.findViewById(R.id.wg_status)
            moreEndIcon = itemView.findViewById(R.id.iv_more_end)
            // 初始化指引布局相关控件
            moreGuideGroup = itemView.findViewById(R.id.group_guide_more_new)
            closeGuideIcon = itemView.findViewById(R.id.iv_close_guide)
            titleText = itemView.findViewById(R.id.title)
            distanceText = itemView.findViewById(R.id.data_dis)
            distanceLabelText = itemView.findViewById(R.id.label_dis)
            calText = itemView.findViewById(R.id.data_cal)
            minText = itemView.findViewById(R.id.data_min)
            setGoalText = itemView.findViewById(R.id.tv_setgoal)
            closeIcon = itemView.findViewById(R.id.iv_close)
            weightUnlockLayout = itemView.findViewById(R.id.include_today_weight_unlock)
            weightLockLayout = itemView.findViewById(R.id.include_today_weight_lock)
            setGoalButton = itemView.findViewById(R.id.tv_set_goal)
            weightCurrentText = itemView.findViewById(R.id.tv_weight_current)
            weightTargetText = itemView.findViewById(R.id.tv_weight_target)
            weightTitleText = itemView.findViewById(R.id.tv_weight_title)
            weightDescText = itemView.findViewById(R.id.tv_weight_desc)
            weightUpdateText = itemView.findViewById(R.id.tv_weight_update)

            weightProgressView = itemView.findViewById(R.id.progress_bar)
            descText = itemView.findViewById(R.id.tv_desc)
            weightIcon = itemView.findViewById(R.id.ic_weight_progress_icon)
            circleIcon = itemView.findViewById(R.id.iv_circle_a20)
            drinkLockedLayout = itemView.findViewById(R.id.include_today_drink_locked)
            drinkUnlockedLayout = itemView.findViewById(R.id.include_today_drink_unlocked)
            waterLockedText = itemView.findViewById(R.id.tv_water_locked)
            drinkUpdateText = itemView.findViewById(R.id.tv_drink_update)
            waterPercentText = itemView.findViewById(R.id.tv_water_percent)
            drinkCurrentText = itemView.findViewById(R.id.tv_drink_current)
            drinkTargetText = itemView.findViewById(R.id.tv_drink_target)
            water100Icon = itemView.findViewById(R.id.ic_water_100progress)
            percentGroup = itemView.findViewById(R.id.group_percent)


            targetText = itemView.findViewById(R.id.tv_target)
            currentText = itemView.findViewById(R.id.tv_current)
            currentLayout = itemView.findViewById(R.id.ll_current2)
            currentUnitText = itemView.findViewById(R.id.tv_current_unit)
            targetUnitText = itemView.findViewById(R.id.tv_target_unit)
            line = itemView.findViewById(R.id.view_line)
            line2 = itemView.findViewById(R.id.view_line2)

            manageText = itemView.findViewById(R.id.tv_manage)

            addWidgetText = itemView.findViewById(R.id.tv_add_widget)
            achiProgressView = itemView.findViewById(R.id.achi_progressbar)
            achiIcon = itemView.findViewById(R.id.achi_iv_icon)
            achiNameText = itemView.findViewById(R.id.achi_tv_name)
            achiLeftText = itemView.findViewById(R.id.achi_tv_left)


            // 设置点击监听器
            val context = itemView.context
            // startPauseIcon and moreEndIcon get the holder as their listener for every view type.
            startPauseIcon?.setOnClickListener(this)
            moreEndIcon?.setOnClickListener(this)

            val resources = itemView.context.resources

            //设置每周的weekView

            weekGoalView?.apply {
                // The week chart's text sizes, from the 12sp and 18sp dimensions, and its bold and
                // regular typefaces are set once, when the holder is created.
                val labelNumTextSize = resources.getDimension(R.dimen.cm_sp_12)
                val labelTitleTextSize = resources.getDimension(R.dimen.cm_sp_18)
                setTextSizes(labelNumTextSize, labelTitleTextSize)

                val typeface = FontManager.getInstance().boldTypeface(context)
                val typeface2 = FontManager.getInstance().regularTypeface(context)

                setTypefaces(typeface, typeface2)
            }

            // Which views report taps depends on the type. EXERCISE and unlisted types wire
            // nothing beyond the two icons above, and WEIGHT requires its three views to exist.
            when (viewType) {
                ItemViewType.WEEK_STATUS -> {

                    itemView.setOnClickListener(this)

                    // 添加编辑步数和目标的点击监听器
                    editStepsIcon?.setOnClickListener(this)
                    goalText?.setOnClickListener(this)
                    startPauseIcon?.setOnClickListener(this)
                }

                ItemViewType.EXERCISE -> {

                }

                ItemViewType.FEEDBACK -> {
                    titleText?.setOnClickListener(this)
                }

                ItemViewType.GUIDE ->{
                    itemView.setOnClickListener(this)
                    closeIcon?.setOnClickListener(this)
                    setGoalText?.setOnClickListener(this)
                }

                ItemViewType.WEIGHT -> {
                    weightUnlockLayout!!.setOnClickListener(this)
                    setGoalButton!!.setOnClickListener(this)
                    weightUpdateText!!.setOnClickListener(this)
                }

                ItemViewType.DRINK -> {
                    drinkLockedLayout?.setOnClickListener(this)
                    waterLockedText?.setOnClickListener(this)
                    drinkUnlockedLayout?.setOnClickListener(this)
                    drinkUpdateText?.setOnClickListener(this)
                }

                ItemViewType.MANAGE -> {
                    manageText?.setOnClickListener(this)
                }

                ItemViewType.WIDGET -> {
                    itemView.setOnClickListener(this)
                    closeIcon?.setOnClickListener(this)
                    addWidgetText?.setOnClickListener(this)
                }

                ItemViewType.ACHIEVEMENT -> {
                    itemView.setOnClickListener(this)
                }

                else -> {}
            }
        }

        override fun onClick(v: View?) {
            // Every tap is counted by ClickTracker before any filtering.
            ClickTracker.getInstance().track()

            // NO_POSITION (-1) means the holder is no longer bound to an item, so the tap is
            // dropped.
            val pos = adapterPosition.takeIf { it >= 0 } ?: return
            val view = v ?: return

            val now = SystemClock.elapsedRealtime()
            val last = clickTimes[view.id] ?: 0L
            // Example: after an accepted tap at 1000 ms, a tap at 1300 is dropped (300 ≤ 400). A
            // tap at 1450 passes, because it is compared with 1000 and not with the dropped tap.
            // Views without an id share the -1 key and so share one timer.
            if (now - last <= clickIntervalMs) return

            clickTimes[view.id] = now
            // Forwards the adapter, the position and the tapped view; after clearListener this
            // call does nothing.
            listener?.onItemClick(this@TodayRecyclerViewAdapter, pos, view)
        }
    }

}
