package backup;

/** The backup tips of the main screen, named by the key the tab-tip store keeps them under. */
public enum BackupType {
    /** Back up to Google Drive. */
    g,
    /** Back up to a local file. */
    k
}
