/*
 * Shows a bottom sheet of three goal tips. Each tip's text is built by formatting a string
 * resource with shared tip values, and the same text is written to both a visible view and its
 * placeholder twin. Tapping outside the sheet or on the confirm view closes it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class GoalTipsDialogFragment : BaseBottomSheetDialog() {
    override fun getLayoutId(): Int = R.layout.dialog_detail_goal_tips

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the sheet dismisses it, on top of whatever the base dialog already
        // allows.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun initView(context: Context, view: View) {
        // The safe call means a layout without this view simply has no close button, rather than
        // crashing.
        view.findViewById<View>(R.id.tv_got_id)?.setOnClickListener { dismiss() }

        // Unlike the close button, these six views are required. A layout missing any of them
        // throws here.
        val tvReadme1 = view.findViewById<TextView>(R.id.tv_readme_1)!!
        val tvReadme1Placeholder = view.findViewById<TextView>(R.id.tv_readme_1_placeholder)!!
        val tvReadme2 = view.findViewById<TextView>(R.id.tv_readme_2)!!
        val tvReadme2Placeholder = view.findViewById<TextView>(R.id.tv_readme_2_placeholder)!!
        val tvReadme3 = view.findViewById<TextView>(R.id.tv_readme_3)!!
        val tvReadme3Placeholder = view.findViewById<TextView>(R.id.tv_readme_3_placeholder)!!

        // Each tip and its placeholder receive identical formatted text. The tips chain their
        // arguments: tip 1 uses the first and second values, tip 2 the second and third, and tip 3
        // only the third.
        tvReadme1.text = context.getString(2131887302, firstTipValue, secondTipValue)
        tvReadme1Placeholder.text = context.getString(2131887302, firstTipValue, secondTipValue)

        tvReadme2.text = context.getString(2131887301, secondTipValue, thirdTipValue)
        tvReadme2Placeholder.text = context.getString(2131887301, secondTipValue, thirdTipValue)

        tvReadme3.text = context.getString(2131887300, thirdTipValue)
        tvReadme3Placeholder.text = context.getString(2131887300, thirdTipValue)
    }

    companion object {
        /**
         * Computed once when the class loads and exposed as a static field, so every dialog
         * instance formats with the same values.
         */
        @JvmField
        val firstTipValue: String = StringDecoder.decode("", "")

        @JvmField
        val secondTipValue: String = StringDecoder.decode("", "")

        @JvmField
        val thirdTipValue: String = StringDecoder.decode("", "")

        private val reservedValue: String = StringDecoder.decode("", "")
    }
}
