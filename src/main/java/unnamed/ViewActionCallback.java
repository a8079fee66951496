/*
 * A base callback for view attach, detach and change events; onViewAttached does nothing by
 * default, and subclasses must implement the other two.
 */
package unnamed;

import android.view.View;

public abstract class ViewActionCallback
{
    public void onViewAttached(View view) {
    }

    public abstract void onViewDetached(View view);

    public abstract void onViewChanged(int pos, View view);
}
