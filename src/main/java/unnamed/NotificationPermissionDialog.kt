/*
 * Shows a bottom sheet asking for notification permission that a back press or outside tap cannot
 * dismiss, and wires its cancel and confirm views to listeners that each hold this dialog.
 */
package unnamed

import android.content.Context
import android.view.View
import stepcounter.pedometer.stepstracker.R

open class NotificationPermissionDialog : BaseBottomSheetDialog() {
    override fun getLayoutResId(): Int = R.layout.dialog_notification_permission_required

    override fun setupViews(context: Context, view: View) {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(CancelClickListener(this))
        view.findViewById<View>(R.id.tv_confirm_button)?.setOnClickListener(ConfirmClickListener(this))
    }
}
