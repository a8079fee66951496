/*
 * Holds six untyped fields whose meaning depends on the method that reads them. registry is the
 * lock for both list snapshots, but getTask reads it as a String-keyed HashMap while locking on
 * declaredTypes. resultCache and secondaryItem must hold LinkedHashSet instances before a snapshot
 * is taken.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class ComponentRuntime {
    public Object delegate;
    public Object registry;
    public Object resultCache;
    public Object secondaryItem;
    public Object declaredTypes;
    public Object fallbackItem;

    public ComponentRuntime(String str) {
        registry = str;
    }

    /**
     * Linear scan that stops at the first match; an empty array returns false.
     */
    public static boolean containsInt(int[] values, int target) {
        for (int value : values) {
            if (value == target) {
                return true;
            }
        }
        return false;
    }

    public final ArrayList getListenersSnapshot() {
        synchronized (registry) {
            return new ArrayList((LinkedHashSet) resultCache);
        }
    }

    /**
     * Entries from resultCache come first, then those from secondaryItem, each in set insertion
     * order; re-entering the same registry monitor is allowed in Java, so the nested lock does not
     * block.
     */
    public final ArrayList snapshotAll() {
        ArrayList arrayList;
        synchronized (registry) {
            arrayList = new ArrayList();
            arrayList.addAll(getListenersSnapshot());
            ArrayList secondary;
            synchronized (registry) {
                secondary = new ArrayList((LinkedHashSet) secondaryItem);
            }
            arrayList.addAll(secondary);
        }
        return arrayList;
    }

    /**
     * Returns null when nothing is stored under str.
     */
    public final Task getTask(String str) {
        Task task;
        synchronized (declaredTypes) {
            task = (Task) ((HashMap) registry).get(str);
        }
        return task;
    }

    public ComponentRuntime() {}
}
