/*
 * Runs the disappearing animation of the streak bubble on the main page. bindViews stores the
 * views, and canShow decides whether the bubble may appear. playDisappear checks state, and
 * prepareLayout puts the Lottie view at its scaled start position. A posted callback then runs
 * playAnimations in the companion, which starts six ValueAnimators together. The running flag and
 * animators list are shared with the companion, so pause, resume and cancel reach the live set. A
 * lifecycle observer is registered only for the run, and resetViews restores every touched view at
 * the end or on cancel.
 */
package stepcounter.pedometer.stepstracker.achievements.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView

import config.DebugSettings

import stepcounter.pedometer.stepstracker.HostActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat

import util.DisplayUtils

/**
 * 负责连续活跃气泡的消失动画播放。
 */
class MainComboDialogDisappearHelper {
    /**
     * The companion helpers are stateless, but as members of the same class they read and write
     * the helper instance's private fields (running, animators, anchorX, numberView) and call its
     * private resetViews.
     */
    companion object {
        // 播放消失动画并统一在结束时回调
        private fun playAnimations(
            mainActivity: HostActivity,
            lottieView: LottieAnimationView,
            anchorView: View,
            helper: MainComboDialogDisappearHelper,
            onEndListener: () -> Unit,
            touchBlocker: FrameLayoutCompat,
            visibleText: View,
            overlayView: View,
            entrance: MainEntranceHelper.EntranceData,
        ) {
            // Every animator started below is collected here and handed to helper.animators at the
            // end, so pauseAnimations, resumeAnimations and cancelAnimations can reach them.
            val animators = ArrayList<ValueAnimator>()
            // 动画0：播放 Lottie 并在结束时收尾
            val whiteAnimator = ValueAnimator.ofFloat(0f, 1f)
            // All durations use the same factor of 10/3 applied to a base value, so 615 gives
            // about 2050 ms. This animator and letterAnimator are the longest, and this one's end
            // closes the whole sequence.
            whiteAnimator.duration = (10f / 3 * 615).toLong()
            whiteAnimator.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        lottieView.v()
                    }

                    // On a normal finish it restores the views, unregisters the lifecycle
                    // observer, clears the running flag so playDisappear can run again, notifies
                    // ComboGuideManager, drops the animator list and only then invokes the
                    // caller's callback.
                    override fun onAnimationEnd(animation: Animator) {
                        helper.resetViews()
                        mainActivity.lifecycle.removeObserver(helper.lifecycleObserver)
                        helper.running = false
                        ComboGuideManager.onDisappearFinished(mainActivity)
                        helper.animators = null
                        invokeCallback(onEndListener)
                    }

                    // The cancel branch restores the views and clears running, but it neither
                    // notifies ComboGuideManager nor invokes onEndListener.
                    override fun onAnimationCancel(animation: Animator) {
                        helper.resetViews()
                        mainActivity.lifecycle.removeObserver(helper.lifecycleObserver)
                        helper.running = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                },
            )
            whiteAnimator.start()
            animators.add(whiteAnimator)

            // 动画1：底部区域下移（bottomMargin）并淡出
            val bottomOffsetPx = -mainActivity.resources.getDimensionPixelSize(R.dimen.dp_94)
            val translateAnimator = ValueAnimator.ofFloat(0f, 1f)
            translateAnimator.duration = (10f / 3 * 210).toLong()
            translateAnimator.interpolator = AccelerateDecelerateInterpolator()
            translateAnimator.addUpdateListener {
                updateCompatFrame(touchBlocker, bottomOffsetPx, it)
            }
            translateAnimator.start()
            animators.add(translateAnimator)

            // 计算 Lottie 视图动画的起止位置
            val startScaleInit = lottieView.scaleX
            // The target scale makes the Lottie view's on-screen height equal dp_45. The start
            // scale is whatever prepareLayout left on the view.
            val targetScale = mainActivity.resources.getDimension(R.dimen.dp_45) / lottieView.height

            val startYInit = lottieView.translationY
            // The target Y combines the dp_18 offset, a fraction of the scaled Lottie height less
            // a fraction of the anchor height, and the shift caused by scaling around the pivot at
            // 0.72 of the height that prepareLayout set.
            val targetY = mainActivity.resources.getDimension(R.dimen.dp_18) -
                (lottieView.height * targetScale * 0.508f - anchorView.height * 0.111f) -
                lottieView.height * (1 - targetScale) * 0.72f

            val startXInit = lottieView.translationX
            // The target X starts from the anchor's window X saved in prepareLayout. It subtracts
            // the scaling shift around the horizontal centre pivot.
            val targetX = helper.anchorX - (lottieView.width * targetScale * 0.358f - anchorView.width * 0.194f) -
                lottieView.width * (1 - targetScale) / 2

            // 动画2：Lottie 视图按关键帧缩放并移向锚点
            val letterAnimator = ValueAnimator.ofFloat(0f, 1f)
            letterAnimator.duration = (10f / 3 * 615).toLong()
            letterAnimator.interpolator = AccelerateDecelerateInterpolator()
            // The scale first grows by 1 + 4/3 × 0.2 ≈ 1.267, so a start scale of 0.1 peaks near
            // 0.127.
            val expandedScale = startScaleInit * (1 + 4f / 3 * 0.2f)
            // The progress stops pair one-to-one with the scale values below, so both arrays must
            // keep the same length. The scale rises, holds, shrinks to the target, overshoots by
            // 4/3 and settles back on the target.
            val keyFrameProgress = floatArrayOf(0f, 0.17073171f, 0.34146342f, 0.6585366f, 0.7804878f, 1f)
            val keyFrameScaleValues = floatArrayOf(
                startScaleInit,
                expandedScale,
                expandedScale,
                targetScale,
                1.3333333f * targetScale,
                targetScale,
            )
            letterAnimator.addUpdateListener {
                applyKeyframe(
                    keyFrameProgress,
                    keyFrameScaleValues,
                    lottieView,
                    startXInit,
                    targetX,
                    startYInit,
                    targetY,
                    it,
                )
            }
            letterAnimator.start()
            animators.add(letterAnimator)

            // 动画3：可见文字放大
            val panelScaleAnimator = ValueAnimator.ofFloat(1f, 1.2f)
            // Over about 350 ms the visible text grows to 1.2×. It stays enlarged until resetViews
            // sets it back to 1.
            panelScaleAnimator.duration = (10f / 3 * 105).toLong()
            panelScaleAnimator.interpolator = AccelerateDecelerateInterpolator()
            panelScaleAnimator.addUpdateListener { scaleView(visibleText, it) }
            panelScaleAnimator.start()
            animators.add(panelScaleAnimator)

            // 动画4：遮罩整体淡出
            val overlayAnimator = ValueAnimator.ofFloat(0f, 1f)
            overlayAnimator.duration = (10f / 3 * 45).toLong()
            overlayAnimator.interpolator = AccelerateDecelerateInterpolator()
            overlayAnimator.addUpdateListener { fadeView(overlayView, it) }
            // The overlay waits about 1200 ms and then fades out over about 150 ms.
            overlayAnimator.startDelay = (10f / 3 * 360).toLong()
            overlayAnimator.start()
            animators.add(overlayAnimator)

            // 动画5：显示数字视图并播放数值变化
            val numberChangeAnimator = ValueAnimator.ofFloat(0f, 1f)
            numberChangeAnimator.duration = (10f / 3 * 75).toLong()
            numberChangeAnimator.addListener(object : Animator.AnimatorListener {
                // The number view is revealed when this animator actually starts, after about 1350
                // ms. The change from comboDays - 1 (set in prepareLayout) to comboDays is
                // animated only while isComboActive holds.
                override fun onAnimationStart(animation: Animator) {
                    helper.numberView?.visibility = View.VISIBLE
                    if (helper.isComboActive()) {
                        helper.numberView?.setNumber(entrance.comboDays, true)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            numberChangeAnimator.startDelay = (10f / 3 * 405).toLong()
            numberChangeAnimator.start()
            animators.add(numberChangeAnimator)

            // The list is assigned only after every animator has started. A pause arriving before
            // this line finds no list or the previous one.
            helper.animators = animators
        }

        private fun updateCompatFrame(
            touchBlocker: FrameLayoutCompat,
            bottomOffsetPx: Int,
            it: ValueAnimator,
        ) {
            // Progress 0..1 drives both the negative bottom margin and the opacity. At 0.5 the
            // margin is half the offset and alpha is 0.5.
            val progress = it.animatedValue as Float
            val params = touchBlocker.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = (bottomOffsetPx * progress).toInt()
            touchBlocker.layoutParams = params
            touchBlocker.alpha = 1f - progress
        }

        private fun applyKeyframe(
            keyFrameProgress: FloatArray,
            keyFrameScaleValues: FloatArray,
            lottieView: LottieAnimationView,
            startXInit: Float,
            targetX: Float,
            startYInit: Float,
            targetY: Float,
            it: ValueAnimator,
        ) {
            val progress = it.animatedValue as Float
            var index = 0
            // The loop runs value over 0..size-3, so index stays at most size-2 and index + 1 is
            // always in range. It stops at the first segment whose end is at or above progress.
            for (value in 0..keyFrameProgress.size - 3) {
                if (progress <= keyFrameProgress[value + 1]) break
                index = value + 1
            }
            // For example, at progress 0.5 the loop leaves index = 2. segmentProgress is then (0.5
            // - 0.3415) / (0.6585 - 0.3415) ≈ 0.5, so the scale is halfway between expandedScale
            // and targetScale.
            val segmentProgress =
                (progress - keyFrameProgress[index]) / (keyFrameProgress[index + 1] - keyFrameProgress[index])
            val currentScale =
                keyFrameScaleValues[index] + (keyFrameScaleValues[index + 1] - keyFrameScaleValues[index]) * segmentProgress
            lottieView.scaleX = currentScale
            lottieView.scaleY = currentScale
            // The view keeps its start position during the first two segments. It moves linearly
            // to the target only in segment 2, together with the shrink, and is held at the target
            // afterwards.
            if (index == 2) {
                lottieView.translationX = startXInit - (startXInit - targetX) * segmentProgress
                lottieView.translationY = startYInit - (startYInit - targetY) * segmentProgress
            } else if (index > 2) {
                lottieView.translationX = targetX
                lottieView.translationY = targetY
            }
        }

        private fun scaleView(
            view: View,
            it: ValueAnimator,
        ) {
            val value = it.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }

        private fun fadeView(
            overlayView: View,
            it: ValueAnimator,
        ) {
            overlayView.alpha = 1f - (it.animatedValue as Float)
        }

        private fun invokeCallback(onEndListener: () -> Unit) {
            onEndListener()
        }
    }
    // 页面暂停/恢复时同步暂停/恢复动画
    private val lifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                resumeAnimations()
            }

            override fun onPause(owner: LifecycleOwner) {
                pauseAnimations()
            }
        }

    private var scrollView: NestedScrollView? = null
    private var lottieView: LottieAnimationView? = null
    private var panelView: View? = null
    private var secondaryPanel: View? = null
    private var leftText: TextView? = null
    private var rightText: TextView? = null
    private var rootView: View? = null
    private var overlayView: View? = null
    private var touchBlocker: FrameLayoutCompat? = null
    private var activity: HostActivity? = null
    private var anchorView: View? = null
    /**
     * This is the anchor's X in window coordinates, captured in prepareLayout and read by
     * playAnimations to compute targetX.
     */
    private var anchorX = 0f
    private var numberView: AnimatedNumberView? = null
    private var entrance: MainEntranceHelper.EntranceData? = null
    private var animators: List<ValueAnimator>? = null
    private var running = false

    fun pauseAnimations() {
        // The running check makes pause and resume no-ops outside a run. The isStarted and
        // isPaused checks skip animators that are still in their start delay or already finished.
        if (running) {
            animators?.forEach {
                if (it.isStarted) {
                    it.pause()
                }
            }
        }
    }

    fun resumeAnimations() {
        if (running) {
            animators?.forEach {
                if (it.isPaused) {
                    it.resume()
                }
            }
        }
    }

    /**
     * The bubble is shown only when entrance data is present, the activity is a MainActivity on
     * page index 0, showStyle equals 1 and ComboGuideManager also allows it.
     */
    fun canShow(): Boolean {
        val data = entrance ?: return false
        val mainActivity = activity as? MainActivity ?: return false
        if (mainActivity.currentPageIndex() != 0) return false
        return data.showStyle == 1 && ComboGuideManager.shouldShow(mainActivity)
    }

    fun isRunning(): Boolean = running

    fun bindViews(mainActivity: MainActivity, rootView: View, entrance: MainEntranceHelper.EntranceData?) {
        this.rootView = rootView
        this.activity = mainActivity
        scrollView = rootView.findViewById(R.id.scroll_view)
        lottieView = rootView.findViewById(R.id.lottieView)
        panelView = rootView.findViewById(R.id.panelLottieMeasure)
        secondaryPanel = rootView.findViewById(R.id.rlPanel2)
        leftText = rootView.findViewById(R.id.txtLeft)
        rightText = rootView.findViewById(R.id.txtRight)
        overlayView = rootView.findViewById(R.id.viewMask)
        touchBlocker = rootView.findViewById(R.id.bubbleTouchBlocker)
        // Unlike the other views, the anchor and the number view are looked up in the activity
        // rather than in rootView.
        anchorView = mainActivity.findViewById(R.id.rlAnchor)
        numberView = mainActivity.findViewById(R.id.numberView)
        this.entrance = entrance
    }

    fun setEntrance(entrance: MainEntranceHelper.EntranceData?) {
        this.entrance = entrance
    }

    /**
     * This clears every view reference and the animator list, so playDisappear and prepareLayout
     * return early until bindViews runs again.
     */
    fun release() {
        scrollView = null
        lottieView = null
        panelView = null
        secondaryPanel = null
        leftText = null
        rightText = null
        rootView = null
        overlayView = null
        touchBlocker = null
        activity = null
        anchorView = null
        anchorX = 0f
        numberView = null
        entrance = null
        animators = null
    }

    // 对外入口：播放消失效果
    fun playDisappear(onEndListener: () -> Unit) {
        // When the activity refuses animation, the views are reset and the method returns without
        // calling onEndListener. The same happens if any required view or the entrance is missing,
        // or if a run is already in progress.
        val mainActivity = activity ?: return
        if (!mainActivity.canPlayAnimation()) {
            resetViews()
            return
        }
        val blocker = touchBlocker ?: return
        val lottieView = lottieView ?: return
        val visibleText = getVisibleText() ?: return
        val overlay = overlayView ?: return
        val anchor = anchorView ?: return
        val currentEntrance = entrance ?: return
        if (running) {
            return
        }
        // The running flag is set before the deferred start, so a second call made while the
        // posted callback is pending is ignored.
        running = true
        mainActivity.lifecycle.addObserver(lifecycleObserver)
        // 准备布局状态并在下一帧启动动画
        prepareLayout {
            playAnimations(mainActivity, lottieView, anchor, this, onEndListener, blocker, visibleText, overlay, currentEntrance)
        }
    }

    /**
     * The animators are cancelled first so their cancel listeners run, then the list is dropped
     * and the views are restored.
     */
    fun cancelAnimations() {
        animators?.forEach { it.cancel() }
        lottieView?.k()
        animators = null
        resetViews()
    }

    // 根据最新测量结果设置动画起始状态
    private fun prepareLayout(callback: () -> Unit) {
        val lottieView = lottieView ?: return
        val root = rootView ?: return
        val measureView = panelView ?: return
        val anchor = anchorView ?: return
        val mainActivity = activity ?: return
        val entrance = entrance ?: return
        val blocker = touchBlocker ?: return

        // Scrolling to the top happens before the window locations are read, so the positions are
        // measured with the page at its top.
        scrollView?.scrollTo(0, 0)
        blocker.isTouchable = false

        val anchorLoc = intArrayOf(0, 0)
        measureView.getLocationInWindow(anchorLoc)

        val parentLoc = intArrayOf(0, 0)
        root.getLocationInWindow(parentLoc)

        val anchorLocation = intArrayOf(0, 0)
        anchor.getLocationInWindow(anchorLocation)
        anchorX = anchorLocation[0].toFloat()
        //活跃按钮缩小比例
        val copyTargetHeight = mainActivity.resources.getDimension(R.dimen.dp_47)
        // If the Lottie view has not been laid out yet (height 0), the screen width stands in for
        // its height when computing the start scale.
        val lottieHeight = (if (lottieView.height > 0) lottieView.height else DisplayUtils.getScreenWidth()).toFloat()
        // 计算缩放比例
        val scale = copyTargetHeight / lottieHeight
        lottieView.scaleX = scale
        lottieView.scaleY = scale
        lottieView.pivotX = lottieView.width * 0.5f
        lottieView.pivotY = lottieView.height * 0.72f

        // 计算缩放后的顶部位置（处理缩放产生的偏移）
        val originalTop = copyTargetHeight * 0.508f - measureView.height * 0.083
        // The Y offset is relative to rootView's window position. It subtracts the pivot shift
        // caused by scaling at 0.72 of the height, which matches the pivotY set above.
        val targetY = anchorLoc[1] - parentLoc[1] - originalTop - lottieView.height * (1 - scale) * 0.72f
        lottieView.progress = 0f
        lottieView.translationY = targetY.toFloat()
        lottieView.translationX = 0f
        val params = lottieView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = DisplayUtils.getScreenWidth()
        DisplayUtils.getScreenWidth()
        lottieView.layoutParams = params
        //隐藏两个面板缩放视图
        measureView.visibility = View.INVISIBLE
        secondaryPanel?.visibility = View.INVISIBLE
        //显示 Lottie 动画视图
        lottieView.visibility = View.VISIBLE
        overlayView?.alpha = 1f
        //隐藏数字视图并固定其当前宽度
        numberView?.visibility = View.INVISIBLE
        numberView?.run {
            val numberParams = layoutParams as ViewGroup.MarginLayoutParams
            numberParams.width = width
            layoutParams = numberParams
        }
        // It starts one below the final value so the later animation can count up to comboDays.
        numberView?.setNumber(entrance.comboDays - 1, false)
        numberView?.setCurrentTextColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.text_4A583A))
        numberView?.setAnimatedColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.day_complete_red))
        // 下一帧启动动画
        lottieView.post { invokeCallback(callback) }
    }

    /**
     * For example, with comboBase 5 and comboOffset 2, this is true only when comboDays is 7. A
     * comboBase of 0 always makes it false.
     */
    private fun isComboActive(): Boolean =
        DebugSettings.comboBase != 0 && entrance?.comboDays == DebugSettings.comboBase + DebugSettings.comboOffset

    // 返回详情项中实际可见的文字视图
    private fun getVisibleText(): View? =
        when {
            // The left text takes priority when both are visible. If neither is visible,
            // getVisibleText returns null and playDisappear does nothing.
            leftText?.visibility == View.VISIBLE -> leftText
            rightText?.visibility == View.VISIBLE -> rightText
            else -> null
        }

    // 将所有视图恢复到初始状态
    private fun resetViews() {
        // Without an activity or entrance nothing is restored, including the touch blocker.
        val mainActivity = activity ?: return
        val entrance = entrance ?: return
        touchBlocker?.isTouchable = true
        touchBlocker?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
        touchBlocker?.alpha = 1f
        //遮罩
        overlayView?.alpha = 1f
        //Lottie 视图
        lottieView?.visibility = View.INVISIBLE
        lottieView?.k()
        //左右文字
        leftText?.scaleX = 1f
        leftText?.scaleY = 1f
        rightText?.scaleX = 1f
        rightText?.scaleY = 1f
        //数字视图
        numberView?.visibility = View.VISIBLE
        numberView?.stopAnimation()
        // While the combo is active, the final day count is shown in the completed colour without
        // animation.
        if (isComboActive()) {
            numberView?.setCurrentTextColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.day_complete_red))
            numberView?.setNumber(entrance.comboDays, false)
        }
        numberView?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.width = -2
            layoutParams = params
        }
    }
}
