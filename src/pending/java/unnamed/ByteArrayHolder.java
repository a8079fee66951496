/*
 * Declares a data source whose contents can be taken as a byte array.
 */
package unnamed;

public abstract class ByteArrayHolder implements DataSource {

    public abstract byte[] toByteArray();
}
