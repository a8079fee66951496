package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work the screens hand off the main thread (one at a time, in order). */
public final class BackgroundTasks {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundTasks() {
    }

    public static void execute(Context context, Runnable task) {
        EXECUTOR.execute(task);
    }
}
