package unnamed;

import androidx.core.widget.NestedScrollView;

/** Told when a scroll view has scrolled (CameraGuard). */
public interface ScrollChangeCallback {
    void onScrollChanged(NestedScrollView view, int scrollY);
}
