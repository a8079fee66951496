/*
 * Wraps an extractor so that its output passes through a TranscodingExtractorOutput built with the
 * given timestamp adjuster. sniff, read and release go straight to the wrapped extractor. init
 * creates the transcoding output and hands it to the wrapped extractor. seek first resets the
 * subtitle parser of each track output, when one exists, and then delegates.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class ExtractorWrapper
implements Extractor {
    /**
     * Null until init; while it is null, seek skips the parser reset.
     */
    public TranscodingExtractorOutput trackOutput;
    public final Extractor extractor;
    public final AppUtils2 timestampAdjuster;

    public ExtractorWrapper(Extractor extractor, AppUtils2 timestampAdjuster) {
        this.extractor = extractor;
        this.timestampAdjuster = timestampAdjuster;
    }

    @Override
    public final void seek(long l, long l2) {
        TranscodingExtractorOutput trackOutput = this.trackOutput;
        if (trackOutput != null) {
            SparseArray outputs = (SparseArray) trackOutput.outputs;
            // The resets come before delegating, so parsers start empty for data read after the
            // seek; track outputs without a parser are skipped.
            for (int i = 0; i < outputs.size(); ++i) {
                SubtitleParser parser = ((TranscodingTrackOutput) outputs.valueAt(i)).subtitleParser;
                if (parser != null) {
                    parser.reset();
                }
            }
        }
        this.extractor.seek(l, l2);
    }

    @Override
    public final Extractor getUnderlyingExtractor() {
        return this.extractor;
    }

    @Override
    public final boolean sniff(StreamInput streamInput) {
        return this.extractor.sniff(streamInput);
    }

    @Override
    public final int read(StreamInput streamInput, PositionHolder positionHolder) throws IOException {
        return this.extractor.read(streamInput, positionHolder);
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        // The field keeps the same output passed to the wrapped extractor, so seek reaches the
        // track outputs that extractor creates.
        TranscodingExtractorOutput output = this.trackOutput = new TranscodingExtractorOutput(extractorOutput, this.timestampAdjuster);
        this.extractor.init(output);
    }

    @Override
    public final void release() {
        this.extractor.release();
    }
}
