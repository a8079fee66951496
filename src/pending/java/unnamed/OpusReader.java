/*
 * Turns a stream's header packets into a format and a seeker, and reports packet durations.
 * readHeader runs once per packet. The first call builds the header and format. A packet whose
 * first byte has low seven bits equal to 3 adds the comment list and creates the seeker. A packet
 * starting with 0xFF attaches the seeker and returns false. reset(true) clears both so the
 * sequence starts again.
 */
package unnamed;

import java.util.Arrays;

public final class OpusReader extends BaseReader {

    public OpusHeader header;
    public OpusSeeker seeker;

    @Override
    public final long getPacketDuration(BitBuffer data) {
        byte[] bArrData = data.data;
        // Only packets whose first byte is 0xFF have a duration; others yield -1. The top four
        // bits of the third byte select the sample-count rule.
        if (bArrData[0] == -1) {
            int packetSamples;
            int i = (bArrData[2] & 0xFF) >> 4;
            if (i == 6 || i == 7) {
                // For rules 6 and 7, a variable-length number starts after four bytes. A first
                // byte of 0xC0 has two leading ones, so 2 - 1 = 1 extra byte is skipped, while
                // 0x40 gives max(-1, 0) = 0.
                data.skipBytes(4);
                // the frame number's first byte tells how many more bytes follow it
                data.skipBytes(Math.max(Integer.numberOfLeadingZeros(~(data.readUnsignedByte() << 24)) - 1, 0));
            }
            packetSamples = TextSizeUtils.getPacketSamples(i, data);
            // Rewinds so the caller reads the packet from its start.
            data.setPosition(0);
            return packetSamples;
        } else
            return -1;
    }

    @Override
    public final boolean readHeader(BitBuffer data, long position, Link setupData) {
        byte[] data2 = data.data;
        if (header == null) {
            header = new OpusHeader(data2, 17, 0);
            setupData.format = header.buildFormat(Arrays.copyOfRange(data2, 9, data.limit), null);
            return true;
        }

        int key = data2[0] & 0x7F;
        if (key == 3) {
            TaggedHolder2 timedEntryList = AdEventListener.readCommentHeader(data);
            header = new OpusHeader(header.version, header.channels, header.preSkip, header.sampleRate, header.outputGain, header.mappingFamily, header.streamCount, header.seekPreroll, timedEntryList, (TimedEntryList) header.comments);
            OpusSeeker opusSeeker = new OpusSeeker(0);
            opusSeeker.header = header;
            opusSeeker.commentHeader = timedEntryList;
            opusSeeker.timeUs = -1L;
            opusSeeker.position = -1L;
            seeker = opusSeeker;
            return true;
        }

        if (data2[0] != -1)
            return true;


        if (seeker != null) {
            seeker.timeUs = position;
            setupData.seeker = seeker;
        }

        MediaFormat2 mediaFormat = (MediaFormat2) setupData.format;
        mediaFormat.getClass();
        return false;
    }

    @Override
    public final void reset(boolean boolVal) {
        super.reset(boolVal);
        if (boolVal) {
            header = null;
            seeker = null;
        }
    }

    public OpusReader(int i) {
        super(i);
    }

}
