/*
 * Shows a bottom sheet that asks the user to confirm a delete. The companion show builds the
 * dialog, stores the caller's callback in resultOrigin and displays it. bindViews then wires the
 * two buttons, and only the delete button reports back, passing true after the sheet is dismissed.
 */
package unnamed

import android.content.Context
import android.view.View
import stepcounter.pedometer.stepstracker.R

class DeleteConfirmDialog : BaseBottomSheetDialog() {
    /** Hears the answer: true when the user chose to delete. */
    var resultOrigin: (Boolean) -> Unit = {}

    companion object {
        fun show(activity: androidx.fragment.app.FragmentActivity, onResult: (Boolean) -> Unit = {}): DeleteConfirmDialog {
            val dialog = DeleteConfirmDialog()
            // resultOrigin is set before showSafely is called, and the default callback ignores
            // the answer.
            dialog.resultOrigin = onResult
            dialog.showSafely(activity.supportFragmentManager)
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_are_you_sure_delete
    }

    override fun bindViews(context: Context, view: View) {
        view.findViewById<View>(R.id.tv_bt_cancel)?.apply {
            // Cancel only dismisses the sheet and does not call resultOrigin, so the caller hears
            // nothing on this path.
            setOnClickWithIndex({
                dismissAllowingStateLoss()
            }, 800)
        }
        view.findViewById<View>(R.id.tv_bt_delete)?.apply {
            setOnClickWithIndex({
                dismissAllowingStateLoss()
                resultOrigin.invoke(true)
            }, 800)
        }
    }
}
