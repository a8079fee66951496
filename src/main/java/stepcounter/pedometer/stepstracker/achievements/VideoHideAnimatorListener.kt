/*
 * Listener for a video page holder that hides its video view once the animation ends; start,
 * cancel and repeat do nothing.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.animation.Animator
import android.view.View

class VideoHideAnimatorListener(private val myHolder: GetMultiAchievementUiActivity.AchievementPagerAdapter.VideoPageHolder) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * GONE also frees the view's layout space, and Android calls this after a cancel as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        myHolder.videoView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
