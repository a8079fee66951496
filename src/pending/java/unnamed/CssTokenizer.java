/*
 * Reads CSS-like input token by token from a ByteCursor. readToken first skips whitespace and
 * block comments, then returns either a run of identifier characters or a single other character,
 * and null once the input is used up. The two patterns parse voice selectors and sizes with px, em
 * or % units.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssTokenizer {

    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * For example, "1.5em" gives groups "1.5" and "em", and ".5px" also matches.
     */
    public static final Pattern sizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteCursor cursor = new ByteCursor();
    public final StringBuilder builder = new StringBuilder();

    /**
     * Scans ahead from the cursor's position without moving it, then skips all consumed bytes in
     * one call; the builder is cleared first so it can be reused.
     */
    public static String readIdentifier(ByteCursor input, StringBuilder output) {
        output.setLength(0);
        int pos = input.position;
        int len = input.limit;
        boolean stop = false;
        while (pos < len && !stop) {
            // A byte above 127 casts to a char outside every accepted range, so it ends the
            // identifier.
            char c = (char) input.data[pos];
            if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '#' || c == '-' || c == '.' || c == '_')) {
                stop = true;
            } else {
                pos++;
                output.append(c);
            }
        }
        int consumed = pos - input.position;
        input.skipBytes(consumed);
        return output.toString();
    }

    public static String readToken(ByteCursor input, StringBuilder output) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String token = readIdentifier(input, output);
        // When no identifier character is present, one byte is consumed and returned alone, so "{"
        // yields the token "{".
        return !"".equals(token) ? token : "" + (char) input.readUnsignedByte();
    }

    public static void skipWhitespaceAndComments(ByteCursor input) {
        boolean progressed = true;
        while (input.bytesLeft() > 0 && progressed) {
            progressed = false;
            int pos = input.position;
            int len = input.limit;
            byte[] data = input.data;

            char c0 = (char) data[pos];
            if (c0 == '\t' || c0 == '\n' || c0 == '\f' || c0 == '\r' || c0 == ' ') {
                input.skipBytes(1);
                progressed = true;
            } else if (pos + 2 <= len && data[pos] == '/' && data[pos + 1] == '*') {
                int end = pos + 2;
                while (end + 1 < len && ((char) data[end] != '*' || (char) data[end + 1] != '/')) {
                    end++;
                }
                // An unterminated comment runs to the end of the input
                int toSkip = (end + 1 < len ? end + 2 : len) - input.position;
                input.skipBytes(toSkip);
                progressed = true;
            }
        }
    }
}
