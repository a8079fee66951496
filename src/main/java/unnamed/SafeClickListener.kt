package unnamed

import android.view.View

/** Hands a tap of [view] on to [action], but not a second tap within half a second (CommonUtils5.setOnClickSafely). */
class SafeClickListener(private val view: View, private val action: View.OnClickListener?) : BaseClickListener() {

    override fun handleClick(v: View?) {
        action?.onClick(view)
    }
}
