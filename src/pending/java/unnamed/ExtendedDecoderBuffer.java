/*
 * DecoderInputBuffer2 that also carries a durationUs value.
 */
package unnamed;

public class ExtendedDecoderBuffer extends DecoderInputBuffer2 {
    public long durationUs;

    public ExtendedDecoderBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
