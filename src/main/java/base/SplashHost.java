package base;

/** The launch screen as the splash ad sees it: it goes on to the app when the ad is done with. */
public interface SplashHost {
    /** Leave the launch screen for the app. */
    void goNext();

    /** A splash ad became ready while the launch screen waits. */
    void onSplashAdLoaded();
}
