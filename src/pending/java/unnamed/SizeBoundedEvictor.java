/*
 * Tracks versions in a TreeSet ordered by IndexedComparator, along with their summed sizes. After
 * each add it asks the cache to remove the first-ordered version until the total fits maxSize.
 */
package unnamed;

import java.util.TreeSet;

public final class SizeBoundedEvictor 
{
    public final long maxSize;
    public final TreeSet entries;
    public long currentSize;

    public SizeBoundedEvictor(long maxSize) {

        super();
        this.maxSize = maxSize;
        entries = new TreeSet(new IndexedComparator(26));
    }

    // Hands the first entry to the cache for removal until the extra space fits within maxSize.
    public final void evict(EntryCache cache, long minFreeSpace) {
        // The loop ends only when the total plus minFreeSpace fits or the set is empty, so
        // cache.removeEntry has to shrink one of them.
        do {
            if(currentSize + minFreeSpace <= maxSize)
                return;
            if(entries.isEmpty())
                return;
            Version oldestVersion = (Version)entries.first();
            synchronized(cache) {
                cache.removeEntry(oldestVersion);
            }
        } while(true);
    }

    public final void add(EntryCache cache, Version version) {
        entries.add(version);
        currentSize += version.size;
        evict(cache, 0L);
    }
}
