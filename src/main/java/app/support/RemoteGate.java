package app.support;

import android.content.Context;

/** Starts the app's remote-resource gate once per process, on the storage context it is given. */
public final class RemoteGate {
    private static final RemoteGate INSTANCE = new RemoteGate();
    private Context storageContext;

    public static RemoteGate getInstance() {
        return INSTANCE;
    }

    public synchronized void start5(Context context) {
        if (storageContext == null && context != null) {
            storageContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
