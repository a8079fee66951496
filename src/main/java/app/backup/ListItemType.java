package app.backup;

/** The items of the settings list, by the order they are kept in; two sections can be opened from outside. */
public enum ListItemType {
    STEPS,
    UNIT,
    WEIGHT,
    WEIGHT_GOALS,
    HEART_RATE_TIP,
    WATER_TIP,
    SYNC,
    LOGOUT,
    /** No item: what the main screen gets for any other number (the permission dialog's results). */
    NONE;

    /** The section the main screen opens for the step goal tip. */
    public static final ListItemType primarySection = STEPS;
    /** The section the main screen opens for the backup tip. */
    public static final ListItemType secondarySection = SYNC;

    public static ListItemType fromOrdinal(int ordinal) {
        ListItemType[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : NONE;
    }

    public static ListItemType fromValue(int value) {
        return fromOrdinal(value);
    }
}
