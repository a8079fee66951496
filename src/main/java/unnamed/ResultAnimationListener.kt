package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment

/** End of the fade from the loading steps to a result page: the step list is hidden. */
class ResultAnimationListener(private val kind: Int, private val owner: FoodScanLoadingFragment, private val animated: Boolean) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.animationHelper.finish(animation)
        if (owner.isAdded) {
            owner.view?.findViewById<View>(stepcounter.pedometer.stepstracker.R.id.fl_loading)?.visibility = View.GONE
        }
    }
}
