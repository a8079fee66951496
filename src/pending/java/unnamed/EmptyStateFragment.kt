/*
 * Fragment that builds its view in code: a full-size FrameLayout, plus a centred red 15sp TextView
 * only while AnalyticsSender.listener is null. After creation it sends one message through
 * AnalyticsSender.bridge, if that bridge is set, with false and a Callback2(1).
 */
package unnamed

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class EmptyStateFragment : ContainerFragment() {

    /**
     * Build the minimal UI layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The text is only shown while no listener is set
        if (AnalyticsSender.listener != null) return root

        val stateText = TextView(context).apply {
            // This assigns the view's own current text back to itself; the text actually shown is
            // set at the end of this block.
            text = text
            setTextColor(0xFFFF0000.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.CENTER

            // The inner apply sets layout gravity, which centres the view in the FrameLayout; the
            // gravity set above centres the text within the view.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

            this.text = StringDecoder.decode("", "")
        }

        root.addView(stateText)
        return root
    }

    /**
     * Notify the bridge once the view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsSender.bridge?.send(
            StringDecoder.decode("", ""),
            false,
            Callback2(1)
        )
    }
}
