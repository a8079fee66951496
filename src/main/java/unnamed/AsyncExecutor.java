package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs the app's small background jobs: on a pool (execute) or, in order, on one worker thread (postToWorker).
public final class AsyncExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler worker;

    private AsyncExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static synchronized void postToWorker(Runnable task) {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("AsyncExecutor");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        worker.post(task);
    }
}
