package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class Base64IdGenerator {
    public static final byte LOW_NIBBLE_MASK;
    public static final byte VERSION_BITS;

    // The original first byte is kept in the spare 17th byte before the first byte gets fixed high bits.
    public static String generateShortId() {
        UUID randomUUID = UUID.randomUUID();
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] bArr = wrap.array();
        bArr[16] = bArr[0];
        bArr[0] = (byte) ((bArr[0] & LOW_NIBBLE_MASK) | VERSION_BITS);
        return new String(Base64.encode(bArr, 11), Charset.defaultCharset()).substring(0, 22);
    }

    static {
        VERSION_BITS = Byte.parseByte("01110000", 2);
        LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);
    }
}
