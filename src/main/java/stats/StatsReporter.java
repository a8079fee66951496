package stats;

/** Usage statistics of the main screen; no analytics service is linked in, so flush drops them. */
public final class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }
}
