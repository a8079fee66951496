/*
 * Pairs a name with a digit count; the static keys FIELD_NAME and FIELD_DIGITS are
 * Integer.toString of 0 and 1 in base 36, which gives "0" and "1".
 */
package unnamed;

public final class IndexedPair {

    public static final String FIELD_NAME;
    public static final String FIELD_DIGITS;

    static {
        int i = Util2.baseValue;
        FIELD_NAME = Integer.toString(0, 36);
        FIELD_DIGITS = Integer.toString(1, 36);
    }

    public final String name;
    public final int digits;

    public IndexedPair(String name, int digits) {
        this.name = name;
        this.digits = digits;
    }
}
