package listener;

/** Keys of launch flags: a slot in the dialog cache, and stored values. */
public enum FlagKey {
    GUIDE_DIALOG("key_guide_dialog"),
    FIRST_OPEN_DAY("key_first_open_day");

    public final String key;

    FlagKey(String key) {
        this.key = key;
    }
}
