package unnamed;

// Hears how importing steps from the on-device Recording API went (RecordingApiManager.readAndMergeData).
public interface RecordingDataListener {
    // data were read and merged into the step database
    void onResult(boolean hasData);

    // the import could not start
    void onComplete(boolean success);
}
