package unnamed;

import java.nio.ByteBuffer;

/**
 * Handles a message that came over a platform channel, and answers through the reply (ModeDispatcher: decoded
 * messages; TaggedHolder2: raw ones). Like other handlers, each form does nothing unless the class overrides it.
 */
public interface ChannelMessageHandler {
    default void runTask(Object message, ProductParams reply) {
    }

    default void handleMessage(ByteBuffer message, BinaryReply reply) {
    }
}
