/*
 * Provides two shared ErrorMessage markers, REMOVED_TASK and CLOSED_EMPTY, each created once when
 * the class loads.
 */
package unnamed;

public abstract class TaskStatus {

    public static final ErrorMessage removedTask = new ErrorMessage("REMOVED_TASK", 5);
    public static final ErrorMessage closedEmpty = new ErrorMessage("CLOSED_EMPTY", 5);
}
