/*
 * Plays a one-time entrance animation on the analyze-result activity after a one-second delay. It
 * sets the run flag and the ANIMATING state, then reads the views held by bubbleLayoutAnimator and
 * returns without animating if any required one is null. A main animator, two frame animators and
 * one animator per anchor/item pair from createWallSetupAnimator play together in one AnimatorSet.
 * That set is stored on the bubble as introAnimatorSet.
 */
package stepcounter.pedometer.stepstracker.foodScan.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.delay
import unnamed.BubbleAnimatorListener
import unnamed.AnimationUpdateListener
import unnamed.BubbleLayoutAnimator
import unnamed.FirstFrameState
import unnamed.ItemAnimationUpdateListener
import unnamed.ItemPosition
import unnamed.RemoteTimeOffsetHelper
import unnamed.StringDecoder

/**
 * 入场动画 — 主元素 scale 渐入，topFrame 上升、bottomFrame 淡入，各 item 从 anchor 位置移动到自身位置。
 */

/** 首次入场动画：延迟 1 秒后执行，只运行一次。 */
suspend fun FoodScanIapDemoScanAnalyzeResultActivity.runSetupAnimation() {
    // Liveness is checked again after the delay because the activity can be gone by the time the
    // coroutine resumes.
    if (!isActivityAlive()) return
    delay(1000L)
    if (!isActivityAlive() || setupAnimRan) return
    // The flag is set before the null checks below, so an early return there still blocks any
    // later run.
    setupAnimRan = true
    currentState = FoodScanIapDemoScanAnalyzeResultActivity.PageState.ANIMATING
    if (!layoutApplied) RemoteTimeOffsetHelper.applyFooterHeightAdaptation(this, false)
    setPaywallElementsVisible(false)

    val bubble = bubbleLayoutAnimator
    // These four views are required, and a missing one ends the function after the state is
    // already ANIMATING and the paywall elements are hidden.
    val collapsedState = bubble.zoomTransform ?: return
    val leftIcon = bubble.previewImage ?: return
    val topFrame = bubble.topContainer ?: return
    val bottomFrame = bubble.bottomContainer ?: return
    val rootLayout = bubble.rootLayout
    // Without a root layout, the screen height falls back to the helper's default.
    val screenHeight = if (rootLayout != null) {
        RemoteTimeOffsetHelper.getScreenHeight(rootLayout.context)
    } else {
        RemoteTimeOffsetHelper.getDefaultScreenHeight()
    }

    // The icon's scaleX and translationY are read before any animation changes them and are passed
    // to the update listener.
    val targetScaleX = leftIcon.scaleX
    val targetTranslationY = leftIcon.translationY

    // topFrame 从下方（0.33 屏高）抬起，bottomFrame 从透明开始淡入
    topFrame.translationY = screenHeight * 0.33f
    // With a screen height of 2000 px, topFrame starts 660 px below its resting place, and the
    // animator below brings it back to 0.
    topFrame.visibility = View.VISIBLE
    bottomFrame.alpha = 0f

    // 主元素 scale 渐入 (580ms DecelerateInterpolator)
    val firstFrameState = FirstFrameState()
    val bubbleAnim = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 580L
        interpolator = DecelerateInterpolator()
        addUpdateListener(
            AnimationUpdateListener(targetScaleX, collapsedState, targetTranslationY, leftIcon, firstFrameState, bubble)
        )
    }

    val accelDecel = AccelerateDecelerateInterpolator()
    // Both frame animators run 530 ms, 50 ms shorter than the 580 ms main and item animators, and
    // share one interpolator instance.
    val bottomFrameAlphaAnim = ObjectAnimator.ofFloat(bottomFrame, StringDecoder.decode("", ""), 0f, 1f).apply {
        duration = 530L
        interpolator = accelDecel
    }
    val topFrameTransAnim = ObjectAnimator.ofFloat(topFrame, StringDecoder.decode("", ""), screenHeight * 0.33f, 0f).apply {
        duration = 530L
        interpolator = accelDecel
    }

    // 每个 anchor 与同序号的 item 配对，生成 item 入场动画
    val wallAnimators = ArrayList<ValueAnimator>()
    val items = bubble.itemPositions
    val anchors = bubble.anchorViews
    if (items != null && anchors != null) {
        // Anchors are paired with items by index, so null anchors, anchors past items.size and
        // items without an anchor get no animator.
        anchors.forEachIndexed { index, anchor ->
            val anchorView = anchor as View?
            if (anchorView != null && index < items.size) {
                wallAnimators.add(createWallSetupAnimator(anchorView, items[index] as ItemPosition, bubble))
            }
        }
    }

    // 所有动画同时播放
    AnimatorSet().apply {
        playTogether(mutableListOf<Animator>().apply {
            add(bubbleAnim)
            add(bottomFrameAlphaAnim)
            add(topFrameTransAnim)
            addAll(wallAnimators)
        })
        addListener(BubbleAnimatorListener(bubble, 2))
        start()
        bubble.introAnimatorSet = this
    }
}

/** 单个 item 入场动画。 */
private fun FoodScanIapDemoScanAnalyzeResultActivity.createWallSetupAnimator(
    anchor: View,
    item: ItemPosition,
    bubble: BubbleLayoutAnimator,
): ValueAnimator {
    val actualItem = item.view

    // 起点：anchor 中心；终点：item 位置换算到 anchor 父布局坐标
    val anchorParent = anchor.parent as? View
    // If the anchor has no View parent, both offsets are 0 and the item center is used unchanged.
    val anchorOffX = anchorParent?.x ?: 0f
    val anchorOffY = anchorParent?.y ?: 0f
    // The start point is the anchor's center in its parent's coordinates, for example x 100 with
    // width 40 gives 120.
    val startX = anchor.x + anchor.width / 2f
    val startY = anchor.y + anchor.height / 2f
    // An item centerX of 300 with an anchor parent at x 50 gives endX 250.
    val endX = item.centerX - anchorOffX
    val endY = item.centerY - anchorOffY

    // item 与 anchor 的高度比，anchor 高度为 0 时取 1
    val anchorHeight = anchor.height.toFloat()
    val itemHeight = actualItem.height.toFloat()
    // An item 60 px high over an anchor 40 px high gives a start scale of 1.5.
    val startItemScale = if (anchorHeight > 0f) itemHeight / anchorHeight else 1f

    return ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 580L
        interpolator = DecelerateInterpolator()
        addUpdateListener(
            ItemAnimationUpdateListener(
                startX, endX, startY, endY, anchor, startItemScale,
                FirstFrameState(), bubble, actualItem
            )
        )
    }
}
