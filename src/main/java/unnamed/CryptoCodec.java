/*
 * Declares a pair of byte-array-to-byte-array transforms.
 */
package unnamed;

public interface CryptoCodec {
    byte[] pcc(byte[] bArr);

    byte[] sf(byte[] bArr);
}
