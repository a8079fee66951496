package unnamed;

/** Holds the given items in order. */
public final class ChainBundle {

  public final ChainItem[] items;

  public ChainBundle(ChainItem... items) {
    this.items = items;
  }
}
