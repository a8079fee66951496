/*
 * Holds a single root view, assigned once in the constructor.
 */
package unnamed;

import android.view.View;

public final class ViewHolder {
    public final View root;

    public ViewHolder(View root) {
        this.root = root;
    }
}
