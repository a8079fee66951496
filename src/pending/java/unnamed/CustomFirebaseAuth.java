/*
 * FirebaseAuth subclass with no behavior of its own; it passes its app handle, backend client,
 * three executors and scheduled executor straight to the FirebaseAuth constructor.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CustomFirebaseAuth extends FirebaseAuth {
    public CustomFirebaseAuth(AuthAppHandle app, AuthBackendClient client, Executor executor, Executor executor2, Executor executor3, ScheduledExecutorService scheduledExecutor) {
        super(app, client, executor, executor2, executor3, scheduledExecutor);
    }
}
