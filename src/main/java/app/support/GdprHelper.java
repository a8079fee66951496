package app.support;

import android.app.Activity;

/** The consent form (UMP). The consent service can't be had here, so no form is ever loaded or open. */
public final class GdprHelper {
    public static final GdprHelper INSTANCE = new GdprHelper();

    private GdprHelper() {
    }

    /** Closes the consent form if it shows; true when one was closed. */
    public boolean closeGdprFormIfLoaded(Activity activity) {
        return false;
    }
}
