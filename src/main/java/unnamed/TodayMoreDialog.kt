/*
 * Shows the "more" menu for today's steps, with close, reset, edit, turn-off and FAQ entries.
 * bindViews gives each entry its own listener object that holds this fragment, and it posts a
 * DispatchRunnable2 on the content layout so it runs after layout. Callers open the menu through
 * show or updateFromParent, which write the two resource ids into the arguments before showing the
 * dialog.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R

class TodayMoreDialog : CallbackFragment() {

    /**
     * Used as the argument keys under which updateFromParent stores the two resource ids.
     */
    val secondaryText = StringCipher.decode("", "")
    val primaryText = StringCipher.decode("", "")

    override fun getLayoutId(): Int = R.layout.dialog_today_more

    override fun getTagName(): String = StringCipher.decode("", "")

    override fun bindViews(rootView: View) {
        rootView.findViewById<View>(R.id.iv_close)
            .setOnClickListener(CloseClickListener(this))
        rootView.findViewById<View>(R.id.v_reset)
            .setOnClickListener(ResetClickListener(this))
        rootView.findViewById<View>(R.id.v_edit)
            .setOnClickListener(EditStepClickListener(this))
        rootView.findViewById<View>(R.id.v_turn_off)
            .setOnClickListener(TurnOffClickListener(this))
        rootView.findViewById<View>(R.id.v_faq)
            .setOnClickListener(FaqClickListener(this))
        rootView.findViewById<ConstraintLayout>(R.id.cl_content)
            ?.post(DispatchRunnable2(5, this, rootView))
    }

    fun updateFromParent(activity: BaseAdActivity, primaryResId: Int, secondaryResId: Int) {
        // The ids are written before showSafely, so they are already in the arguments when the
        // fragment is shown.
        writeArgument(primaryResId, primaryText)
        writeArgument(secondaryResId, secondaryText)
        showSafely(activity.supportFragmentManager)
    }

    /** The name MainActivity opens the menu by (the reset and turn-off codes it wants back). */
    fun show(activity: BaseAdActivity, primaryResId: Int, secondaryResId: Int) {
        updateFromParent(activity, primaryResId, secondaryResId)
    }

    companion object {
        val DEFAULT_ID = 0
    }
}
