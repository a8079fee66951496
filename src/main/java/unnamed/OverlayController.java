package unnamed;

import android.view.View;

/**
 * Operations an overlay exposes: binding to a View, resetting and releasing.
 */
public interface OverlayController {
    void bindView(View view);
    void reset();
    void release();
}
