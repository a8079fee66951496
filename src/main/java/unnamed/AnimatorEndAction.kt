package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import stepcounter.pedometer.stepstracker.R

/** End of the last loading step: its icon starts the "working" animation until the result comes. */
class AnimatorEndAction(private val icon: LottieAnimationView?, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val view = icon ?: return
        view.cancelAnimation()
        StringResolver.loadAnimation(view, R.raw.plan_loading)
        view.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
        view.playAnimation()
    }
}
