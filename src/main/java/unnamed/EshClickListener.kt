package unnamed

import android.content.Context
import android.view.View
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard

/** Selects the ESH standard in the standard dialog. */
class EshClickListener(private val dialog: BpStandardSelectDialog, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.selectedStandard = BpStandard.ESH
        dialog.updateOptionStyles(context)
    }
}
