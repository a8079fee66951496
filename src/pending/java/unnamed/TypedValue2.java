/*
 * Exposes a value's kind and reads the value as an object through a continuation handle, as a
 * Boolean or as a Double.
 */
package unnamed;

public interface TypedValue2 {
   Object getValue(ContinuationHandle continuation);

   Boolean getBooleanValue();

   Double getDoubleValue();

   ValueKind getKind();
}
