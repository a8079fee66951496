/*
 * A zero-size, unlaid-out ViewGroup that hosts ViewLayer children while hiding them from other
 * callers: getChildCount reports 0 except while dispatchDraw has drawing set. dispatchDraw draws
 * all children in one pass, but only if at least one reports needsDraw. drawLayerChild draws a
 * single layer through the native canvas of an AndroidDrawCanvas.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup

import stepcounter.pedometer.stepstracker.R

open class DrawGatedViewGroup(context: Context) : ViewGroup(context) {

    var drawing = false

    init {
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun drawLayerChild(
        canvas: DrawCanvas,
        viewLayer: ViewLayer,
        drawingTime: Long,
    ) {
        super.drawChild((canvas as AndroidDrawCanvas).nativeCanvas, viewLayer, drawingTime)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        for (i in 0 until super.getChildCount()) {
            // Every child must be a ViewLayer, or this cast throws.
            if ((getChildAt(i) as ViewLayer).needsDraw) {
                drawing = true
                try {
                    super.dispatchDraw(canvas)
                } finally {
                    // Reset in finally so that getChildCount reports 0 again even if drawing
                    // throws.
                    drawing = false
                }
                break
            }
        }
    }

    override fun getChildCount() = if (drawing) super.getChildCount() else 0

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    public final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
