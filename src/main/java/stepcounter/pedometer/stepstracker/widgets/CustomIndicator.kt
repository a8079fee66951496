/*
 * Draws a page indicator for a ViewPager2: a row of dots plus a solid rounded pill that slides
 * between them while the pager scrolls. The init block reads the color, sizes, gap and inactive
 * alpha from XML attributes, falling back to dp defaults. setupWithViewPager2 takes the dot count
 * from the adapter and registers a callback that stores the page position and scroll offset and
 * then invalidates the view. onDraw lays everything out from those two values, so until
 * setupWithViewPager2 is called the view draws 3 dots at page 0.
 */
package stepcounter.pedometer.stepstracker.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.startup2.StringDecoder
import app.startup2.StyleableIds

class CustomIndicator @JvmOverloads

    constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var position = 0
    private var positionOffset = 0f

    private val encodedText = StringDecoder.decode("", "")


    // Attributes that can be customized from xml
    private var indicatorColor = Color.WHITE
    private var dotSize = 6.dpToPx()
    private var selectedWidth = 20.dpToPx()
    private var dotGap = 4.dpToPx()
    private var dotCount = 3

    // Colors & Paint
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
    }

    // Alpha levels
    private var inactiveAlphaFraction = 0.3f
    // Derived from the fraction as 0 to 255, so the default 0.3 gives 76 (76.5 truncated).
    private var inactiveAlpha = (255 * inactiveAlphaFraction).toInt()

    // Converts dp to pixels with the screen density, so 6 dp becomes 12f px at density 2.
    private fun Int.dpToPx(): Float = this * resources.displayMetrics.density

    // Read XML attrs from context
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrIds57)

        indicatorColor = typedArray.getColor(3, Color.WHITE)
        dotSize = typedArray.getDimension(0, 6.dpToPx())
        selectedWidth = typedArray.getDimension(2, 20.dpToPx())
        dotGap = typedArray.getDimension(1, 4.dpToPx())
        inactiveAlphaFraction = typedArray.getFloat(4, 0.3f)

        typedArray.recycle()

        // Recomputed here because the field initializer ran with the default fraction before the
        // XML value was read.
        inactiveAlpha = (255 * inactiveAlphaFraction).toInt()
    }

    init {
        readAttributes(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // One dot plus gap per non-selected slot, plus the pill width. With density 1 and the
        // defaults, that is 2 * (6 + 4) + 20 = 40 px.
        val totalWidth = (dotCount - 1) * (dotSize + dotGap) + selectedWidth
        // Centers the row horizontally, so a 100 px wide view starts at x = 30. A view narrower
        // than the row gives a negative start.
        val startX = (width - totalWidth) / 2f
        val startY = height / 2f
        val radius = dotSize / 2f

        paint.color = indicatorColor

        // Draw transition dots
        for (i in 0 until dotCount) {
            when {
                i < position -> {
                    val centerX = startX + i * (dotSize + dotGap)
                    paint.alpha = inactiveAlpha
                    canvas.drawCircle(centerX, startY, radius, paint)
                }
                i == position -> {
                    val currX = startX + i * (dotSize + dotGap)
                    // The current dot fades in as the offset grows: 0 at offset 0, where the pill
                    // covers it, and 38 at offset 0.5.
                    paint.alpha = (inactiveAlpha * positionOffset).toInt()
                    canvas.drawCircle(currX, startY, radius, paint)

                    // Dots after the current page move one extra step plus a gap to the right,
                    // which leaves room for the wider pill.
                    val nextX = startX + (i + 1) * (dotSize + dotGap) + dotGap
                    paint.alpha = inactiveAlpha
                    canvas.drawCircle(nextX, startY, radius, paint)
                }
                i == position + 1 -> {
                    val nextX = startX + (i + 1) * (dotSize + dotGap) + dotGap
                    // The next dot fades out as the pill moves toward it.
                    paint.alpha = (inactiveAlpha * (1 - positionOffset)).toInt()
                    canvas.drawCircle(nextX, startY, radius, paint)
                }
                else -> {
                    val neutralX = startX + (i + 1) * (dotSize + dotGap) + dotGap
                    paint.alpha = inactiveAlpha
                    canvas.drawCircle(neutralX, startY, radius, paint)
                }
            }
        }

        // Draw the animated sliding pill
        paint.alpha = 255
        // The pill moves one dot step per page, plus a fraction of a step during a scroll. With
        // startX 30, step 10, position 1 and offset 0.5, it starts at 30 + 10 + 5 - 3 = 42 and
        // ends at 62.
        val pillStartX = startX + position * (dotSize + dotGap) + positionOffset * (dotSize + dotGap) - dotSize / 2f
        val pillEndX = pillStartX + selectedWidth

        // The pill fills the full view height, with corners rounded by the dot radius.
        canvas.drawRoundRect(pillStartX, 0f, pillEndX, height.toFloat(), radius, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always dotSize + 1 px, whatever the height spec asks for.
        val desiredHeight = dotSize.toInt() + 1
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight)
    }

    fun setupWithViewPager2(viewPager2: ViewPager2) {
        // The count is read only once, here. A missing adapter gives 0, and then no dots are
        // drawn.
        dotCount = viewPager2.adapter?.itemCount ?: 0

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
                this@CustomIndicator.position = position
                this@CustomIndicator.positionOffset = positionOffset
                invalidate()
            }

            // Only the position changes here. The offset keeps its last scrolled value.
            override fun onPageSelected(position: Int) {
                this@CustomIndicator.position = position
                invalidate()
            }
        })
    }
}
