package base;

/** Where the ad managers find the reporter of ad outcomes; none is registered unless one is set. */
public final class AdRegistry {
    public static final AdRegistry INSTANCE = new AdRegistry();

    private AdReporter reporter;

    private AdRegistry() {
    }

    public AdReporter getReporter() {
        return reporter;
    }

    public void setReporter(AdReporter reporter) {
        this.reporter = reporter;
    }
}
