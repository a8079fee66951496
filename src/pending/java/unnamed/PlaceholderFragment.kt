/*
 * Builds a full-size FrameLayout as the view: left empty when AnalyticsSender has a provider,
 * otherwise holding one centered red 15 sp text with a resolved string. Once the view exists, an
 * event is sent through AnalyticsSender's listener, with ResultCallback(1) as the callback.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class PlaceholderFragment : SimpleBaseFragment() {

    /**
     * Fragmentのレイアウト生成
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val mock = FrameLayout(requireContext())
        mock.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // With a provider set, the frame is returned without children and nothing below runs.
        if (AnalyticsSender.provider != null) {
            return mock
        }
        val text = TextView(context)
        text.text = text.text
        text.setTextColor(Color.RED)
        text.textSize = 15f
        text.gravity = Gravity.CENTER
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        text.text = StringResolver.resolve("", "")
        text.layoutParams = params
        mock.addView(text)
        return mock
    }

    /**
     * 表示時にイベントを送信する
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is sent when no listener is set; super.onViewCreated is not called here.
        AnalyticsSender.listener?.sendEvent(
            StringResolver.resolve("", ""),
            false,
            ResultCallback(1)
        )
    }
}
