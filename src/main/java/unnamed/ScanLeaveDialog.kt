/*
 * Bottom sheet shown when the user tries to leave the camera scan screen. bindViews resets
 * dismissHandled and wires two buttons, and each button sets the flag before dismissing. onDismiss
 * uses the flag to tell a button choice from any other dismissal, such as an outside touch. Only
 * in that other case does it log an event and post message 1 to the host CameraScanActivity's
 * scanHandler after 500 ms.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity

class ScanLeaveDialog : BaseBottomSheetDialog() {
    var callback: ScanLeaveCallback? = null

    // 标记对话框是否已被明确处理（通过点击按钮关闭）
    var dismissHandled = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_scan_leave_tips
    }

    override fun allowsOutsideTouchCancel(): Boolean {
        return true
    }

    override fun bindViews(context: Context, view: View) {
        // Reset on each bind so that a flag left from an earlier showing cannot make onDismiss
        // skip its handling.
        dismissHandled = false
        val btnContinue = view.findViewById<View>(R.id.btn_continue) as AppCompatTextView?
        val btnLeave = view.findViewById<View>(R.id.tv_leave_anyway) as AppCompatTextView?
        btnContinue?.setOnClickWithIndex({
            dismissHandled = true
            dismissAllowingStateLoss()
        }, 800)
        btnLeave?.setOnClickWithIndex({
            dismissHandled = true
            dismissAllowingStateLoss()
            // Leave anyway also finishes the host activity, right after dismissing the sheet.
            activity?.finish()
        }, 800)
        Analytics3.logEvent(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScanLeaveCallback) {
            callback = context
        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal caused by a configuration change is not a user choice, so nothing is logged
        // or posted.
        if (activity?.isChangingConfigurations == true) {
            return
        }
        if (dismissHandled) {
            return
        }
        context?.let {
            Analytics3.logEvent(
                it,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        }
        // callback is set in onAttach only when the host implements ScanLeaveCallback, and here it
        // is cast to CameraScanActivity.
        callback?.let {
            (it as CameraScanActivity).scanHandler.sendEmptyMessageDelayed(1, 500L)
        }
    }
}
