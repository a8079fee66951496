/*
 * Forwards session queries to a provider held in availableProvider, and registers an
 * IndexedHandler with the DeferredComponent at construction. While no provider is held, getSession
 * returns a shared no-op AdsInitializer and both boolean checks return false. Opening a session is
 * logged and then queued on the component as a TimeoutTask.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredSessionProvider {

    public final DeferredComponent deferred;

    /**
     * Starts empty. Each query reads it afresh, so a provider stored later takes effect on the
     * next call.
     */
    public final AtomicReference availableProvider = new AtomicReference((Object) null);
    public static final AdsInitializer NO_OP_SESSION = new AdsInitializer();

    public DeferredSessionProvider(DeferredComponent deferredComponent) {
        this.deferred = deferredComponent;
        deferredComponent.whenAvailable(new IndexedHandler(this, 11));
    }

    public final AdsInitializer getSession() {
        DeferredSessionProvider deferredSessionProvider = (DeferredSessionProvider) this.availableProvider.get();
        if (deferredSessionProvider == null) {
            return NO_OP_SESSION;
        }
        return deferredSessionProvider.getSession();
    }

    public final boolean hasOpenSession() {
        DeferredSessionProvider deferredSessionProvider = (DeferredSessionProvider) this.availableProvider.get();
        return deferredSessionProvider != null && deferredSessionProvider.hasOpenSession();
    }

    public final boolean isReady() {
        DeferredSessionProvider deferredSessionProvider = (DeferredSessionProvider) this.availableProvider.get();
        return deferredSessionProvider != null && deferredSessionProvider.isReady();
    }

    public final void openSessionDeferred(String sessionId, long startedAt, SessionData sessionData) {
        String message = StringConcat.join("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is always built but printed only when that tag
        // allows verbose output.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // The open request does not run now; it waits for the component to become available and
        // carries the id, start time and data.
        this.deferred.whenAvailable(new TimeoutTask(sessionId, startedAt, sessionData, 1));
    }
}
