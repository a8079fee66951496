package page;

/** A full page of the app (launch, guide and main screens): how it treats the window, its ad and its way on. */
public interface PageHost {
    default boolean needsFullScreen() {
        return true;
    }

    /** Whether the page may show its ad now (the screens' base, BaseAdActivity, answers unless the page overrides it). */
    boolean canShowAd();

    default boolean shouldShowAd() {
        return canShowAd();
    }

    default boolean shouldShowAd2() {
        return shouldShowAd();
    }

    default boolean shouldHandleInsets() {
        return true;
    }

    /** Called when the page's ad loaded. */
    default void onAdLoaded() {
    }

    /** Leaves the page for the next one. */
    default void goToNextPage() {
    }
}
