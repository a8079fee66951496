/*
 * Draws a horizontal progress bar made of a rounded background track, a fill whose width is the
 * progress fraction of the view width, and an optional moving highlight. The fill uses a
 * seven-stop horizontal gradient shader that spans the whole view width and is cached until the
 * size or alignment changes. The fill shape is the progress rectangle intersected with the rounded
 * background path built in onSizeChanged. While the wave animation runs, a ValueAnimator sweeps
 * waveOffsetX across the view, and onDraw shifts a pre-rendered bitmap by that offset, clipped to
 * the fill. Right alignment mirrors the canvas instead of changing any geometry.
 */
package stepcounter.pedometer.stepstracker.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import kotlin.math.abs

import unnamed.ArrayTools
import unnamed.BorderViewAttrs
import unnamed.ColorTools
import unnamed.GradientStops
import unnamed.MathUtil
import unnamed.StringResolver
import unnamed.Utils

class GradientProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Always kept within 0..maxProgress by setProgress. The XML value read in init is not clamped.
     */
    private var progressValue: Float = 0f
    private var maxProgress: Float = 100f
    private var backgroundColor: Int = Color.parseColor(StringResolver.decode("", ""))

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val backgroundRect: RectF = RectF()
    private val progressRect: RectF = RectF()
    private val backgroundPath: Path = Path()
    private val progressPath: Path = Path()
    // ── 圆角 ──────────────────────────────────────────────────

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    /**
     * The setter rebuilds the rounded background path only once the view has a size. During init
     * the width is 0, so only invalidate runs and onSizeChanged builds the path later.
     */
    var cornerRadius: Float = dp(36f)
        set(radius) {
            field = radius
            if (width > 0 && height > 0) {
                backgroundPath.reset()
                backgroundPath.addRoundRect(backgroundRect, field, field, Path.Direction.CW)
            }
            invalidate()
        }

    // ── 渐变颜色 ──────────────────────────────────────────────
    private val gradientColors = intArrayOf(
        Color.parseColor(StringResolver.decode("", "")),
        Color.parseColor(StringResolver.decode("", "")),
        Color.parseColor(StringResolver.decode("", "")),
        Color.parseColor(StringResolver.decode("", "")),
        Color.parseColor(StringResolver.decode("", "")),
        Color.parseColor(StringResolver.decode("", "")),
        Color.parseColor(StringResolver.decode("", ""))
    )
    /**
     * These stops pair index by index with gradientColors, so both arrays must keep the same
     * length. getColorAtPosition walks them to sample colours for the wave bitmap.
     */
    private val gradientPositions = floatArrayOf(0f, 0.15f, 0.3f, 0.45f, 0.75f, 0.9f, 1f)

    // ── 缓存渐变 shader（避免每帧 draw 重新创建） ────────────
    private var cachedGradient: LinearGradient? = null
    /**
     * Compared with the current width in ensureProgressGradient. A mismatch forces a new shader.
     */
    private var cachedGradientWidth: Float = 0f
    /**
     * Holds -1 while no shader is cached.
     */
    private var cachedGradientAlignment: Int = -1

    // ── 跃动波动效果（预生成 Bitmap + 位移方案） ──────────────
    //
    //  实现策略：完整波形内容预渲染到独立 Bitmap，
    //  动画时通过 drawBitmap 向右位移，并裁剪到进度区域内。
    //  Bitmap 仅在首次、或进度变化超过阈值且动画偏移回退时重新生成。
    //
    private var waveOffsetX: Float = 0f             // 波纹当前横向偏移（像素）
    private var waveAnimator: ValueAnimator? = null   // 波纹动画器
    private var isWaveAnimating: Boolean = false      // 是否正在播放波纹动画
    // ── 预生成波形 Bitmap ────────────────────────────────────
    private var waveBitmap: Bitmap? = null           // 完整波形内容
    private var waveBitmapCanvas: Canvas? = null     // Bitmap 的 Canvas
    private var lastWaveBitmapProgress: Float = 0f   // 上次生成 Bitmap 时的进度
    private var lastWaveOffsetX: Float = 0f          // 上次渲染时的偏移量，用于检测动画重启
    /**
     * Sets the bitmap width relative to the fill. At width 400 and progress 50/100 the bitmap is
     * 400 × 0.5 × 0.625 = 125 px wide.
     */
    private val waveProgressRatio: Float = 0.625f  // 波动内容占进度的比例
    /**
     * Compared against the absolute change in the progress ratio. With a ratio of 0.3 at the last
     * build, the bitmap becomes due for a rebuild once the ratio reaches 0.4 or drops to 0.2.
     */
    private val waveRefreshThreshold: Float = 0.10f   // Bitmap 重新生成的进度阈值
    private val waveBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    // ═══════════════════════════════════════════════════════════
    // 预生成波形 Bitmap + 位移裁剪
    // ═══════════════════════════════════════════════════════════

    /**
     * 确保 [waveBitmap] 已生成。
     * 仅当 Bitmap 为空，或进度变化 ≥ [waveRefreshThreshold] 且动画偏移回退时重新生成。
     */
    private fun ensureWaveBitmap() {
        // Nothing is built before layout or while progress is zero. Any existing bitmap is left as
        // it is.
        if (width <= 0) return
        val current = progressValue
        if (current <= 0f) return

        // The ratio is stored in lastWaveBitmapProgress, so the threshold test compares fractions
        // rather than raw progress values.
        val progressRatio = current / maxProgress
        val progressChange = abs(progressRatio - lastWaveBitmapProgress)
        val needsRefresh = progressChange >= waveRefreshThreshold

        // ── 动画重启检测：偏移量回退说明动画已重新开始 ──
        val restartedRecently = waveOffsetX < lastWaveOffsetX
        // ── 首次生成 ──
        val needsGenerate = waveBitmap == null
        // ── 重新生成 ──
        val mustRefresh = needsRefresh && restartedRecently

        // Recorded on every call, so the restart test compares against the previous frame's
        // offset. It detects the frame right after the animator wraps from near the width back to
        // 0.
        lastWaveOffsetX = waveOffsetX

        // Rebuilding only on a wrap keeps the bitmap from changing size mid-sweep. A progress jump
        // during a sweep waits until the next restart.
        if (needsGenerate || mustRefresh) {
            // ── Bitmap 背景透明，宽 = 波动内容宽度，高 = 组件高度 ──
            val waveWidth = (width * progressRatio * waveProgressRatio).toInt()
            val waveHeight = height
            // Rounding can give a zero width for a tiny progress, and createBitmap would reject
            // it, so the step is skipped.
            if (waveWidth <= 0 || waveHeight <= 0) return

            // ── 旧 Bitmap 回收 ──
            invalidateWaveBitmapCache()

            // The bitmap is allocated with no pixels drawn, so any area the gradient leaves
            // uncovered stays transparent.
            waveBitmap = Bitmap.createBitmap(waveWidth, waveHeight, Bitmap.Config.ARGB_8888)

            // The canvas must be set before generateWaveBitmap, which returns early when it is
            // null.
            waveBitmapCanvas = Canvas(waveBitmap!!)

            // ── 渐变预渲染 ──
            generateWaveBitmap(waveWidth, waveHeight, progressRatio)
            // Updated only after a successful build, so a skipped build is retried on the next
            // check.
            lastWaveBitmapProgress = progressRatio
        }
    }

    /**
     * 提取完整波动内容颜色参数。
     * Alpha 梯度：前 1/3 从透明渐变至不透明，中部不透明，末 20% 线性渐变至透明。
     */
    private fun extractFullWaveColors(
        waveStartP: Float, waveEndP: Float, waveWidth: Int
    ): GradientStops {
        // About one colour sample per 4 px, bounded to 20..100. A 125 px bitmap gives 31 samples
        // and a 40 px bitmap gives 20.
        val samples = (waveWidth / 4).coerceAtLeast(20).coerceAtMost(100)
        val colors = IntArray(samples)
        val positions = FloatArray(samples)
        for (i in 0 until samples) {
            // Spreads the samples evenly from 0 to 1, with the first at 0 and the last at 1. These
            // fractions become the shader positions.
            val fraction = i.toFloat() / (samples - 1)
            val gradientPos = Utils.lerp(waveEndP, waveStartP, fraction, waveStartP)
            val color = getColorAtPosition(gradientPos)

            // The alpha ramps up over the first third, for example 3 × 0.2 × 255 = 153 at fraction
            // 0.2. It stays 255 in the middle. Over the last 20% it falls, for example (1 − 0.1 ×
            // 5) × 255 ≈ 127 at fraction 0.9, reaching 0 at 1.
            val alpha: Int = when {
                fraction <= 0.33333334f -> MathUtil.clampInt((3f * fraction * 255f).toInt(), 0, 0xFF)
                fraction >= 0.80f -> MathUtil.clampInt(((1f - (fraction - 0.80f) * 5f) * 255f).toInt(), 0, 0xFF)
                else -> 0xFF
            }
            colors[i] = ColorTools.withAlpha(color, alpha)
            positions[i] = fraction
        }
        return GradientStops(positions, colors)
    }
    /**
     * 以横向渐变矩形渲染完整波动内容到 [waveBitmap]。
     */
    private fun generateWaveBitmap(waveWidth: Int, waveHeight: Int, progressRatio: Float) {
        // Without a bitmap canvas there is nothing to draw into.
        val bitmapCanvas = waveBitmapCanvas ?: return

        // ── 提取完整波动内容渐变参数 ──
        val colorParams = extractFullWaveColors(0f, progressRatio * waveProgressRatio, waveWidth)

        // The shader runs from 0 to the bitmap width, so the sampled positions map straight onto
        // the bitmap pixels.
        val gradient = LinearGradient(
            0f, 0f, waveWidth.toFloat(), 0f,
            colorParams.colors, colorParams.positions, Shader.TileMode.CLAMP
        )
        val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            shader = gradient
        }


        // ── 直接绘制（无模糊平滑） ──
        bitmapCanvas.drawRect(0f, 0f, waveWidth.toFloat(), waveHeight.toFloat(), gradientPaint)
    }

    /**
     * 根据渐变位置 [0..1] 插值计算对应颜色。
     * 支持 7 个色标，在相邻色标之间线性插值；未落入任何区间时返回最后一个颜色。
     */
    private fun getColorAtPosition(position: Float): Int {
        // Out-of-range positions are clamped first, so the loop below normally matches a segment.
        val p = MathUtil.clampFloat(position, 0f, 1f)
        // The first matching segment wins, so a position exactly on an inner stop takes the start
        // colour of the next segment. For p = 0.6, the segment 0.45..0.75 matches with a local
        // fraction of 0.5, blending colours 4 and 5.
        for (i in 0 until gradientPositions.size - 1) {
            val start = gradientPositions[i]
            val end = gradientPositions[i + 1]
            if (p >= start && p <= end) {
                // Guards against a zero-length segment if two stops ever coincide.
                val localFraction = if (end != start) (p - start) / (end - start) else 0f
                return interpolateColor(gradientColors[i], gradientColors[i + 1], localFraction)
            }
        }
        // This is the fallback colour returned when no segment matched.
        return ArrayTools.last(gradientColors)
    }

    /**
     * A 距离 B 的颜色线性插值。
     * @param fraction 0=A端, 1=B端
     */
    private fun interpolateColor(colorA: Int, colorB: Int, fraction: Float) =
        ColorTools.blend(fraction, colorA, colorB)


    /**
     * 使进度渐变缓存失效。
     */
    private fun invalidateGradientCache() {
        // After this, the next ensureProgressGradient call always rebuilds the shader.
        cachedGradient = null
        cachedGradientWidth = 0f
        cachedGradientAlignment = -1
    }

    /**
     * 使波动 Bitmap 缓存失效，在组件大小变化或对齐方向变化时调用。
     */
    private fun invalidateWaveBitmapCache() {
        // Guards against recycling twice. The bitmap canvas is dropped too, since it draws into
        // the recycled bitmap.
        waveBitmap?.takeIf { !it.isRecycled }?.recycle()
        waveBitmap = null
        waveBitmapCanvas = null
        lastWaveBitmapProgress = 0f
        lastWaveOffsetX = 0f
    }

    /**
     * 确保进度渐变 shader 已按当前宽度创建；宽度未变时复用缓存。
     */
    private fun ensureProgressGradient() {
        // The shader spans the full view width, not the fill width, so each colour stays at a
        // fixed x position as the fill grows.
        val progressWidth = width.toFloat()
        val alignment = this.alignment
        // A cached shader is reused only while the width is unchanged.
        if (cachedGradient != null && cachedGradientWidth == progressWidth) return
        if (progressWidth > 0) {
            cachedGradient = LinearGradient(
                0f, 0f, progressWidth, 0f,
                gradientColors, gradientPositions, Shader.TileMode.CLAMP
            )
            cachedGradientWidth = progressWidth
            cachedGradientAlignment = alignment
            progressPaint.shader = cachedGradient
        }
    }


    // ═══════════════════════════════════════════════════════════
    // 对齐方式属性
    // ═══════════════════════════════════════════════════════════

    /**
     * 对齐方式：[ALIGNMENT_LEFT] 从左向右绘制，
     * [ALIGNMENT_RIGHT] 通过 canvas 水平翻转从右向左绘制。
     */
    var alignment: Int = ALIGNMENT_LEFT
        set(alignment) {
            // Setting the same value does nothing, so init with the default left alignment does
            // not touch the caches.
            if (field != alignment) {
                field = alignment
                invalidateGradientCache()      // shader 依赖方向，需重建
                invalidateWaveBitmapCache()    // 方向变化需重建 waveBitmap
                // ── 方向变化后重新启动波动动画，确保偏移起始正确 ──
                if (isWaveAnimating) startWaveAnimation()
                invalidate()
            }
        }

    // ── 读取 XML 属性 ──
    init {
        // The typed-array indices are read as follows: 0 is alignment, 1 is the background colour,
        // 2 is the corner radius, 3 is the maximum and 4 is the progress.
        val array = context.obtainStyledAttributes(attrs, BorderViewAttrs.GradientProgressBar)
        progressValue = array.getFloat(4, 0f)
        maxProgress = array.getFloat(3, 100f)
        backgroundColor = array.getColor(1, backgroundColor)
        cornerRadius = array.getDimension(2, cornerRadius)
        alignment = array.getInt(0, ALIGNMENT_LEFT)
        array.recycle()
        backgroundPaint.color = backgroundColor
        // A hardware layer is requested for the whole view, which the per-frame path clipping and
        // bitmap drawing render into.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    val progress: Float
        get() = progressValue

    fun setProgress(progress: Float) {
        // Negative values become 0 and values above maxProgress become maxProgress.
        val newProgress = MathUtil.clampFloat(progress, 0f, maxProgress)
        progressValue = newProgress

        // ── 进度变化时，若波动动画正在运行，检查是否需要重新生成波动 Bitmap ──
        if (isWaveAnimating) ensureWaveBitmap()

        invalidate()
    }

    fun setMaxProgress(maxProgress: Float) {
        // The maximum is kept at least 1, which keeps progressValue / maxProgress defined. The
        // current progress is then re-clamped to the new maximum.
        this.maxProgress = if (maxProgress < 1f) 1f else maxProgress
        setProgress(progressValue)
    }

    /**
     * The change applies at once through backgroundPaint and does not touch the gradient caches.
     */
    fun setProgressBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = color
        invalidate()
    }


    // ═══════════════════════════════════════════════════════════
    // 跃动波动效果 (Pulse Wave Animation)
    // ═══════════════════════════════════════════════════════════

    /**
     * 启动波纹动画：波形 Bitmap 通过偏移 + 裁剪显示当前阶段。
     *
     * 防跳动设计：Bitmap 仅在首次或进度变化 ≥10% 且偏移回头时重新生成。
     * 波动内容占进度的 62.5%。
     */
    fun startWaveAnimation() {
        // ── 先停止正在运行的动画 ──
        stopWaveAnimation()

        // Before layout the width is 0, so the start is retried after the view is posted. This
        // repeats until a width exists.
        val viewWidth = width
        if (viewWidth <= 0) {
            post { startWaveAnimation() }
            return
        }

        // ── 从 0 → viewWidth 循环位移 ──
        val animator = ValueAnimator.ofFloat(0f, viewWidth.toFloat()).apply {
            // One sweep across the full view width takes 600 ms at a constant speed and restarts
            // at 0. This wrap is what ensureWaveBitmap detects as a restart.
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                waveOffsetX = (animation.animatedValue as Float)
                // 仅在可见且已附加到窗口时重绘
                if (visibility == VISIBLE && isAttachedToWindow) {
                    postInvalidate()
                }
            }
        }
        // The flag is set here, so onDraw starts drawing the wave from the next frame.
        waveAnimator = animator
        isWaveAnimating = true
        animator.start()
    }

    /**
     * 停止波纹动画，重置偏移量。
     */
    fun stopWaveAnimation() {
        // Listeners are removed before cancel, so no final update can write waveOffsetX after it
        // is reset below.
        waveAnimator?.removeAllUpdateListeners()
        waveAnimator?.cancel()
        waveAnimator = null
        isWaveAnimating = false
        // Both offsets are reset to 0, so the next animation does not register a false restart on
        // its first frame.
        waveOffsetX = 0f
        lastWaveOffsetX = 0f
        // 不销毁 Bitmap 缓存，供新动画复用
        invalidate()
    }

    /**
     * Detaching stops the animator and frees the bitmap. Reattaching does not restart the wave by
     * itself.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWaveAnimation()
        invalidateWaveBitmapCache()
    }


    // ═══════════════════════════════════════════════════════════
    // 绘制方法
    // ═══════════════════════════════════════════════════════════

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawing is skipped before layout, when the paths and rectangles are still empty.
        if (width <= 0 || height <= 0) return

        // ── 右对齐时通过 canvas 水平翻转 ──
        val mirrored = alignment == ALIGNMENT_RIGHT
        if (mirrored) {
            canvas.save()
            // The flip maps x to width − x around the centre, so the same left-based geometry
            // fills from the right.
            canvas.scale(-1f, 1f, width / 2f, height / 2f)
        }

        canvas.drawPath(backgroundPath, backgroundPaint)

        // The fill width is the progress fraction of the view width. For example, width 400 at
        // 30/100 gives 120 px.
        val progressWidth = width * (progressValue / maxProgress)
        if (progressWidth > 0) {
            progressRect.set(0f, 0f, progressWidth, height.toFloat())
            // ── 进度渐变 shader：使用缓存，尺寸变化时才重建 ──
            ensureProgressGradient()

            // ── 进度区域 ──
            // 使用 progressPath（矩形）相交 backgroundPath 得到进度区域，
            // 渐变条带边角可获得平滑圆角边缘。
            progressPath.reset()
            progressPath.addRect(progressRect, Path.Direction.CW)
            // The intersection rounds the left end of the fill. The right end is rounded only
            // where the fill reaches the background's right corner.
            progressPath.op(backgroundPath, Path.Op.INTERSECT)
            canvas.drawPath(progressPath, progressPaint)
            // ── 跃动波动效果 ──
            if (isWaveAnimating) {
                drawWaveEffect(canvas)
            }
        }

        if (mirrored) canvas.restore()
    }

    /**
     * 绘制波纹效果：将预生成的波形 Bitmap 按 [waveOffsetX] 平移，并裁剪到进度区域内。
     */
    private fun drawWaveEffect(canvas: Canvas) {
        // The bitmap check runs every frame, so restart detection sees each successive offset.
        ensureWaveBitmap()

        val bitmap = waveBitmap ?: return

        val waveBitmapX = waveOffsetX
        canvas.save()
        // The clip to both the fill rectangle and the rounded track keeps the wave inside the
        // visible fill.
        canvas.clipRect(progressRect)
        canvas.clipPath(backgroundPath)
        // The bitmap's left edge sits at the current offset. It slides right through the fill and
        // past it, where the clip hides it.
        canvas.drawBitmap(bitmap, waveBitmapX, 0f, waveBitmapPaint)
        canvas.restore()
    }

    /**
     * By default the view measures 200 dp by 6 dp. resolveSize lets exact or smaller parent limits
     * override those values.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // ── 步数进度条默认尺寸 ──
        val defaultHeight = dp(6f).toInt()

        setMeasuredDimension(
            resolveSize(dp(200f).toInt(), widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background rectangle and rounded path are rebuilt here for the new size. onDraw and
        // the cornerRadius setter rely on them.
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
        backgroundPath.reset()
        backgroundPath.addRoundRect(backgroundRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // ── 尺寸变化时使所有缓存 shader 和 Bitmap 失效 ──
        invalidateGradientCache()
        // The old bitmap was sized for the previous width and height, so it is freed. A new one is
        // built on the next wave frame.
        invalidateWaveBitmapCache()
    }


    /**
     * These are the only alignment values onDraw checks. Any value other than ALIGNMENT_RIGHT
     * draws from the left.
     */
    companion object {
        /** 左对齐 —— 从左向右绘制 */
        const val ALIGNMENT_LEFT = 0
        /** 右对齐 —— 使用 canvas 水平翻转 */
        const val ALIGNMENT_RIGHT = 1
    }


}
