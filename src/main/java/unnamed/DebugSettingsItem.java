package unnamed;

/**
 * One permission the guide asks for (keeping the app out of battery optimization, or letting it start by
 * itself): whether the phone offers it, whether it is given, and what the guide already told the user.
 */
public class DebugSettingsItem {
    public final String key;
    /** The kind of the permission (its key). */
    public final String type;
    public boolean supported;
    public boolean granted;
    /** The battery-optimization permission (checked through PowerManager). */
    public boolean batteryOptimization;
    /** The user came back without giving it: the guide explains why it matters. */
    public boolean needsExplanation;
    /** Its first request was logged. */
    public boolean reported;

    public DebugSettingsItem(String key) {
        this.key = key;
        this.type = key;
    }
}
