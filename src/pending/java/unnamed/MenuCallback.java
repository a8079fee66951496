package unnamed;

import android.view.MenuItem;

/** Told of a menu's events (AdsInitializer, MenuPopupWindow, ObjectHolder); like other listeners, each method does nothing unless overridden. */
public interface MenuCallback {
    default boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    default void onItemHoverEnter(MenuWrapper menu, MenuItem item) {
    }

    default void onItemHoverExit(MenuWrapper menu, MenuItemWrapper item) {
    }

    default void closeOptionsPanel(MenuWrapper menu) {
    }
}
