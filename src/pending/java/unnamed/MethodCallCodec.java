/*
 * Encodes and decodes method calls and their reply envelopes as byte buffers, delegating each
 * value to MessageValueCodec. A call is the method name followed by its arguments. A reply starts
 * with one byte: 0 for success, followed by the result, or 1 for an error, followed by code,
 * message and details, with encodeErrorEnvelope also appending a stack trace. Every encoder writes
 * into an ExposedByteStream and copies exactly size() bytes into a new direct buffer.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MethodCallCodec implements MethodMessageCodec {
   public static final MethodCallCodec INSTANCE = new MethodCallCodec();

   @Override
   public final MessageEnvelope decodeMessage(ByteBuffer message) {
      // Sets native byte order on the caller's buffer before reading, and that order stays set on
      // the buffer afterwards.
      message.order(ByteOrder.nativeOrder());
      Object method = MessageValueCodec.readValue(message);
      Object arguments = MessageValueCodec.readValue(message);
      // The call is accepted only if the first value is a String and no bytes remain. Trailing
      // bytes or a non-string name lead to the corrupted-call error.
      if (method instanceof String && !message.hasRemaining()) {
         return new MessageEnvelope(18, (String)method, arguments);
      } else {
         SwitchDispatcher.throwIllegalArgument("Method call corrupted");
         return null;
      }
   }

   @Override
   public final ByteBuffer encodeSuccessEnvelope(Object result) throws IOException {
      ExposedByteStream stream = new ExposedByteStream();
      stream.write(0);
      MessageValueCodec.writeValue(stream, result);
      ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
      // Only the first size() bytes are copied, which is exactly what was written.
      byte[] temp = stream.getBuffer();
      int size = stream.size();
      buffer.put(temp, 0, size);
      return buffer;
   }

   @Override
   public final ByteBuffer encodeMessage(MessageEnvelope methodCall) {
      ExposedByteStream stream = new ExposedByteStream();
      // methodName is cast to String, so a non-string name throws ClassCastException here.
      MessageValueCodec.writeValue(stream, (String)methodCall.methodName);
      MessageValueCodec.writeValue(stream, methodCall.arguments);
      ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
      byte[] temp = stream.getBuffer();
      int size = stream.size();
      buffer.put(temp, 0, size);
      return buffer;
   }

   @Override
   public final ByteBuffer encodeErrorEnvelope(String errorMessage, String errorStacktrace) throws IOException {
      ExposedByteStream stream = new ExposedByteStream();
      stream.write(1);
      // Fixed code "error", no details, then the stack trace.
      MessageValueCodec.writeValue(stream, "error");
      MessageValueCodec.writeValue(stream, errorMessage);
      MessageValueCodec.writeValue(stream, null);
      MessageValueCodec.writeValue(stream, errorStacktrace);
      ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
      byte[] temp = stream.getBuffer();
      int size = stream.size();
      buffer.put(temp, 0, size);
      return buffer;
   }

   @Override
   public final ByteBuffer encodeErrorEnvelopeWithDetails(
      String errorCode, String errorMessage, Object errorDetails
   ) throws IOException {
      ExposedByteStream stream = new ExposedByteStream();
      stream.write(1);
      MessageValueCodec.writeValue(stream, errorCode);
      MessageValueCodec.writeValue(stream, errorMessage);
      // A Throwable is replaced by its stack trace string, so the details written are a String
      // rather than the exception itself.
      if (errorDetails instanceof Throwable) {
         MessageValueCodec.writeValue(stream, Log.getStackTraceString((Throwable)errorDetails));
      } else {
         MessageValueCodec.writeValue(stream, errorDetails);
      }

      ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
      byte[] temp = stream.getBuffer();
      int size = stream.size();
      buffer.put(temp, 0, size);
      return buffer;
   }
}
