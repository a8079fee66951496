package unnamed

import android.widget.TextView

/** Text sizing for labels that must fit a width. */
object TextAutoSizer {
    /**
     * The largest text size, at most [maxSize] px, at which [text] fits [width] px in [maxLines]
     * lines of the view's paint (never below half of maxSize).
     */
    @JvmStatic
    fun fitTextToLines(view: TextView, width: Float, maxSize: Float, maxLines: Int, text: CharSequence?): Float {
        val content = text?.toString() ?: return maxSize
        val paint = android.text.TextPaint(view.paint)
        var size = maxSize
        val minSize = maxSize / 2f
        while (size > minSize) {
            paint.textSize = size
            if (paint.measureText(content) <= width * maxLines) break
            size -= 1f
        }
        return size
    }
}
