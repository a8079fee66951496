package unnamed;

import stepcounter.pedometer.stepstracker.model.ItemType2;

/**
 * One card of the today list: its type, the data it shows (StepGoalInfo, ExerciseStatus, WeightTargetInfo,
 * DrinkWaterState, HeartRateInfo, BPRecord, NutritionSummary, Item2 ...), a title text for the plain rows, and the key
 * of its feature in ItemCatalog (for the card-shown analytics).
 */
public final class TodayItem {
    public ItemType2 itemType = ItemType2.DEFAULT;
    public Object data;
    public CharSequence label = "";
    public String catalogKey;
    /** The card's place in the user's card order. */
    public int position;
    /** The card's unlock button was tapped on another screen: its ripple plays when the card shows next. */
    public boolean pendingRipple;

    public TodayItem() {
    }

    public TodayItem(ItemType2 itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
        CatalogItem catalogItem = ItemCatalog.findByType(itemType);
        this.catalogKey = catalogItem != null ? catalogItem.key : null;
    }

    public ItemType2 getItemType() {
        return itemType;
    }

    public void setItemType(ItemType2 itemType) {
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public CharSequence getText() {
        return label;
    }

    public String getCatalogKey() {
        return catalogKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
