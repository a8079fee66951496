package unnamed;

import java.util.List;
import java.util.Locale;

/** Text helpers: blank and empty checks, searches that may ignore case, trimming and splitting. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    private static String fold(CharSequence text, boolean ignoreCase) {
        String value = text.toString();
        return ignoreCase ? value.toLowerCase(Locale.ROOT) : value;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return fold(text, ignoreCase).contains(fold(other, ignoreCase));
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean sameText(String first, String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    /** The index of [other] in [text] from [startIndex], or -1; [mask] marks defaulted arguments. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return fold(text, ignoreCase).indexOf(fold(other, ignoreCase), startIndex);
    }

    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char wanted : chars) {
                if (c == wanted || ignoreCase && Character.toLowerCase(c) == Character.toLowerCase(wanted)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The parts of [text] between any of the delimiters; at most [limit] parts when it is positive (Kotlin's split). */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int mask) {
        return kotlin.text.StringsKt.split(text, delimiters, false, limit);
    }

    public static List<String> splitWithLimit(CharSequence text, String[] delimiters, int limit, int mask) {
        return split(text, delimiters, limit, mask);
    }
}
