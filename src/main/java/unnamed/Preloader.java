package unnamed;

/**
 * Makes sure the stored settings are read before they are used. The settings store reads itself on first
 * use, so the calls have nothing left to do.
 */
public class Preloader {
    public static void ensureLoaded() {
    }

    public static void init() {
    }
}
