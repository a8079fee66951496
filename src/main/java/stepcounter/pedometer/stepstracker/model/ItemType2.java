package stepcounter.pedometer.stepstracker.model;

import java.util.HashMap;
import java.util.Map;

import stepcounter.pedometer.stepstracker.data.TodayCardConfig;

/**
 * The kinds of cards in the today list. The list adapter uses the ordinal as its view type and switches on it, so each
 * constant keeps its position (RESERVED_13 only holds a place). A card that the user can add, hide and order in the
 * card settings also has its TodayCardConfig id ({@link #cardId}, -1 for the fixed ones).
 */
public enum ItemType2 {
    DEFAULT(-1),
    FEEDBACK(-1),
    WEEK_STATUS(-1),
    EXERCISE(TodayCardConfig.CARD_EXERCISE),
    GUIDE(-1),
    WEIGHT(TodayCardConfig.CARD_WEIGHT),
    DRINK(TodayCardConfig.CARD_WATER_TRACKER),
    MANAGE(-1),
    WIDGET(-1),
    ACHIEVEMENT(-1),
    HEART_RATE(TodayCardConfig.CARD_HEART_RATE),
    BLOOD_PRESSURE(TodayCardConfig.CARD_BLOOD_PRESSURE),
    FOOD_SCAN(TodayCardConfig.CARD_FOOD_SCAN),
    RESERVED_13(-1),
    COMBO(TodayCardConfig.CARD_COMBO);

    /** The same cards under the names other screens use for them. */
    public static final ItemType2 STEP_CARD = WEEK_STATUS;
    public static final ItemType2 SUMMARY = WEEK_STATUS;
    public static final ItemType2 SCORE = WEEK_STATUS;
    /** The step card's "more" button, where the more-guide tooltip points. */
    public static final ItemType2 GUIDE_MORE = WEEK_STATUS;
    /** The card right after the step card. */
    public static final ItemType2 SCORE_NEXT = EXERCISE;
    public static final ItemType2 EXERCISE_GUIDE = EXERCISE;
    /** The card that shows the week strip while the combo card is on. */
    public static final ItemType2 STEP_CARD_ALT = COMBO;
    public static final ItemType2 WATER = DRINK;
    public static final ItemType2 NUTRITION = FOOD_SCAN;

    /** The card types by their TodayCardConfig id. */
    public static final Map<Integer, ItemType2> BY_ID = new HashMap<>();

    public static final Companion Companion = new Companion();

    static {
        for (ItemType2 type : values()) {
            if (type.cardId > 0) {
                BY_ID.put(type.cardId, type);
            }
        }
    }

    public final int cardId;

    ItemType2(int cardId) {
        this.cardId = cardId;
    }

    public static final class Companion {
        /** The type whose ordinal is this view type; DEFAULT outside the range. */
        public ItemType2 fromValue(int value) {
            ItemType2[] types = values();
            return value >= 0 && value < types.length ? types[value] : DEFAULT;
        }
    }
}
