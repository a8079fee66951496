package unnamed;

import java.io.File;

// Where the step backup keeps one day's backup file.
public interface BackupFiles {

    File dayFile(File dir, long day);
}
