/*
 * A rounded-clip FrameLayout with one image view whose translationX is animated without end, so a
 * light sweeps across the button. startLightAnimation cancels any running animator, places the
 * light off one edge and starts a 1000 ms infinitely repeating animator toward the other edge.
 * stopLightAnimation cancels that animator and hides the light. Both share lightAnimator, so a new
 * start always replaces the old animator. dispatchDraw clips the children to a rounded rectangle,
 * so the light never shows outside the button shape.
 */
package stepcounter.pedometer.stepstracker.widgets

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import stepcounter.pedometer.stepstracker.R
import unnamed.r86

class BtnLightView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    companion object {
        private const val INITIAL_STATE = 0f

        /**
         * Distances come from measuredWidth, so this only sweeps after measurement; before it,
         * both widths are 0 and the light does not move.
         */
        fun startLightAnimation(lightView: BtnLightView) {
            // 取消之前的动画
            lightView.run {
                lightAnimator?.cancel()
                lightAnimator = null
                isAnimating = false
                // 执行新的动画
                val property: PropertyValuesHolder
                // In RTL the animation runs from the light's width to minus the container width.
                // In LTR, a 40 px light in a 300 px container runs from -40 to 300, fully entering
                // and leaving the button.
                if (isRtlLayout) {
                    lightView.lightView.translationX = lightView.measuredWidth.toFloat()
                    property = PropertyValuesHolder.ofFloat(r86.i("", ""),
                        (lightView.lightView.measuredWidth).toFloat(),
                        -lightView.measuredWidth.toFloat())
                } else {
                    lightView.lightView.translationX = -lightView.lightView.measuredWidth.toFloat()
                    property = PropertyValuesHolder.ofFloat(r86.i("", ""),
                        -lightView.lightView.measuredWidth.toFloat(),
                        lightView.measuredWidth.toFloat())
                }
                lightView.lightView.visibility = View.VISIBLE
                lightAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(lightView.lightView, property)
                lightAnimator?.duration = 1000
                lightAnimator?.repeatCount = ValueAnimator.INFINITE
                lightAnimator?.start()
            }
        }
    }
    /**
     * View.generateViewId returns an id that does not clash with the resource ids aapt generates.
     */
    private val lightViewId = View.generateViewId()
    /**
     * Created lazily but forced in init by addView, so it always exists before any animation call.
     */
    private val lightView by lazy { AppCompatImageView(context).apply {
        id = lightViewId
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        background = ContextCompat.getDrawable(context, R.drawable.selector_btn_light)
    } }

    private val clipPath = Path() // 用于裁剪的Path
    private val clipRect = RectF() // 用于裁剪的矩形
    private var isAnimating = false
    private val isRtlLayout by lazy {
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
    private var lightAnimator: ObjectAnimator? = null

    /**
     * The path is rebuilt on every draw from the current size, so the clip follows resizes.
     * Because this is dispatchDraw, only children are clipped; the view's own background is drawn
     * earlier, unclipped.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        val radius = resources.getDimension(R.dimen.cm_dp_100)
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW)
        // save and restore stop the clip from affecting later drawing on the same canvas.
        canvas.save()
        canvas.clipPath(clipPath) // 应用裁剪区域
        super.dispatchDraw(canvas) // 绘制内容
        canvas.restore()
    }

    init {
        elevation = INITIAL_STATE
        addView(lightView)
    }

    /** Stops the light sweep and hides the light. */
    fun stopLightAnimation() {
        lightAnimator?.cancel()
        lightAnimator = null
        isAnimating = false
        // INVISIBLE keeps the light's layout space, so a later start measures the same widths.
        lightView.visibility = View.INVISIBLE
    }
}
