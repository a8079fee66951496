package unnamed;

/** Whether the water unlock state was already logged in this process. */
public final class DrinkEventFlags {
    public static boolean unlockedEventLogged;
    public static boolean pendingEventLogged;

    private DrinkEventFlags() {
    }
}
