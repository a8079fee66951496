/*
 * Lazy filtered view over an IndexedIterable. iterator passes this object to a new
 * FilteringIterator, which reaches the source, direction flag and predicate through it, so each
 * call starts a fresh pass.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements IndexedIterable {
  public final IndexedIterable source;
  public final boolean reverseDirection;
  public final Function2 predicate;

  public FilteredIterable(
          IndexedIterable source,
          boolean reverseDirection,
          Function2 predicate) {
    this.source = source;
    this.reverseDirection = reverseDirection;
    this.predicate = predicate;
  }

  @Override
  public final Iterator iterator() {
    return new FilteringIterator(this);
  }
}
