package unnamed;

import java.util.LinkedHashMap;

public final class OrderedEntryStore extends CacheEntry {
  // Linked map keeps entries in insertion order.
  public final LinkedHashMap entries;

  public OrderedEntryStore() {
    entries = new LinkedHashMap<>();
  }
}
