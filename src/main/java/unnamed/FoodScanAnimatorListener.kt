package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment

/**
 * End of an entrance animation of the loading sheet (0 the first one, 1 the move to the nutrient
 * analysis): the step list starts to run.
 */
class FoodScanAnimatorListener(private val owner: FoodScanLoadingFragment, private val kind: Int) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.animationHelper.finish(animation)
        if (!cancelled && owner.isAdded) {
            owner.startLoadingProgress()
        }
    }
}
