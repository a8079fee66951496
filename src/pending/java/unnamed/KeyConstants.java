/*
 * Shares one MessageEnvelope built from five short key strings.
 */
package unnamed;

public abstract class KeyConstants {
    public static final MessageEnvelope keys = MessageEnvelope.of(
            "nm",
            "c",
            "o",
            "tr",
            "hd"
    );
}
