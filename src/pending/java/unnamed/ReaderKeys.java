/*
 * Holds one shared MessageEnvelope built from six short string keys.
 */
package unnamed;

abstract public class ReaderKeys {
	public static final MessageEnvelope KEYS = MessageEnvelope.of("s","e","o","nm","m", "hd");
}
