/*
 * Holds a PrivacyContext whose product id origin is always IdOrigin.EVENT_OVERRIDE. equals,
 * hashCode and toString all use privacyContext together with that constant.
 */
package unnamed;

public final class ComplianceData extends BaseComplianceData {
    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext) {
        super();
        this.privacyContext = privacyContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseComplianceData)) {
            return false;
        }
        ComplianceData other = (ComplianceData) obj;
        // Both sides of the origin comparison are the same constant, so equality depends on
        // privacyContext alone; a null privacyContext throws NullPointerException.
        return privacyContext.equals(other.privacyContext) && IdOrigin.EVENT_OVERRIDE.equals(IdOrigin.EVENT_OVERRIDE);
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003 and XOR, so equal privacyContext values
        // give equal hashes.
        return (((1000003 ^ privacyContext.hashCode()) * 1000003)) ^ IdOrigin.EVENT_OVERRIDE.hashCode();
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + privacyContext + ", productIdOrigin=" + IdOrigin.EVENT_OVERRIDE + "}";
    }
}
