package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

// Sizes of the plan questions scaled down on short displays (see DpUtils.computeScaleFactors).

/** Text size: the dimension [id] times [scale]. */
fun TextView.setTextSizeFromDimen(id: Int, scale: Float) = DpUtils.setTextSizeFromDimen(this, id, scale)

/** Top margin: the dimension [id] times [scale]. */
fun View.setTopMarginFromDimen(id: Int, scale: Float) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = (scale * resources.getDimensionPixelSize(id)).toInt()
    layoutParams = params
}

/** Bottom margin: the dimension [id] times [scale]. */
fun View.setBottomMarginFromDimen(id: Int, scale: Float) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = (scale * resources.getDimensionPixelSize(id)).toInt()
    layoutParams = params
}

/** Top padding: 24dp times [scale]. */
fun View.setPaddingTopFromDimen(scale: Float) = UiUtils.setPaddingTopFromDimen(this, scale)

/** Height: the dimension [id] times [scale]. */
fun View.setViewHeightFromDimen(id: Int, scale: Float) {
    val params = layoutParams ?: return
    params.height = (scale * resources.getDimensionPixelSize(id)).toInt()
    layoutParams = params
}
