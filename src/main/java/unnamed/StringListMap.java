/*
 * Holds a copy of a map from string keys to lists of strings, and serves it through ThemeBase. The
 * constructor deep-copies the input into a StringKeyMap. Reads go through get, which returns one
 * value per key, through entries, which is a read-only view, or through forEachEntry, which hands
 * each key and list to a callback. equals and hashCode both use the entry set and the constant
 * case-insensitive flag, so the two stay consistent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class StringListMap implements ThemeBase {
    public final Map valuesByKey;

    public StringListMap(Map map) {
        // Throws NullPointerException on a null map before any copying starts.
        map.getClass();
        Map copy = new StringKeyMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // Each list is copied into a new ArrayList. Later changes to the caller's lists don't
            // reach this object, and an element that isn't a String throws ClassCastException
            // here.
            int size = value.size();
            ArrayList list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add((String) value.get(i));
            }
            copy.put(key, list);
        }
        this.valuesByKey = copy;
    }

    @Override
    public final Set entries() {
        Set set = this.valuesByKey.entrySet();
        set.getClass();
        // Collections.unmodifiableSet returns a read-only view, so callers can't change
        // valuesByKey through it.
        Set unmodifiable = Collections.unmodifiableSet(set);
        unmodifiable.getClass();
        return unmodifiable;
    }

    @Override
    public final boolean isCaseInsensitive() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to a ThemeBase that also reports case-insensitive and has equal entries.
        return (obj instanceof ThemeBase) && true == ((ThemeBase) obj).isCaseInsensitive() && entries().equals(((ThemeBase) obj).entries());
    }

    @Override
    public final String get(String str) {
        // A missing key gives null. A present key returns whatever CollectionUtils.firstOrNull
        // gives for its list.
        List list = (List) this.valuesByKey.get(str);
        if (list != null) {
            return (String) CollectionUtils.firstOrNull(list);
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return this.valuesByKey.isEmpty();
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the constant term is 1231 * 961 = 1,182,991, added to
        // the entry-set hash.
        return entries().hashCode() + Boolean.hashCode(true) * 961;
    }

    @Override
    public final void forEachEntry(Function2 action) {
        for (Map.Entry entry : (Set<Map.Entry>) this.valuesByKey.entrySet()) {
            action.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }
}
