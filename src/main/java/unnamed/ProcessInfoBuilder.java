/*
 * Gathers ProcessInfo fields and builds one only when processName is non-null and flags equals 7,
 * that is, bits 1, 2 and 4 for pid, importance and defaultProcess are all set.
 */
package unnamed;

public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte flags;

    public final ProcessInfo build() {
        String str;
        if (this.flags == 7 && (str = this.processName) != null) {
            return new ProcessInfo(str, this.pid, this.importance, this.defaultProcess);
        }
        // Otherwise each missing part is named in the exception message; for example flags 5 with
        // a name set yields a single entry, importance.
        StringBuilder sb = new StringBuilder();
        if (this.processName == null) {
            sb.append(" processName");
        }
        if ((1 & this.flags) == 0) {
            sb.append(" pid");
        }
        if ((this.flags & 2) == 0) {
            sb.append(" importance");
        }
        if ((this.flags & 4) == 0) {
            sb.append(" defaultProcess");
        }
        throw new IllegalStateException(SqlBuilder.concat("Missing required properties:", sb));
    }
}
