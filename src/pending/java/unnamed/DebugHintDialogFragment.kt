/*
 * Debug screen whose three buttons each get a listener built with this fragment. The null-safe
 * lookups leave a button unwired if the layout does not contain it.
 */
package unnamed

import android.view.View
import android.widget.Button
import stepcounter.pedometer.stepstracker.R

class DebugHintDialogFragment : BaseDebugFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_debug152
    }

    override fun initViews(view: View) {
        view.findViewById<Button>(R.id.btnBpManualHintDialog)?.setOnClickListener(
            NavigateOnClickListener(this)
        )
        view.findViewById<Button>(R.id.btnGuideDialog)?.setOnClickListener(
            DebugHintGuideListener(this)
        )
        view.findViewById<Button>(R.id.btnFixIssueDialog)?.setOnClickListener(
            DebugHintFixListener(this)
        )
    }
}
