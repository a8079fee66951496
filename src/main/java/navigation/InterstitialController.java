package navigation;

/** Counts tab switches; a full-screen ad would be due every few of them, but no ad network is linked in. */
public final class InterstitialController {
    private static final InterstitialController INSTANCE = new InterstitialController();
    private int tabSwitches;

    public static InterstitialController getInstance() {
        return INSTANCE;
    }

    public void onTabSwitched() {
        tabSwitches++;
    }
}
