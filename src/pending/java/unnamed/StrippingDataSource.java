/*
 * Wraps an upstream source whose payload arrives in fixed-size blocks, each after the first
 * preceded by a length byte that announces an in-band metadata chunk. read passes block data
 * through to the caller and moves each non-empty chunk into a TrackOutput as a single sample.
 * remaining counts the block bytes still owed to the caller and starts at blockSize, so the stream
 * begins with block data and not a length byte.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class StrippingDataSource implements DataSource2 {
    public final int blockSize;
    public final TrackOutput output;
    public int remaining;
    public final byte[] scratch;
    public final DataSource2 upstream;

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    // Before each block, a length byte (in units of 16 bytes) announces a metadata chunk
    // that is read, trimmed of trailing zeros and written to the output instead of the caller.
    @Override
    public final int read(byte[] bArr, int i, int i2) {
        int i3 = this.remaining;
        DataSource4 dataSource4 = this.upstream;
        // A zero count means a block has just ended, so the next upstream byte is a length byte.
        if (i3 == 0) {
            byte[] bArr2 = this.scratch;
            if (dataSource4.read(bArr2, 0, 1) == -1) {
                return -1;
            }
            // The mask keeps the byte unsigned and the shift multiplies by 16; for example 0x03
            // gives 48 bytes and 0xFF gives 4080.
            int i4 = (bArr2[0] & 255) << 4;
            if (i4 != 0) {
                int i5;
                byte[] bArr3 = new byte[i4];
                int i6 = 0;
                // Upstream may return fewer bytes than asked, so this loops until the whole chunk
                // is read; end of stream partway through ends the read with -1.
                for (int i7 = i4; i7 > 0; i7 -= i5) {
                    i5 = dataSource4.read(bArr3, i6, i7);
                    if (i5 == -1) {
                        return -1;
                    }
                    i6 += i5;
                }
                while (i4 > 0 && bArr3[i4 - 1] == 0) {
                    i4--;
                }
                // A chunk that was all zeros is dropped here without writing a sample.
                if (i4 > 0) {
                    ByteCursor byteCursor = new ByteCursor(bArr3, i4);
                    long j;
                    TrackOutput trackOutput = this.output;
                    int length = byteCursor.length();
                    // The first sample uses the base timestamp; later ones use the clock's time,
                    // but never less than the base.
                    if (!trackOutput.timestampSet) {
                        j = trackOutput.baseTimestamp;
                    } else {
                        j = Math.max(trackOutput.clock.getTimeUs(true), trackOutput.baseTimestamp);
                    }
                    SampleWriter2 sampleWriter2 = trackOutput.writer;
                    sampleWriter2.getClass();
                    sampleWriter2.writeData(byteCursor, length, 0);
                    sampleWriter2.writeSample(j, 1, length, 0, null);
                    trackOutput.timestampSet = true;
                }
            }
            // The count is reset even when the length byte was zero, so a block always follows a
            // length byte.
            this.remaining = this.blockSize;
        }
        // The request is capped at the bytes left in the block, so one call never reads past the
        // next length byte.
        int read = dataSource4.read(bArr, i, Math.min(this.remaining, i2));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }

    public StrippingDataSource(DataSource2 dataSource2, int i, TrackOutput trackOutput) {
        // A positive block size is required; with zero, remaining could never count down.
        CommonUtils2.ensureTrueOrStop(i > 0);
        this.upstream = dataSource2;
        this.blockSize = i;
        this.output = trackOutput;
        this.scratch = new byte[1];
        this.remaining = i;
    }
}
