package unnamed;

import stepcounter.pedometer.stepstracker.model.ItemType2;

/** ItemType2's companion functions as statics (the today list's view types). */
public final class ItemTypes {
    private ItemTypes() {
    }

    /** The card type of a view type (the adapter hands the ordinal around). */
    public static ItemType2 fromValue(int value) {
        return ItemType2.Companion.fromValue(value);
    }
}
