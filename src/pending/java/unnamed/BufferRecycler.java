package unnamed;

import java.nio.ByteBuffer;

/** Gives a used buffer back (ConfigAdapter). */
public interface BufferRecycler {
    void recycleBuffer(ByteBuffer buffer, BufferPool pool);
}
