package unnamed;

/** A process of the app: its name, pid, importance, and whether it is the app's default process. */
public final class ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessInfo(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessInfo)) {
            return false;
        }
        ProcessInfo other = (ProcessInfo) obj;
        return processName.equals(other.processName) && pid == other.pid && importance == other.importance
                && isDefaultProcess == other.isDefaultProcess;
    }

    @Override
    public int hashCode() {
        return ((processName.hashCode() * 31 + pid) * 31 + importance) * 31 + (isDefaultProcess ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance
                + ", isDefaultProcess=" + isDefaultProcess + ')';
    }
}
