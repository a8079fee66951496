/*
 * Four static instances shared across the program and created once at class load; two of them take
 * the argument 20.
 */
package unnamed;

public final class SharedCaches {
  public static final AdLogger stringCache = new AdLogger(20);
  public static final ConfigAdapter bitmapCache = new ConfigAdapter(20);
  public static final AppHelper2 sharedLock = new AppHelper2();
  public static final Queue2 sharedQueue = new Queue2();
}
