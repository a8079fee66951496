package unnamed

import android.content.Context
import android.view.View
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard

/** Selects the AHA standard in the standard dialog. */
class AhaClickListener(private val dialog: BpStandardSelectDialog, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.selectedStandard = BpStandard.AHA
        dialog.updateOptionStyles(context)
    }
}
