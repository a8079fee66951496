/*
 * Byte buffer whose toString removes at most one trailing carriage return (byte 13) and decodes
 * the rest with the holder's charset name. Example: bytes a, b, 13 with count 3 decode only the
 * first 2 bytes, giving "ab". An encoding failure goes to SwitchDispatcher.throwAssertion.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TrimmingByteStream extends ByteArrayOutputStream {
   public final CharsetHolder charsetHolder;

   public TrimmingByteStream(CharsetHolder charsetHolder, int size) {
      super(size);
      this.charsetHolder = charsetHolder;
   }

   public final String toString() {
      int length = this.count;
      if (length > 0) {
         byte[] bytes = this.buf;
         if (bytes[length - 1] == 13) {
            length--;
         }
      }

      String text;
      try {
         text = new String(this.buf, 0, length, this.charsetHolder.charset.name());
      } catch (UnsupportedEncodingException e) {
         SwitchDispatcher.throwAssertion(e);
         return null;
      }

      return text;
   }
}
