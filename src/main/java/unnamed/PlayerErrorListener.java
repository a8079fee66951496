package unnamed;

import android.media.MediaPlayer;

/**
 * A video of a plan question could not play: what waited for its first frame runs anyway (kind 0), so that the
 * question does not stay on the old picture.
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final AnimationState state;
    public final Object onRenderStart;

    public PlayerErrorListener(int kind, AnimationState state, Object onRenderStart) {
        this.kind = kind;
        this.state = state;
        this.onRenderStart = onRenderStart;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (!state.rendered) {
            state.rendered = true;
            if (onRenderStart instanceof Callback0) {
                ((Callback0) onRenderStart).invoke();
            } else if (onRenderStart instanceof Supplier2) {
                ((Supplier2) onRenderStart).invoke();
            }
        }
        return true;
    }
}
