/*
 * Resolves JSON property names to element indices of a kotlinx.serialization SerialDescriptor.
 * When the descriptor itself has no match, it falls back to a per-descriptor name table cached in
 * json.schemaCache under the shared cacheKey. It also tells whether alternative JSON names apply
 * to a descriptor. The cached table is built on a lookup miss and reused afterwards.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class SerialDescriptorHelper {

    public static final AdsInitializer cacheKey = new AdsInitializer();

    public static final int getJsonNameIndex(SerialDescriptor serialDescriptor, JsonFormat json, String name) {
        serialDescriptor.getClass();
        json.getClass();
        name.getClass();
        SerialDescriptorHelper.validateKind(json, serialDescriptor);
        int index = serialDescriptor.getElementIndex(name);
        // -3 is kotlinx.serialization's CompositeDecoder.UNKNOWN_NAME. Any other value is a direct
        // match by serial name and needs no cache lookup.
        if (index != -3) {
            return index;
        }
        Analytics analytics = json.schemaCache;
        SwitchTask3 switchTask3 = new SwitchTask3(11, serialDescriptor, json);
        analytics.getClass();
        ConcurrentHashMap cache = (ConcurrentHashMap) analytics.store;
        // per-descriptor map holding the lazily built name-to-index table under cacheKey
        Map descriptorEntries = (Map) cache.get(serialDescriptor);
        Object names = descriptorEntries != null ? descriptorEntries.get(cacheKey) : null;
        // On a cache miss the table is built by switchTask3. A ConcurrentHashMap is created for
        // the descriptor if none exists yet, and the table is then stored in it under cacheKey.
        if (names == null) {
            names = switchTask3.invoke();
            Object entries = cache.get(serialDescriptor);
            if (entries == null) {
                entries = new ConcurrentHashMap<>(2);
                cache.put(serialDescriptor, entries);
            }
            ((Map) entries).put(cacheKey, names);
        }
        Integer result = (Integer) ((Map) names).get(name);
        if (result != null) {
            return result;
        }
        return -3;
    }

    public static final boolean hasJsonNamesAnnotation(JsonFormat json, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        json.getClass();
        // When namesEnabled is set in the configuration, names apply to every descriptor without
        // scanning annotations; otherwise an empty annotation list returns false.
        if (json.configuration.namesEnabled) {
            return true;
        }
        List annotations = serialDescriptor.getAnnotations();
        if (annotations != null && annotations.isEmpty()) {
            return false;
        }
        Iterator it = annotations.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof NamesAnnotation) {
                return true;
            }
        }
        return false;
    }

    public static final void validateKind(JsonFormat json, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        json.getClass();
        ObjectEquality.areEqual(serialDescriptor.getKind(), KindConstants.checkedKind);
    }
}
