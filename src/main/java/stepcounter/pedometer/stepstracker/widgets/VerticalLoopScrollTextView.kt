package stepcounter.pedometer.stepstracker.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows one group of text lines at a time from a list of groups; [scrollToNext] slides the next
 * group in from below, wrapping to the first after the last.
 */
class VerticalLoopScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var groups: List<List<String>> = emptyList()
    private var index = 0

    fun setTextList(list: List<List<String>>) {
        groups = ArrayList(list)
        index = 0
        show()
    }

    fun scrollToNext() {
        if (groups.isEmpty()) return
        index = (index + 1) % groups.size
        translationY = height / 2f
        alpha = 0f
        show()
        animate().translationY(0f).alpha(1f).setDuration(300L).start()
    }

    fun reset() {
        animate().cancel()
        translationY = 0f
        alpha = 1f
        index = 0
        show()
    }

    private fun show() {
        text = groups.getOrNull(index)?.joinToString("\n") ?: ""
    }
}
