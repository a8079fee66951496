/*
 * Sets a view's pointer icon from a type: me_2 gets PointerIcon type 1008 (TYPE_TEXT) and anything
 * else gets type 1000 (TYPE_ARROW). setPointerIcon is skipped when cr3.d matches the current icon.
 */
package unnamed;

import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void applyIcon(View view, t85 pointerIconType) {
        PointerIcon pointerIcon = null;
        if (pointerIconType instanceof me_2) {
            pointerIcon = PointerIcon.getSystemIcon(view.getContext(), 1008);
        } else {
            pointerIcon = PointerIcon.getSystemIcon(view.getContext(), 1000);
        }
        if (!cr3.d(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }
    }
}
