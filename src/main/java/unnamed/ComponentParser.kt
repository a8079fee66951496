package unnamed

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object ComponentParser {
    /**
     * Draws a dialog's window edge to edge with a transparent navigation bar; when asked, the space view at
     * the bottom of the dialog takes the height of the navigation bar so no content sits under it.
     */
    @JvmStatic
    fun applySystemBarStyle(window: Window?, bottomSpace: View?, applyBottomInsetsInDialog: Boolean) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        if (bottomSpace == null) return
        ViewCompat.setOnApplyWindowInsetsListener(bottomSpace) { view, insets ->
            val bottom = if (applyBottomInsetsInDialog) {
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            } else {
                0
            }
            val params = view.layoutParams
            if (params != null && params.height != bottom) {
                params.height = bottom
                view.layoutParams = params
            }
            insets
        }
    }
}
