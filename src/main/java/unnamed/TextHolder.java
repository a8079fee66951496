/*
 * Holds one mutable String field, which is null until it is set.
 */
package unnamed;

public final class TextHolder {
    public String value;
}
