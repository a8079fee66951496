/*
 * Holds a one-element attribute array containing the platform's orientation attribute.
 */
package unnamed;

public abstract class OrientationAttrs {
   public static final int[] ORIENTATION_ATTRS = new int[]{android.R.attr.orientation};
}
