/*
 * Static helpers that pass their arguments straight to the matching Context and AudioTrack.Builder
 * calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;

public abstract class ContextCompat {

    public static Context createDeviceContext(int i, Context context) {
        return context.createDeviceContext(i);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null receiver permission leaves the broadcast unrestricted, and the bundle carries
        // the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static void setAudioContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }
}
