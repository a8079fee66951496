package unnamed;

import android.media.MediaPlayer;

/** The video of a plan question is ready: it plays in a loop. */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.start();
    }
}
