/*
 * Shows a bottom sheet of tips: getLayoutRes names the layout, initViews fills two descriptions
 * with styled HTML in one shared accent color and wires the close button, and onCreateDialog lets
 * a tap outside close the sheet.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class ReportActiveTimeTipsDialog : BaseBottomSheetDialog() {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_report_most_active_time_tips
    }

    override fun initViews(
        context: Context,
        rootView: View
    ) {
        // Both description views are required; the !! throws if either id is missing from the
        // layout, while the close button below is looked up nullably and skipped if absent.
        val innerTxt = rootView.findViewById<TextView>(R.id.tv_desc_1)!!
        val tvDesc2 = rootView.findViewById<TextView>(R.id.tv_desc_2)!!
        val accentColor = context.getColor(R.color.color_eb511a)
        innerTxt.setText(
            TextFitUtils.applyStyledHtml(
                this.context,
                context.getString(2131886357),
                StyleAction(accentColor, 5)
            )
        )
        tvDesc2.setText(
            TextFitUtils.applyStyledHtml(
                this.context,
                context.getString(2131886358),
                StyleAction(accentColor, 6)
            )
        )
        rootView.findViewById<View?>(R.id.tv_got_id)?.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogCreateDialog = super.onCreateDialog(savedInstanceState)
        // Adds a tap outside the sheet as a second way to close it, besides the button's dismiss.
        dialogCreateDialog.setCanceledOnTouchOutside(true)
        return dialogCreateDialog
    }
}
