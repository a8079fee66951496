package unnamed;

/** The interstitial ad's state that the activity tracker reads: an interstitial is about to show over the app. */
public final class InterstitialManager {
    public static boolean pendingAd;

    private InterstitialManager() {
    }
}
