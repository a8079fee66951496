package unnamed;

public final class SampleWriter {

  /** Output that the sample encryption data is written to. */
  public final SampleWriter2 track;

  public final FragmentState sampleBuffer;
  public final ByteCursor auxBuffer;
  public final ByteCursor headerBuffer;
  public final ByteCursor scratchBuffer;

  // Updateable data.
  public SampleTable sampleDescriptor;
  public DefaultSampleValues encryptionInfo;
  public int sampleIndex;
  public int runIndex;
  public int runSampleIndex;
  public int syncCount;
  public boolean hasEncryption;

  public SampleWriter(
      SampleWriter2 output, SampleTable sampleDescriptor, DefaultSampleValues encryptionInfo) {
    track = output;
    this.sampleDescriptor = sampleDescriptor;
    this.encryptionInfo = encryptionInfo;
    sampleBuffer = new FragmentState(1);
    auxBuffer = new ByteCursor();
    headerBuffer = new ByteCursor(1);
    scratchBuffer = new ByteCursor();
    this.sampleDescriptor = sampleDescriptor;
    this.encryptionInfo = encryptionInfo;
    track.setTrackType(sampleDescriptor.track.type);
    reset();
  }

  /** Resets the writer to its initial state. */
  public void reset() {
    sampleBuffer.trackRunCount = 0;
    sampleBuffer.nextDecodeTime = 0;
    sampleBuffer.decodeTimeIncludesMoov = false;
    sampleBuffer.definesEncryptionData = false;
    sampleBuffer.encryptionDataNeedsFill = false;
    sampleBuffer.trackEncryptionBox = null;
    sampleIndex = 0;
    runIndex = 0;
    syncCount = 0;
    runSampleIndex = 0;
    hasEncryption = false;
  }

  public EncryptionBox getEncryptionBox() {
    EncryptionBox encryptionBox;

    if (hasEncryption) {
      FragmentState buffer = this.sampleBuffer;
      DefaultSampleValues encryptionInfo = (DefaultSampleValues) buffer.header;
      int sdkInt = Util2.SDK_INT;
      int sampleStorageIndex = encryptionInfo.sampleDescriptionIndex;
      // Overriding encryption data takes precedence over sample descriptor encryption data.
      EncryptionBox overridingEncryptionData = (EncryptionBox) buffer.trackEncryptionBox;
      encryptionBox =
          overridingEncryptionData != null
              ? overridingEncryptionData
              : sampleDescriptor.track.encryptionBoxes[sampleStorageIndex];
      if (encryptionBox != null && encryptionBox.isEncrypted) {
        return encryptionBox;
      }
    }
    return null;
  }

  /**
   * Outputs the encryption data of the current sample.
   *
   * @return The number of bytes written.
   */
  public int outputSampleEncryptionData(int sampleSize, int clearHeaderSize) {
    EncryptionBox encryptionBox = getEncryptionBox();
    if (encryptionBox == null) {
      return 0;
    }
    int initializationVectorSize = encryptionBox.ivSize;
    FragmentState buffer = this.sampleBuffer;
    ByteCursor initializationVector;
    if (initializationVectorSize != 0) {
      initializationVector = (ByteCursor) buffer.sampleEncryptionData;
    } else {
      byte[] initVectorCopy = encryptionBox.defaultIv;
      int sdkInt = Util2.SDK_INT;
      int res = initVectorCopy.length;
      initializationVector = scratchBuffer;
      initializationVector.resetWith(res, initVectorCopy);
      initializationVectorSize = initVectorCopy.length;
    }
    boolean hasSubsampleEncryption =
        buffer.definesEncryptionData && buffer.sampleHasSubsampleEncryption[sampleIndex];
    boolean writeSubsampleEncryptionData = hasSubsampleEncryption || clearHeaderSize != 0;

    // Write the signal byte, containing the vector size and the subsample encryption flag.
    int encryptionSignalByte = writeSubsampleEncryptionData ? 0x80 : 0x00;
    encryptionSignalByte |= initializationVectorSize;
    headerBuffer.data[0] = (byte) encryptionSignalByte;
    headerBuffer.setPosition(0);
    SampleWriter2 output = track;
    output.sampleData(headerBuffer, 1, 1);
    output.sampleData(initializationVector, initializationVectorSize, 1);

    // If we don't have subsample encryption data, we're done.
    if (!writeSubsampleEncryptionData) {
      return initializationVectorSize + 1;
    }

    ByteCursor subsampleEncryptionData = auxBuffer;
    // Write the subsample encryption data.
    if (!hasSubsampleEncryption) {
      subsampleEncryptionData.resetToSize(8);
      byte[] data = subsampleEncryptionData.data;

      // subsamples.length = 1 (unsigned short)
      data[0] = 0;
      data[1] = 1;
      // clearDataSize = clearHeaderSize (unsigned short)
      data[2] = 0;
      data[3] = (byte) (clearHeaderSize & 0xFF);
      // encryptedDataSize = sample_size (unsigned int)
      data[4] = (byte) ((sampleSize >> 24) & 0xFF);
      data[5] = (byte) ((sampleSize >> 16) & 0xFF);
      data[6] = (byte) ((sampleSize >> 8) & 0xFF);
      data[7] = (byte) (sampleSize & 0xFF);
      output.sampleData(subsampleEncryptionData, 8, 1);
      return initializationVectorSize + 9;
    }

    ByteCursor encryptionData = (ByteCursor) buffer.sampleEncryptionData;
    int subsampleCount = encryptionData.readUnsignedShort();
    encryptionData.skipBytes(-2); // Return to original position.

    // Each subsample takes 6 bytes, plus 2 bytes for the subsample count at the start.
    int subsampleDataLength = 2 + (6 * subsampleCount);
    if (clearHeaderSize != 0) {
      // Account for the clear header that precedes the first clear data size.
      subsampleEncryptionData.resetToSize(subsampleDataLength);
      byte[] data = subsampleEncryptionData.data;
      encryptionData.readBytes(0, subsampleDataLength, data);

      // Add the clear header size to the unsigned short at position 2.
      int clearDataSize = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
      clearDataSize += clearHeaderSize;
      data[2] = (byte) (clearDataSize >> 8 & 0xFF);
      data[3] = (byte) (clearDataSize & 0xFF);
    } else {
      subsampleEncryptionData = encryptionData;
    }

    output.sampleData(subsampleEncryptionData, subsampleDataLength, 1);
    return initializationVectorSize + 1 + subsampleDataLength;
  }

  /**
   * Moves on to the next sample.
   *
   * @return Whether encryption is in use and the next sample is still in the current run.
   */
  public boolean next() {
    sampleIndex++;
    if (!hasEncryption) {
      return false;
    }
    syncCount++;

    int[] runSizes = sampleBuffer.trunLength;
    if (syncCount == runSizes[runIndex]) {
      runIndex++;
      syncCount = 0;
      return false;
    }
    return true;
  }
}
