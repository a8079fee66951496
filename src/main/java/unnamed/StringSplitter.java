package unnamed;

import java.util.List;

/** Text helpers of the input dialogs (what Kotlin's isBlank/trim/split compile to). */
public final class StringSplitter {
    private StringSplitter() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /** Splits {@code text} at each of the {@code delimiters} (Kotlin's split); {@code limit} > 0 caps the pieces. */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int defaults) {
        return kotlin.text.StringsKt.split(text, delimiters, false, limit);
    }
}
