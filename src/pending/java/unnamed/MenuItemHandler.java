package unnamed;

import android.view.MenuItem;

/** Handles the choice of a menu item (ObjectHolder). */
public interface MenuItemHandler {
    boolean handleMenuItem(MenuWrapper menu, MenuItem item);
}
