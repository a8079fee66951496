/*
 * NavigableSet view over the keys of a NavigableMap, tied to an owner map. Lookups delegate to the
 * map's key methods. Range and descending views wrap the matching sub-map in a new view with the
 * same owner, and polling removes through this view's iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class TreeSubSetView extends AbstractMapView implements NavigableSet {

  public final OwnerMap owner;

  public TreeSubSetView(OwnerMap ownerView, NavigableMap navigableMap) {
    super(ownerView, navigableMap);
    this.owner = ownerView;
  }

  @Override
  public final NavigableMap backingMap() {
    return (NavigableMap) map;
  }

  @Override
  public final Object lower(Object e) {
    // lower, floor, ceiling and higher each return the matching key, or null when none exists, as
    // NavigableMap defines.
    return backingMap().lowerKey(e);
  }

  @Override
  public final Object floor(Object e) {
    return backingMap().floorKey(e);
  }

  @Override
  public final Object ceiling(Object e) {
    return backingMap().ceilingKey(e);
  }

  @Override
  public final Object higher(Object e) {
    return backingMap().higherKey(e);
  }

  @Override
  public final Object pollFirst() {
    Iterator iterator = iterator();
    if (iterator.hasNext()) {
      Object first = iterator.next();
      // Removal goes through the iterator, so the element leaves the view; an empty view returns
      // null instead.
      iterator.remove();
      return first;
    }
    return null;
  }

  @Override
  public final Object pollLast() {
    // The last element is found as the first element of the descending view.
    Iterator iterator = descendingIterator();
    if (iterator.hasNext()) {
      Object last = iterator.next();
      iterator.remove();
      return last;
    }
    return null;
  }

  @Override
  public final NavigableSet descendingSet() {
    NavigableMap descending = backingMap().descendingMap();
    // The new view shares the owner but reverses order, so lower and higher swap meaning there.
    return new TreeSubSetView(owner, descending);
  }

  @Override
  public final Iterator descendingIterator() {
    return descendingSet().iterator();
  }

  @Override
  public final NavigableSet subSet(
      Object fromElement,
      boolean fromInclusive,
      Object toElement,
      boolean toInclusive) {
    NavigableMap sub = backingMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
    return new TreeSubSetView(owner, sub);
  }

  @Override
  public final NavigableSet headSet(Object toElement, boolean inclusive) {
    NavigableMap head = backingMap().headMap(toElement, inclusive);
    return new TreeSubSetView(owner, head);
  }

  @Override
  public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
    NavigableMap tail = backingMap().tailMap(fromElement, inclusive);
    return new TreeSubSetView(owner, tail);
  }

  @Override
  public final SortedSet subSet(Object fromElement, Object toElement) {
    // Follows the SortedSet defaults of an inclusive lower bound and an exclusive upper bound;
    // e.g. subSet(2, 5) over keys 1 to 6 gives 2, 3, 4.
    return subSet(fromElement, true, toElement, false);
  }

  @Override
  public final SortedSet headSet(Object toElement) {
    // Exclusive upper bound; tailSet below uses an inclusive lower bound.
    return headSet(toElement, false);
  }

  @Override
  public final SortedSet tailSet(Object fromElement) {
    return tailSet(fromElement, true);
  }
}
