/*
 * Decodes a metadata payload into TimedMetadata in one of two formats picked by kind. Kind 0 walks
 * a bit-packed section whose first byte must be 't' and collects, for each entry, an 8-bit id and
 * a description joined from two strings found in tagged descriptors; it returns null when that
 * byte differs or no entry has both strings. Any other kind reads two null-terminated strings, two
 * unsigned integers and the remaining bytes as one EventMessageEntry.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class MetadataDecoder2 extends BaseMetadataDecoder {
    public final int kind;

    public MetadataDecoder2(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final TimedMetadata decode(MetadataBuffer buffer, ByteBuffer byteBuffer) {
        switch (kind) {
            case 0:
                boolean flag = byteBuffer.get() == 't';
                TimedMetadata result = null;
                if (flag) {
                    byte[] bytes = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    BitScratch scratch = new BitScratch(bytes, limit, 3, (byte) 0);
                    scratch.skipBits(12);
                    int rawLength = scratch.readBits(12);
                    // The section end is the byte position after the 12-bit length plus that
                    // length, less 4, so the last 4 bytes are never parsed as entries. Example:
                    // position 3 and length 100 give 99.
                    int sectionLength = scratch.getBytePosition() + rawLength - 4;
                    scratch.skipBits(44);
                    // This 12-bit count is the number of bytes skipped before the entry loop.
                    int skipCount = scratch.readBits(12);
                    scratch.skipBytes(skipCount);
                    scratch.skipBits(16);
                    ArrayList list = new ArrayList();
                    while (scratch.getBytePosition() < sectionLength) {
                        scratch.skipBits(48);
                        int id = scratch.readBits(8);
                        scratch.skipBits(4);
                        int rawLen = scratch.readBits(12);
                        // nextPos bounds this entry's descriptor loop; the position is then forced
                        // there, so a descriptor that reads too far does not shift the next entry.
                        int nextPos = scratch.getBytePosition() + rawLen;
                        String title = null;
                        String subtitle = null;
                        while (scratch.getBytePosition() < nextPos) {
                            int tag = scratch.readBits(8);
                            int size = scratch.readBits(8);
                            // dataEnd lets the parser jump past any descriptor whose tag is
                            // neither 2 nor 21, and past bytes left unread in those two.
                            int dataEnd = scratch.getBytePosition() + size;
                            if (tag == 2) {
                                int innerTag = scratch.readBits(16);
                                scratch.skipBits(8);
                                if (innerTag == 3) {
                                    // Each pass reads a length-prefixed string into title,
                                    // overwriting any earlier one, then skips count
                                    // length-prefixed byte runs; only the last string read is
                                    // kept.
                                    while (scratch.getBytePosition() < dataEnd) {
                                        int len = scratch.readBits(8);
                                        Charset charset = CharsetHolder.a;
                                        byte[] bytesBuffer = new byte[len];
                                        scratch.readBytes(len, bytesBuffer);
                                        title = new String(bytesBuffer, charset);

                                        int count = scratch.readBits(8);
                                        for (int j = 0; j < count; j++) {
                                            int v = scratch.readBits(8);
                                            scratch.skipBytes(v);
                                        }
                                    }
                                }
                            } else if (tag == 21) {
                                Charset charset2 = CharsetHolder.a;
                                byte[] bytesBuffer2 = new byte[size];
                                scratch.readBytes(size, bytesBuffer2);
                                subtitle = new String(bytesBuffer2, charset2);
                            }
                            scratch.setPosition(dataEnd * 8);
                        }
                        scratch.setPosition(nextPos * 8);
                        // An entry is added only when both strings were found; the description is
                        // title followed by subtitle, with no separator.
                        if (title != null && subtitle != null) {
                            String description = title.concat(subtitle);
                            AitInfo info = new AitInfo(id, description);
                            list.add(info);
                        }
                    }
                    if (!list.isEmpty()) {
                        result = new TimedMetadata(list);
                    }
                }
                return result;
            default:
                ByteCursor cursor = new ByteCursor(byteBuffer.array(), byteBuffer.limit());
                String schemeId = cursor.readNullTerminatedString();
                // getClass() throws NullPointerException if a string read returns null.
                schemeId.getClass();
                String value = cursor.readNullTerminatedString();
                value.getClass();
                long timescale = cursor.readUnsignedInt();
                long presentationOffset = cursor.readUnsignedInt();
                // All bytes from the cursor position to its limit become the message data, copied
                // so the entry does not share the input array.
                byte[] messageData = Arrays.copyOfRange(cursor.data, cursor.position, cursor.limit);
                MetadataEntry[] entries = {
                        new EventMessageEntry(schemeId, value, timescale, presentationOffset, messageData)
                };
                return new TimedMetadata(entries);
        }
    }
}
