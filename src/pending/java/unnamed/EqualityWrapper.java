/*
 * Wraps a key so that equality and hash code depend only on the key, not on the pending queue or
 * the flags; a null key makes equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class EqualityWrapper {
    public final Object key;
    public PendingQueue pending;
    public boolean flagA;
    public boolean flagB;

    public EqualityWrapper(Object key) {
        this.key = key;
        pending = new PendingQueue(0);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        return key.equals(((EqualityWrapper) o).key);
    }

    public int hashCode() {
        return key.hashCode();
    }
}
