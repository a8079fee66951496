/*
 * FrameLayout that wraps a single child view, taking the child's context and holding the same view
 * typed as CollapsibleActionView; a view that lacks that interface makes the constructor throw
 * ClassCastException.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements CollapsibleActionParent {

    public final CollapsibleActionView collapsibleView;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        this.collapsibleView = (CollapsibleActionView) view;
        addView(view);
    }
}
