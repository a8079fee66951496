/*
 * Holds one shared envelope built from five short key strings in a fixed order.
 */
package unnamed;

public abstract class ShortKeyNames {
    public static final MessageEnvelope KEYS = MessageEnvelope.of("nm", "p", "s", "r", "hd");
}
