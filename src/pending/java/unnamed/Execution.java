/*
 * Immutable value holder for one crash execution record: thread list, exception, app-exit data,
 * signal info and binary list. equals and hashCode agree field by field. threads, exception and
 * appExitInfo may be null and count as equal only to null. signal and binaries are dereferenced
 * directly, so both must be non-null.
 */
package unnamed;

import java.util.List;

public final class Execution extends ExecutionBase {
    public final ExceptionData exception;
    public final AppExitData appExitInfo;
    public final CrashSignalInfo signal;
    public final List binaries;
    public final List threads;

    /**
     * The parameter order differs from the field order: threads come first and binaries last.
     */
    public Execution(List list, ExceptionDataImpl exceptionDataImpl, AppExitData appExitData, CrashSignalInfo crashSignalInfo, List list2) {
        this.threads = list;
        this.exception = exceptionDataImpl;
        this.appExitInfo = appExitData;
        this.signal = crashSignalInfo;
        this.binaries = list2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExecutionBase) {
            ExecutionBase executionBase = (ExecutionBase) obj;
            List list = this.threads;
            // The other object is cast to Execution after the ExecutionBase check, so each
            // comparison reads its fields directly.
            if (list == null ? ((Execution) executionBase).threads == null : list.equals(((Execution) executionBase).threads)) {
                ExceptionData exceptionData = this.exception;
                if (exceptionData == null ? ((Execution) executionBase).exception == null : exceptionData.equals(((Execution) executionBase).exception)) {
                    AppExitData appExitData = this.appExitInfo;
                    if (appExitData == null ? ((Execution) executionBase).appExitInfo == null : appExitData.equals(((Execution) executionBase).appExitInfo)) {
                        if (!this.signal.equals(((Execution) executionBase).signal) || !this.binaries.equals(((Execution) executionBase).binaries)) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        List list = this.threads;
        // Each field is folded in as (h ^ fieldHash) * 1000003, starting from seed 1, with null
        // counting as 0. With null threads, the first step gives (0 ^ 1000003) * 1000003.
        int iHashCode = ((list == null ? 0 : list.hashCode()) ^ 1000003) * 1000003;
        ExceptionData exceptionData = this.exception;
        int iHashCode2 = (iHashCode ^ (exceptionData == null ? 0 : exceptionData.hashCode())) * 1000003;
        AppExitData appExitData = this.appExitInfo;
        // binaries is XORed in last with no final multiply, so the result matches the step-by-step
        // pattern above.
        return this.binaries.hashCode() ^ ((this.signal.hashCode() ^ ((iHashCode2 ^ (appExitData != null ? appExitData.hashCode() : 0)) * 1000003)) * 1000003);
    }

    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
