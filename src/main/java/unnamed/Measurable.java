/*
 * Reports a tag value, a wire type and a field count for an object.
 */
package unnamed;

public interface Measurable {
   int getTagValue();

   int getWireType();

   int getFieldCount();
}
