package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import stepcounter.pedometer.stepstracker.R

/** End of the loading progress: the last step's icon shows it finished. */
class AnimatorCallback(private val icon: LottieAnimationView?, private val kind: Int, private val fast: Boolean) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val view = icon ?: return
        view.cancelAnimation()
        StringResolver.loadAnimation(view, R.raw.plan_load_finish)
        view.speed = if (fast) 2f else 1f
        view.repeatCount = 0
        view.playAnimation()
    }
}
