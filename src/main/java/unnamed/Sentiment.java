/*
 * Three sentiment levels, with ordinals 0 to 2 in this order.
 */
package unnamed;

public enum Sentiment {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
