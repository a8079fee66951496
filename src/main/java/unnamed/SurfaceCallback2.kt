package unnamed

import android.graphics.SurfaceTexture
import android.view.TextureView
import stepcounter.pedometer.stepstracker.foodScan.model.GoalSpeedLevel

/** The surface of the first (kind 0) or second (kind 1) video of the speed question. */
class SurfaceCallback2(private val kind: Int, private val fragment: GoalSpeedConfigFragment) :
    TextureView.SurfaceTextureListener {

    private val isFirst get() = kind == 0

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (isFirst) fragment.playingA = true else fragment.playingB = true
        // the shown video plays the picked speed
        if (isFirst == fragment.useFirstPlayer) {
            val level = GoalSpeedLevel.findGoalSpeedLevel(fragment.viewModel.speedLevelIndex.value ?: 0)
            fragment.startPlayer(level, isFirst, null)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (isFirst) {
            fragment.playingA = false
            fragment.releasePlayerA()
        } else {
            fragment.playingB = false
            fragment.releasePlayerB()
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
