/*
 * Immutable holder pairing a files array with an int count stored as processedBytes.
 */
package unnamed;

import java.io.File;

public final class FileSnapshot {
    public final File[] files;
    public final int processedBytes;

    public FileSnapshot(File[] files, int index) {
        this.files = files;
        this.processedBytes = index;
    }
}
