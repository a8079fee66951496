package unnamed;

/**
 * Events for the analytics SDK (names, values, suffixes, errors). The SDK can't be had here; like
 * its stand-in, this accepts every event and sends nothing.
 */
public final class EventLogger {

    public static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public static void log(Object context, Object... values) {
    }

    public static void logEvent(Object context, Object... values) {
    }

    public static void logEventValue(Object context, Object... values) {
    }

    public static void logEventWithSuffix(Object context, Object... values) {
    }

    public static void logError(Object context, Object... values) {
    }

    public static void logChange() {
    }
}
