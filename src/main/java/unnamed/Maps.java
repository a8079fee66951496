/*
 * Builds maps from ActionResult pairs, read through their first and second fields, and converts
 * between maps and pair lists. The builders size their maps with MapsBase.capacityFor and fill
 * them through putAllPairs. For no input, mapOf, pairsToMap and copyOfMap return Kotlin's
 * read-only empty map. For one entry, pairsToMap and copyOfMap return a singleton map. Larger
 * inputs go into a LinkedHashMap, so iteration follows insertion order.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Maps extends MapsBase {
    /**
     * Always returns a new mutable map with no order guarantee, even for zero pairs.
     */
    public static HashMap hashMapOf(ActionResult... elements) {
        HashMap map = new HashMap(MapsBase.capacityFor(elements.length));
        putAllPairs(map, elements);
        return map;
    }

    public static Map mapOf(ActionResult... elements) {
        if (elements.length > 0) {
            int capacity = MapsBase.capacityFor(elements.length);
            LinkedHashMap map = new LinkedHashMap(capacity);
            putAllPairs(map, elements);
            return map;
        }
        Map empty = MapsKt.emptyMap();
        return empty;
    }

    public static LinkedHashMap linkedMapOf(ActionResult... elements) {
        int capacity = MapsBase.capacityFor(elements.length);
        LinkedHashMap map = new LinkedHashMap(capacity);
        putAllPairs(map, elements);
        return map;
    }

    /**
     * Returns a new map and leaves base unchanged; when a key is in both, the value from extra
     * wins.
     */
    public static LinkedHashMap plusMap(LinkedHashMap base, Map extra) {
        base.getClass();
        extra.getClass();
        LinkedHashMap result = new LinkedHashMap(base);
        result.putAll(extra);
        return result;
    }

    /**
     * Puts the pairs in array order, so a later duplicate key overwrites the earlier value, though
     * in a LinkedHashMap it keeps the key's first slot.
     */
    public static final void putAllPairs(HashMap target, ActionResult[] elements) {
        for (ActionResult pair : elements) {
            target.put(pair.first, pair.second);
        }
    }

    /**
     * Returns the entries as pairs in the map's iteration order: an empty list for no entries, a
     * one-item list for one entry, otherwise an ArrayList sized to the map.
     */
    public static List toPairList(Map map) {
        map.getClass();
        int size = map.size();
        List empty = CollectionsKt.emptyList();
        if (size == 0) {
            return empty;
        }
        Iterator it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return empty;
        }
        Map.Entry first = (Map.Entry) it.next();

        if (!it.hasNext()) {
            Object key = first.getKey();
            Object value = first.getValue();
            ActionResult single = new ActionResult(key, value);
            return ListFactory.listOf(single);
        }

        ArrayList list = new ArrayList(map.size());
        Object key = first.getKey();
        Object value = first.getValue();
        ActionResult pair = new ActionResult(key, value);
        list.add(pair);
        // Calling next before checking hasNext is fine on the first pass, because a second entry
        // was confirmed above.
        while (true) {
            Map.Entry next = (Map.Entry) it.next();
            Object nKey = next.getKey();
            Object nValue = next.getValue();
            ActionResult nPair = new ActionResult(nKey, nValue);
            list.add(nPair);
            if (!it.hasNext()) {
                break;
            }
        }
        return list;
    }

    /**
     * Example: [(a,1),(b,2),(a,3)] gives {a=3, b=2}, with a still first, because a repeated key
     * keeps its insertion slot.
     */
    public static Map pairsToMap(ArrayList pairs) {
        int size = pairs.size();
        if (size == 0) {
            Map empty = MapsKt.emptyMap();
            return empty;
        }
        if (size != 1) {
            int capacity = MapsBase.capacityFor(pairs.size());
            Map result = new LinkedHashMap(capacity);
            int count = pairs.size();
            int index = 0;
            while (index < count) {
                Object item = pairs.get(index);
                index += 1;
                ActionResult pair = (ActionResult) item;
                Object key = pair.first;
                Object value = pair.second;
                result.put(key, value);
            }
            return result;
        }
        ActionResult first = (ActionResult) pairs.get(0);
        first.getClass();
        Object k = first.first;
        Object v = first.second;
        Map single = Collections.singletonMap(k, v);
        single.getClass();
        return single;
    }

    /**
     * Unlike toLinkedMap, this returns a read-only map for zero or one entry and a mutable copy
     * only for larger maps.
     */
    public static Map copyOfMap(Map original) {
        original.getClass();
        int size = original.size();
        if (size == 0) {
            Map empty = MapsKt.emptyMap();
            return empty;
        }
        if (size != 1) {
            LinkedHashMap result = new LinkedHashMap(original);
            return result;
        }
        Set entrySet = original.entrySet();
        Iterator it = entrySet.iterator();
        Object entry = it.next();
        Map.Entry singleEntry = (Map.Entry) entry;
        Object key = singleEntry.getKey();
        Object value = singleEntry.getValue();
        Map single = Collections.singletonMap(key, value);
        single.getClass();
        return single;
    }

    public static LinkedHashMap toLinkedMap(Map original) {
        original.getClass();
        return new LinkedHashMap(original);
    }
}
