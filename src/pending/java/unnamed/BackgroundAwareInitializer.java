/*
 * Builds a holder for a connection listener, an executor and a scheduled executor, then registers
 * a background-state listener with the Play services background detector. The cast means the
 * context's application context must be an Application. The detector is initialized before the
 * listener is added to it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundAwareInitializer {

    public final TaggedHolder runner;

    /**
     * Starts at 0; volatile so a write on one thread is seen by readers on others.
     */
    public volatile int status = 0;

    public BackgroundAwareInitializer(Context context, ConnectionListener connectionListener, Executor executor,
                                      ScheduledExecutorService schedulerExecutor) {
        Preconditions.checkNotNull(context);
        TaggedHolder holder = new TaggedHolder(connectionListener, executor, schedulerExecutor);
        Object instance = Helper.INSTANCE;
        runner = holder;
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.e.addListener(new BackgroundStateListener());
    }
}
