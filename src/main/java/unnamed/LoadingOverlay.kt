package unnamed

import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the content of an input dialog above the soft keyboard and the navigation bar: pads its root view by the
 * keyboard's (or the bar's) height, colours the navigation bar, and can close the dialog once the keyboard was
 * hidden (the input sheets of the food scan close with their keyboard).
 */
class LoadingOverlay {
    /** Colour resource of the navigation bar while the dialog shows (0: left as it is). */
    var navigationBarColorRes: Int = 0

    /** The same colour under the name the food editor uses. */
    var backgroundColor: Int
        get() = navigationBarColorRes
        set(value) {
            navigationBarColorRes = value
        }

    private var rootView: View? = null
    private var basePaddingBottom = 0
    private var keyboardWasShown = false

    /**
     * Pads [rootView] of [dialog] above the keyboard (and the navigation bar when [padNavigationBar]); when
     * [closeWithKeyboard], [onKeyboardHidden] runs once the keyboard went away again.
     */
    fun applyTo(
        dialog: Dialog,
        rootView: View,
        padNavigationBar: Boolean,
        closeWithKeyboard: Boolean,
        onKeyboardHidden: Supplier2?
    ) {
        install(dialog, rootView, padNavigationBar) { imeShown ->
            if (imeShown) {
                keyboardWasShown = true
            } else if (keyboardWasShown && closeWithKeyboard) {
                keyboardWasShown = false
                onKeyboardHidden?.invoke()
            }
        }
    }

    /**
     * Pads [rootView] of [dialog] above the keyboard; [onInsets] gets the view and the insets (left, top, right,
     * bottom, keyboard height) each time they change. [failondismiss]: the dialog closes with the keyboard.
     */
    fun applyStyle(
        dialog: Dialog,
        rootView: View,
        failondismiss: Boolean,
        textColor: Any?,
        onInsets: ((View, Int, Int, Int, Int, Int) -> Unit)?
    ) {
        install(dialog, rootView, true) { imeShown ->
            if (imeShown) {
                keyboardWasShown = true
            } else if (keyboardWasShown && failondismiss) {
                keyboardWasShown = false
                dialog.dismiss()
            }
        }
        if (onInsets != null) {
            val insets = ViewCompat.getRootWindowInsets(rootView)
            val bars = insets?.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets?.getInsets(WindowInsetsCompat.Type.ime())
            onInsets(rootView, bars?.left ?: 0, bars?.top ?: 0, bars?.right ?: 0, bars?.bottom ?: 0, ime?.bottom ?: 0)
        }
    }

    private fun install(dialog: Dialog, view: View, padNavigationBar: Boolean, onIme: (Boolean) -> Unit) {
        release(rootView)
        rootView = view
        basePaddingBottom = view.paddingBottom
        val window = dialog.window
        if (window != null && navigationBarColorRes != 0) {
            @Suppress("DEPRECATION")
            window.navigationBarColor = ContextCompat.getColor(view.context, navigationBarColorRes)
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val nav = if (padNavigationBar) insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePaddingBottom + maxOf(ime, nav))
            onIme(insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Stops following the insets of [view] and gives it back its padding. */
    fun release(view: View?) {
        val target = view ?: rootView ?: return
        ViewCompat.setOnApplyWindowInsetsListener(target, null)
        if (target === rootView) {
            target.setPadding(target.paddingLeft, target.paddingTop, target.paddingRight, basePaddingBottom)
            rootView = null
        }
        keyboardWasShown = false
    }

    companion object {
        /** Android 15 draws every window edge to edge: the dialogs then pad themselves. */
        @JvmStatic
        fun isEdgeToEdgeSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

        /** True where windows are not drawn edge to edge (the dialog then is not shown full screen). */
        @JvmStatic
        fun isLocked(): Boolean = !isEdgeToEdgeSupported()
    }
}
