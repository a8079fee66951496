/*
 * Holds one shared MessageEnvelope built from three short key strings.
 */
package unnamed;

public abstract class ParamKeys {

    public static final MessageEnvelope NAMES = MessageEnvelope.of("nm", "hd", "it");
}
