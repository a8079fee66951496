/*
 * Keeps a credential store and two AuthListener references. Construction also replaces
 * DialogUtils' static executors with three LeveledExecutors over uiExecutor, at levels 5, 3 and 2,
 * a wrapper around uiExecutor, and extraExecutor. Every new instance overwrites those statics
 * again.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class TaskInitializer {
    public final AuthCredentialStore primaryStore;
    /**
     * Starts empty for each instance.
     */
    public final HashMap pendingRequests = new HashMap();
    public final AuthListener ioExecutor;
    public final AuthListener cpuExecutor;

    public TaskInitializer(AuthCredentialStore workerRuntime, AuthListener backgroundExecutor, AuthListener blockingExecutor, Executor uiExecutor, Executor extraExecutor) {
        this.primaryStore = workerRuntime;
        this.ioExecutor = backgroundExecutor;
        this.cpuExecutor = blockingExecutor;
        DialogUtils.level5Executor = new LeveledExecutor(uiExecutor, 5);
        DialogUtils.level3Executor = new LeveledExecutor(uiExecutor, 3);
        DialogUtils.level2Executor = new LeveledExecutor(uiExecutor, 2);
        DialogUtils.wrappedExecutor = new ExecutorWrapper(uiExecutor);
        DialogUtils.extraExecutor = extraExecutor;
    }
}
