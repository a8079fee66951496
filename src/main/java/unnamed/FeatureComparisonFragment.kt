/*
 * Runs a two-step entrance animation that compares a "before" card with an "after" card.
 * onViewCreated binds the views, offsets the app icon and sets the after card's pivot.
 * onEnterStart puts every view in its starting pose: the before card enlarged and shifted to the
 * center, and everything else hidden. onEnterEnd then animates from that pose back to the laid-out
 * positions and keeps the running set in entranceAnimator, which later calls cancel. onResume,
 * when no entrance is pending, and onScreenSizeChanged set the resting state and the
 * dimension-scaled sizes that the animation works against.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import stepcounter.pedometer.stepstracker.R

class FeatureComparisonFragment : BaseAnimatedFragment() {
    /**
     * These lateinit views are bound in onViewCreated, so onResume, onEnterStart, onEnterEnd and
     * onScreenSizeChanged must not run before it or they throw on first access.
     */
    lateinit var titleView: View
    lateinit var beforeLayout: View
    lateinit var afterLayout: View
    lateinit var appIconBackground: View
    lateinit var withTitleView: View
    lateinit var check1Icon: View
    lateinit var aiScanItem: View
    lateinit var check2Icon: View
    lateinit var accurateItem: View
    lateinit var check3Icon: View
    lateinit var vastItem: View
    lateinit var check4Icon: View
    lateinit var remindersItem: View
    /**
     * The running entrance set is kept so that a new entrance, onResume or onDestroyView can
     * cancel it before touching the same views.
     */
    var entranceAnimator: AnimatorSet? = null

    override fun getFirstLabel(): String = StringResolver.resolve("", "")
    override fun getSecondLabel(): String = StringResolver.resolve("", "")
    override fun getFifthLabel(): String = StringResolver.resolve("", "")
    override fun getSixthLabel(): String = StringResolver.resolve("", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_fs_feature_comparison, container, false)


    // Horizontal offset that moves the "before" card to the center of its parent.
    fun computeCenterOffsetX(): Float {
        // Layout bounds (left/right) ignore translation and scale, so the offset comes from the
        // laid-out position only. If the card has no View parent or nothing is measured yet (width
        // 0), no shift is applied.
        val parent = beforeLayout.parent as? View ?: return 0f
        if (parent.width <= 0 || beforeLayout.width <= 0) return 0f
        val centerFromLeft = parent.width / 2f
        val beforeCenterX = (beforeLayout.left + beforeLayout.right) / 2f
        // For example, a parent 1000px wide with the card at left 40 and right 440 gives 500 - 240
        // = 260px to the right.
        return centerFromLeft - beforeCenterX
    }

    /**
     * For example, 23dp at a display density of 3 gives 69px.
     */
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )

    override fun onResume() {
        // This is read before super.onResume so the value reflects the state from before the base
        // call runs.
        val pending = animationPending && animatedViews.isNotEmpty()
        super.onResume()
        // When an entrance is still pending, the starting pose set in onEnterStart is left alone.
        // Otherwise every animated property is forced to its final value below, so the screen
        // never stays half-animated.
        if (pending) return

        cancelAnimators()
        entranceAnimator?.let { StringResolver.cancelAnimator(it) }
        entranceAnimator = null

        titleView.alpha = 1f
        titleView.translationX = 0f

        beforeLayout.alpha = 1f
        beforeLayout.translationX = 0f
        beforeLayout.scaleX = 1f
        beforeLayout.scaleY = 1f

        afterLayout.alpha = 1f
        afterLayout.scaleX = 1f
        afterLayout.scaleY = 1f

        appIconBackground.alpha = 1f
        appIconBackground.scaleX = 1f
        appIconBackground.scaleY = 1f

        withTitleView.alpha = 1f
        withTitleView.translationY = 0f

        for (v in listOf(
            check1Icon, aiScanItem, check2Icon, accurateItem,
            check3Icon, vastItem, check4Icon, remindersItem
        )) {
            v.alpha = 1f
            v.translationY = 0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appIconBackground = view.findViewById(R.id.fl_app_icon_bg)
        afterLayout = view.findViewById(R.id.cl_after)
        titleView = view.findViewById(R.id.tv_title)
        beforeLayout = view.findViewById(R.id.cl_before)
        withTitleView = view.findViewById(R.id.tv_with_title)
        check1Icon = view.findViewById(R.id.iv_check_1)
        aiScanItem = view.findViewById(R.id.tv_item_ai_scan)
        check2Icon = view.findViewById(R.id.iv_check_2)
        accurateItem = view.findViewById(R.id.tv_item_accurate)
        check3Icon = view.findViewById(R.id.iv_check_3)
        vastItem = view.findViewById(R.id.tv_item_vast)
        check4Icon = view.findViewById(R.id.iv_check_4)
        remindersItem = view.findViewById(R.id.tv_item_reminders)

        // The icon background sits 12dp higher and 8dp toward the trailing side. The horizontal
        // sign flips under RTL so it stays on the same logical side.
        val throb = resources.getDimension(R.dimen.cm_dp_8)
        appIconBackground.translationY = -resources.getDimension(R.dimen.cm_dp_12)
        appIconBackground.translationX = if (isLayoutRtl()) -throb else throb

        updateScreenSize()
        // Width and height are zero until layout, so the pivot waits for doOnLayout. It is the
        // bottom trailing corner (right in LTR, left in RTL), and the card scales out from there.
        afterLayout.doOnLayout {
            afterLayout.pivotX = if (isLayoutRtl()) 0f else afterLayout.width.toFloat()
            afterLayout.pivotY = afterLayout.height.toFloat()
        }

        setAnimatedViews(
            TextViewWrapper(titleView),
            ContainerTarget(beforeLayout)
        )
    }

    override fun onEnterStart() {
        entranceAnimator?.let { StringResolver.cancelAnimator(it) }
        entranceAnimator = null

        afterLayout.alpha = 0f
        appIconBackground.alpha = 0f
        withTitleView.alpha = 0f
        for (v in listOf(
            check1Icon, aiScanItem, check2Icon, accurateItem,
            check3Icon, vastItem, check4Icon, remindersItem
        )) {
            v.alpha = 0f
        }

        beforeLayout.translationX = 0f
        beforeLayout.scaleX = 1f
        beforeLayout.scaleY = 1f
        // With the pivot on the bottom edge, the scale-up grows the card upward and sideways while
        // its bottom stays fixed.
        beforeLayout.pivotY = beforeLayout.height.toFloat()
        // The offset is measured with translation and scale reset, and then the enlarged, centered
        // pose is applied. onEnterEnd animates from this exact pose back to 1x and 0 offset.
        val centerX0 = computeCenterOffsetX()
        beforeLayout.scaleX = 1.3333334f
        beforeLayout.scaleY = 1.3333334f
        beforeLayout.translationX = centerX0

        afterLayout.alpha = 0f
        // The pivot is set again here in case this runs after a layout change that came after the
        // doOnLayout callback.
        afterLayout.pivotX = if (isLayoutRtl()) 0f else afterLayout.width.toFloat()
        afterLayout.pivotY = afterLayout.height.toFloat()
        afterLayout.scaleX = 0f
        afterLayout.scaleY = 0f

        appIconBackground.alpha = 0f
        appIconBackground.scaleX = 0f
        appIconBackground.scaleY = 0f

        withTitleView.alpha = 0f
        withTitleView.translationY = dpToPx(30f)

        for (v in listOf(
            check1Icon, aiScanItem, check2Icon, accurateItem,
            check3Icon, vastItem, check4Icon, remindersItem
        )) {
            v.alpha = 0f
            v.translationY = dpToPx(23f)
        }
    }

    override fun onEnterEnd() {
        // When isReady() returns false, nothing animates and the views stay in whatever pose they
        // already have.
        if (!isReady()) return
        val ease = AccelerateDecelerateInterpolator()
        val linear = LinearInterpolator()
        val dur = 600
        // Every animator is given explicit start values, so the result does not depend on the
        // properties the views hold when it starts.
        val tx = ObjectAnimator.ofFloat(beforeLayout, View.TRANSLATION_X, computeCenterOffsetX(), 0f)
            .apply { duration = dur.toLong(); interpolator = ease }
        val sx = ObjectAnimator.ofFloat(beforeLayout, View.SCALE_X, 1.3333334f, 1f)
            .apply { duration = dur.toLong(); interpolator = ease }
        val sy = ObjectAnimator.ofFloat(beforeLayout, View.SCALE_Y, 1.3333334f, 1f)
            .apply { duration = dur.toLong(); interpolator = ease }

        val ax = ObjectAnimator.ofFloat(afterLayout, View.SCALE_X, 0f, 1f).apply { duration = dur.toLong(); interpolator = ease }
        val ay = ObjectAnimator.ofFloat(afterLayout, View.SCALE_Y, 0f, 1f).apply { duration = dur.toLong(); interpolator = ease }
        // The after card becomes fully opaque after 250ms, while its scale keeps growing for the
        // full 600ms.
        val aa = ObjectAnimator.ofFloat(afterLayout, View.ALPHA, 0f, 1f).apply { duration = 250; interpolator = linear }

        val wty = ObjectAnimator.ofFloat(withTitleView, View.TRANSLATION_Y, dpToPx(50f), 0f)
            .apply { startDelay = 420; duration = 500; interpolator = ease }
        val wta = ObjectAnimator.ofFloat(withTitleView, View.ALPHA, 0f, 1f)
            .apply { startDelay = 420; duration = 500; interpolator = linear }

        val phase1 = ArrayList<Animator>()
        val pairs = listOf(
            check1Icon to aiScanItem,
            check2Icon to accurateItem,
            check3Icon to vastItem,
            check4Icon to remindersItem
        )
        // The rows are staggered at 420, 580, 750 and 920ms. With 500ms each, the last row
        // finishes at 1420ms, which is the length of afterTogether.
        val delays = longArrayOf(420, 420 + 160, 420 + 330, 420 + 500)
        pairs.forEachIndexed { i, (check, item) ->
            val d = delays[i]
            phase1 += ObjectAnimator.ofFloat(check, View.TRANSLATION_Y, dpToPx(23f), 0f).apply { startDelay = d; duration = 500; interpolator = ease }
            phase1 += ObjectAnimator.ofFloat(check, View.ALPHA, 0f, 1f).apply { startDelay = d; duration = 500; interpolator = linear }
            phase1 += ObjectAnimator.ofFloat(item, View.TRANSLATION_Y, dpToPx(23f), 0f).apply { startDelay = d; duration = 500; interpolator = ease }
            phase1 += ObjectAnimator.ofFloat(item, View.ALPHA, 0f, 1f).apply { startDelay = d; duration = 500; interpolator = linear }
        }

        val afterTogether = AnimatorSet().apply {
            playTogether(
                arrayListOf<Animator>(tx, sx, sy, ax, ay, aa, wty, wta).apply {
                    addAll(phase1)
                }
            )
        }
        val ia = ObjectAnimator.ofFloat(appIconBackground, View.ALPHA, 0f, 1f).apply { duration = 500; interpolator = linear }
        val ix = ObjectAnimator.ofFloat(appIconBackground, View.SCALE_X, 0f, 1f).apply { duration = 500; interpolator = ease }
        val iy = ObjectAnimator.ofFloat(appIconBackground, View.SCALE_Y, 0f, 1f).apply { duration = 500; interpolator = ease }
        // The icon pops in only after every animation in afterTogether has ended, through the
        // sequential set below, so it appears at about 1420ms and ends at about 1920ms.
        val fadeInIcon = AnimatorSet().apply { playTogether(ia, ix, iy) }

        entranceAnimator = AnimatorSet().apply {
            playSequentially(afterTogether, fadeInIcon)
            start()
        }
    }

    override fun onDestroyView() {
        // The set is cancelled before the base teardown, so it stops driving views that belong to
        // the destroyed hierarchy.
        entranceAnimator?.let { StringResolver.cancelAnimator(it) }
        entranceAnimator = null
        super.onDestroyView()
    }

    override fun onScreenSizeChanged(textScale: Float, sizeScale: Float) {
        val res = resources
        // With no view yet, there is nothing to resize, and the method returns without changes.
        val container = view ?: return

        // Only the vertical padding follows sizeScale, and the horizontal padding keeps the plain
        // 24dp value. The toInt call truncates, so 72px times 0.8 gives 57, not 58.
        val vertical = (res.getDimensionPixelSize(R.dimen.cm_dp_24) * sizeScale).toInt()
        val horizontal = res.getDimensionPixelSize(R.dimen.cm_dp_24)
        container.setPadding(horizontal, vertical, horizontal, vertical)
        (titleView as? TextView)?.setTextSizeFromDimen(R.dimen.cm_dp_28, textScale)
        (afterLayout as? ConstraintLayout)?.run {
            val lp = layoutParams as? ConstraintLayout.LayoutParams
            lp?.topMargin = (res.getDimensionPixelSize(R.dimen.cm_dp_40) * sizeScale).toInt()
            lp?.bottomMargin = (res.getDimensionPixelSize(R.dimen.cm_dp_8) * sizeScale).toInt()
            // The params are assigned back to layoutParams so the new margins take effect.
            layoutParams = lp
            val afterPad = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * sizeScale).toInt()
            setPadding(afterPad, afterPad, afterPad, afterPad)
        }

        val beforePad = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * sizeScale).toInt()
        val beforeRightPad = (res.getDimensionPixelSize(R.dimen.cm_dp_24) * sizeScale).toInt()
        // The card's right padding (24dp scaled) is larger than its other three sides (16dp
        // scaled).
        beforeLayout.setPadding(beforePad, beforePad, beforeRightPad, beforePad)
        (withTitleView as? TextView)?.setTextSizeFromDimen(R.dimen.cm_dp_18, textScale)
        for (item in listOf(aiScanItem, accurateItem, vastItem, remindersItem)) {
            (item as? TextView)?.setTextSizeFromDimen(R.dimen.cm_dp_14, textScale)
        }
        // The bottom margin goes only on the first three rows, and the reminders row keeps its
        // existing margin.
        for (item in listOf(aiScanItem, accurateItem, vastItem)) {
            val lp = item.layoutParams as? ConstraintLayout.LayoutParams ?: continue
            lp.bottomMargin = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * sizeScale).toInt()
            item.layoutParams = lp
        }
        for (icon in listOf(check1Icon, check2Icon, check3Icon, check4Icon)) {
            val size = (res.getDimensionPixelSize(R.dimen.cm_dp_14) * sizeScale).toInt()
            // The check icons are square, and their side is 14dp scaled.
            icon.layoutParams = icon.layoutParams.apply { width = size; height = size }
        }
        (beforeLayout as? ConstraintLayout)
            ?.findViewById<TextView>(R.id.tv_without_title)
            ?.run {
                setTextSizeFromDimen(R.dimen.cm_dp_18, textScale)
                val lp = layoutParams as? ConstraintLayout.LayoutParams
                lp?.bottomMargin = (res.getDimensionPixelSize(R.dimen.cm_dp_24) * sizeScale).toInt()
                layoutParams = lp
            }
        val beforeItems = listOf(
            beforeLayout.findViewById<TextView>(R.id.tv_item_manual),
            beforeLayout.findViewById<TextView>(R.id.tv_item_weigh),
            beforeLayout.findViewById<TextView>(R.id.tv_item_partial),
            beforeLayout.findViewById<TextView>(R.id.tv_item_motivation)
        )
        // These views come from findViewById and may be null, so each is null-checked. A missing
        // one is skipped rather than failing the whole resize.
        for (item in beforeItems) {
            item?.setTextSizeFromDimen(R.dimen.cm_dp_12, textScale)
        }
        for (item in beforeItems) {
            item?.run {
                // Views whose params are not ConstraintLayout params keep their margins, and only
                // the text size above is applied to them.
                val lp = layoutParams as? ConstraintLayout.LayoutParams ?: return@run
                lp.bottomMargin = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * sizeScale).toInt()
                layoutParams = lp
            }
        }
        run {
            for (crossId in listOf(R.id.iv_cross_1, R.id.iv_cross_2, R.id.iv_cross_3, R.id.iv_cross_4)) {
                beforeLayout.findViewById<AppCompatImageView>(crossId)?.run {
                    val size = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * sizeScale).toInt()
                    layoutParams = layoutParams.apply { width = size; height = size }
                }
            }
        }
        appIconBackground.run {
            // The icon background is a square whose side is 40dp times sizeScale. Its scale
            // animation in onEnterEnd runs from its center on these new bounds.
            val iconSize = (res.getDimensionPixelSize(R.dimen.cm_dp_40) * sizeScale).toInt()
            layoutParams = layoutParams.apply { width = iconSize; height = iconSize }
        }
    }
}
