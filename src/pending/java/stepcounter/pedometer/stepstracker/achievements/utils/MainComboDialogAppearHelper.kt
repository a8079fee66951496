/*
 * Drives the one-time combo appear sequence on the main screen and the idle looping Lottie,
 * sparkle and wave animations behind it. bindViews must run first: it stores the activity,
 * entrance data, dialog and every view, and each public method returns early while these are null.
 * startAppear calls showCombo, which puts the views into a start state and pins the scroll view's
 * height. Its callback then starts four timed ValueAnimators, stored in animators, that count the
 * number, shrink and move the Lottie view, and fade in the texts. The end callback snaps
 * everything through applyFinalLayout. The running and cancelled flags, the animators list and a
 * lifecycle observer are shared, so pause, resume and cancel can act on a sequence that is in
 * flight.
 */
package stepcounter.pedometer.stepstracker.achievements.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

import combo.ComboAdapter

import dates.DayUtils

import fonts.FontProvider

import helpers.DebugSettings
import helpers.FeedbackHelper
import helpers.LayoutUtils

import screen.ScreenSize

import stepcounter.pedometer.stepstracker.HostActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat
import stepcounter.pedometer.stepstracker.view.WaveAnimationView
import stepcounter.pedometer.stepstracker.view.EffectController

import java.util.Calendar

class MainComboDialogAppearHelper {
    /**
     * Held as the HostActivity type; it supplies resources, the lifecycle and the context for
     * colors, fonts and feedback. It is null until bindViews and after clearViews.
     */
    private var activity: HostActivity? = null

    private var frameContainer: FrameLayoutCompat? = null
    private var scrollView: NestedScrollView? = null
    private var contentLayout: ConstraintLayout? = null
    private var anchorView: View? = null
    private var lottieView: LottieAnimationView? = null
    private var waveView: WaveAnimationView? = null
    private var sparkleView: LottieAnimationView? = null
    private var comboLottieView: LottieAnimationView? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var numberView: AnimatedNumberView? = null
    private var valueText: TextView? = null
    private var labelText: TextView? = null
    private var spacer: Space? = null
    private var footerView: View? = null
    private var recyclerView: RecyclerView? = null
    private var effectController: EffectController? = null
    private var bottomLayout: ConstraintLayout? = null
    private var entrance: MainEntranceHelper.EntranceData? = null
    /**
     * Supplies the position that bindComboItem uses to find the combo list item.
     */
    private var comboDialog: MainComboDialog? = null

    /**
     * Holds the four animators of the current appear run so pauseAnimations, resumeAnimations and
     * cancelAppear can reach them; it is null outside a run.
     */
    private var animators: List<ValueAnimator>? = null
    /**
     * True from startAppear until the four-second animator ends or is cancelled; it blocks a
     * second startAppear and gates pause and resume.
     */
    private var running = false
    /**
     * Set by cancelAppear and cleared by startAppear; CountAnimatorListener reads it to skip the
     * haptic or feedback call once the run is cancelled.
     */
    private var cancelled = false
    /**
     * Ties the appear run to the host lifecycle: on pause and resume it forwards to
     * pauseAnimations and resumeAnimations, which do nothing unless running is true.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            pauseAnimations()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            resumeAnimations()
        }
    }

    /**
     * Becomes true in the first composition-loaded callback of updateProgress or prepareIdle;
     * clearViews does not reset it, so after rebinding both methods take their else branch.
     */
    private var compositionReady = false
    /**
     * Picks between lottieView.v() and lottieView.A() in updateProgress; in this class it is only
     * ever set to true.
     */
    private var startFromBeginning = true

    /**
     * Makes the sparkle view visible and calls v() on it only when s() returns false.
     */
    private fun playHintAnimation() {
        sparkleView?.apply {
            visibility = android.view.View.VISIBLE
            if (!s()) v()
        }
    }

    /**
     * Counterpart of playHintAnimation: calls k() on the sparkle view and removes it from layout
     * with GONE.
     */
    private fun stopHintAnimation() {
        sparkleView?.k()
        sparkleView?.visibility = android.view.View.GONE
    }

    private fun stopEffect() {
        effectController?.stop()
    }

    /**
     * Listener of the 250 ms number animator. When that animator starts, it hands the number view
     * a CountAnimatorListener and sets the number to comboDays with animation. Because showCombo
     * first set comboDays - 1 without animation, the view counts up by one, for example from 6 to
     * 7.
     */
    class NumberAnimatorListener(
        private val numberView: AnimatedNumberView,
        private val entrance: MainEntranceHelper.EntranceData,
        private val helper: MainComboDialogAppearHelper,
        private val activity: HostActivity?,
        private val titleText: TextView,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            numberView.apply {
                setAnimatorListener(CountAnimatorListener(helper, activity, titleText, this))
                setNumber(entrance.comboDays, true)
            }
        }
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        /**
         * Listener on the number view's own count animation: it gives feedback as the count starts
         * and swaps the number view for the title text when it ends.
         */
        class CountAnimatorListener(
            private val helper: MainComboDialogAppearHelper,
            private val activity: HostActivity?,
            private val titleText: TextView,
            private val numberView: AnimatedNumberView
        ) : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // No feedback once cancelAppear has run, even if the count animation still starts.
                if (!helper.cancelled) {
                    FeedbackHelper.perform(activity)
                }
            }

            /**
             * The title becomes visible in the place of the counting view; applyFinalLayout later
             * also sets the number view GONE.
             */
            override fun onAnimationEnd(animation: Animator) {
                titleText.visibility = android.view.View.VISIBLE
                numberView.visibility = android.view.View.GONE

            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    /**
     * Runs bindComboItem when the one-second layout animator ends, so the combo list item is
     * filled after the views have moved.
     */
    class ResultAnimatorListener(
        private val helper: MainComboDialogAppearHelper
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) { helper.bindComboItem() }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Listener of the four-second animator that frames the whole sequence: its start prepares the
     * first frame and its end commits the final state and calls the caller's callback.
     */
    class AppearAnimatorListener(
        private val lottie: LottieAnimationView,
        private val valueText: TextView,
        private val footer: android.view.View,
        private val bottomLayout: ConstraintLayout,
        private val labelText: TextView,
        private val helper: MainComboDialogAppearHelper,
        private val activity: HostActivity?,
        private val onEnd: () -> Unit
    ) : Animator.AnimatorListener {
        /**
         * These starting alpha and scale values match what the later animators begin from. Value
         * text goes 0, then 0.5 after the number animator, then 1. Its scale falls from 1.33 to 1.
         * The label grows from 0.9 to 1.
         */
        override fun onAnimationStart(animation: Animator) {
            lottie.visibility = android.view.View.VISIBLE
            lottie.v()
            valueText.alpha = 0f
            valueText.scaleX = 1.33f
            valueText.scaleY = 1.33f
            footer.alpha = 0f
            bottomLayout.alpha = 0f
            labelText.alpha = 0f
            labelText.scaleX = 0.9f
            labelText.scaleY = 0.9f
        }
        /**
         * At 4000 ms all other animators have finished (the last, the label, ends at 3700 ms), so
         * applyFinalLayout(true) only snaps any rounding leftovers to the exact end values before
         * the run is marked shown.
         */
        override fun onAnimationEnd(animation: Animator) {
            helper.applyFinalLayout(true)
            activity?.lifecycle?.d(helper.lifecycleObserver)
            helper.running = false
            ComboAppearState.markShown(activity)
            helper.animators = null
            onEnd()
        }
        /**
         * Clears running but does not mark the combo as shown; the layout is left to cancelAppear.
         */
        override fun onAnimationCancel(animation: Animator) {
            activity?.lifecycle?.d(helper.lifecycleObserver)
            helper.running = false
        }
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Only replaces the data; nothing is redrawn until startAppear, applyFinalLayout or
     * bindComboItem read it.
     */
    fun setEntrance(t: MainEntranceHelper.EntranceData?) {
        entrance = t
    }

    /**
     * Starts the appear sequence once per run. It needs entrance data and a bound activity and is
     * ignored while a run is active. onEndListener is called only when the four-second animator
     * ends, through AppearAnimatorListener.
     */
    fun startAppear(onEndListener: () -> Unit) {
        val t = entrance ?: return
        val a = activity ?: return
        if (running) return

        cancelled = false
        running = true
        a.lifecycle.a(lifecycleObserver)

        // The animators are created only in showCombo's callback, after the container has been
        // measured and the scroll height pinned; any missing view skips them all.
        showCombo {
            val lottie = comboLottieView ?: return@showCombo
            val anchor = anchorView ?: return@showCombo
            val title = titleText ?: return@showCombo
            val subtitle = subtitleText ?: return@showCombo
            val number = numberView ?: return@showCombo
            val spacer2 = spacer ?: return@showCombo
            val value = valueText ?: return@showCombo
            val label = labelText ?: return@showCombo
            val footer = footerView ?: return@showCombo
            val bottomLayout = bottomLayout ?: return@showCombo
            val animatorList = mutableListOf<ValueAnimator>()

            // Has no update listener; it is a 4000 ms timer whose start and end callbacks bracket
            // the sequence. Every delay below is counted from these nearly simultaneous start
            // calls.
            val explosionAnimator = ValueAnimator.ofFloat(0f, 4f).apply {
                duration = 4000L
                addListener(AppearAnimatorListener(lottie, value, footer, bottomLayout, label, this@MainComboDialogAppearHelper, a, onEndListener))
                start()
            }
            animatorList.add(explosionAnimator)

            // Screen width in pixels is the Lottie view's unscaled size, so the shrink factor is
            // the target size over the width.
            val startTopMarginPx = ScreenSize.getWidth()
            val endTopMarginPx = a.resources.getDimensionPixelSize(R.dimen.app_dimen_165)
            // Despite its name, startScale is the scale the Lottie view ends at. For example, a
            // 495 px target on a 1080 px screen gives about 0.458, and at progress 0.5 the scale
            // is 1 - 0.542 × 0.5 ≈ 0.729.
            val startScale = endTopMarginPx.toFloat() / startTopMarginPx.toFloat()
            // Despite its name, endPivotX is not a pivot: half the target size, nudged by 0.508,
            // less 8.3% of the anchor's height, becomes the distance subtracted in the next line.
            val endPivotX = endTopMarginPx * 0.508
            val endTopMarginPx2 = endPivotX - anchor.height * 0.083
            val startTopMarginPx2 = a.resources.getDimensionPixelSize(R.dimen.app_dimen_228)
            // End top margin of the Lottie view. Scaling about pivotY = 0.72 × width (set in
            // showCombo) pulls its top edge down by (1 - scale) × 0.72 × width, so that amount is
            // subtracted to land the shrunk view where intended.
            val lottieStartTopMargin = startTopMarginPx2 - endTopMarginPx2 - (1f - startScale) * 0.72f * startTopMarginPx.toFloat()
            // Start values are read from the views as measured now, so the animation starts from
            // the current layout, not from fixed dimensions.
            val titleStartTextSize = title.textSize
            val subtitleStartTextSize = subtitle.textSize
            val titleStartHeightPx = title.height.toFloat()
            val titleEndHeightPx = a.resources.getDimensionPixelSize(R.dimen.app_dimen_60).toFloat()
            val titleStartTopMarginPx = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0
            val titleEndTopMarginPx = a.resources.getDimensionPixelSize(R.dimen.app_dimen_69).toFloat()
            val valueStartTopMarginPx = (value.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0
            val valueEndTopMarginPx = a.resources.getDimensionPixelSize(R.dimen.app_dimen_32).toFloat()
            val spacerStartHeightPx = spacer2.height.toFloat()
            val spacerEndHeightPx = a.resources.getDimensionPixelSize(R.dimen.app_dimen_8).toFloat()
            // Runs from 2500 ms to 3500 ms and interpolates every layout property linearly in
            // progress; the margin changes take effect through the layout param reassignments.
            val comboAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    val progress = it.animatedValue as Float
                    val layoutParams1 = lottie.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams1.topMargin = (lottieStartTopMargin * progress).toInt()
                    lottie.layoutParams = layoutParams1
                    val scale = 1f - (1f - startScale) * progress
                    lottie.scaleX = scale
                    lottie.scaleY = scale
                    // Title text size morphs into the subtitle's size; with 72 px and 48 px it is
                    // 60 px at progress 0.5, which matches the size applyFinalLayout(true) sets.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStartTextSize - (titleStartTextSize - subtitleStartTextSize) * progress)
                    val layoutParams2 = title.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams2.height = (titleStartHeightPx + (titleEndHeightPx - titleStartHeightPx) * progress).toInt()
                    layoutParams2.topMargin = (titleStartTopMarginPx - (titleStartTopMarginPx - titleEndTopMarginPx) * progress).toInt()
                    title.layoutParams = layoutParams2
                    val layoutParams3 = spacer2.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams3.height = (spacerStartHeightPx - (spacerStartHeightPx - spacerEndHeightPx) * progress).toInt()
                    spacer2.layoutParams = layoutParams3
                    // Picks up where the number animator left off: alpha 0.5 to 1 and scale 1.33
                    // to 1.
                    value.scaleX = 1.33f - 0.33f * progress
                    value.scaleY = value.scaleX
                    value.alpha = 0.5f + 0.5f * progress
                    val layoutParams4 = value.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams4.topMargin = (valueStartTopMarginPx - (valueStartTopMarginPx - valueEndTopMarginPx) * progress).toInt()
                    value.layoutParams = layoutParams4
                    // Footer and bottom layout fade in from the 0 alpha set by
                    // AppearAnimatorListener's start.
                    footer.alpha = progress
                    bottomLayout.alpha = progress
                }
                addListener(ResultAnimatorListener(this@MainComboDialogAppearHelper))
                // Delayed 500 ms past the number animator's start, so the count has begun before
                // the layout moves.
                startDelay = 2500L
                start()
            }
            animatorList.add(comboAnimator)

            // Runs from 2000 ms to 2250 ms; it fades the value text to half alpha, and its start
            // listener begins the count on the number view.
            val numberAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 250L
                addUpdateListener {
                    value.alpha = 0.5f * it.animatedValue as Float
                }
                addListener(NumberAnimatorListener(number, t, this@MainComboDialogAppearHelper, a, title))
                startDelay = 2000L
                start()
            }
            animatorList.add(numberAnimator)

            // Runs from 3350 ms to 3700 ms, overlapping the last 150 ms of the layout animator,
            // and fades and grows the label to full size.
            val labelAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 350L
                addUpdateListener {
                    val progress = it.animatedValue as Float
                    label.alpha = progress
                    label.scaleX = 0.9f + 0.1f * progress
                    label.scaleY = label.scaleX
                }
                startDelay = 3350L
                start()
            }
            animatorList.add(labelAnimator)
            // Stored only after all four animators have been started; pause and cancel calls made
            // before this point see the previous list or null.
            animators = animatorList
        }
    }

    /**
     * Fills the combo list item's effect with the streak's days once the layout has settled. It
     * does nothing without a dialog, entrance data, or a ComboViewHolder from rv.a0 at the
     * dialog's combo position.
     */
    fun bindComboItem() {
        val d = comboDialog ?: return
        val t = entrance ?: return
        val days = t.comboDays
        val rv = recyclerView
        val itemHolder = rv?.a0(d.getComboPosition())
        val holder = (itemHolder as? ComboAdapter.ComboViewHolder) ?: return
        // The previous controller is stopped before the holder's is adopted, so pauseAnimations
        // and resumeAnimations then act on the list item's effect.
        effectController?.stop()
        effectController = holder.effectController

        val calendar = Calendar.getInstance()
        // todayTimestamp is taken before the calendar is moved, so it stays at the start of today.
        val todayTimestamp = DayUtils.toDayStart(calendar.timeInMillis)

        // Style 1 shows the whole streak. Moving back comboDays - 1 days makes the range include
        // today; for example, 5 days gives a start four days ago, covering five day starts with
        // today highlighted.
        if (t.showStyle == 1) {
            calendar.add(Calendar.DAY_OF_YEAR, 1 - days)
            val startTimestamp = DayUtils.toDayStart(calendar.timeInMillis)
            val items = holder.effectController.createItems(startTimestamp, todayTimestamp, highlightToday = true)
            holder.effectController.submitItems(items, null)
        } else if (DebugSettings.debugLevel > 0) {
            val items = holder.effectController.createItems(todayTimestamp, todayTimestamp, highlightToday = false)
            holder.effectController.submitItems(items, null)
        }
    }

    /**
     * Starts the idle Lottie loop, sparkle and wave at the given progress. Before the first
     * composition has loaded, this work waits in a one-time listener that captures this call's
     * progress value.
     */
    fun updateProgress(progress: Float) {
        if (!compositionReady) {
            lottieView?.x()
            lottieView?.i(object : LottieOnCompositionLoadedListener {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    compositionReady = true
                    // -1 is Lottie's infinite repeat count, so the idle animation loops.
                    lottieView?.repeatCount = -1
                    lottieView?.z(this)
                    lottieView?.v()
                    anchorView?.visibility = android.view.View.VISIBLE
                    playHintAnimation()
                    waveView?.resetWave()
                    waveView?.startWave(progress)
                }
            })
        } else {
            // After the first load, the anchor, sparkle and wave restart on every call; resetWave
            // runs before startWave so each call starts the wave afresh.
            if (startFromBeginning) lottieView?.v() else lottieView?.A()
            anchorView?.visibility = android.view.View.VISIBLE
            playHintAnimation()
            waveView?.resetWave()
            waveView?.startWave(progress)
        }
    }

    /**
     * Shows the anchor without starting any animation. Before the first load it waits for the
     * composition; afterwards it stops the idle animations through resetAnimations first.
     */
    fun prepareIdle() {
        if (!compositionReady) {
            lottieView?.x()
            lottieView?.i(object : LottieOnCompositionLoadedListener {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    compositionReady = true
                    lottieView?.z(this)
                    anchorView?.visibility = android.view.View.VISIBLE
                }
            })
        } else {
            resetAnimations()
            anchorView?.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Stops the idle loop, sparkle and wave and clears the wave. It leaves the combo Lottie view,
     * the appear animators and the effect controller untouched; cancelAppear handles those.
     */
    fun resetAnimations() {
        lottieView?.k()
        stopHintAnimation()
        waveView?.stopWave()
        waveView?.clearWave()
        startFromBeginning = true
    }

    /**
     * Puts every view into the first frame of the appear sequence while the container is
     * invisible. It then waits for a layout pass with container.post before measuring and calling
     * onEnd. Any missing view or data returns before anything changes, and onEnd is then never
     * called.
     */
    private fun showCombo(onEnd: () -> Unit) {
        val t = entrance ?: return
        val a = activity ?: return
        val container = frameContainer ?: return
        val scroll = scrollView ?: return
        val layout = contentLayout ?: return
        val anchor = anchorView ?: return
        val lottie = comboLottieView ?: return
        val title = titleText ?: return
        val subtitle = subtitleText ?: return
        val number = numberView ?: return
        val value = valueText ?: return
        val label = labelText ?: return
        val space5 = spacer ?: return
        // INVISIBLE rather than GONE keeps the container in layout, so the posted block can read
        // real sizes.
        container.visibility = android.view.View.INVISIBLE
        scroll.scrollTo(0, 0)
        // WRAP_CONTENT lets the scroll view measure its natural height for the current content;
        // the posted block reads that height and pins it.
        val layoutParams1 = scroll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        scroll.layoutParams = layoutParams1
        container.setTouchable(false)
        anchor.visibility = android.view.View.INVISIBLE
        lottie.visibility = android.view.View.INVISIBLE
        val layoutParams2 = lottie.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = 0
        lottie.layoutParams = layoutParams2
        lottie.scaleX = 1f
        lottie.scaleY = 1f
        val textSizePx = a.resources.getDimension(R.dimen.app_text_size_24)
        title.visibility = android.view.View.INVISIBLE
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        val layoutParams3 = title.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Start top margin of the title as 0.88 of the layout's top offset; the layout animator
        // later moves it to app_dimen_69.
        layoutParams3.topMargin = (LayoutUtils.getTopOffset(a) * 0.88).toInt()
        title.layoutParams = layoutParams3
        subtitle.visibility = android.view.View.INVISIBLE
        // One below the final count without animation, so the number animator's start can count up
        // by one.
        number.setNumber(t.comboDays - 1, false)
        number.setCurrentTextColor(ContextCompat.getColor(a, R.color.new_point_time_color))
        number.setAnimatedColor(ContextCompat.getColor(a, R.color.txt_point_color_default))
        number.setTextStyle(textSizePx, FontProvider.getInstance().getTypeface(a))
        number.visibility = android.view.View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.h(layout)
        constraintSet.j(R.id.point_new_number, 3, R.id.point_new_subtitle, 4)
        constraintSet.c(layout)
        val layoutParams4 = space5.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams4.height = a.resources.getDimensionPixelSize(R.dimen.app_dimen_8)
        space5.layoutParams = layoutParams4
        // Runs after the container has been laid out with the start state, so heights read here
        // are measured values.
        container.post {
            container.visibility = android.view.View.VISIBLE
            val scrollHeight = scroll.height
            val scrollLayoutParams = scroll.layoutParams as ViewGroup.MarginLayoutParams
            // Pins the scroll view to its measured pixel height so that the margin and size
            // changes during the animation do not resize it; applyFinalLayout restores
            // WRAP_CONTENT.
            scrollLayoutParams.height = scrollHeight
            scroll.layoutParams = scrollLayoutParams
            val screenWidth = ScreenSize.getWidth().toFloat()
            // Scale pivot at the horizontal center and 0.72 × width down; the top-margin formulas
            // in startAppear and applyFinalLayout subtract the shift this pivot causes.
            lottie.pivotX = 0.5f * screenWidth
            lottie.pivotY = screenWidth * 0.72f

            val constraintSet2 = ConstraintSet()
            constraintSet2.h(layout)
            constraintSet2.j(R.id.point_new_number, 3, R.id.point_new_title, 4)
            constraintSet2.c(layout)

            // The spacer takes whatever height the texts leave free in the scroll view
            val titleLayoutParams = title.layoutParams as? ViewGroup.MarginLayoutParams
            val titleTotalHeight = title.height + (titleLayoutParams?.topMargin ?: 0)
            val valueLayoutParams = value.layoutParams as? ViewGroup.MarginLayoutParams
            val valueTotalHeight = value.height + (valueLayoutParams?.topMargin ?: 0)
            val labelLayoutParams = label.layoutParams as? ViewGroup.MarginLayoutParams
            val labelTotalHeight = label.height + (labelLayoutParams?.topMargin ?: 0)
            // For example, a 1200 px scroll view holding a title of 90 + 300, a value of 120 + 96
            // and a label of 40 + 0 leaves a 554 px spacer; the value's margin counts here before
            // it is zeroed below.
            val spacerSpace = scrollHeight - titleTotalHeight - valueTotalHeight - labelTotalHeight
            val spacerLayoutParams = space5.layoutParams as ViewGroup.MarginLayoutParams
            spacerLayoutParams.height = spacerSpace
            space5.layoutParams = spacerLayoutParams
            // Zeroing the value's margin after the spacer has absorbed it keeps the total height
            // the same; the layout animator then grows that margin back to app_dimen_32.
            val valueLayoutParams2 = value.layoutParams as ViewGroup.MarginLayoutParams
            valueLayoutParams2.topMargin = 0
            value.layoutParams = valueLayoutParams2
            // A second post defers the animators by one more turn of the message queue, after the
            // layout param changes above have been requested.
            container.post { onEnd() }
        }
    }

    fun isRunning(): Boolean = running

    /**
     * True only for style 1 when ComboAppearState reports the appear for this activity as pending;
     * false whenever data or activity is unbound.
     */
    fun isComboActive(): Boolean {
        val t = entrance ?: return false
        val a = activity ?: return false
        return t.showStyle == 1 && ComboAppearState.isPending(a)
    }

    /**
     * Pauses only animators that have started, which includes those still in their start delay,
     * together with the adopted effect controller.
     */
    fun pauseAnimations() {
        if (running) {
            animators?.forEach { if (it.isStarted) it.pause() }
            effectController?.pause()
        }
    }

    /**
     * Resumes only animators that report paused, so animators already ended or never paused are
     * left alone.
     */
    fun resumeAnimations() {
        if (running) {
            animators?.forEach { if (it.isPaused) it.resume() }
            effectController?.resume()
        }
    }

    /**
     * Stops the appear run and the idle animations. After cancellation it lays out the non-combo
     * end state: subtitle shown, title hidden. That layout runs last, so it replaces whatever the
     * end callbacks of the cancelled animators applied. running is cleared through
     * AppearAnimatorListener's cancel callback.
     */
    fun cancelAppear() {
        cancelled = true
        comboLottieView?.k()
        resetAnimations()
        stopEffect()
        animators?.forEach { it.cancel() }
        animators = null
        applyFinalLayout(combo = false)
    }

    /**
     * Drops every reference to the activity, views and data so they can be released. Afterwards
     * startAppear, applyFinalLayout, bindComboItem and isComboActive return early until bindViews
     * runs again. running, cancelled, compositionReady and startFromBeginning keep their values.
     */
    fun clearViews() {
        activity = null
        frameContainer = null
        scrollView = null
        contentLayout = null
        anchorView = null
        lottieView = null
        waveView = null
        sparkleView = null
        comboLottieView = null
        titleText = null
        subtitleText = null
        numberView = null
        valueText = null
        labelText = null
        spacer = null
        footerView = null
        recyclerView = null
        effectController = null
        bottomLayout = null
        entrance = null
        comboDialog = null
        animators = null
    }

    /**
     * Snaps all views straight to the end state without animation. With combo true the title is
     * shown at the subtitle's text size, as at the end of the layout animator; with false the
     * subtitle is shown instead. It also re-enables touches and restores the scroll view to
     * WRAP_CONTENT.
     */
    fun applyFinalLayout(combo: Boolean) {
        val a = activity ?: return
        val t = entrance ?: return
        val container = frameContainer ?: return
        val title = titleText ?: return
        val subtitle = subtitleText ?: return
        val layout = contentLayout ?: return
        val scroll = scrollView ?: return
        val number = numberView ?: return
        val value = valueText ?: return
        val anchor = anchorView ?: return
        val lottie = comboLottieView ?: return
        val space3 = spacer ?: return
        container.visibility = android.view.View.VISIBLE
        container.setTouchable(true)
        // The same dimensions the layout animator ends at, so the snapped state matches the
        // animated one.
        val titleFinalHeight = a.resources.getDimensionPixelSize(R.dimen.app_dimen_60)
        val titleFinalTopMargin = a.resources.getDimensionPixelSize(R.dimen.app_dimen_69)
        val spacerFinalHeight = a.resources.getDimensionPixelSize(R.dimen.app_dimen_8)
        val scrollLayoutParams = scroll.layoutParams as ViewGroup.MarginLayoutParams
        scrollLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        scroll.layoutParams = scrollLayoutParams
        // For style 1 the combo Lottie view is placed at its shrunk size and position; for other
        // styles it stays hidden.
        if (t.showStyle == 1) {
            anchor.visibility = android.view.View.INVISIBLE
            lottie.visibility = android.view.View.VISIBLE
            val diameter = a.resources.getDimensionPixelSize(R.dimen.app_dimen_165)
            val diameterOffset = a.resources.getDimensionPixelSize(R.dimen.app_dimen_10)
            val scale = diameter.toFloat() / ScreenSize.getWidth().toFloat()
            val pivotX = 0.5f * ScreenSize.getWidth()
            val pivotY = ScreenSize.getWidth() * 0.72f
            // Same idea as startAppear's end margin, but here 8.3% of app_dimen_10 takes the place
            // of the anchor's height. For example, 228 px and 165 px on a 720 px screen give a
            // scale of about 0.229, and the pivot shift subtracted is about 400 px.
            val topMargin = (a.resources.getDimensionPixelSize(R.dimen.app_dimen_228) - (diameter * 0.508 - diameterOffset * 0.083) - (1f - scale) * 0.72f * ScreenSize.getWidth()).toInt()
            val layoutParams1 = lottie.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams1.topMargin = topMargin
            lottie.layoutParams = layoutParams1
            lottie.x()
            // Inside the callback, progress = 1f puts the combo animation on its last frame before
            // the sparkle is shown.
            lottie.i { _ ->
                lottie.progress = 1f
                playHintAnimation()
            }
            lottie.pivotX = pivotX
            lottie.pivotY = pivotY
            lottie.scaleX = scale
            lottie.scaleY = scale
        } else {
            lottie.visibility = android.view.View.INVISIBLE
        }
        number.visibility = android.view.View.GONE
        // The number view is always hidden above; only the choice between title and subtitle
        // depends on combo.
        if (combo) {
            title.visibility = android.view.View.VISIBLE
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle.textSize)
            val layoutParams2 = title.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams2.height = titleFinalHeight
            layoutParams2.topMargin = titleFinalTopMargin
            title.layoutParams = layoutParams2
        } else {
            subtitle.visibility = android.view.View.VISIBLE
            title.visibility = android.view.View.INVISIBLE
            val constraintSet = ConstraintSet()
            constraintSet.h(layout)
            constraintSet.j(R.id.point_new_number, 3, R.id.point_new_subtitle, 4)
            constraintSet.c(layout)
        }
        value.alpha = 1f
        value.scaleX = 1f
        value.scaleY = 1f
        val valueLayoutParams = value.layoutParams as ViewGroup.MarginLayoutParams
        valueLayoutParams.topMargin = a.resources.getDimensionPixelSize(R.dimen.app_dimen_32)
        value.layoutParams = valueLayoutParams
        val spacerLayoutParams = space3.layoutParams as ViewGroup.MarginLayoutParams
        spacerLayoutParams.height = spacerFinalHeight
        space3.layoutParams = spacerLayoutParams
        // These views are reset with safe calls and do not need to be bound for the rest of the
        // method to run.
        labelText?.apply { alpha = 1f; scaleX = 1f; scaleY = 1f }
        footerView?.alpha = 1f
        bottomLayout?.alpha = 1f
    }

    /**
     * Stores the activity, entrance data and dialog, and looks up every view by id in rootView; an
     * id not found leaves its field null, and the methods that need it return early. The effect
     * controller is not set here; bindComboItem takes it from the list item.
     */
    fun bindViews(mainActivity: MainActivity, rootView: android.view.View, t: MainEntranceHelper.EntranceData?, mainComboDialog: MainComboDialog) {
        activity = mainActivity
        entrance = t
        comboDialog = mainComboDialog
        frameContainer = rootView.findViewById(R.id.new_point_container)
        scrollView = rootView.findViewById(R.id.point_new_scroll)
        contentLayout = rootView.findViewById(R.id.point_new_layout)
        anchorView = rootView.findViewById(R.id.point_new_anchor)
        lottieView = rootView.findViewById(R.id.point_new_lottie)
        waveView = rootView.findViewById(R.id.new_point_wave)
        sparkleView = rootView.findViewById(R.id.point_new_sparkle_bg)
        comboLottieView = rootView.findViewById(R.id.point_new_combo_lottie)
        titleText = rootView.findViewById(R.id.point_new_title)
        subtitleText = rootView.findViewById(R.id.point_new_subtitle)
        numberView = rootView.findViewById(R.id.point_new_count)
        valueText = rootView.findViewById(R.id.point_new_number)
        labelText = rootView.findViewById(R.id.point_new_number_label)
        spacer = rootView.findViewById(R.id.point_new_top_space)
        footerView = rootView.findViewById(R.id.point_new_completion_layout)
        recyclerView = rootView.findViewById(R.id.point_new_container_layout)
        bottomLayout = rootView.findViewById(R.id.point_new_bottom_layout)
    }

    companion object
}
