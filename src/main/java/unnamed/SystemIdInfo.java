/*
 * Immutable value that pairs a work spec id and its generation with an integer system id.
 * Equality, hashing and the text form all use these three fields.
 */
package unnamed;

public final class SystemIdInfo {
    public final int generation;
    public final int systemId;
    public final String workSpecId;

    /**
     * Argument order: workSpecId, generation, systemId.
     */
    public SystemIdInfo(String str, int i, int i2) {
        this.workSpecId = str;
        this.generation = i;
        this.systemId = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) obj;
        if (!ObjectEquality.areEqual(this.workSpecId, systemIdInfo.workSpecId) || this.generation != systemIdInfo.generation || this.systemId != systemIdInfo.systemId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Multiplies workSpecId's hash by 31, combines it with generation through combineHash,
        // then adds the systemId's hash.
        return Integer.hashCode(this.systemId) + BooleanAppender.combineHash(this.generation, this.workSpecId.hashCode() * 31, 31);
    }

    public final String toString() {
        // Builds text of the form SystemIdInfo(workSpecId=..., generation=..., systemId=...).
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", systemId=");
        return CommonUtils3.appendIntChar(sb, this.systemId, ')');
    }
}
