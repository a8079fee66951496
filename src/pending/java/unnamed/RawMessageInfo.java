/*
 * Keeps a message's default instance, descriptor string and object table, and reads a
 * variable-length flag integer from the start of the descriptor.
 */
package unnamed;

public final class RawMessageInfo {
    public final int flags;
    public final String info;
    public final Object[] objects;
    public final ProtoMessage schema;

    public RawMessageInfo(ProtoMessage defaultInstance, String str, Object[] objArr) {
        this.schema = defaultInstance;
        this.info = str;
        this.objects = objArr;
        // Flags are packed into the leading chars in 13-bit chunks; chars at or above 0xD800 continue the value.
        char first = str.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Example: chars 0xD801 then 2 give value 1, then flags = 1 | (2 << 13) = 16385.
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char current = str.charAt(index);
            // An empty string, or one that ends on a continuation char, throws
            // StringIndexOutOfBoundsException.
            if (current >= 55296) {
                value |= (current & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = value | (current << shift);
                return;
            }
        }
    }
}
