/*
 * Builds a 128-entry ASCII lookup that maps '0'–'9' to 0–9 and letters of either case to 10–35;
 * every other code holds -1.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexUtils {
  public static final byte[] digitValues;

  static {
    byte[] bArr = new byte[128];
    Arrays.fill(bArr, (byte) -1);
    for (int i = 0; i < 10; i++) {
      bArr[i + 48] = (byte) i;
    }
    for (int i2 = 0; i2 < 26; i2++) {
      byte b = (byte) (i2 + 10);
      bArr[i2 + 65] = b;
      bArr[i2 + 97] = b;
    }
    digitValues = bArr;
  }
}
