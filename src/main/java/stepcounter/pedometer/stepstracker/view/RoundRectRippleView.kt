/*
 * Draws a single rounded rectangle that grows from a centered inner box, sized by innerWidth and
 * innerHeight, out to the view's full bounds. startAnimation runs two 1.5-second animators
 * together. One drives progress from 0 to 100, which onDraw turns into the rectangle's inset. The
 * other drives a property of this view from 1 to 0. Playback pauses while the view or its window
 * is not visible and resumes when it becomes visible again, and it stops when the view is
 * detached. applyFill chooses between a solid color and a linear gradient.
 */
package stepcounter.pedometer.stepstracker.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder

class RoundRectRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Both visibility callbacks land here. Only a paused set is resumed and only a running set is
     * paused, so a finished or cleared animator is left alone.
     */
    private fun updatePlayback(visibility: Int) {
        val animator = animator ?: return
        if (visibility == VISIBLE) {
            if (animator.isPaused) {
                animator.resume()
            }
        } else {
            if (animator.isRunning) {
                animator.pause()
            }
        }
    }

    /**
     * The gradient runs from the top-left corner to (fillWidth, fillHeight). The defaults read the
     * view's size at call time, and both are 0 before layout.
     */
    fun applyFill(color: Int, endColor: Int? = null, fillWidth: Float = width.toFloat(), fillHeight: Float = height.toFloat()) {
        if (endColor != null) {
            paint.shader = LinearGradient(0F, 0F, fillWidth, fillHeight, color, endColor, Shader.TileMode.CLAMP)
        } else {
            paint.shader = null
            paint.color = color
        }
        invalidate()
    }

    /**
     * Any earlier set is stopped first, so only one set writes progress. With the default
     * repeatCount of 2, each animator plays three times, for 4.5 seconds in total.
     */
    fun startAnimation(animatorListener: Animator.AnimatorListener, repeatCount: Int = 2) {
        stopAnimation()
        val alphaAn =
            ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1F, 0F).apply {
                duration = 1500
                this.repeatCount = repeatCount
                interpolator = AccelerateDecelerateInterpolator()
            }

        val progressAn = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 1500
            this.repeatCount = repeatCount
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                progress = it.animatedValue as Float
            }
        }
        animator = AnimatorSet().apply {
            addListener(animatorListener)
            playTogether(alphaAn, progressAn)
        }.also { set ->
            set.start()
            // The set is started and then paused at once when the window is hidden, so
            // updatePlayback can resume it once the window becomes visible.
            if (windowVisibility != VISIBLE) {
                set.pause()
            }
        }
    }

    fun stopAnimation() {
        // The reference is cleared whether or not the set was running, so later visibility changes
        // no longer touch it.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePlayback(visibility)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updatePlayback(visibility)
    }

    var radius = 0f
        set(radius) {
            if (field != radius) {
                field = radius
                invalidate()
            }
        }

    var progress = 0F
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var animator: Animator? = null

    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var innerWidth = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    var innerHeight = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = width
        val viewHeight = height
        // dx and dy are the gaps on each side between the inner box and the view edges.
        val dx = (viewWidth - innerWidth) / 2F
        val dy = (viewHeight - innerHeight) / 2F
        // The method returns early only when the inner box fills or exceeds the view on both axes.
        // If only one axis has a gap, the other axis gets a negative inset, so it starts outside
        // the view and ends at the view's edges.
        if (dx <= 0F && dy <= 0F) {
            // don't need draw anything
            return
        }

        // For example, with a view 200 wide and an innerWidth of 100, dx is 50. At progress 0, sx
        // is 50 and the rectangle spans 50 to 150. At progress 50, it spans 25 to 175. At progress
        // 100, it spans the full width.
        val sx = dx - progress / 100 * dx
        val sy = dy - progress / 100 * dy
        canvas.drawRoundRect(sx, sy, viewWidth - sx, viewHeight - sy, radius, radius, paint)
    }

    init {
        // The init block sits after the declaration of paint, so paint already exists here. The
        // color and radius are only defaults; applyFill and the radius setter can replace them.
        paint.color = ContextCompat.getColor(getContext(), R.color.color_288cf0)
        radius = getContext().getResources().getDimension(R.dimen.cm_dp_100)
    }
}
