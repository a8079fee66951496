package unnamed;

/**
 * A loaded full-screen ad. Stand-in: no ad network is linked in, so none is ever loaded; the class keeps the
 * flag the screens set while the user is away in another app (no ad is shown on the way back).
 */
public class AdUnit {
    public static boolean awayFromApp;
}
