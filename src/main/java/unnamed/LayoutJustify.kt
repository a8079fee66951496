package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Makes this view fill the room between its own top and the top of the view [bottomViewId] of [root]
 * (less [offsetPx]): the guide pages give their picker area all the height above the continue button.
 * Returns the new height.
 */
fun View.setLayoutHeightJustify(offsetPx: Int, root: View, bottomViewId: Int): Int {
    val bottomView = root.findViewById<View>(bottomViewId) ?: return height
    val group = root as? ViewGroup ?: return height
    val bottomRect = Rect()
    bottomView.getDrawingRect(bottomRect)
    group.offsetDescendantRectToMyCoords(bottomView, bottomRect)
    val ownRect = Rect()
    getDrawingRect(ownRect)
    group.offsetDescendantRectToMyCoords(this, ownRect)
    val newHeight = maxOf(0, bottomRect.top - ownRect.top - offsetPx)
    val params = layoutParams ?: return height
    if (params.height != newHeight) {
        params.height = newHeight
        layoutParams = params
    }
    return newHeight
}
