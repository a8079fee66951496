package unnamed;

// Log tags of the step backup.
public final class LogTags {

    public static final String TAG = "step_backup";

    private LogTags() {
    }
}
