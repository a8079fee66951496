/*
 * Provides an ASCII case-insensitive string hash and a helper that throws NumberFormatException
 * naming a bad digit and its position. Its static block builds a byte-to-hex-digit-value table and
 * a value-to-lower-case-hex-digit table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class NumberParsing {
    public static final int DEFAULT_HASH;

    public static final int caseInsensitiveHash(CharSequence charSequence, int i, int i2) {
        // Throws NullPointerException for a null sequence before any index is read.
        charSequence.getClass();
        int i3 = 0;
        while (i < i2) {
            int charAt = charSequence.charAt(i);
            // Only ASCII A-Z are folded, by adding 32, so "Ab" and "aB" both hash to 97*31+98 =
            // 3105 over their whole length; other characters hash as they are.
            if (65 <= charAt && charAt < 91) {
                charAt += 32;
            }
            i3 = (i3 * 31) + charAt;
            i++;
        }
        return i3;
    }

    public static final void throwInvalidDigit(NumberText text, int i) {
        throw new NumberFormatException("Invalid number: " + text + ", wrong digit: " + text.charAt(i) + " at position " + i);
    }

    static {
        DEFAULT_HASH = 0;
        ActionFactory.create(HttpMethod.VALUES, new EntryMapper(11), new EntryFilter(1));
        // digit value of every byte, -1 where it is no hex digit
        SpanProgression spanRange = new SpanRange(0, 255, 1);
        ArrayList arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(spanRange, 10));
        Iterator it = spanRange.iterator();
        while (true) {
            SpanIterator spanIterator = (SpanIterator) it;
            if (!spanIterator.hasNext) {
                break;
            }
            int i = spanIterator.nextInt();
            // '0'-'9' map to 0-9, and 'a'-'f' and 'A'-'F' map to 10-15. For example, 'C' (67)
            // gives 67-65+10 = 12.
            arrayList.add(Long.valueOf((48 <= i && i < 58) ? i - 48 : (97 > i || i >= 103) ? (65 > i || i >= 71) ? -1L : (i - 65) + 10 : (i - 97) + 10));
        }
        CollectionUtils.toLongArray(arrayList);
        // lower-case hex digit for every value 0..15
        SpanProgression spanRange2 = new SpanRange(0, 15, 1);
        ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(spanRange2, 10));
        Iterator it2 = spanRange2.iterator();
        while (true) {
            SpanIterator spanIterator = (SpanIterator) it2;
            if (!spanIterator.hasNext) {
                break;
            }
            int i2 = spanIterator.nextInt();
            // Values below 10 become '0'-'9', and 11 gives 11+97-10 = 98, which is 'b'.
            arrayList2.add(Byte.valueOf((byte) (i2 < 10 ? i2 + 48 : (char) ((i2 + 97) - 10))));
        }
        CollectionUtils.toByteArray(arrayList2);
    }
}
