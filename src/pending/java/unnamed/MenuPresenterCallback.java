package unnamed;

/** Told when a menu opens a sub-menu or closes (CameraGuard). */
public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuWrapper menu);

    void onCloseMenu(MenuWrapper menu, boolean allMenusAreClosing);
}
