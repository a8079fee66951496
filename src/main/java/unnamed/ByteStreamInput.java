/*
 * Declares a byte source that keeps a read position and a separate peek position, letting callers
 * look ahead, reset that look-ahead, skip or read.
 */
package unnamed;

public interface ByteStreamInput extends DataReader {
	void advancePeekPosition(int i);

	void copyBytes(int i, int i2, byte[] bArr);

	long getLength();

	long getPeekPosition();

	long getPosition();

	boolean peekBytes(byte[] bArr, int i, int i2, boolean z);

	int peekInto(int i, int i2, byte[] bArr);

	boolean readBytes(byte[] bArr, int i, int i2, boolean z);

	void readFully(byte[] bArr, int i, int i2);

	void resetPeekPosition();

	int skip(int i);

	void skipFully(int i);
}
