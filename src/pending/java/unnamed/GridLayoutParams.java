/*
 * Layout params that add per-child span data and boolean state flags to BaseLayoutParams. Each
 * constructor only forwards to its matching super constructor, so the added fields start at false
 * or zero.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends BaseLayoutParams {
    public boolean fullSpan;
    public int spanSize;
    public int spanIndex;
    public boolean visible;
    public boolean expanded;
    public boolean pinned;

    public GridLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
