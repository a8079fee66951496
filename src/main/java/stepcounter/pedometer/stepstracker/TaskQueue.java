package stepcounter.pedometer.stepstracker;

import java.util.ArrayDeque;

/** Work the main screen puts off until it handles the next user event; flush runs it. */
public final class TaskQueue {
    private static final TaskQueue INSTANCE = new TaskQueue();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public void flush() {
        Runnable task;
        while ((task = poll()) != null) {
            task.run();
        }
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }
}
