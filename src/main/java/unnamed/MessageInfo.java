/*
 * Keeps a schema, an info string and an object array, and decodes an int of flags from the leading
 * chars of info. getSyntax reads that int.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzhb;

public final class MessageInfo {

    public final zzhb schema;

    public final String info;

    public final Object[] objects;

    public final int flags;

    public MessageInfo(zzhb defaultInstance, String info, Object[] objects) {
        this.schema = defaultInstance;
        this.info = info;
        this.objects = objects;
        // info must be non-empty, or charAt(0) throws.
        int firstChar = info.charAt(0);
        if (firstChar < 0xD800) {
            this.flags = firstChar;
            return;
        }
        // Values at or above 0xD800 carry 13 bits each, continued by the next char.
        int result = firstChar & 0x1FFF;
        int shift = 13;
        int index = 1;
        int c;
        for (; (c = info.charAt(index++)) >= 0xD800; shift += 13) {
            result |= (c & 0x1FFF) << shift;
        }

        this.flags = result | (c << shift);
    }

    public final int getSyntax() {
        // Bit 0 takes priority: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
        if ((this.flags & 1) != 0) {
            return 1;
        }
        if ((this.flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
