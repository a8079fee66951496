package navigation;

/** Counts how users leave pages by the toolbar's home arrow (page analytics; nothing is sent). */
public final class NavigationTracker {

    private static NavigationTracker instance;

    private int homePresses;

    public static synchronized NavigationTracker getInstance() {
        if (instance == null) {
            instance = new NavigationTracker();
        }
        return instance;
    }

    public synchronized void onHomePressed() {
        homePresses++;
    }

    public synchronized int getHomePresses() {
        return homePresses;
    }
}
