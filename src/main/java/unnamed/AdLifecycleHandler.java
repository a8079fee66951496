package unnamed;

/** An ad that follows its screen: set up, started, how long the screen waits for it, and destroyed (AppOpenAdController). */
public interface AdLifecycleHandler {
    void initAds();

    void onStart();

    long getDelayMillis();

    void onDestroy();
}
