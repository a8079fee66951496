/*
 * Iterates every value of a multimap stored as a map from keys to collections, walking each key's
 * collection in turn. Removal goes through the current collection. It also drops the key once its
 * collection empties, and decrements the multimap's totalSize.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultiMapValueIterator implements Iterator {
  public final MapBackedMultimap outer;
  public final Iterator outerIterator;
  public Object currentKey;
  public Iterator innerIterator;
  public Collection currentCollection;

  public MultiMapValueIterator(MapBackedMultimap outer) {
    this.outer = outer;
    this.outerIterator = outer.map.entrySet().iterator();
    this.currentKey = null;
    this.currentCollection = null;
    // Starting with an empty inner iterator makes the first next call advance to the first key.
    this.innerIterator = EmptyIterator.INSTANCE;
  }

  @Override // java.util.Iterator
  public final boolean hasNext() {
    // A pending outer entry counts as a next value, so this relies on stored collections being
    // non-empty; remove keeps that true by dropping emptied keys.
    return this.outerIterator.hasNext() || this.innerIterator.hasNext();
  }

  @Override // java.util.Iterator
  public final Object next() {
    if (!this.innerIterator.hasNext()) {
      Map.Entry entry = (Map.Entry) this.outerIterator.next();
      this.currentKey = entry.getKey();
      Collection collection = (Collection) entry.getValue();
      this.currentCollection = collection;
      this.innerIterator = collection.iterator();
    }
    return this.innerIterator.next();
  }

  @Override // java.util.Iterator
  public final void remove() {
    this.innerIterator.remove();
    Collection collection = this.currentCollection;
    Objects.requireNonNull(collection);
    // An emptied collection has its whole map entry removed through the entry iterator.
    if (collection.isEmpty()) {
      this.outerIterator.remove();
    }
    this.outer.totalSize--;
  }
}
