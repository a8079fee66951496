package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ByteArrayOutputStream} that allows direct access to the byte array.
 */
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {

  /**
   * Returns the byte array backing this output stream.
   * <p>
   * Note this is the backing array, which may be larger than the data written;
   * actual data size is given by {@code size()}.
   */
  public byte[] getBuffer() {
    return buf;
  }

  /**
   * Returns the byte array backing this output stream, checked to be non-null.
   * <p>
   * Note this is the backing array, which may be larger than the data written;
   * actual data size is given by {@code size()}.
   */
  public byte[] getBufferNonNull() {
    byte[] buf = this.buf;
    buf.getClass();
    return buf;
  }

  public ExposedByteArrayOutputStream(int size) {
    super(size);
  }

  public ExposedByteArrayOutputStream() {
    super();
  }
}
