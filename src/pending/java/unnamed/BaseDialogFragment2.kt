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

abstract class BaseDialogFragment2 : BaseDialogFragment(), DialogCallback {
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    var restoredFromState: Boolean = false

    abstract fun bindViews(context: Context, view: View)

    abstract fun getLayoutResId(): Int

    override fun getThemeResId(): Int = R.style.BaseBottomSheetDialog

    override fun isEnabled(): Boolean {
        return this is RemoveAdBackDialog
    }

    open fun allowsCancel(): Boolean {
        return this !is RemoveAdBackDialog
    }

    open fun allowsOutsideTouchCancel(): Boolean {
        return this !is MainComboDialog
    }

    open fun hasNoAnimation(): Boolean {
        return this is PermissionConfirmDialog
    }

    open fun shouldApplyInsets(): Boolean = false

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    val dialogWindow: Window?
        get() = dialog?.window

    private val bottomSheetCallback: SheetStateCallback = SheetStateCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restoredFromState = true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val cancelable = allowsCancel()
        isCancelable = cancelable
        getDialog()?.setCancelable(cancelable)
        dialog.setCancelable(allowsCancel())
        dialog.setCanceledOnTouchOutside(allowsOutsideTouchCancel())
        ComposerKeys.setupDialog(dialog as TaskHelper, this, this)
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
            dialog?.window?.attributes?.windowAnimations = 0
        }
    }

    override fun onStart() {
        try {
            super.onStart()
            val dialog = getDialog() ?: return
            val window = dialog.window ?: return
            window.setBackgroundDrawable(window.context.getDrawable(R.color.no_color))
            val bottomSheet = view?.parent as? View
            bottomSheetBehavior = (bottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            val behavior = bottomSheetBehavior
            try {
                behavior?.removeBottomSheetCallback(bottomSheetCallback)
                bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior?.K = false
                bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSafely(fragmentManager: FragmentManager) {
        try {
            if (!this.isAdded) {
                this.show(fragmentManager, this.javaClass.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                if (!this.isAdded) {
                    val fragmentTransactionBuilder = FragmentTransactionBuilder(fragmentManager)
                    fragmentTransactionBuilder.add(0, this, this.javaClass.simpleName, 1)
                    fragmentTransactionBuilder.commit(true)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    override fun handleBackPressed() {
    }

    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
