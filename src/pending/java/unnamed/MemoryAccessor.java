/*
 * An abstract object-and-offset accessor with two shared implementations, one ListFieldOperations
 * and one UnsafeAccessor, created once at class load.
 */
package unnamed;

public abstract class MemoryAccessor {
   public static final ListFieldOperations SAFE_IMPL = new ListFieldOperations();
   public static final UnsafeAccessor UNSAFE_IMPL = new UnsafeAccessor();

   public abstract void applyAt(Object target, long offset);

   public abstract void putObject(Object target, long offset, Object value);
}
