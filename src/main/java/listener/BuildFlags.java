package listener;

/** Build switches: this is a release build, so debug, test mode and the debug motto are off. */
public final class BuildFlags {
    public static final boolean DEBUG = false;
    public static boolean debug = false;
    public static boolean isDebug = false;
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean isTestMode = false;
    /** Debug screen switch: show the debug motto text. */
    public static boolean motto = false;
    public static final String debugTag = "StepDebug";

    private BuildFlags() {
    }
}
