package unnamed

import android.view.View
import stepcounter.pedometer.stepstracker.R

/**
 * Runs when the picker area of a guide page is laid out: the area takes the height above the page's bottom
 * ([setLayoutHeightJustify] with [offsetPx]), and the height page ([kind] 0) then puts its pickers in.
 * The weight page ([kind] 1) binds its pickers from its own observer.
 */
class HeightLayoutListener(
    private val fragment: ViewModelFragment,
    private val root: View,
    private val offsetPx: Int,
    private val kind: Int
) : (View) -> Unit {
    private var bound = false

    override fun invoke(view: View) {
        view.setLayoutHeightJustify(offsetPx, root, R.id.v_bottom)
        if (bound) {
            return
        }
        bound = true
        if (kind == 0 && fragment is HeightFragment) {
            view.post { fragment.bindForCurrentUnit(view) }
        }
    }
}

/** The weight page's name for the same listener. */
typealias LayoutCallback = HeightLayoutListener
