package unnamed;

import java.nio.ByteBuffer;

/**
 * Handles a message that came over a platform channel, and answers through the reply (ModeDispatcher: decoded
 * messages; TaggedHolder2: raw ones). Like other handlers, each form does nothing unless the class overrides it.
 * The replies are typed Object: their channel reply types (ProductParams, BinaryReply) are library internals that only
 * the left-out library parts use.
 */
public interface ChannelMessageHandler {
    default void runTask(Object message, Object reply) {
    }

    default void handleMessage(ByteBuffer message, Object reply) {
    }
}
