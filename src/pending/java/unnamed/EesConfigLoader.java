/*
 * A SizedCache subclass with two behaviours, chosen by kind in the constructor. Kind 1, built
 * around a zzht service with capacity 20, fills cache misses by loading a config record from the
 * service's database. Kind 0, built with a caller-chosen capacity and a CallbackHolder, sizes
 * entries by their size field and reports each removed entry to an EvictionListener. Every
 * override switches on kind and defers to SizedCache for combinations it doesn't handle.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzpg;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EesConfigLoader extends SizedCache {
    public final int kind;
    public final Object source;

    public EesConfigLoader(zzht service) {
        // Kind 1 always has a capacity of 20.
        super(20);
        this.kind = 1;
        this.source = service;
    }

    @Override
    public Object load(Object obj) {
        // Only kind 1 overrides loading; kind 0 keeps SizedCache's own load.
        switch (kind) {
            case 1: {
                String str = (String) obj;
                Preconditions.f(str);
                zzht service = (zzht) this.source;
                service.S();
                Preconditions.f(str);
                ConfigDatabase database = service.c.c;
                zzpg.T(database);
                ConfigRecord record = database.loadConfig(str);
                zzc config;
                // No stored record means null is returned and nothing is logged.
                if (record == null) {
                    config = null;
                } else {
                    zzgu logger = ((zzic) service.b).f;
                    zzic.g(logger);
                    // Logs that the config for this app id is being filled from the database.
                    logger.o.b(str, "Populate EES config from database on cache miss. appId");
                    service.Z(str, service.a0(str, (byte[]) record.data));
                    SizedCache cache = service.l;
                    cache.getClass();
                    // Copy the cache contents under its lock, then look the entry up in the copy
                    LinkedHashMap snapshot = new LinkedHashMap<>();
                    synchronized ((CacheLock) cache.lock) {
                        Set set = ((LinkedStorage) cache.storage).map.entrySet();
                        set.getClass();
                        for (Map.Entry entry : (Set<Map.Entry>) set) {
                            snapshot.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // The copy is read after service.Z has run on the record bytes. If str is
                    // still not in cache l, null is returned.
                    config = (zzc) snapshot.get(str);
                }
                return config;
            }
            default:
                return super.load(obj);
        }
    }

    @Override
    public void onEntryRemoved(Object key, Object oldValue, Object newValue) {
        // Kind 0 forwards each removal to the listener with the removed entry's value, tag and
        // size.
        switch (kind) {
            case 0: {
                CacheKey cacheKey = (CacheKey) key;
                CacheEntry removed = (CacheEntry) oldValue;
                CacheEntry replacement = (CacheEntry) newValue;
                ((EvictionListener) ((CallbackHolder) source).target).onEvicted(cacheKey, removed.value, removed.tag, removed.size);
                return;
            }
            default:
                super.onEntryRemoved(key, oldValue, newValue);
                return;
        }
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (kind) {
            case 0: {
                CacheKey cacheKey = (CacheKey) key;
                // Kind 0 counts each entry as its size field, so maxSize limits the total of those
                // sizes instead of the entry count.
                return ((CacheEntry) value).size;
            }
            default:
                return super.sizeOf(key, value);
        }
    }

    public EesConfigLoader(int maxSize, CallbackHolder holder) {
        super(maxSize);
        this.kind = 0;
        this.source = holder;
    }
}
