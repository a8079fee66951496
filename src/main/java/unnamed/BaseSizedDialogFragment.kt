/*
 * Sizes each subclass dialog on start: width tracks the screen up to 400 dp, height wraps content,
 * and the window is centered on a transparent background; any exception is only printed.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup

abstract class BaseSizedDialogFragment : BaseDialogFragment() {
	private var dialogWidthRatio = 0.83f

	override fun onStart() {
		try {
			super.onStart()
			val dialog = dialog ?: return
			dialogWidthRatio = 1f
			val context = activity ?: return

			// Pixels become rounded dp, then scale by the ratio, which is 1 here: 1080 px at
			// density 3 gives 360 dp, which turns back into 1080 px.
			val calcSize = (context.resources.displayMetrics.widthPixels /
					context.resources.displayMetrics.density + 0.5f).toInt() * dialogWidthRatio
			val width: Float = if (calcSize > 400f) 400f else calcSize
			val window = dialog.window
			if (window != null) {
				val dialogHeight =
					ViewGroup.LayoutParams.WRAP_CONTENT

				val dialogWidth = (width * context.resources.displayMetrics.density + 0.5f).toInt()
				window.setLayout(dialogWidth, dialogHeight)
				window.setBackgroundDrawableResource(android.R.color.transparent)
				window.setGravity(Gravity.CENTER)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}
}
