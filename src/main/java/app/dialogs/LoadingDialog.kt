package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A spinner shown while a rewarded ad loads; it can't be cancelled by the user. */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
        }
        isCancelable = false
        return Dialog(requireContext()).apply { setContentView(content) }
    }

    /** Closes the dialog if it is still shown. */
    fun refreshSafely() {
        if (isAdded && !isStateSaved) dismissAllowingStateLoss()
    }
}
