package app.locale2;

/** Whether the user changed the app's language in this process (screens rebuild their texts when set). */
public final class LanguageConfig {
    private static volatile boolean changed;

    private LanguageConfig() {
    }

    public static void setChanged(boolean value) {
        changed = value;
    }
}
