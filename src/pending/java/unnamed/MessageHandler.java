package unnamed;

/**
 * Handles a message that came over a channel and answers through the link (AppHelper, LogHelper).
 * The implementing classes name the one method onMessage or handle: each name hands on to the other.
 */
public interface MessageHandler {
    default void onMessage(MessageEnvelope message, Link reply) {
        handle(message, reply);
    }

    default void handle(MessageEnvelope message, Link reply) {
        onMessage(message, reply);
    }
}
