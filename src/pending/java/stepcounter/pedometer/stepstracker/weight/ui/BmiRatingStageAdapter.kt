/*
 * Binds BmiStage rows: a colored dot, a name, a range and a highlight background shown only for
 * selectedStage. Selection compares with ==, so at most stages equal to selectedStage are
 * highlighted.
 */
package stepcounter.pedometer.stepstracker.weight.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.weight.BmiStage
import unnamed.TextFitUtils

class BmiRatingStageAdapter(layoutResId: Int, data: MutableList<BmiStage>?) :
    BaseQuickAdapter<BmiStage, BaseViewHolder>(layoutResId, data) {
    /**
     * Assigning this does not redraw rows; the caller must notify the adapter for the highlight to
     * change.
     */
    var selectedStage: BmiStage? = null

    override fun convert(helper: BaseViewHolder, item: BmiStage?) {
        // A null item returns before binding, so a recycled row keeps whatever it showed before.
        val stage = item ?: return
        val dotSize = mContext.resources.getDimensionPixelSize(R.dimen.cm_dp_6)
        val isSelected = stage == selectedStage
        // The dot is a square, cm_dp_6 pixels per side, filled with the stage's color.
        helper.getView<View>(R.id.v_bmi_stage_dot).background =
            TextFitUtils.roundedBadge(dotSize, dotSize, mContext.getColor(stage.colorRes()))
        helper.setText(R.id.tv_bmi_stage_name, stage.name())
        helper.setText(R.id.tv_bmi_stage_range, stage.range())
        val textColor = mContext.getColor(
            if (isSelected) R.color.white else R.color.color_494a54
        )
        helper.setTextColor(R.id.tv_bmi_stage_name, textColor)
        helper.setTextColor(R.id.tv_bmi_stage_range, textColor)
        // The selected row gets white text on a visible dark background; other rows get dark text
        // and a gone background.
        helper.getView<View>(R.id.v_bmi_select_bg).apply {
            visibility = if (isSelected) View.VISIBLE else View.GONE
            setBackgroundColor(mContext.getColor(R.color.color_2a2a30))
        }
    }
}
