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

    public TaskCompleteListener(TaskLogger taskLogger) {
        this.mode = 3;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                task.getClass();
                break;
            case 1:
                task.getClass();
                String tag = ApiConfig.tag;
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
                TaskLogger.log("check update complete");
                break;
        }
    }
}
