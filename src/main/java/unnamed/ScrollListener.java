package unnamed;

import androidx.core.widget.NestedScrollView;

/** Told when a scroll view has scrolled (SwitchCallback). */
public interface ScrollListener {
    void onScrollChanged(NestedScrollView view, int scrollY);
}
