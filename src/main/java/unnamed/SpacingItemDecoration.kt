package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

/**
 * Spacing of a list: [MODE_BETWEEN] puts [spacing] px between the items; [MODE_BOTTOM] leaves [spacing] px after the
 * last item (room for a button floating over the list); [MODE_GRID] puts [spacing] px between the cells of a grid.
 */
class SpacingItemDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration() {

    /** Grid spacing of 12dp (the day grids of the reminder dialogs). */
    constructor(context: Context) : this(context.resources.getDimensionPixelSize(R.dimen.cm_dp_12), MODE_GRID)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (mode) {
            MODE_BETWEEN -> if (position > 0) outRect.top = spacing
            MODE_BOTTOM -> if (position == count - 1) outRect.bottom = spacing
            else -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spanCount
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) outRect.top = spacing
            }
        }
    }

    companion object {
        const val MODE_BETWEEN = 0
        const val MODE_BOTTOM = 1
        const val MODE_GRID = 2
    }
}

/** The same spacing under the name the goal question uses. */
typealias SpaceItemDecoration = SpacingItemDecoration
