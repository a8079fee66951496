package crash;

/** Hands crash messages and errors to a listener (set in debug builds to write them to the app log). */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private CrashListener listener;

    public interface CrashListener {
        void onMessage(String message);

        void onError(Throwable throwable);
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setListener(CrashListener listener) {
        this.listener = listener;
    }
}
