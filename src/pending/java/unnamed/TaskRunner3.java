/*
 * Callback that forwards run() to a TaskController by a kind fixed at construction, so one
 * controller can back both a primary and a fallback callback.
 */
package unnamed;

public final class TaskRunner3 implements Callback6 {
    public final int type;
    public final TaskController controller;

    public TaskRunner3(TaskController taskController, int i) {
        this.type = i;
        this.controller = taskController;
    }

    @Override // unnamed.Callback6
    public final void run() {
        int i = this.type;
        TaskController taskController = this.controller;
        // Kind 0 calls runTask; every other value calls runFallback.
        switch (i) {
            case 0:
                taskController.runTask();
                return;
            default:
                taskController.runFallback();
                return;
        }
    }
}
