/*
 * Keeps the key and both values as final fields, so the message text is built only when
 * duplicateKeyError is called.
 */
package unnamed;

/**
 * Holds a key with two values and builds the error for the duplicated key.
 */
public final class DuplicateKeyFactory {

    public final Object key;
    public final Object value1;
    public final Object value2;

    public DuplicateKeyFactory(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Returns the exception rather than throwing it, so the caller must throw it. String.valueOf
     * renders a null key or a null value as "null".
     */
    public final IllegalArgumentException duplicateKeyError() {
        Object key = this.key;
        String keyText = String.valueOf(key);
        String firstValue = String.valueOf(this.value1);
        String keyTextAgain = String.valueOf(key);
        String secondValue = String.valueOf(this.value2);
        String message = ErrorFactory.joinWithPrefix(keyTextAgain, "=",
                StringConcat.concatAll("Multiple entries with same key: ", keyText, "=", firstValue, " and "), secondValue);
        return new IllegalArgumentException(message);
    }
}
