package unnamed;

// A cached day backup: the file's fingerprint (modified time and length) and its content.
public final class DayBackupEntry {

    public final long signature;
    public final String content;

    public DayBackupEntry(long signature, String content) {
        this.signature = signature;
        this.content = content;
    }
}
