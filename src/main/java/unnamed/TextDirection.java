package unnamed;

public enum TextDirection {
    /** Left to right text layout. */
    Ltr,

    /** Right to left text layout. */
    Rtl
}
