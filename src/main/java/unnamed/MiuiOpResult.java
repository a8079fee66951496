package unnamed;

/** The mode an app-ops check returns (MIUI adds "ask"). */
public enum MiuiOpResult {
    ALLOWED(0),
    DENIED(1),
    ERRORED(2),
    DEFAULT(3),
    ASK(5);

    private final int code;

    MiuiOpResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
