package unnamed;

/** Holds the ad-consent module, made on first use. */
public final class ConsentRegistry {
    private static final ConsentRegistry INSTANCE = new ConsentRegistry();

    public Object module;

    public static ConsentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void ensureInitialized() {
        if (module == null) {
            module = new ConsentModule();
        }
    }
}
