/*
 * Draws a rounded-rectangle outline as a faint full-length base stroke with a bright dashed stroke
 * on top, and moves the bright part around the outline by animating the dash phase. A size change
 * rebuilds the path, its measured length and a sweep-gradient shader centered on the view. The
 * dash effect is then derived from that length, segmentRatio and currentPhase. A repeating linear
 * animator is created only once the path length is positive; each frame it updates currentPhase,
 * rebuilds the dash effect and invalidates. Attaching to a window starts the animator, detaching
 * cancels it, and a duration or direction change discards it and creates a new one.
 */
package stepcounter.pedometer.stepstracker.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bytedance.sdk.openadsdk.core.a
import unnamed.BorderViewAttrs
import unnamed.MathUtils
import unnamed.StringDecoder

/**
 * RoundedRectSweepProgressView —— 圆角矩形虚线流动效果（非旋转）
 * <p>
 * 使用 DashPathEffect 做虚线流动，
 * 通过不断变化 DashPathEffect 的 phase 实现路径上亮段平滑流动。
 *
 * 对外可调参数：
 * - strokeWidthPx：线宽（px）
 * - cornerRadiusPx：圆角半径（px）
 * - segmentRatio：亮段占整圈比例 [0,1]（越大亮段越长）
 * - rotateDurationMs：动画一圈时长（ms，<200 自动提升到 200）
 * - clockwise：方向
 * - backgroundEnabled：是否绘制灰色暗底
 * - setGradientColors：渐变控制
 *
 * 性能说明：
 * - 每帧更新只做 phase 变更、DashPathEffect 重建 + invalidate，几何与 shader 仅在尺寸/参数变化时重建。
 */
class RoundedRectSweepProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var strokeWidthPx = dp(6f)
    private var cornerRadiusPx = dp(14f)
    /**
     * This ratio is multiplied by pathLength in rebuildDashEffect, so 0.5 on a 600 px path gives a
     * 300 px dash and a 300 px gap.
     */
    private var segmentRatio = 0.5f   // 亮段占整圈比例
    /**
     * One full trip of the phase from 0 to pathLength, which is one lap of the segment, takes this
     * long.
     */
    private var rotateDurationMs = 2000L
    private var clockwise = true
    private var backgroundEnabled = true

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
    }
    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
    }

    private val drawRect = RectF()
    private val roundRectPath = Path()
    private val pathMeasure = PathMeasure()
    private val gradientMatrix = Matrix()

    /**
     * Perimeter of roundRectPath, 0 until rebuildGeometry runs with a laid-out size; a zero value
     * blocks both the dash effect and the animator.
     */
    private var pathLength = 0f
    /**
     * Offset along the path in px, in the range 0..pathLength, written by the animator listener.
     */
    private var currentPhase = 0f
    private var sweepGradient: SweepGradient? = null

    // 默认渐变色
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", "")),
        Color.parseColor(StringDecoder.decode("", ""))
    )

    /**
     * When both are set they replace gradientColors with a two-color gradient; if only one is set,
     * it is ignored.
     */
    private var startColor: Int? = null
    private var endColor: Int? = null
    private var phaseAnimator: ValueAnimator? = null

    init {
        // The integer indices passed to the getters below are positions within this attribute set.
        val ta = context.obtainStyledAttributes(attrs, BorderViewAttrs.roundedRectSweepProgressView)
        // 属性读取
        strokeWidthPx = ta.getDimension(7, strokeWidthPx)
        cornerRadiusPx = ta.getDimension(2, cornerRadiusPx)
        segmentRatio = ta.getFloat(5, segmentRatio)
        rotateDurationMs = ta.getInt(4, rotateDurationMs.toInt()).toLong()
        clockwise = ta.getBoolean(1, clockwise)
        backgroundEnabled = ta.getBoolean(0, backgroundEnabled)

        // A color is stored only when its attribute is present, so a missing one leaves the
        // default multi-color gradient in use.
        if (ta.hasValue(6)) startColor = ta.getColor(6, 0)
        if (ta.hasValue(3)) endColor = ta.getColor(3, 0)
        ta.recycle()

        // 初始画笔参数
        backgroundPaint.strokeWidth = strokeWidthPx; backgroundPaint.alpha = 90
        segmentPaint.strokeWidth = strokeWidthPx; segmentPaint.alpha = 255
    }

    /** 便捷 dp→px */
    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The order matters: the gradient needs the new size, and the dash effect needs the
        // pathLength that rebuildGeometry just computed.
        rebuildGeometry()
        rebuildGradient()
        // 尺寸变化时保持相位连续
        rebuildDashEffect()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultW = dp(240f).toInt()
        val defaultH = dp(48f).toInt()
        // resolveSize uses the 240x48 dp default unless the spec is EXACTLY, and caps it under
        // AT_MOST.
        val w = resolveSize(defaultW, widthMeasureSpec)
        val h = resolveSize(defaultH, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    /** 几何重建：矩形路径与总长度 */
    private fun rebuildGeometry() {
        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // padded bounds; a 6 px stroke moves each edge in by 3 px.
        val pad = strokeWidthPx / 2f
        drawRect.set(
            paddingLeft + pad,
            paddingTop + pad,
            width - paddingRight - pad,
            height - paddingBottom - pad
        )
        roundRectPath.reset()
        var r = cornerRadiusPx
        // The radius is clamped to half the shorter side so opposite corners never overlap; a 48
        // px tall rect with radius 40 uses 24.
        val maxR = kotlin.math.min(drawRect.height() / 2f, drawRect.width() / 2f)
        if (r > maxR) r = maxR
        roundRectPath.addRoundRect(drawRect, r, r, Path.Direction.CW)

        pathMeasure.setPath(roundRectPath, false)
        pathLength = pathMeasure.length
    }

    /** 渐变重建：用 SweepGradient 做圆周渐变 */
    private fun rebuildGradient() {
        if (width <= 0 || height <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        val colors =
            if (startColor != null && endColor != null) intArrayOf(startColor!!, endColor!!)
            else gradientColors
        // Null positions spread the colors evenly around the center, and the identity local matrix
        // starts the sweep at the positive x axis.
        sweepGradient = SweepGradient(cx, cy, colors, null)
        gradientMatrix.reset()
        sweepGradient?.setLocalMatrix(gradientMatrix)
    }

    /** DashPathEffect 相位流动：-> 通过更新 effect 实现流动 & 旋转观感 */
    private fun rebuildDashEffect() {
        if (pathLength <= 0f) return
        // Dash plus gap equals pathLength, so the pattern repeats once per lap; a ratio of 0.25 on
        // an 800 px path gives a 200 px dash and a 600 px gap.
        val dash = MathUtils.clamp(segmentRatio * pathLength, 0f, pathLength)
        val gap = (pathLength - dash).coerceAtLeast(0f)
        val effect = DashPathEffect(floatArrayOf(dash, gap), currentPhase)
        segmentPaint.pathEffect = effect
    }

    /** 路径长度为 0 时不启动；等到测量/布局完成后再启动动画 */
    private fun ensureAnimator() {
        // An existing animator is reused, so repeated attaches do not stack animators.
        if (phaseAnimator != null) return

        // 只有在路径长度已经确定之后才真正启动；否则布局完成后再确保并启动
        if (pathLength <= 0f) {
            // Retries after the current message loop pass; if pathLength is still 0, the posted
            // call posts again.
            post {
                ensureAnimator()
                phaseAnimator?.start()
            }
            return
        }

        phaseAnimator =
            ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = rotateDurationMs
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { valueAnimator ->
                    // 顺时针：0→pathLength；逆时针：pathLength→0
                    val v = a.d(valueAnimator) as Float
                    // Counterclockwise inverts the value: v = 100 on a 600 px path gives a phase
                    // of 500.
                    currentPhase = if (clockwise) v else pathLength - v
                    rebuildDashEffect()
                    invalidate()
                }
            }
    }

    /** 附加到窗口时确保并启动动画 */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 先确保创建，再启动
        ensureAnimator()
        // This does nothing while the path is unmeasured, because the animator is still null; the
        // posted retry starts it instead.
        phaseAnimator?.start()
    }

    /** 从窗口移除时停掉动画，重新附加时由 onAttachedToWindow 重新启动 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        phaseAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return

        // 渐变应用
        sweepGradient?.let { shader ->
            backgroundPaint.shader = shader
            segmentPaint.shader = shader
        }

        // 暗底（完整路径）
        if (backgroundEnabled) {
            canvas.drawPath(roundRectPath, backgroundPaint)
        }

        // 亮段（虚线流动）
        canvas.drawPath(roundRectPath, segmentPaint)
    }

    /* ----------------- 动态属性 API ----------------- */

    /** 设置渐变起止颜色 */
    fun setGradientColors(start: Int, end: Int) {
        // Only the gradient is rebuilt, because the geometry and the dash do not depend on colors.
        startColor = start; endColor = end; rebuildGradient(); invalidate()
    }

    /** 设置描边宽度（px） */
    fun setStrokeWidth(widthPx: Float) {
        strokeWidthPx = widthPx
        backgroundPaint.strokeWidth = widthPx
        segmentPaint.strokeWidth = strokeWidthPx
        // The half-stroke inset changes with the width, so the path, its length and the dash
        // lengths are all recomputed.
        rebuildGeometry()
        rebuildDashEffect()
        invalidate()
    }

    /** 设置圆角半径（px） */
    fun setCornerRadius(radiusPx: Float) {
        cornerRadiusPx = radiusPx; rebuildGeometry(); invalidate()
    }

    /** 设置亮段比例 [0,1] */
    fun setSegmentRatio(ratio: Float) {
        // After clamping, the dash lengths are rebuilt at the current phase.
        segmentRatio = MathUtils.clamp(ratio, 0f, 1f); rebuildDashEffect(); invalidate()
    }

    /** 设置是否绘制灰色暗底 */
    fun setBackgroundEnabled(enabled: Boolean) {
        backgroundEnabled = enabled; invalidate()
    }

    /** 设置动画一圈时长（ms，<200 提升到 200） */
    fun setRotateDuration(durationMs: Long) {
        rotateDurationMs = if (durationMs < 200L) 200L else durationMs
        // 持续时长变化：重新起一套动画
        restartAnimator()
    }

    /** 设置方向（true=顺时针，false=逆时针） */
    fun setClockwise(isClockwise: Boolean) {
        clockwise = isClockwise
        // 方向变更：重新起一套动画
        restartAnimator()
    }

    /** 私有工具：安全重启动画 */
    private fun restartAnimator() {
        phaseAnimator?.cancel()
        // Clearing the field lets ensureAnimator build a new animator with the current duration
        // and direction.
        phaseAnimator = null
        // 只有安全地创建并启动
        ensureAnimator()
        phaseAnimator?.start()
    }
}
