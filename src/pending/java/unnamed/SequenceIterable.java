/*
 * Iterable whose every iterator() call passes source, chunkSize and context to a new
 * ChunkIterator, so the sequence can be walked more than once.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, MappedMarker {

    public final ChunkTransform context;

    public final int chunkSize;

    public final SourceSequence source;

    public SequenceIterable(SourceSequence source, int chunkSize, IteratorOption extra, ChunkTransform context) {
        this.source = source;
        this.chunkSize = chunkSize;
        this.context = context;
    }

    @Override
    public final Iterator iterator() {

        ChunkTransform context = this.context;
        SourceSequence source = this.source;
        int chunkSize = this.chunkSize;
        // The third ChunkIterator argument is always null here.
        return new ChunkIterator(source, chunkSize, null, context);
    }
}
