/*
 * Each operation first asks CompactMap.delegateMap for a map. When it returns one, the operation
 * is forwarded to that map's entry set or key set. Otherwise it works on the compact map's own
 * arrays and hash table. clear and size behave the same in both modes.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzax;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * A set view backed by a map. Shows either the entries (mode 0) or the keys (any other mode) and
 * delegates operations to the backing map.
 */
public final class MapSetView extends AbstractSet {

  public final int mode;

  public final CompactMap backingMap;

  public MapSetView(final CompactMap map, final int mode) {
    this.mode = mode;
    backingMap = map;
  }

  @Override
  public void clear() {
    switch (mode) {
      case 0:
        backingMap.clear();
        break;
      case 1:
      default:
        backingMap.clear();
        break;
    }
  }

  @Override
  public boolean contains(final Object o) {
    switch (mode) {
      case 0:
        {
          Map delegate = backingMap.delegateMap();
          if (delegate != null) {
            return delegate.entrySet().contains(o);
          }

          if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;

            int index = backingMap.indexOf(entry.getKey());
            // A match needs the key to be present, meaning indexOf does not return -1, and zzax.a
            // must accept the stored value at that index together with the entry's value.
            return index != -1 && zzax.a(backingMap.valueArray()[index], entry.getValue());
          }
          return false;
        }
      case 1:
      default:
        return backingMap.containsKey(o);
    }
  }

  @Override
  public Iterator iterator() {
    switch (mode) {
      case 0:
        {
          Map delegate = backingMap.delegateMap();
          // Entry mode builds CompactMapIterator with 1 and key mode builds it with 0, so the
          // argument does not equal this view's mode.
          return (delegate != null ? delegate.entrySet().iterator() : new CompactMapIterator(backingMap, 1));
        }
      case 1:
      default:
        {
          Map delegate = backingMap.delegateMap();
          return (delegate != null ? delegate.keySet().iterator() : new CompactMapIterator(backingMap, 0));
        }
    }
  }

  @Override
  public boolean remove(final Object o) {
    switch (mode) {
      case 0:
        {
          Map delegate = backingMap.delegateMap();
          if (delegate != null) {
            return delegate.entrySet().remove(o);
          }

          if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            // When needsAllocation reports true, the hash table is not consulted and removal
            // fails.
            if (backingMap.needsAllocation()) {
              return false;
            }
            int mask = backingMap.hashTableMask();
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object table = backingMap.table;
            Objects.requireNonNull(table);
            int index = HashTableOps.removeEntry(key, value, mask, table,
                    backingMap.entryArray(), backingMap.keyArray(), backingMap.valueArray());
            // removeEntry returns -1 when no entry matches both this key and this value. Otherwise
            // moveLastEntry is called with the removed index and the mask, and then entryCount
            // drops by one.
            if (index == -1) {
              return false;
            } else {
              backingMap.moveLastEntry(index, mask);
              backingMap.entryCount--;
              backingMap.metadata += 32;
              return true;
            }
          }
          return false;
        }
      case 1:
      default:
        {
          Map delegate = backingMap.delegateMap();
          if (delegate != null) {
            return delegate.keySet().remove(o);
          } else {
            // Success is judged against the CompactMap.NOT_FOUND sentinel rather than against
            // null.
            return backingMap.removeKey(o) != CompactMap.NOT_FOUND;
          }
        }
    }
  }

  @Override
  public int size() {
    switch (mode) {
      case 0:
        return backingMap.size();
      case 1:
      default:
        return backingMap.size();
    }
  }
}
