package unnamed;

/** MIUI's app-ops operations the widget screen checks. */
public enum MiuiOpCode {
    /** "Create home screen shortcuts" (also needed to pin widgets). */
    HOME_SHORTCUT(10017);

    private final int code;

    MiuiOpCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
