package unnamed;

/** Rewrites a number text character by character (the widgets measure with the widest digit in every place). */
public final class NumberTextFormatter {

    public String format(String text, ValueFactory2 mapper) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append(mapper.map(text.charAt(i)));
        }
        return sb.toString();
    }
}
