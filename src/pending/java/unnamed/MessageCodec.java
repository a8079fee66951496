/*
 * Contract for converting message envelopes to and from ByteBuffers, and for building success and
 * error reply envelopes, with an optional details form for errors.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface MessageCodec {
    MessageEnvelope decodeMessage(ByteBuffer message);

    ByteBuffer encodeErrorEnvelope(String code, String message) throws IOException;

    ByteBuffer encodeErrorEnvelopeWithDetails(String code, String message, Object details) throws IOException;

    ByteBuffer encodeMessage(MessageEnvelope envelope);

    ByteBuffer encodeSuccessEnvelope(Object result) throws IOException;
}
