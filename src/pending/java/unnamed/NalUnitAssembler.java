package unnamed;

import android.util.Rational;
import android.util.Size;

import java.io.Serializable;
import java.util.Arrays;

public final class NalUnitAssembler {
    public Serializable buffer;

    public final int mode;
    public int bufferPosition = 0;
    public int lensFacing;

    public boolean active;
    public static final byte[] START_CODE = new byte[]{(byte) 0, (byte) 0, (byte) 1};
    public static final byte[] NAL_PREFIX = new byte[]{(byte) 0, (byte) 0, (byte) 1};
    public static final byte[] AUD_PREFIX = new byte[]{(byte) 0, (byte) 0, (byte) 1};

    public Size getRotatedSize(kk3 imageInfo) {
        int rotationDegrees = imageInfo.q();
        Size outputSize = (Size) imageInfo.a(kk3.L1, null);
        int i = lensFacing;
        int upperSide = this.bufferPosition;
        if (outputSize != null) {
            int angle = ModifierOps.toDegrees(rotationDegrees);
            boolean isFront = 1 == i;
            int rotDegrees = ModifierOps.rotate(angle, upperSide, isFront);
            if (rotDegrees != 90) {
                if (rotDegrees != 270) {
                    return outputSize;
                }
            }
            return new Size(outputSize.getHeight(), outputSize.getWidth());
        }

        return outputSize;
    }

    public NalUnitAssembler(int mode) {
        this.mode = mode;
    }

    public NalUnitAssembler(ak0 config, Rational bufferDims) {
        mode = 3;
        bufferPosition = config.c();
        lensFacing = config.f();
        buffer = bufferDims;
        active = bufferDims == null || bufferDims.getNumerator() >= bufferDims.getDenominator();
    }

    public void writeSlice(int startIndex, int endIndex, byte[] data) {
        switch (this.mode) {
            case 0:
                if (active) {
                    int length = endIndex - startIndex;
                    byte[] currentBuffer = (byte[]) this.buffer;
                    if (currentBuffer.length < bufferPosition + length) {
                        this.buffer = Arrays.copyOf(currentBuffer, (bufferPosition + length) * 2);
                    }
                    System.arraycopy(data, startIndex, (byte[]) this.buffer, bufferPosition, length);
                    bufferPosition += length;
                }
                break;
            default:
                if (!active) {
                    return;
                }

                int length = endIndex - startIndex;
                byte[] currentBuffer = (byte[]) this.buffer;
                if (currentBuffer.length < bufferPosition + length) {
                    this.buffer = Arrays.copyOf(currentBuffer, (bufferPosition + length) * 2);
                }
                System.arraycopy(data, startIndex, (byte[]) this.buffer, bufferPosition, length);
                bufferPosition += length;
        }
    }

    public void appendSlice(byte[] data, int startIndex, int endIndex) {
        if (!active) {
            // If writing is not active, do nothing
            return;
        }

        // Calculate the length of the data to be appended
        int length = endIndex - startIndex;

        // Cast the buffer to byte[] for further processing
        byte[] currentBuffer = (byte[]) this.buffer;

        // Check if the current buffer can hold the additional data
        if (currentBuffer.length < bufferPosition + length) {
            // Grow the buffer to twice the size needed for the new data
            this.buffer = Arrays.copyOf(currentBuffer, (bufferPosition + length) * 2);
        }

        // Copy 'length' bytes from 'startIndex' into the buffer at the current position
        System.arraycopy(data, startIndex, (byte[]) this.buffer, bufferPosition, length);

        // Update the position in the buffer to reflect the newly added data
        bufferPosition += length;
    }

}
