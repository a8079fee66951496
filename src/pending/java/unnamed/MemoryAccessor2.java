/*
 * Declares operations to make a value at an offset in an object immutable, or to merge a source
 * into it. Two shared implementations are exposed as constants.
 */
package unnamed;

public abstract class MemoryAccessor2 {

    public static final PrimaryMemoryAccessor PRIMARY = new PrimaryMemoryAccessor();
    public static final SecondaryMemoryAccessor SECONDARY = new SecondaryMemoryAccessor();

    public abstract void makeImmutable(Object target, long offset);

    public abstract void merge(Object target, long offset, Object source);
}
