package stepcounter.pedometer.stepstracker.model;

import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;

/**
 * What a row of the settings lists, or a section of the main screen, stands for. The settings code
 * switches on ordinals (a row keeps its type as an int), so each constant keeps its position:
 * FIRST..NONE bound the rows of the "more settings" list, START..END the rows it can scroll to,
 * and the RESERVED_n constants only hold the places of types this version does not show.
 */
public enum ItemType {
    FIRST,
    STEP_GOAL,
    START,
    WEIGHT,
    STEP_LENGTH,
    GENDER,
    AGE,
    SENSITIVITY,
    UNIT,
    FIRST_DAY_OF_WEEK,
    NOTIFICATION,
    REMINDER,
    END,
    NONE,
    FIX_ISSUE,
    UNIT_TYPE,
    NOT_AVAILABLE,
    REQUEST_FEATURE,
    INSTRUCTIONS,
    SHARE,
    FOLLOW_US,
    PRIVACY_POLICY,
    SENSOR_INFO,
    DEFAULT,
    LANGUAGE,
    REMOVE_ADS,
    GOOGLE_ACCOUNT,
    VERSION,
    WEIGHT_GOALS,
    STEPS,
    HEART_RATE_TIP,
    WATER_TIP,
    SYNC,
    LOGOUT,
    MORE_SETTINGS,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    RESERVED_38,
    RESERVED_39,
    RESERVED_40,
    RESERVED_41,
    RESERVED_42,
    RESERVED_43,
    RESERVED_44,
    RESERVED_45,
    RESERVED_46,
    RESERVED_47,
    RESERVED_48,
    RESERVED_49,
    RESERVED_50,
    RESERVED_51,
    RESERVED_52,
    RESERVED_53,
    RESERVED_54,
    RESERVED_55,
    RESERVED_56,
    RESERVED_57,
    RESERVED_58,
    RESERVED_59,
    RESERVED_60,
    RESERVED_61,
    RESERVED_62,
    RESERVED_63,
    RESERVED_64,
    RESERVED_65,
    RESERVED_66,
    RESERVED_67,
    RESERVED_68,
    RESERVED_69,
    RESERVED_70,
    RESERVED_71,
    RESERVED_72,
    RESERVED_73,
    RESERVED_74,
    RESERVED_75,
    RESERVED_76,
    RESERVED_77,
    RESERVED_78,
    RESERVED_79,
    RESERVED_80,
    RESERVED_81,
    RESERVED_82,
    RESERVED_83,
    RESERVED_84,
    RESERVED_85,
    RESERVED_86,
    RESERVED_87,
    RESERVED_88,
    RESERVED_89,
    RESERVED_90,
    RESERVED_91,
    RESERVED_92,
    SUBTRACT,
    RESERVED_94,
    RESERVED_95,
    RESERVED_96,
    RESERVED_97,
    RESERVED_98,
    RESERVED_99,
    SHOW_NOTIFICATION,
    WEIGHT_TARGET,
    RESERVED_102,
    RESERVED_103,
    RESERVED_104,
    RESERVED_105,
    RESERVED_106,
    RESERVED_107,
    RESERVED_108,
    RESERVED_109,
    DRINK_WATER,
    RESERVED_111,
    PROMOTION,
    MANAGE_ACCOUNT,
    WIDGETS,
    ACHIEVEMENTS,
    RESERVED_116,
    COMBO_DAYS;

    /** The settings sections the main screen opens from its second and third tab prompts. */
    public static final ItemType primarySection = PRIMARY;
    public static final ItemType secondarySection = SECONDARY;

    private static ItemType[] cached;

    /** The type at this ordinal; NONE outside the range. */
    public static ItemType fromOrdinal(int ordinal) {
        if (cached == null) {
            cached = values();
        }
        if (ordinal < 0 || ordinal >= cached.length) {
            return NONE;
        }
        return cached[ordinal];
    }

    /** The type whose ordinal is this id (menus hand the ordinal around as an id). */
    public static ItemType fromValue(int value) {
        return fromOrdinal(value);
    }

    /** Marks the type the settings list scrolls to when it is shown next. */
    public static void select(int ordinal) {
        SettingsFragment.pendingItemType = fromOrdinal(ordinal);
    }
}
