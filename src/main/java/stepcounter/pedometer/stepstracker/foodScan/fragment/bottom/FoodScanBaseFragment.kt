package stepcounter.pedometer.stepstracker.foodScan.fragment.bottom

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity
import unnamed.FoodResultView
import unnamed.StringDecoder

/**
 * Base of the fragments of the camera scan's bottom sheet: the scan screen they belong to, the
 * task they show (argument), the screen sizes they lay out by, and the way back to the scan.
 */
abstract class FoodScanBaseFragment : Fragment() {

    /** The camera scan screen that holds the task manager. */
    val scanHost: FoodResultView?
        get() = (activity as? CameraScanActivity)?.scanView

    /** The id of the scan task the fragment shows. */
    val taskId: String?
        get() = arguments?.getString(StringDecoder.decode("", ""))

    /** Height of the navigation bar the sheet keeps clear of. */
    val bottomInset: Int
        get() {
            val root = activity?.window?.decorView ?: return 0
            val insets = ViewCompat.getRootWindowInsets(root) ?: return 0
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }

    val isPaused: Boolean
        get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun isUiReady(): Boolean = isAdded && view != null && activity?.isFinishing == false

    fun getWindowHeight(): Int {
        val frame = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(frame)
        return if (frame.height() > 0) frame.height() else resources.displayMetrics.heightPixels
    }

    /** Height of the scan screen's header above the sheet. */
    fun getHeaderHeight(): Int {
        val header = activity?.findViewById<View>(stepcounter.pedometer.stepstracker.R.id.layout_header) ?: return 0
        return header.height
    }

    /** Lets the sheet take its content's height when no child asks to fill the screen. */
    fun adjustForKeyboard(view: View) {
        val params = view.layoutParams ?: return
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    /** Ends the shown task's sheet: [code] tells the scan screen why (done, failed, timed out). */
    fun finishScan(code: Int, taskId: String?) {
        (activity as? ScanSheetHost)?.onSheetFinished(this, code, taskId)
    }

    /** The sheet's "next" button: the page goes on to its next step. */
    open fun onNextClicked() {
    }

    /** The scan screen's state changed (e.g. its camera or the keyboard). */
    open fun onStateUpdated(state: Int, context: Context) {
    }

    /** What the scan screen does when a sheet ends. */
    interface ScanSheetHost {
        fun onSheetFinished(fragment: FoodScanBaseFragment, code: Int, taskId: String?)
    }
}
