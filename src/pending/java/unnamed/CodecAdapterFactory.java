package unnamed;

import java.io.IOException;

/** Makes the adapter of a media codec for a request (TypedDispatcher2). */
public interface CodecAdapterFactory {
    CodecAdapter createAdapter(CodecRequest request) throws IOException;
}
