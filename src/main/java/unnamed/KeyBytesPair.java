/*
 * Holds a string key and a byte array, each stored as passed in.
 */
package unnamed;

public final class KeyBytesPair {

    public final String key;

    public final byte[] bytes;

    public KeyBytesPair(String str, byte[] bArr) {
        this.key = str;
        this.bytes = bArr;
    }
}
