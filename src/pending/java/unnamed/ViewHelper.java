/*
 * Gives a shared instance that forwards accessibility importance and live region settings to
 * ViewAccessibility, with the value passed first.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {

    public static final ViewHelper INSTANCE = new ViewHelper();

    public final void setImportance(View view, int importance) {
        ViewAccessibility.applyImportance(importance, view);
    }

    public final void setLiveRegion(View view, int liveRegion) {
        ViewAccessibility.applyLiveRegion(liveRegion, view);
    }
}
