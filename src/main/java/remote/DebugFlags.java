package remote;

import android.content.Context;

import remoteconfig.RemoteConfigLoader;

/** Process-wide debug switch and the start of the remote configuration load. */
public final class DebugFlags {
    public static boolean debugEnabled;
    private static boolean remoteConfigStarted;

    private DebugFlags() {
    }

    /** Starts loading the remote configuration once per process (again when force is set). */
    public static void initRemoteConfig(Context context, boolean force, RemoteConfigLoader.RemoteConfigCallback callback) {
        if (remoteConfigStarted && !force) {
            return;
        }
        remoteConfigStarted = true;
        RemoteConfigLoader.load(context.getApplicationContext(), callback);
    }
}
