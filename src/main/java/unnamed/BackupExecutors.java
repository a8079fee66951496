package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The one background thread the step backup's file work runs on, in order.
public final class BackupExecutors {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "step_backup");
        thread.setDaemon(true);
        return thread;
    });

    private BackupExecutors() {
    }
}
