/*
 * Supplies a Bundle when saved state is collected, with what it saves chosen by mode over an
 * untyped target. Mode 0 expects an activity and returns an empty bundle. Mode 1 flattens a
 * ValueMap's stored values and provider results into a parcelable array list per key. Any other
 * mode stores a set of names under one key. The registry constructor builds mode 2 with an empty
 * set and registers itself, so whatever that set holds at save time is written.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedStateRestorer implements StateBundleProvider {
   // 0: activity delegate, 1: value map, otherwise: classes to restore.
   public final int mode;
   public final Object target;

   @Override
   public final Bundle saveState() {
      int mode = this.mode;
      Object target = this.target;
      switch(mode) {
         case 0: {
            // The bundle stays empty. The following statement only dereferences the activity's
            // delegate, so a null delegate throws NullPointerException.
            Bundle bundle = new Bundle();
            ((BaseActivity)target).getDelegate().getClass();
            return bundle;
         }
         case 1: {
            ValueMap valueMap = (ValueMap)target;
            // Starts from the stored values as a linked map; provider results put under the same
            // key replace those entries.
            LinkedHashMap map = MapUtils.toLinkedMap(valueMap.values);

            entries:
            for(Map.Entry entry : (Set<Map.Entry>)valueMap.providers.entrySet()) {
               String key = (String)entry.getKey();
               List suppliers = (List)entry.getValue();
               // With one supplier, a null result skips the key and keeps any stored value, and a
               // supported result is saved as a one-element list.
               if (suppliers.size() == 1) {
                  Object value = ((Supplier2)suppliers.get(0)).invoke();
                  if (value == null) {
                     continue;
                  }

                  if (valueMap.isSupported(value)) {
                     map.put(key, CollectionUtils3.singletonList(value));
                     continue;
                  }

                  Logger2.logError(ErrorFormatter.buildError(value));
               } else {
                  // With several suppliers, or none, nulls are kept in the list, and a key with no
                  // suppliers gets an empty list.
                  int count = suppliers.size();
                  ArrayList values = new ArrayList<>(count);
                  int i = 0;
                  for(; i < count; i++) {
                     Object value = ((Supplier2)suppliers.get(i)).invoke();
                     if (value != null && !valueMap.isSupported(value)) {
                        Logger2.logError(ErrorFormatter.buildError(value));
                        break;
                     }

                     values.add(value);
                  }

                  // i reaches count only when no unsupported value broke the loop.
                  if (i >= count) {
                     map.put(key, values);
                     continue entries;
                  }
               }

               // An unsupported value ends the collection.
               map = null;
               break;
            }

            Bundle bundle = new Bundle();

            for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
               String key = (String)entry.getKey();
               List value = (List)entry.getValue();
               ArrayList list;
               // putParcelableArrayList needs an ArrayList, so any other list is copied into one.
               if (value instanceof ArrayList) {
                  list = (ArrayList)value;
               } else {
                  list = new ArrayList<>(value);
               }

               bundle.putParcelableArrayList(key, list);
            }

            return bundle;
         }
         default: {
            Bundle bundle = new Bundle();
            Set classes = (Set)target;
            ArrayList names = new ArrayList<>(classes);
            // Names are saved in the set's insertion order.
            bundle.putStringArrayList("classes_to_restore", names);
            return bundle;
         }
      }
   }

   public SavedStateRestorer(StateProviderRegistry registry) {
      this.mode = 2;
      this.target = new LinkedHashSet<>();
      registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
   }

   public SavedStateRestorer(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }
}
