package upgrade;

/**
 * What is known of a newer version of the app: whether one was downloaded and waits to be installed. The store's
 * update service is not linked in, so only the debug screen sets it.
 */
public final class UpgradeStore {
    private static final UpgradeStore INSTANCE = new UpgradeStore();

    /** The downloaded update, as the update helper shows it. */
    public static final class Info {
        public final boolean available;

        Info(boolean available) {
            this.available = available;
        }
    }

    private volatile boolean available;

    private UpgradeStore() {
    }

    public static UpgradeStore getInstance() {
        return INSTANCE;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Info getInfo() {
        return new Info(available);
    }
}
