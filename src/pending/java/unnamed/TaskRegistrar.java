package unnamed;

/** Registers a task with its host (AppHelper2). */
public interface TaskRegistrar {
    void register(TaskHost host, TaskInput input);
}
