/*
 * A set view over a MapBase, where kind 0 views its entries and any other kind views its keys;
 * membership, size and iteration all read the map directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSetBase implements ImmutableSet {
   public final int kind;
   public final MapBase map;

   public MapView(MapBase map, int kind) {
      this.kind = kind;
      this.map = map;
   }

   public boolean contains(Object o) {
      switch (this.kind) {
         case 0:
            boolean found;
            label17: {
               // An entry matches when the map holds its key with an equal value. A null value
               // matches only when the key is present and mapped to null, so the entry (k, null)
               // is absent when k is missing. Objects that are not entries never match.
               if (o instanceof Map.Entry) {
                  Map.Entry entry = (Map.Entry)o;
                  Object key = entry.getKey();
                  Object result = this.map.get(key);
                  if (result != null) {
                     if (!result.equals(entry.getValue())) {
                        break label17;
                     }
                  } else {
                     Object value = entry.getValue();
                     if (value != null || !this.map.containsKey(key)) {
                        break label17;
                     }
                  }

                  found = true;
                  return found;
               }
            }

            found = false;
            return found;
         default:
            return this.map.containsKey(o);
      }
   }

   @Override
   public int getSize() {
      // Both kinds report the map's size.
      switch (this.kind) {
         case 0:
            return this.map.size;
         default:
            return this.map.size;
      }
   }

   public Iterator iterator() {
      switch (this.kind) {
         case 0: {
            // Builds eight KeyOrEntryIterator instances, mode 0 for entries and mode 1 for keys,
            // and gives them with the root node to PersistentMapIterator.
            TrieNode root = this.map.root;
            TrieNodeIterator[] path = new TrieNodeIterator[8];
            for (int i = 0; i < 8; i++) {
               path[i] = new KeyOrEntryIterator(0);
            }
            return new PersistentMapIterator(root, path);
         }
         default: {
            TrieNode root = this.map.root;
            TrieNodeIterator[] path = new TrieNodeIterator[8];
            for (int i = 0; i < 8; i++) {
               path[i] = new KeyOrEntryIterator(1);
            }
            return new PersistentMapIterator(root, path);
         }
      }
   }
}
