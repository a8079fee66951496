/*
 * Plays a sound as soon as a SoundPool finishes loading it, at a volume that utils.VolumeHelper
 * reads for the owning activity. The kind value chosen at construction decides how target is read:
 * for 0 it is a WeakReference to a MainActivity, and for any other value it is a
 * NewRecordAchieveActivity held directly.
 */
package unnamed;

import android.media.SoundPool;
import android.util.Log;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.NewRecordAchieveActivity;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    /**
     * 0 casts target to WeakReference; any other value casts it straight to
     * NewRecordAchieveActivity, so a mismatched pair fails with ClassCastException when loading
     * completes.
     */
    public final int kind;
    public final Object target;

    public SoundLoadListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * i is the sample id that finished loading and is played with priority 1, loop 0 (once) and
     * rate 1.0; the load status i2 is not checked before playing.
     */
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int i, int i2) {
        int i3 = this.kind;
        Object obj = this.target;
        switch (i3) {
            case 0:
                MainActivity mainActivity = (MainActivity) ((WeakReference) obj).get();
                // Plays nothing once the activity has been collected or is finishing.
                if (mainActivity == null || mainActivity.isFinishing()) {
                    return;
                }
                float volume = utils.VolumeHelper.getVolume(mainActivity);
                soundPool.play(i, volume, volume, 1, 0, 1.0f);
                boolean z = StepUtils.widgetsFeatureFlag;
                return;
            default:
                float volume2 = utils.VolumeHelper.getVolume((NewRecordAchieveActivity) obj);
                // play returns the stream id, which is 0 when the pool could not start it; the id
                // is written to the debug log.
                int play = soundPool.play(i, volume2, volume2, 1, 0, 1.0f);
                Log.d(StringResolver.resolve("", ""), StringResolver.resolve("", "") + play);
                return;
        }
    }
}
