/*
 * A task completion callback whose action is chosen by the mode given at construction. Mode 0 only
 * null-checks the task, mode 1 also calls ApiConfig.setEnabled(false), mode 2 fetches the
 * LogHelper instance, and any other mode writes a debug log line. Only the two-argument
 * constructor sets target.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public 
final class TaskCompleteListener implements 
OnCompleteListener {
    public final 
    int mode;

    public TaskCompleteListener(
    int mode) {
        this.mode =     mode;
    }

    /** The object the completion is reported for (an activity reference of the Drive sign-out). */
    public Object target;

    public TaskCompleteListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                // task.getClass() throws NullPointerException when the task is null.
                task.getClass();
                break;
            case 1:
                task.getClass();
                String tag = ApiConfig.tag;
                // Runs only after the null check on the task has passed.
                ApiConfig.setEnabled(
                false);
                break;
            case 2:
                LogHelper logHelper = LogHelper.getInstance();
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                logHelper.getClass();
                break;
            default:
                // Reached for every mode other than 0, 1 and 2, including negative values.
                android.util.Log.d("TaskComplete", "check update complete");
                break;
        }
    }
}
