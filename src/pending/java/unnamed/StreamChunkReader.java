package unnamed;

import java.io.IOException;

/** Reads the next chunk of the given length from a queue file's stream (TaggedHolder2). */
public interface StreamChunkReader {
    void readInto(QueueFileInputStream in, int length) throws IOException;
}
