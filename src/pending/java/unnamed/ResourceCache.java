/*
 * Creates the lookup tables that ResourceCache keeps and a DialogCallbacks that refers back to it.
 * It also ensures that one process-wide MultiHandler instance exists.
 */
package unnamed;

import android.util.LongSparseArray;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.PriorityQueue;

public final class ResourceCache {
    /** A TypedValue per thread for resource lookups. */
    public static final ThreadLocal TYPED_VALUE = new ThreadLocal();

    public final SparseArray values;
    public final DialogCallbacks callbacks;
    public final SparseArray indexedValues;
    public final MultiHandler handler;
    public final HashSet activeIds;
    public final HashSet pendingIds;
    public final SparseArray secondaryValues;

    public ResourceCache() {
        // The callbacks receive this cache before the constructor finishes, so they must not rely
        // on fields assigned later in it.
        DialogCallbacks dialogCallbacks = new DialogCallbacks(this, false);
        this.callbacks = dialogCallbacks;
        this.handler = new MultiHandler(6);
        new HashMap();
        new HashMap();
        new HashMap();
        this.indexedValues = new SparseArray();
        this.activeIds = new HashSet();
        this.pendingIds = new HashSet();
        new SparseArray();
        this.values = new SparseArray();
        this.secondaryValues = new SparseArray();
        // The shared MultiHandler, created with 3, is made only when none exists yet; later
        // constructions reuse the existing one.
        if (MultiHandler.instance == null) {
            MultiHandler multiHandler = new MultiHandler(3);
            new LongSparseArray();
            new PriorityQueue();
            MultiHandler.instance = multiHandler;
        }
    }
}
