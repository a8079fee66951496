/*
 * Draws a rounded rectangle outline whose colour sweeps around the view's centre through nine
 * colour stops, with an optional blurred glow under it and an optional solid inner fill. XML
 * attributes set the starting stroke width, corner radius, start angle, fill colour and glow size,
 * plus three flags. Public setters change the same values later and request a redraw. The sweep
 * shader needs the view's size, so onSizeChanged builds it and setStartAngle only rotates its
 * matrix. onDraw recomputes the geometry from padding and stroke width on every frame, then paints
 * fill, glow and border in that order, so later layers cover earlier ones.
 */
package stepcounter.pedometer.stepstracker.foodScan

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import unnamed.BorderViewAttrs
import unnamed.StringResolver

class AngularGradientBorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Outer stroke, shaded by the sweep gradient from buildGradient; its width is set in init and
     * in setStrokeWidth.
     */
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Glow layer drawn under the border with the same shader; it is glowSizePx wider than the
     * border on each side and blurred with radius glowSizePx.
     */
    private val glowStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Colour stops of the sweep, passed to SweepGradient with null positions so they are spread
     * evenly around the full circle.
     */
    private val gradientColors: IntArray = intArrayOf(
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", "")),
        Color.parseColor(StringResolver.i("", ""))
    )
    /**
     * Null until the view has a non-zero size; both stroke paints reference this one instance, so
     * rotating its local matrix recolours both.
     */
    private var sweepGradient: SweepGradient? = null
    private var gradientMatrix = Matrix()
    private val rectF = RectF()
    /**
     * Defaults in density-independent units converted to pixels; init overrides them when the
     * matching attribute is present.
     */
    private var strokeWidthPx: Float = dp(3f)
    private var cornerRadiusPx: Float = dp(14f)
    /**
     * Rotation of the gradient in degrees about the view centre; setStartAngle keeps it from 0 up
     * to but not including 360.
     */
    private var startAngleDeg: Float = 0f

    private var innerColor: Int = Color.TRANSPARENT
    private var glowSizePx: Float = 0f

    private val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * When false the gradient stroke is skipped, while fill and glow still draw.
     */
    private var borderEnabled: Boolean = true

    /**
     * When true the inner fill is not drawn, and hasOverlappingRendering reports true.
     */
    private var cutoutEnabled: Boolean = false

    /**
     * Selects the onDraw branch that fills a ring with square outer corners for the glow instead
     * of stroking a rounded rectangle.
     */
    private var outerSquareCorners: Boolean = false
    /**
     * Reused between frames by the square-corner branch so onDraw does not allocate paths.
     */
    private val pathOuter = Path()
    private val pathInner = Path()
    private val ringPath = Path()
    init {
        // Each getter reads one attribute by index and falls back to the field's current value, or
        // to the given literal, when the attribute is absent; the typed array is recycled once all
        // are read.
        context.obtainStyledAttributes(attrs, BorderViewAttrs.styleable)
            .apply {
                strokeWidthPx = getDimension(
                    7, strokeWidthPx
                )
                cornerRadiusPx = getDimension(
                    1, cornerRadiusPx
                )
                startAngleDeg = getFloat(
                    6, startAngleDeg
                )
                innerColor = getColor(
                    4, innerColor
                )
                glowSizePx = getDimension(
                    3, glowSizePx
                )
                borderEnabled = getBoolean(
                    0, true
                )
                cutoutEnabled = getBoolean(
                    2, false
                )
                outerSquareCorners = getBoolean(
                    5, false
                )
            }
            .recycle()
        // Paint widths and blur depend on the attribute values, so they are set only after reading
        // them. For example, a 6 px stroke and a 4 px glow give a 14 px glow stroke, 4 px wider
        // than the border on each side.
        borderPaint.strokeWidth = strokeWidthPx
        glowStrokePaint.strokeWidth = strokeWidthPx + glowSizePx * 2f
        // No blur filter is created for a glow size of zero or less; onDraw then skips the glow.
        glowStrokePaint.maskFilter =
            if (glowSizePx > 0f) BlurMaskFilter(glowSizePx, BlurMaskFilter.Blur.NORMAL) else null
    }

    /**
     * Converts density-independent units to pixels, e.g. 3 at density 2.0 gives 6 px.
     */
    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    private fun buildGradient() {
        // While either dimension is zero nothing changes, and any shader built for an earlier size
        // stays in place.
        if (width <= 0 || height <= 0) return
        val cx = width / 2f
        val cy = height / 2f

        sweepGradient = SweepGradient(cx, cy, gradientColors, null)
        gradientMatrix.reset()
        // SweepGradient starts its first colour on the positive x axis; the local matrix rotates
        // that start by startAngleDeg about the centre.
        gradientMatrix.postRotate(startAngleDeg, cx, cy)
        sweepGradient?.setLocalMatrix(gradientMatrix)

        borderPaint.shader = sweepGradient
        glowStrokePaint.shader = sweepGradient
    }

    /**
     * Keeps the glow width tied to the new stroke width; the drawing rectangle is recomputed in
     * onDraw, so no other state needs updating.
     */
    fun setStrokeWidth(widthPx: Float) {
        strokeWidthPx = widthPx
        borderPaint.strokeWidth = widthPx
        glowStrokePaint.strokeWidth = widthPx + glowSizePx * 2f
        postInvalidateOnAnimation()
    }

    fun setCornerRadius(radiusPx: Float) {
        cornerRadiusPx = radiusPx
        postInvalidateOnAnimation()
    }

    fun setStartAngle(degrees: Float) {
        // Normalises the angle before comparing it: -30 becomes 330 and 725 becomes 5. A change
        // smaller than 0.01 degree returns early with no redraw.
        var newAngle = degrees % 360f
        if (newAngle < 0f) {
            newAngle += 360f
        }
        if (abs(newAngle - startAngleDeg) < 0.01f) return
        startAngleDeg = newAngle
        // Before layout there is no centre to rotate about; the stored angle is applied when
        // onSizeChanged calls buildGradient.
        if (width > 0 && height > 0) {
            val cx = width / 2f
            val cy = height / 2f
            gradientMatrix.reset()
            gradientMatrix.postRotate(startAngleDeg, cx, cy)
            sweepGradient?.setLocalMatrix(gradientMatrix)
        }
        postInvalidateOnAnimation()
    }

    /**
     * Color.TRANSPARENT turns the inner fill off in onDraw.
     */
    fun setInnerColor(color: Int) {
        innerColor = color
        postInvalidateOnAnimation()
    }

    /**
     * Width and blur are recomputed together so the glow stays glowSizePx wider than the border on
     * each side.
     */
    fun setGlowSize(glowSizePxValue: Float) {
        glowSizePx = glowSizePxValue
        glowStrokePaint.strokeWidth = strokeWidthPx + glowSizePx * 2f
        glowStrokePaint.maskFilter =
            if (glowSizePx > 0f) BlurMaskFilter(glowSizePx, BlurMaskFilter.Blur.NORMAL) else null
        postInvalidateOnAnimation()
    }

    fun setCutoutEnabled(enabled: Boolean) {
        if (cutoutEnabled == enabled) return
        cutoutEnabled = enabled
        postInvalidateOnAnimation()
    }

    /**
     * With glow or cutout on, the view reports overlapping content, so the framework applies view
     * alpha to the composed result rather than to each draw call.
     */
    override fun hasOverlappingRendering(): Boolean {
        return cutoutEnabled || glowSizePx > 0f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildGradient()
    }

    /**
     * Asks for 200 by 320 dp. resolveSize takes the parent's size when it is exact, the smaller of
     * the two under an at-most limit, and the default when unconstrained.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = dp(200f).toInt()
        val defaultHeight = dp(320f).toInt()
        val width = resolveSize(defaultWidth, widthMeasureSpec)
        val height = resolveSize(defaultHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The stroke is centred on rectF, so insetting by half the stroke keeps it inside the
        // padding. With 10 px padding, a 6 px stroke and a 200 px wide view, rectF runs from 13 to
        // 187.
        val half = strokeWidthPx / 2f
        rectF.set(
            paddingLeft + half,
            paddingTop + half,
            width - paddingRight - half,
            height - paddingBottom - half
        )

        // The fill sits a full stroke width inside the stroke's centre line. Its corner radius is
        // reduced by half a stroke, clamped at zero, so it stays inside the border's curve.
        if (!cutoutEnabled && innerColor != Color.TRANSPARENT) {
            fillPaint.color = innerColor
            val fillRect = RectF(
                rectF.left + strokeWidthPx,
                rectF.top + strokeWidthPx,
                rectF.right - strokeWidthPx,
                rectF.bottom - strokeWidthPx
            )
            canvas.drawRoundRect(
                fillRect,
                maxOf(0f, cornerRadiusPx - half),
                maxOf(0f, cornerRadiusPx - half),
                fillPaint
            )
        }
        // Square-corner branch: the border is stroked half a stroke further in, so its outer edge
        // falls on rectF. The glow fills the area between rectF's square edges and that inner
        // rounded rectangle.
        if (outerSquareCorners ) {

            val r = rectF
            val half = strokeWidthPx / 2f

            val insetRectIn = RectF(
                r.left + half,
                r.top + half,
                r.right - half,
                r.bottom - half
            )
            val rInner = maxOf(0f, cornerRadiusPx - half)

            if (glowSizePx > 0f) {
                pathOuter.reset()
                pathOuter.addRect(r, Path.Direction.CW)

                pathInner.reset()
                pathInner.addRoundRect(insetRectIn, rInner, rInner, Path.Direction.CW)

                ringPath.reset()
                ringPath.op(pathOuter, pathInner, Path.Op.DIFFERENCE)

                val originalStyle = glowStrokePaint.style
                // The ring is an area rather than a line, so the glow paint is switched to fill
                // for this draw and its previous style restored afterwards.
                glowStrokePaint.style = Paint.Style.FILL

                val count = canvas.save()
                // Save and restoreToCount keep the canvas state balanced even if drawing throws.
                try {
                    canvas.drawPath(ringPath, glowStrokePaint)
                } finally {
                    canvas.restoreToCount(count)
                }

                glowStrokePaint.style = originalStyle
            }

            if (borderEnabled) {
                // The stroke width is set for this draw and restored afterwards, so the paint
                // leaves the branch as it entered.
                val originalWidth = borderPaint.strokeWidth
                borderPaint.strokeWidth = strokeWidthPx

                val count = canvas.save()
                try {
                    canvas.drawRoundRect(insetRectIn, rInner, rInner, borderPaint)
                } finally {
                    canvas.restoreToCount(count)
                }

                borderPaint.strokeWidth = originalWidth
            }
        } else {
            // Rounded branch: glow and border share rectF and cornerRadiusPx. The wider glow is
            // drawn first so the border lies on top, and the glow reaches glowSizePx past the
            // border's outer edge into the padding.
            if (glowSizePx > 0f) {
                val count = canvas.save()
                try {
                    canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, glowStrokePaint)
                } finally {
                    canvas.restoreToCount(count)
                }
            }

            if (borderEnabled) {
                val count = canvas.save()
                try {
                    canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, borderPaint)
                } finally {
                    canvas.restoreToCount(count)
                }
            }
        }
    }
}
