/*
 * Parses an HEVC decoder configuration record from a BitBuffer into initialization data, the NAL
 * length-field size, a pixel aspect ratio and a codec string. parse walks the parameter-set arrays
 * twice: first to total their sizes, then, after rewinding, to copy each NAL unit behind a 4-byte
 * start code into one buffer. During the copy it reads the aspect ratio and codec string from the
 * first unit of any SPS array. Truncated input surfaces as MediaParseException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {

    public static HevcConfig parse(BitBuffer buffer) throws MediaParseException {
        try {
            // The first 21 bytes carry fields that parse does not read. The low two bits of the
            // next byte hold the length size minus one, so values 0 to 3 become 1 to 4 bytes.
            buffer.skipBytes(21);
            int nalUnitLengthSize = (buffer.readUnsignedByte() & 3) + 1;
            // Number of parameter-set arrays that follow, 0 to 255.
            int hevcBytesRead = buffer.readUnsignedByte();
            int hevcStartPosition = buffer.position;
            int hevcNalUnitsLengthWithStartCodes = 0;
            // First pass: measure the total size of all NAL units including start codes
            for (int i = 0; i < hevcBytesRead; i++) {
                // Skips the array's type byte. Each array then gives a 16-bit unit count, and each
                // unit a 16-bit length.
                buffer.skipBytes(1);
                int hevcNalUnitCount = buffer.readUnsignedShort();
                for (int j = 0; j < hevcNalUnitCount; j++) {
                    int hevcNalUnitLength = buffer.readUnsignedShort();
                    // Each unit needs 4 bytes of start code plus its payload; one array with units
                    // of 20 and 30 bytes totals 4 + 20 + 4 + 30 = 58.
                    hevcNalUnitsLengthWithStartCodes = hevcNalUnitsLengthWithStartCodes + 4 + hevcNalUnitLength;
                    buffer.skipBytes(hevcNalUnitLength);
                }
            }
            // Rewinds to the first array so the second pass reads the same bytes in the same
            // order.
            buffer.setPosition(hevcStartPosition);
            byte[] hevcNalUnitBuffer = new byte[hevcNalUnitsLengthWithStartCodes];
            float pixelWidthHeightRatio = 1;
            String codecs = null;
            int hevcNalStartOffset = 0;
            // Second pass: copy each NAL unit prefixed with a start code
            for (int i = 0; i < hevcBytesRead; i++) {
                // The low six bits of the array's first byte are the NAL unit type; the upper bits
                // are dropped.
                int nalUnitType = buffer.readUnsignedByte() & 63;
                int hevcNalUnitCount = buffer.readUnsignedShort();
                for (int j = 0; j < hevcNalUnitCount; j++) {
                    int hevcNalUnitLength = buffer.readUnsignedShort();
                    System.arraycopy(ModifierOps.NAL_START_CODE, 0, hevcNalUnitBuffer, hevcNalStartOffset, 4);
                    hevcNalStartOffset += 4;
                    System.arraycopy(
                        buffer.data, buffer.position, hevcNalUnitBuffer, hevcNalStartOffset, hevcNalUnitLength);
                    // Type 33 is the sequence parameter set
                    if (nalUnitType == 33 && j == 0) {
                        // Only the first unit of an SPS array is parsed, from its copy in the
                        // output buffer just after the start code. Without an SPS, the ratio stays
                        // 1 and the codec string stays null.
                        SpsData sps =
                            ModifierOps.parseSps(hevcNalStartOffset, hevcNalStartOffset + hevcNalUnitLength, hevcNalUnitBuffer);
                        pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
                        codecs = ConfigurationHelper.buildCodecString(sps.profileSpace, sps.tierFlag, sps.profileIdc, sps.compatibilityFlags, sps.constraintBytes, sps.levelIdc);
                    }
                    // Advances both the output offset and the input position past the payload
                    // copied above.
                    hevcNalStartOffset += hevcNalUnitLength;
                    buffer.skipBytes(hevcNalUnitLength);
                }
            }
            // With no units the list is empty rather than holding a zero-length array.
            List<byte[]> initializationData =
                hevcNalUnitsLengthWithStartCodes == 0 ? Collections.emptyList() : Collections.singletonList(hevcNalUnitBuffer);
            return new HevcConfig(initializationData, nalUnitLengthSize, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw MediaParseException.malformed("Error parsing HEVC config", e);
        }
    }

    /**
     * Either empty, or one array holding every parameter-set unit, each preceded by a start code.
     */
    public final List nalUnits;
    public final int nalUnitLengthSize;
    public final String codecString;
    public final float pixelAspectRatio;

    public HevcConfig(
        List nalUnits,
        int nalUnitLengthSize,
        float pixelAspectRatio,
        String codecString) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecString = codecString;
    }

}
