/*
 * Immutable value of a signal's name, code and address, compared, hashed and printed using all
 * three fields.
 */
package unnamed;

public final class CrashSignalInfo extends SignalBase {
    public final String name;
    public final String code;
    public final long address;

    public CrashSignalInfo(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SignalBase) {
            CrashSignalInfo other = (CrashSignalInfo) obj;
            // name and code are dereferenced, so both must be non-null for equals and hashCode to
            // work.
            if (this.name.equals(other.name) && this.code.equals(other.code) && this.address == other.address) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        int codeHash = this.code.hashCode();
        long address = this.address;
        // Each step XORs in one field and multiplies by 1000003; the address is folded by XORing
        // its high and low 32 bits, so 0x100000002 contributes 3, and the final ^ 0 leaves the
        // value unchanged.
        return (((((nameHash ^ 1000003) * 1000003) ^ codeHash) * 1000003) ^ ((int) ((address >>> 32) ^ address))) ^ 0;
    }

    @Override
    public final String toString() {
        return BooleanAppender.appendAndFinish(new StringBuilder("Signal{name=").append(this.name).append(", code=")
                .append(this.code).append(", address="), this.address, "}");
    }
}
