/*
 * Callback that receives each install state update from the Play Core install library.
 */
package unnamed;

import com.google.android.play.core.install.zza;

public interface InstallStateListener {
    void onStateUpdate(zza state);
}
