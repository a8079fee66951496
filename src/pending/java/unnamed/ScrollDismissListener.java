/*
 * Watches the scroll state of the popup's list and runs the popup's pending updater at once when a
 * touch scroll begins.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class ScrollDismissListener implements AbsListView.OnScrollListener {
    public final PopupWindowBase owner;

    public ScrollDismissListener(PopupWindowBase popup) {
        this.owner = popup;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        PopupWindow popupWindow;
        DeferredListUpdater deferredListUpdater;
        PopupWindowBase popupWindowBase = this.owner;
        deferredListUpdater = popupWindowBase.updater;
        popupWindow = popupWindowBase.popupWindow;
        // Acts only when the user starts a touch scroll (state 1), the input method mode is not 2
        // (not needed), and the popup has content; onScroll does nothing.
        if (scrollState != 1 || popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
            return;
        }
        // The queued callback is removed first, so the updater runs now instead of running again
        // later from the handler.
        popupWindowBase.handler.removeCallbacks(deferredListUpdater);
        deferredListUpdater.run();
    }
}
