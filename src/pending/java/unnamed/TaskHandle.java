/*
 * Declares a prioritized unit of work that can be scheduled, cancelled or executed.
 */
package unnamed;

public interface TaskHandle {
    Class getClassType();

    void schedule(Transformation transformation, ResultCallback callback);

    void cancel();

    void execute();

    int getPriority();
}
