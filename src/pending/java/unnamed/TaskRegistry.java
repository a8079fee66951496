/*
 * Keeps a static concurrent map from task keys to TaskHandle objects. cancelTask removes a task's
 * handle, marks it cancelled, and runs the task's cleanup.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class TaskRegistry {
    public static final ConcurrentHashMap tasks = new ConcurrentHashMap();

    public static synchronized void cancelTask(RegisteredTask task) {
        synchronized (TaskRegistry.class) {
            // If no handle is registered under the key, nothing is marked, but cleanup still runs.
            TaskHandle handle = (TaskHandle) tasks.remove(task.getKey());
            if (handle != null) {
                handle.cancelled = true;
            }
            task.cleanup();
            task.getKey();
        }
    }
}
