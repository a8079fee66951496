/*
 * Set view of a map's keys where each value is a collection. Lookups, size, equality and hashing
 * delegate to the map and its key set. Iteration wraps the map's entry iterator in a
 * MapKeyIterator. Removal clears the removed collection as well as dropping its key.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbw;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapKeySetView extends BaseSetView {
   public final Map map;
   public final zzbw owner;

   public MapKeySetView(zzbw owner, Map map) {
      // clear walks the view's own iterator, so each removal goes through MapKeyIterator.remove
      // rather than map.clear.
      super(1);
      this.owner = owner;
      this.map = map;
   }

   @Override
   public void clear() {
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         iterator.next();
         iterator.remove();
      }

   }

   @Override
   public boolean contains(Object key) {
      return this.map.containsKey(key);
   }

   @Override
   public boolean containsAll(Collection collection) {
      Collection keys = (Collection)this.map.keySet();
      return keys.containsAll(collection);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      // Any other object is equal exactly when the map's key set equals it, so it compares like a
      // plain key set.
      if (this == other) {
         result = true;
      } else {
         Set keySet = this.map.keySet();
         if (!keySet.equals(other)) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.map.keySet().hashCode();
   }

   @Override
   public boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public Iterator iterator() {
      Iterator entries = this.map.entrySet().iterator();
      // Wraps entries, not keys, so the iterator can remove the current entry from the map.
      return new MapKeyIterator(this, entries, 4);
   }

   @Override
   public boolean remove(Object key) {
      // The removed value is emptied too, and the result is true only if it held elements. For
      // example, a key mapped to an empty collection is still removed but gives false, and an
      // absent key gives false.
      Collection values = (Collection)this.map.remove(key);
      boolean removed = false;
      if (values != null) {
         int count = values.size();
         values.clear();
         if (count > 0) {
            removed = true;
         }
      }

      return removed;
   }

   @Override
   public int size() {
      return this.map.size();
   }
}
