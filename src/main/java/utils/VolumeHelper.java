package utils;

import android.content.Context;
import android.media.AudioManager;

/** The media volume as a fraction (0..1), to play the celebration sounds as loud as the user set it. */
public final class VolumeHelper {
    private VolumeHelper() {
    }

    public static float getVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return 1f;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / max;
    }
}
