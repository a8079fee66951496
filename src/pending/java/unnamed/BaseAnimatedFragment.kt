package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import stepcounter.pedometer.stepstracker.fragment.BaseFragment
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity

abstract class BaseAnimatedFragment : BaseFragment() {

    lateinit var viewModel: SpeedGoalState
    var animationPending = false
    var pendingRunnable: ScrollRunnable? = null
    var throttling = false
    var animatedViews: List<ViewHolderBase> = emptyList()
    val runningAnimators = mutableListOf<Animator?>()

    // Slide direction is mirrored for right-to-left layouts
    private val isRtl by lazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun isLayoutRtl() = isRtl

    fun updateScreenSize() {
        val factors = UiUtils.computeScaleFactors(activity?.windowManager, resources) ?: return
        val scaleX = factors.first.toFloat()
        val scaleY = factors.second.toFloat()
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
        if (view == null) {
            val activity = activity as? FoodScanPlanPrepareActivity
            activity?.setBusy(false)
        } else {
            pendingRunnable = ScrollRunnable(this, 0).also { runnable ->
                view.postDelayed(runnable, 10L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBaseViewCreated()
        viewModel = ViewModelProvider(requireActivity()).get(SpeedGoalState::class.java)
    }

    open fun finishAnimation(markPending: Boolean, state: SpeedGoalState) {
        if (markPending) {
            animationPending = true
        }
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        throttling = false
    }

    fun cancelAnimators() {
        runningAnimators.forEach { StringDecoder.stopAnimator(it ?: return@forEach) }
        runningAnimators.clear()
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

    fun playEntranceAnimations() {
        var fadeInAnimator: Animator? = null
        val sign = if (isLayoutRtl()) -1.0f else 1.0f
        var itemIndex = 0 
        for (target in animatedViews) {
            val isTextTarget = target is TextViewWrapper
            val animators = runningAnimators

            if (isTextTarget) {
                val targetView = (target as TextViewWrapper).view
                fadeInAnimator = AppUtils2.createFadeInAnimator(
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
                    childAt.alpha = 0.0f
                    fadeInAnimator = AppUtils2.createFadeInAnimator(
                        childAt,
                        (if (childAt.width < 200) 200.0f else childAt.width.toFloat()) * sign,
                        itemIndex * 120L
                    )
                    runningAnimators.add(fadeInAnimator)
                    itemIndex++
                }
                continue 
            } else if (target is ContainerTarget) {
                val targetView = target.view
                val interpolator = FadeInterpolator()
                val alphaAnimator =
                    ObjectAnimator.ofFloat(targetView, StringDecoder.decode("", ""), *floatArrayOf(0.0f, 1.0f))
                fadeInAnimator = alphaAnimator
                alphaAnimator.duration = 800L
                alphaAnimator.startDelay = itemIndex * 120L
                alphaAnimator.interpolator = interpolator
                alphaAnimator.addUpdateListener(AlphaUpdateListener(1))
                alphaAnimator.start()
                animators.add(fadeInAnimator)
            }
            itemIndex++
        }

        fadeInAnimator?.addListener(EntranceEndListener(this, 10))
    }

    override fun onResume() {
        super.onResume()
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        throttling = false

        if (animationPending && !animatedViews.isEmpty()) {
            animationPending = false
            cancelAnimators()
            hideAnimatedViews()
            val v = view ?: return

            if (this is FeatureComparisonFragment) {
                val task = LayoutAnimationTask(v, v, this)

                ViewOnLayout.schedule(v, task)
            } else {
                v.post(TaskRunnable4(20, this, v))
            }
        }

        val eventLabel = getSixthLabel()
        if (eventLabel.length == 0) {
            return
        }
        val activity = activity as? FoodScanPlanPrepareActivity ?: return
        if (activity.lifecycleState != ActivityLifecycleTracker.splashCount) {
            return
        }
        CommonUtils4.logEventWithSuffix(
            activity,
            StringDecoder.decode("", ""),
            eventLabel,
            LocaleUtils.toEventValue(getPlanId())
        )
    }

    fun getPlanId(): String {
        val activity = activity as? FoodScanPlanPrepareActivity
        return activity?.planId ?: ""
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
        if (animationPending) {
            hideAnimatedViews()
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
