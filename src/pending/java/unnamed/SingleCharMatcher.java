package unnamed;

public final class SingleCharMatcher extends CharMatcherBase {

    public final char character;

    public SingleCharMatcher(char character) {
        super();
        this.character = character;
    }

    @Override
    public boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public String toString() {
        char value = this.character;
        // Builds the \\uXXXX escape of the matched character.
        char[] out = new char[6];
        out[0] = '\\';
        out[1] = 'u';
        int idx = 5;
        while (idx > 1) {
            out[idx] = "0123456789ABCDEF".charAt(value & 15);
            value >>= '\u0004';
            idx--;
        }
        String escaped = String.copyValueOf(out);
        return new StringBuilder().append("CharMatcher.is('").append(escaped).append("')").toString();
    }
}
