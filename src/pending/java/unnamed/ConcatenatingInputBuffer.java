/*
 * Batches several decoder input buffers into one by copying their bytes end to end, up to
 * maxAppendCount buffers and 3,072,000 bytes. The first appended buffer sets the batch's timeUs
 * and flag 1. lastTimestampUs follows the latest buffer. resetBuffers zeroes the count, so the
 * next tryAppend starts a fresh batch.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ConcatenatingInputBuffer extends DecoderInputBuffer2 {
    public long lastTimestampUs;
    public int appendCount;
    public int maxAppendCount;

    public ConcatenatingInputBuffer(int i) {
        super(i);
    }

    public final boolean hasAppended() {
        return this.appendCount > 0;
    }

    @Override // unnamed.DecoderInputBuffer2
    public final void resetBuffers() {
        super.resetBuffers();
        this.appendCount = 0;
    }

    public final boolean tryAppend(DecoderInputBuffer2 decoderInputBuffer2) {
        // Inputs with flag bits 1<<30, 1<<28 or 4 go through ensureTrueOrStop before the count or
        // data change.
        CommonUtils2.ensureTrueOrStop(!decoderInputBuffer2.getFlag(1073741824));
        CommonUtils2.ensureTrueOrStop(!decoderInputBuffer2.getFlag(268435456));
        CommonUtils2.ensureTrueOrStop(!decoderInputBuffer2.getFlag(4));
        // Limits apply only once the batch holds a buffer, so the first input is never refused for
        // count or size.
        if (hasAppended()) {
            if (this.appendCount >= this.maxAppendCount) {
                return false;
            }
            ByteBuffer byteBuffer = decoderInputBuffer2.data;
            if (byteBuffer != null) {
                ByteBuffer byteBuffer2 = this.data;
                // Bytes already written plus incoming bytes: for example, 3,000,000 written plus
                // 100,000 incoming is 3,100,000, which exceeds 3,072,000, so false is returned and
                // nothing is copied.
                if (byteBuffer2 != null && byteBuffer.remaining() + byteBuffer2.position() > 3072000) {
                    return false;
                }
            }
        }
        int i = this.appendCount;
        this.appendCount = i + 1;
        // Post-increment leaves i as the old count, so only a batch's first buffer sets timeUs
        // and, if it has flag 1, sets flags to exactly 1.
        if (i == 0) {
            this.timeUs = decoderInputBuffer2.timeUs;
            if (decoderInputBuffer2.getFlag(1)) {
                this.flags = 1;
            }
        }
        ByteBuffer byteBuffer3 = decoderInputBuffer2.data;
        if (byteBuffer3 != null) {
            ensureCapacity(byteBuffer3.remaining());
            // put drains the source, advancing its position to its limit.
            this.data.put(byteBuffer3);
        }
        this.lastTimestampUs = decoderInputBuffer2.timeUs;
        return true;
    }
}
