/*
 * Provides a base bottom-sheet dialog fragment. Subclasses supply a layout and bind its views,
 * while the base picks cancel, outside-touch and animation behaviour by checking the concrete
 * subclass type. onCreateDialog applies the cancel flags, and onCreateView inflates the layout,
 * styles the system bars, then calls bindViews. onStart finds the sheet's BottomSheetBehavior,
 * attaches the state callback and forces the sheet expanded. Show and dismiss are wrapped so
 * failures are printed instead of thrown.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog

abstract class BaseDialogFragment2 : BaseBottomSheetDialog(), DialogCallback {

    abstract override fun bindViews(context: Context, view: View)

    abstract override fun getLayoutResId(): Int

    override fun getThemeResId(): Int = R.style.BaseBottomSheetDialog

    /**
     * In this base implementation, only a RemoveAdBackDialog reports enabled; other subclasses get
     * false unless they override it.
     */
    override fun isEnabled(): Boolean {
        return this is RemoveAdBackDialog
    }

    /**
     * This mirrors isEnabled, so a RemoveAdBackDialog can never be cancelled by back or touch.
     */
    override fun allowsCancel(): Boolean {
        return this !is RemoveAdBackDialog
    }

    override fun allowsOutsideTouchCancel(): Boolean {
        return this !is MainComboDialog
    }

    override fun hasNoAnimation(): Boolean {
        return this is PermissionConfirmDialog
    }

    open fun shouldApplyInsets(): Boolean = false

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    val dialogWindow: Window?
        get() = dialog?.window

    private val bottomSheetCallback: SheetStateCallback = SheetStateCallback(this, 0)

    // hands the sheet's state changes to the app's callback
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = bottomSheetCallback.onViewChanged(newState, bottomSheet)
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val cancelable = allowsCancel()
        isCancelable = cancelable
        // The fragment's dialog field may not be set yet while onCreateDialog runs, so the flag is
        // also set on the newly created dialog below.
        getDialog()?.setCancelable(cancelable)
        dialog.setCancelable(allowsCancel())
        dialog.setCanceledOnTouchOutside(allowsOutsideTouchCancel())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        dialog?.let { dialog ->
            val spaceBottomView = view.findViewById<View>(R.id.space_dialog_bottom)
            ComponentParser.applySystemBarStyle(
                dialog.window,
                spaceBottomView,
                applyBottomInsetsInDialog = shouldApplyInsets()
            )
        }
        bindViews(inflater.context, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (hasNoAnimation()) {
            // Zero clears the window animation style, so the dialog appears and disappears without
            // a transition.
            dialog?.window?.attributes?.windowAnimations = 0
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            val dialog = getDialog() ?: return
            val window = dialog.window ?: return
            // The window background is cleared so that only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(window.context.getDrawable(R.color.no_color))
            val bottomSheet = view?.parent as? View
            // The sheet container is the inflated view's parent, and its behavior comes from the
            // CoordinatorLayout params. A missing parent or behavior yields null, which the safe
            // calls below tolerate.
            bottomSheetBehavior = (bottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            val behavior = bottomSheetBehavior
            try {
                // Removing before adding stops the callback from being registered twice when
                // onStart runs again.
                behavior?.removeBottomSheetCallback(sheetCallback)
                bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                // Not hideable means dragging down cannot push the sheet into the hidden state.
                bottomSheetBehavior?.isHideable = false
                bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showSafely(fragmentManager: FragmentManager) {
        try {
            // The isAdded check stops the same instance from being added twice.
            if (!this.isAdded) {
                this.show(fragmentManager, this.javaClass.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                if (!this.isAdded) {
                    // This is the fallback when show throws, such as after state is saved;
                    // commitAllowingStateLoss still commits in that state.
                    fragmentManager.beginTransaction().add(this, this.javaClass.simpleName).commitAllowingStateLoss()
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Back presses are ignored here; subclasses override this to react.
     */
    override fun handleBackPressed() {
    }

    override fun dismissSafely() {
        try {
            // This variant avoids the exception that a plain dismiss raises after state is saved.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
