/*
 * Shows a bottom-sheet readme with a title and two paragraphs from the heart rate variation string
 * resources, and the got-it button dismisses it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class HrvReadmeDialog2 : BaseBottomSheetDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_hrv_readme

    override fun initViews(context: Context, contentView: View) {
        val gotIt = contentView.findViewById<TextView>(R.id.tv_readme_got_it)
        gotIt.setOnClickListener { dismissSafely() }

        val title = contentView.findViewById<TextView>(R.id.tv_readme_title)
        val sub1 = contentView.findViewById<TextView>(R.id.tv_readme_1)
        val sub2 = contentView.findViewById<TextView>(R.id.tv_readme_2)
        title.text = getString(R.string.heart_rate_variation_readme)
        sub1.text = getString(R.string.heart_rate_variation_readme_1)
        sub2.text = getString(R.string.heart_rate_variation_readme_2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet no longer close it, leaving the got-it button to dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
