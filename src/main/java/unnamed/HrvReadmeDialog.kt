/*
 * Bottom sheet that shows an HRV read-me: a title and two paragraphs loaded from string resources,
 * plus a button that dismisses it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

/**
 * HRV ReadMe 对话框
 */
class HrvReadmeDialog : BaseBottomSheetDialog() {

    override fun shouldExpand() = false

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Taps outside the sheet do not close it; tv_readme_got_it dismisses it.
        val dialog = super.onCreateDialog(bundle).apply { setCanceledOnTouchOutside(false) }
        return dialog
    }

    override fun bindViews(context: Context, view: View) {
        val findViewById = view.findViewById<TextView>(R.id.tv_readme_got_it)
        findViewById.setOnClickListener { dismissSafely() }
        
        val tvTitle = view.findViewById<TextView>(R.id.tv_readme_title)
        val tvReadme1 = view.findViewById<TextView>(R.id.tv_readme_1)
        val tvReadme2 = view.findViewById<TextView>(R.id.tv_readme_2)
        
        // The title and paragraph texts are set in code from numeric resource ids rather than
        // taken from the layout.
        tvTitle.text = getString(2131887940)
        tvReadme1.text = getString(2131886787)
        tvReadme2.text = getString(2131886788)
    }

    override fun getLayoutResId() = R.layout.dialog_hrv_readme
}
