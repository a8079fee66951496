/*
 * Holds a string key and value and reports whether both contain something besides whitespace.
 */
package unnamed;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A key or value of only spaces, such as "  ", makes the pair invalid; a null field throws
     * NullPointerException from trim.
     */
    public final boolean isValid() {
        return (this.key.trim().isEmpty() || this.value.trim().isEmpty()) ? false : true;
    }
}
