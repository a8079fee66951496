/*
 * Holds the state for one tracked request: the executor holder and background executor from the
 * constructor, loading and cancelled flags that start false, a lock object, a settings cache and a
 * pending future builder.
 */
package unnamed;

public final class RequestTracker {
    public final ExecutorHolder source;
    public final BackgroundExecutor callback;
    public boolean loading = false;
    public boolean cancelled = false;
    public final Object lock = new Object();
    public CameraRequestSettings cache = new CameraRequestSettings(0);
    public FutureBuilder pending;

    public RequestTracker(ExecutorHolder executorHolder, BackgroundExecutor backgroundExecutor) {
        this.source = executorHolder;
        this.callback = backgroundExecutor;
    }
}
