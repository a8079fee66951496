package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A {@link MessageCodec} that converts between {@link String} objects and UTF8 encoded bytes.
 */
public final class Utf8StringCodec implements MessageCodec {
  public static final Utf8StringCodec INSTANCE = new Utf8StringCodec();
  public static final Charset UTF8 = Charset.forName("UTF8");

  @Override
  @SuppressWarnings("unchecked")
  public final ByteBuffer serialize(Object message) {
    return encode((String) message);
  }

  @Override
  public final Object deserialize(ByteBuffer message) {
    return decode(message);
  }

  /**
   * Decodes a UTF8 encoded string {@link ByteBuffer} into a Java String
   *
   * @param buffer UTF8 encoded String {@link ByteBuffer}.
   * @return a decoded Java String
   */
  public static String decode(ByteBuffer buffer) {
    if (buffer == null) {
      return null;
    }

    byte[] bytes;
    int offset;
    int length = buffer.remaining();
    if (buffer.hasArray()) {
      bytes = buffer.array();
      offset = buffer.arrayOffset();
    } else {
      bytes =new byte[length];
      buffer.get(bytes);
      offset = 0;
    }

    return new String(bytes, offset, length, UTF8);
  }

  /**
   * Encodes a Java String into a UTF8 encoded string {@link ByteBuffer}.
   *
   * @param message Java String
   * @return UTF8 encoded String {@link ByteBuffer}.
   */
  public static ByteBuffer encode(String message) {
    if (message == null) {
      return null;
    }

    byte[] bytes = message.getBytes(UTF8);
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    return buffer;
  }
}
