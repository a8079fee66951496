package stepcounter.pedometer.stepstracker.bp.core.data;

/**
 * The guideline blood pressure readings are classified by: the American Heart Association's (AHA)
 * or the European Society of Hypertension's (ESH). {@link BpRangeChecker} holds their ranges.
 */
public enum BpStandard {
    AHA(0, "aha", "AHA"),
    ESH(1, "esh", "ESH");

    public final int code;
    private final String key;
    private final String displayName;

    BpStandard(int code, String key, String displayName) {
        this.code = code;
        this.key = key;
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }

    /** The value the choice is stored under. */
    public String storageKey() {
        return key;
    }

    /** The standard stored under the key, or null for an unknown key. */
    public static BpStandard fromKey(String key) {
        for (BpStandard standard : values()) {
            if (standard.key.equals(key)) {
                return standard;
            }
        }
        return null;
    }
}
