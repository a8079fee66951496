/*
 * Drops a RenderNode's display list, and getClass makes a null node throw first.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeHelper {
    public static final RenderNodeHelper INSTANCE = new RenderNodeHelper();

    public final void discardDisplayList(RenderNode renderNode) {
        renderNode.getClass();
        renderNode.discardDisplayList();
    }
}
