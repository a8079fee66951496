/*
 * Sets up a TokenRefresher whose handler runs on its own HandlerThread and whose refresh task is
 * tied to the store's name. Once the refresher is stored, the constructor registers a listener for
 * the app moving between the foreground and the background.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zze;

public final class TokenRefresherHolder {
    public final TokenRefresher tokenRefresher;

    public TokenRefresherHolder(AuthCredentialStore store) {
        // Called before the store's context and name are read.
        store.ensureAlive();
        Context context = store.context;
        TokenRefresher tr = new TokenRefresher();
        TokenRefresher.logger.e("Initializing TokenRefresher");
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        // The thread has to be started first, because HandlerThread.getLooper returns null for a
        // thread that has not started.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        zze handler = new zze(looper);

        Looper.getMainLooper();
        tr.handler = handler;

        store.ensureAlive();
        String str = store.name;
        tr.refreshTask = new MultiTaskRunnableLibraryParts(tr, str);

        // The field is assigned before the listener is registered, so the listener never sees a
        // null refresher through this holder.
        this.tokenRefresher = tr;

        // BackgroundDetector needs the Application, which is why the application context is cast.
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.e.addListener(new TokenRefresherBackgroundListener(this));
    }
}
