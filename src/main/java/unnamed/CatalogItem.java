package unnamed;

import stepcounter.pedometer.stepstracker.model.ItemType2;

/**
 * A feature card of the Today page (ItemCatalog: heart rate, blood pressure, water, weight, food scan): its key and
 * analytics label, its type, whether the user has used the feature yet (predicate, called with a Context), whether it
 * is shown in the card list, and the card's icon, texts, colour and button background. 0 marks a text the card has not.
 */
public final class CatalogItem {
    public final String key;
    public final ItemType2 itemType;
    public final Function2 predicate;
    public final boolean isDefault;
    public final String label;
    public final int iconRes;
    public final int titleRes;
    public final int subtitleRes;
    public final int buttonTextRes;
    public final int colorRes;
    public final int buttonBackgroundRes;

    public CatalogItem(String key, ItemType2 itemType, Function2 predicate, boolean isDefault, String label, int iconRes,
                       int titleRes, int subtitleRes, int buttonTextRes, int colorRes, int buttonBackgroundRes) {
        this.key = key;
        this.itemType = itemType;
        this.predicate = predicate;
        this.isDefault = isDefault;
        this.label = label;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.buttonTextRes = buttonTextRes;
        this.colorRes = colorRes;
        this.buttonBackgroundRes = buttonBackgroundRes;
    }

    /** The form with only a title (the defaults mask of the shrunk constructor says which texts are left out). */
    public CatalogItem(String key, ItemType2 itemType, Function2 predicate, boolean isDefault, String label, int iconRes,
                       int titleRes, int colorRes, int buttonBackgroundRes, int defaultsMask) {
        this(key, itemType, predicate, isDefault, label, iconRes, titleRes, 0, 0, colorRes, buttonBackgroundRes);
    }
}
