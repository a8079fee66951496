/*
 * Groups two int ids with five SparseArray tables and two loose object slots. Every variant value
 * takes a branch that assigns the same ids and creates five empty arrays, so variant has no effect
 * on the resulting object.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseStore {
    public final int primaryId;
    public final int secondaryId;
    public final SparseArray listeners;
    public final SparseArray observers;
    public final SparseArray tagged;
    public final SparseArray pending;
    public final SparseArray cache;
    /**
     * tag and extra are not set by the constructor and stay null until assigned.
     */
    public Object tag;
    public Object extra;

    /**
     * Whatever variant is passed, including 1, 2 or any other number, the instance ends up with
     * the given ids and five empty arrays.
     */
    public SparseStore(int primaryId, int secondaryId, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                this.primaryId = primaryId;
                this.secondaryId = secondaryId;
                this.listeners = new SparseArray();
                this.observers = new SparseArray();
                this.tagged = new SparseArray();
                this.pending = new SparseArray();
                this.cache = new SparseArray();
                return;
            } else {
                this.primaryId = primaryId;
                this.secondaryId = secondaryId;
                this.listeners = new SparseArray();
                this.observers = new SparseArray();
                this.tagged = new SparseArray();
                this.pending = new SparseArray();
                this.cache = new SparseArray();
                return;
            }
        } else {
            this.primaryId = primaryId;
            this.secondaryId = secondaryId;
            this.listeners = new SparseArray();
            this.observers = new SparseArray();
            this.tagged = new SparseArray();
            this.pending = new SparseArray();
            this.cache = new SparseArray();
        }
    }
}
