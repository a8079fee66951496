/*
 * Base for the question screens shown in FoodScanPlanPrepareActivity: it throttles taps, keeps the
 * activity's next button in step with nextEnable, and replays a staggered entrance animation over
 * the views given to setAnimatedViews. A subclass registers its views, and finishAnimation(true,
 * ...) marks the animation as pending. The next onResume then cancels running animators, hides the
 * views and starts the animation after layout or a post. onStop cancels animators, drops the
 * registered views and clears the throttle, so views must be registered again before a pending
 * animation can run.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import stepcounter.pedometer.stepstracker.fragment.BaseFragment
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity

abstract class BaseAnimatedFragment : BaseFragment() {

    lateinit var viewModel: SpeedGoalState
    /**
     * Set by finishAnimation(true, ...). onResume clears it only when views are registered, and
     * setAnimatedViews hides new views at once while it is set.
     */
    var animationPending = false
    /**
     * The delayed reset of throttling posted by runThrottled. finishAnimation, onStop and onResume
     * remove it from the view and clear it, so a stale reset never runs later.
     */
    var pendingRunnable: Runnable? = null
    /** Whether the question has its answer ("next" may be pressed). */
    var nextEnable: Boolean = true
        set(value) {
            field = value
            // Pushed to the activity only while resumed. onResume pushes the stored value, so a
            // change made while paused still reaches the button.
            if (isResumed) (activity as? FoodScanPlanPrepareActivity)?.setNextEnabled(value)
        }

    /** The view of the question while it is shown. */
    var rootView: View? = null
    /**
     * Blocks runThrottled until its posted reset runs 10 ms after the action, or until a lifecycle
     * method clears it.
     */
    var throttling = false
    var animatedViews: List<ViewHolderBase> = emptyList()
    /**
     * Holds every animator started by playEntranceAnimations so cancelAnimators can stop them.
     * Null entries are skipped there.
     */
    val runningAnimators = mutableListOf<Animator?>()

    // Slide direction is mirrored for right-to-left layouts
    private val isRtl by lazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun isLayoutRtl() = isRtl

    fun updateScreenSize() {
        // Returns quietly when no factors are given. Each element goes through Number, so any
        // numeric type converts to Float.
        val factors = UiUtils.computeScaleFactors(activity?.windowManager, resources) ?: return
        val scaleX = (factors.first as Number).toFloat()
        val scaleY = (factors.second as Number).toFloat()
        onScreenSizeChanged(scaleX, scaleY)
    }

    open fun onScreenSizeChanged(
        scaleX: Float,
        scaleY: Float
    ) {
    }

    open fun shouldAnimate(state: SpeedGoalState) = true

    open fun onContinueClicked() {}

    open fun onBackClicked() {}

    open fun onSkipClicked() {}

    /** The question is about to be left (the next or the previous one comes). */
    open fun onExitStart() {}

    /** The entrance animation of the question starts. */
    open fun onEnterStart() {}

    /** The entrance animation of the question ended. */
    open fun onEnterEnd() {}

    /**
     * The answer was picked: on to the next question. Only for a pick on the shown question (an answer restored
     * while the question starts does not move on).
     */
    fun autoClick() {
        // Resumed is checked at the tap and again when the 250 ms delay ends, so leaving the
        // screen in between cancels the move.
        if (!isResumed) return
        val v = view ?: return
        v.postDelayed({
            if (isResumed) (activity as? FoodScanPlanPrepareActivity)?.goToNextStep(true)
        }, 250L)
    }

    /** True while the question is added and has its view. */
    fun isReady(): Boolean = isAdded && view != null

    override fun getScreenTitle(): String = ""

    /**
     * Two guards apply: the throttling flag and 200 ms since viewModel.lastClickTime. A tap at
     * 1000 ms runs, a tap at 1150 ms is dropped, and a tap at 1210 ms runs once the flag is reset.
     * viewModel is only set in onViewCreated, so an earlier call throws.
     */
    fun runThrottled(action: Supplier2) {
        if (throttling) {
            return
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - viewModel.lastClickTime < 200) {
            return
        }
        viewModel.lastClickTime = elapsedRealtime
        throttling = true
        action.invoke()
        val view = view
        // With no view, no reset can be posted. The activity's lastClickTime goes to 0 instead,
        // and throttling stays true until finishAnimation, onStop or onResume clears it.
        if (view == null) {
            val activity = activity as? FoodScanPlanPrepareActivity
            activity?.lastClickTime = 0L
        } else {
            pendingRunnable = Runnable { throttling = false }.also { runnable ->
                view.postDelayed(runnable, 10L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // Scoped to the activity, so every question shares one lastClickTime.
        viewModel = ViewModelProvider(requireActivity()).get(SpeedGoalState::class.java)
    }

    /**
     * state is not read here. This cancels any posted reset and reopens the throttle at once.
     */
    open fun finishAnimation(markPending: Boolean, state: SpeedGoalState) {
        if (markPending) {
            animationPending = true
        }
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        throttling = false
    }

    fun cancelAnimators() {
        // return@forEach skips null entries. The list is cleared afterwards so stopped animators
        // are not held.
        runningAnimators.forEach { StringDecoder.stopAnimator(it ?: return@forEach) }
        runningAnimators.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    override fun onStop() {
        super.onStop()
        cancelAnimators()
        animatedViews = emptyList()
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        throttling = false
    }

    fun hideAnimatedViews() {
        for (target in animatedViews) {
            when (target) {
                is ContainerTarget -> target.view.alpha = 0.0f
                is TextViewWrapper -> target.view.alpha = 0.0f
                is RecyclerViewWrapper -> target.recyclerView.visibility = 4
            }
        }
    }

    /**
     * Each target takes a delay of itemIndex × 120 ms, and each RecyclerView child takes its own
     * index. For a text view, a list of 3 children and a container, the delays are 0, 120/240/360
     * and 480 ms. Slides start at least 200 px away and are mirrored for RTL.
     */
    fun playEntranceAnimations() {
        var fadeInAnimator: Animator? = null
        val sign = if (isLayoutRtl()) -1.0f else 1.0f
        var itemIndex = 0 
        for (target in animatedViews) {
            val isTextTarget = target is TextViewWrapper
            val animators = runningAnimators

            if (isTextTarget) {
                val targetView = (target as TextViewWrapper).view
                fadeInAnimator = createFadeInAnimator(
                    targetView,
                    (if (targetView.width < 200) 200.0f else targetView.width.toFloat()) * sign + 0.0f,
                    itemIndex * 120L
                )
                animators.add(fadeInAnimator)
            } else if (target is RecyclerViewWrapper) {
                val recyclerView = target.recyclerView
                recyclerView.visibility = 0 
                val childCount = recyclerView.childCount

                for (childIndex in 0 until childCount) {
                    val childAt = recyclerView.getChildAt(childIndex)
                    // Each child is hidden before its animator starts, so it does not show before
                    // its delay ends.
                    childAt.alpha = 0.0f
                    fadeInAnimator = createFadeInAnimator(
                        childAt,
                        (if (childAt.width < 200) 200.0f else childAt.width.toFloat()) * sign,
                        itemIndex * 120L
                    )
                    runningAnimators.add(fadeInAnimator)
                    itemIndex++
                }
                // Skips the shared increment, since the loop above already advanced the index once
                // per child.
                continue 
            } else if (target is ContainerTarget) {
                val targetView = target.view
                val interpolator = DecelerateInterpolator()
                val alphaAnimator =
                    ObjectAnimator.ofFloat(targetView, StringDecoder.decode("", ""), *floatArrayOf(0.0f, 1.0f))
                fadeInAnimator = alphaAnimator
                alphaAnimator.duration = 800L
                alphaAnimator.startDelay = itemIndex * 120L
                alphaAnimator.interpolator = interpolator
                alphaAnimator.start()
                animators.add(fadeInAnimator)
            }
            itemIndex++
        }

        // The listener goes only on the last animator created, which has the largest delay. With
        // no targets nothing is attached. isReady stops onEnterEnd from running on a detached
        // fragment.
        fadeInAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isReady()) onEnterEnd()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as? FoodScanPlanPrepareActivity)?.setNextEnabled(nextEnable)
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        throttling = false

        // Without registered views the flag stays set, so the animation waits for a later resume.
        if (animationPending && !animatedViews.isEmpty()) {
            animationPending = false
            cancelAnimators()
            hideAnimatedViews()
            val v = view ?: return

            if (this is FeatureComparisonFragment) {
                v.doOnLayout {
                    // Runs only if the fragment still has a view and that view is the one laid
                    // out, so a recreated view is not animated by a stale callback.
                    if (isReady() && rootView == v) {
                        onEnterStart()
                        playEntranceAnimations()
                    }
                }
            } else {
                v.post(TaskRunnable4(20, this, v))
            }
        }

        val eventLabel = getSixthLabel()
        // The event is sent only for a non-empty label while the activity is resumed, with the
        // question number as its value.
        if (eventLabel.length == 0) {
            return
        }
        val activity = activity as? FoodScanPlanPrepareActivity ?: return
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        CommonUtils4.logEventWithSuffix(
            activity,
            StringDecoder.decode("", ""),
            eventLabel,
            LocaleUtils.toEventValue(getPlanId().toString())
        )
    }

    /** The number of this question in the plan (1 for the first one); 0 outside the plan screen. */
    fun getPlanId(): Int {
        val activity = activity as? FoodScanPlanPrepareActivity ?: return 0
        // indexOf gives -1 when the fragment is absent, and null fragments also map to -1, so both
        // return 0. Index 2 returns 3.
        val index = activity.fragments?.indexOf(this) ?: -1
        return index + 1
    }

    /** Slides [view] in from [startX] (px) while it fades in, after [startDelay] ms. */
    private fun createFadeInAnimator(view: View, startX: Float, startDelay: Long): Animator {
        // Translation and alpha run together for 500 ms and start at once. The caller stores the
        // set so it can be cancelled.
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, 0f),
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        )
        set.duration = 500L
        set.interpolator = DecelerateInterpolator()
        set.startDelay = startDelay
        set.start()
        return set
    }

    open fun getFirstLabel(): String {
        return ""
    }

    open fun getSecondLabel(): String {
        return ""
    }

    open fun getThirdLabel(): String {
        return ""
    }

    open fun getFourthLabel(): String {
        return ""
    }

    open fun getFifthLabel(): String {
        return ""
    }

    open fun getSixthLabel(): String {
        return ""
    }

    fun setAnimatedViews(vararg views: ViewHolderBase) {
        animatedViews = views.toList()
        for (target in views) {
            if (!(target is RecyclerViewWrapper)) {
                continue
            }
            // Item animations are switched off so they do not interfere with the entrance animation
            val itemAnimator = target.recyclerView.itemAnimator ?: continue
            itemAnimator.addDuration = 0L
            itemAnimator.changeDuration = 0L
            itemAnimator.removeDuration = 0L
            itemAnimator.moveDuration = 0L
        }
        // Hides freshly registered views so they do not show before onResume plays the pending
        // animation.
        if (animationPending) {
            hideAnimatedViews()
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
