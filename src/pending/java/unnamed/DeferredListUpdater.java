/*
 * Runnable run later against a PopupWindowBase that does one of two jobs on its dropDownList,
 * chosen by kind. Kind 0 hides the list selection and requests a new layout; any other kind shows
 * the popup again when the attached list has more items than child views and the child count is
 * within maxVisibleItems.
 */
package unnamed;

import android.view.View;

public final class DeferredListUpdater implements Runnable {
    public final PopupWindowBase owner;
    public final int kind;

    public DeferredListUpdater(PopupWindowBase popupWindowBase,int kind) {
        this.kind = kind;
        this.owner = popupWindowBase;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StyledTextView styledTextView = owner.dropDownList;
                if (styledTextView != null) {
                    styledTextView.setListSelectionHidden(true);
                    styledTextView.requestLayout();
                    return;
                }
                break;

            default:
                View popupListView = owner.dropDownList;
                // More items than child views means not every item has a row on screen yet; a
                // detached or missing list skips the re-show.
                if (popupListView != null && popupListView.isAttachedToWindow() && owner.dropDownList.getCount() > owner.dropDownList.getChildCount()) {
                    int childCount = owner.dropDownList.getChildCount();
                    PopupWindowBase popupWindowBase = owner;
                    if (childCount <= popupWindowBase.maxVisibleItems) {
                        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, applied before show() so
                        // the popup is shown again in that mode.
                        popupWindowBase.popupWindow.setInputMethodMode(2);
                        owner.show();
                        return;
                    }
                }
                break;
        }
    }
}
