package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R

class TodayMoreDialog : CallbackFragment() {

    val secondaryText = StringCipher.decode("", "")
    val primaryText = StringCipher.decode("", "")

    override fun getLayoutResId(): Int = R.layout.dialog_today_more

    override fun getDialogTag(): String = StringCipher.decode("", "")

    override fun initViews(rootView: View) {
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
        putArgument(primaryResId, primaryText)
        putArgument(secondaryResId, secondaryText)
        showSafely(activity.supportFragmentManager)
    }

    companion object {
        val DEFAULT_ID = 0
    }
}
