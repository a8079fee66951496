package stepcounter.pedometer.stepbackup.api;

// What the app gives the step backup (StepBackup): its log and events, whether the backup is on,
// how a day's step info is checked and written back into the step database.
public interface BackupHost {

    void log(String tag, String message);

    boolean isFixLogicEnabled();

    boolean writeDbInfo(long day, String stepInfo);

    boolean isValid(String stepInfo);

    void event(String category, long value);

    void event(String event);

    void sendException(String message, Throwable error);
}
