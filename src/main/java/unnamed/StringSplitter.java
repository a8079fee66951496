package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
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

    /**
     * Splits {@code text} at each of the {@code delimiters} (the first that matches at a position wins); {@code limit}
     * > 0 caps the number of pieces. {@code defaults} is the mask of the Kotlin default arguments (unused).
     */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int defaults) {
        List<String> result = new ArrayList<>();
        String s = text == null ? "" : text.toString();
        List<String> delims = new ArrayList<>(Arrays.asList(delimiters));
        delims.removeIf(d -> d == null || d.isEmpty());
        if (delims.isEmpty()) {
            result.add(s);
            return result;
        }
        int start = 0;
        int i = 0;
        while (i < s.length()) {
            if (limit > 0 && result.size() == limit - 1) {
                break;
            }
            String hit = null;
            for (String d : delims) {
                if (s.startsWith(d, i)) {
                    hit = d;
                    break;
                }
            }
            if (hit != null) {
                result.add(s.substring(start, i));
                i += hit.length();
                start = i;
            } else {
                i++;
            }
        }
        result.add(s.substring(start));
        return result;
    }
}
