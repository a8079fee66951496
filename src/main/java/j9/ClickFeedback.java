package j9;

import android.content.Context;
import android.media.AudioManager;

import stepcounter.pedometer.stepstracker.MyApp;

/** The click sound of the water screen's buttons. */
public final class ClickFeedback {
    private static final ClickFeedback INSTANCE = new ClickFeedback();

    private ClickFeedback() {
    }

    public static ClickFeedback getInstance() {
        return INSTANCE;
    }

    public void play() {
        Context context = MyApp.appContext;
        if (context == null) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
