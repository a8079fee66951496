package stepcounter.pedometer.stepstracker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A bar of one coloured segment per level with an arrow above the segment of the current level.
 */
class HeartRateProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowPath = Path()
    private val rect = RectF()
    private var colors = intArrayOf(Color.LTGRAY)
    private var arrowIndex = -1

    fun setColors(colors: IntArray) {
        if (colors.isNotEmpty()) this.colors = colors
        invalidate()
    }

    fun setArrowIndex(index: Int) {
        arrowIndex = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0f || h <= 0f) return
        val arrowSize = h / 2f
        val barTop = paddingTop + arrowSize
        val gap = h / 6f
        val segment = (w - gap * (colors.size - 1)) / colors.size
        for (i in colors.indices) {
            val left = paddingLeft + i * (segment + gap)
            rect.set(left, barTop, left + segment, paddingTop + h)
            paint.color = colors[i]
            canvas.drawRoundRect(rect, h / 4f, h / 4f, paint)
        }
        if (arrowIndex in colors.indices) {
            val cx = paddingLeft + arrowIndex * (segment + gap) + segment / 2f
            arrowPath.reset()
            arrowPath.moveTo(cx - arrowSize / 2f, paddingTop.toFloat())
            arrowPath.lineTo(cx + arrowSize / 2f, paddingTop.toFloat())
            arrowPath.lineTo(cx, barTop - 2f)
            arrowPath.close()
            paint.color = colors[arrowIndex]
            canvas.drawPath(arrowPath, paint)
        }
    }
}
