/*
 * Shows a strip of string tabs with one highlighted by selectedPosition. convert styles each tab
 * by whether its adapter position equals that index, setting background, text color, typeface and
 * text size, and pads the row so the outer tabs get wider edge margins. setSelectedPosition
 * changes the index, rebinds every row and scrolls the list to the new tab.
 */
package stepcounter.pedometer.stepstracker.hr

import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.font.FontManager
import stepcounter.pedometer.stepstracker.R

class TabsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_heart_tabs) {
    /**
     * Starts on the first tab; no range check is made against data.
     */
    private var selectedPosition: Int = 0

    /**
     * Resolved once on first use and reused for every later bind.
     */
    private val startPadding by lazy {
        context.resources.getDimensionPixelSize(R.dimen.cm_dp_12)
    }

    private val itemSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen.cm_dp_8)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)
        val lastIndex = data.size - 1
        val position = helper.adapterPosition
        val isCheck = position == selectedPosition
        helper.setBackgroundResource(
            R.id.tv_content,
            if (isCheck) R.drawable.shape_item_hr_tabs_select else R.drawable.shape_item_hr_tabs_unselect
        )
        helper.setTextColor(
            R.id.tv_content,
            if (isCheck) ContextCompat.getColor(context, R.color.dark_06080d) else ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        val view = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_content)
        view.typeface =
            if (isCheck) FontManager.getInstance().getSelectedTypeface(context) else FontManager.getInstance().getDefaultTypeface(context)
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(if (isCheck) R.dimen.cm_sp_14 else R.dimen.cm_sp_13)
        )

        // With three tabs: position 0 gets 12dp start and 0 end, position 1 gets 8dp start,
        // position 2 gets 8dp start and 12dp end; a single tab gets 12dp on both sides.
        val paddingStart = if (position == 0) {
            startPadding
        } else {
            itemSpacing
        }
        val paddingEnd = if (position == lastIndex) {
            startPadding
        } else {
            0
        }
        helper.itemView.setPadding(paddingStart, 0, paddingEnd, 0)
    }

    fun setSelectedPosition(position: Int) {
        // Re-selecting the current tab skips the full rebind and the scroll.
        if (position == selectedPosition) return

        selectedPosition = position
        // A full rebind restyles both the old and the new tab.
        notifyDataSetChanged()
        // Without an attached RecyclerView the scroll is skipped.
        recyclerViewOrNull?.smoothScrollToPosition(position)
    }
}
