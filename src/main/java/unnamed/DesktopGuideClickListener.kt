package unnamed

import android.view.View

/** The desktop guide's buttons: 0 update (the dialog's listener is told), 1 cancel; both close the dialog. */
class DesktopGuideClickListener(private val dialog: DesktopGuideDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) dialog.listener?.onConfirm()
        dialog.dismissSafely()
    }
}
