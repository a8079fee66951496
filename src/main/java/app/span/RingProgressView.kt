package app.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A day's ring on the week goal card: a track and an arc for the progress (0..1, drawn from the start
 * angle), with the goal image in the middle once the progress is full.
 */
class RingProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bounds = RectF()

    private var progressColor = 0
    private var trackColor = 0
    private var bgColor = 0
    private var endColor = 0
    private var startAngle = -90f
    private var sweepAngle = 360f
    private var progressStrokeDp = 3f
    private var trackStrokeDp = 3f
    private var maxResId = 0
    private var showBg = true

    /** 0..1 of the arc. */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** The image shown when the ring is full. */
    fun setProgressMaxRes(resId: Int) {
        maxResId = resId
        invalidate()
    }

    fun setGradientColors(progressColor: Int, trackColor: Int, bgColor: Int, endColor: Int) {
        this.progressColor = progressColor
        this.trackColor = trackColor
        this.bgColor = bgColor
        this.endColor = endColor
        invalidate()
    }

    fun setAngles(startAngle: Int, sweepAngle: Float) {
        this.startAngle = startAngle.toFloat()
        this.sweepAngle = sweepAngle
        invalidate()
    }

    /** Stroke widths in dp of the arc and the track (the other two are unused paddings). */
    fun setStrokeSizes(progressDp: Float, trackDp: Float, unused1: Float, unused2: Float) {
        progressStrokeDp = progressDp
        trackStrokeDp = trackDp
    }

    fun refreshSizes() {
        val density = resources.displayMetrics.density
        progressPaint.strokeWidth = progressStrokeDp * density
        trackPaint.strokeWidth = trackStrokeDp * density
        invalidate()
    }

    fun setShowBg(show: Boolean) {
        showBg = show
        invalidate()
    }

    // a small square ring when its parent gives it no size (WeekGoalView lays seven out at their own size)
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = maxOf(progressPaint.strokeWidth, trackPaint.strokeWidth)
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        if (bounds.width() <= 0 || bounds.height() <= 0) return
        if (showBg && bgColor != 0) {
            bgPaint.color = bgColor
            canvas.drawOval(bounds, bgPaint)
        }
        trackPaint.color = trackColor
        canvas.drawArc(bounds, startAngle, sweepAngle, false, trackPaint)
        if (progress > 0f) {
            progressPaint.color = progressColor
            if (endColor != 0) {
                progressPaint.shader = SweepGradient(bounds.centerX(), bounds.centerY(), progressColor, endColor)
            }
            canvas.drawArc(bounds, startAngle, sweepAngle * progress, false, progressPaint)
        }
        if (progress >= 1f && maxResId != 0) {
            ContextCompat.getDrawable(context, maxResId)?.let { drawable ->
                val inset = (stroke * 1.5f).toInt()
                drawable.setBounds(inset, inset, width - inset, height - inset)
                drawable.draw(canvas)
            }
        }
    }
}
