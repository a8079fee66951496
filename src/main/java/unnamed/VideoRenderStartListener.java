/*
 * Runs the render-start callback once for a shared AnimationState: the first rendering-start event
 * sets state.rendered and invokes the supplier. Later events are ignored until rendered is
 * cleared.
 */
package unnamed;

import android.media.MediaPlayer;

public final class VideoRenderStartListener implements MediaPlayer.OnInfoListener {
    public final AnimationState state;
    public final Supplier2 onRenderStart;

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        int count = GoalSpeedConfigFragment.DEFAULT_INDEX;
        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
        if (what == 3 && !this.state.rendered) {
            this.state.rendered = true;
            Supplier2 callback = this.onRenderStart;
            if (callback != null) {
                callback.invoke();
            }
        }

        // Returns true for every info code.
        return true;
    }

    public VideoRenderStartListener(AnimationState state, Supplier2 onRenderStart) {
        this.state = state;
        this.onRenderStart = onRenderStart;
    }
}
