package unnamed;

public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setFlags;

    public final ProcessInfo build() {
        String str;
        if (this.setFlags == 7 && (str = this.processName) != null) {
            return new ProcessInfo(str, this.pid, this.importance, this.defaultProcess);
        }
        StringBuilder sb = new StringBuilder();
        if (this.processName == null) {
            sb.append(" processName");
        }
        if ((1 & this.setFlags) == 0) {
            sb.append(" pid");
        }
        if ((this.setFlags & 2) == 0) {
            sb.append(" importance");
        }
        if ((this.setFlags & 4) == 0) {
            sb.append(" defaultProcess");
        }
        ErrorHelper.fail(SqlBuilder.concat("Missing required properties:", sb));
        return null;
    }
}
