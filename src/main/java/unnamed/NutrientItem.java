package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One nutrient of a food analysis: an amount with its unit, the nutrient's name, the unit to show,
 * and the sub-nutrients it is made of (e.g. sugars under carbs). JSON keys: amount, unit, name,
 * unit_show, list.
 */
public final class NutrientItem implements Serializable {
    public double amount;
    public String unit;
    public String name;
    public String unitShow;
    public List<NutrientItem> list;

    public NutrientItem() {
        this(0.0, "", "", "");
    }

    public NutrientItem(double amount, String unit, String name, String unitShow) {
        this.amount = amount;
        this.unit = unit;
        this.name = name;
        this.unitShow = unitShow;
    }

    /** The unit to show: unitShow when set, else unit, never null. */
    /** The items this one is made of (its {@link #list}). */
    public List<NutrientItem> getChildren() {
        return list;
    }

    public void setChildren(List<NutrientItem> children) {
        this.list = children;
    }

    public String getDisplayUnit() {
        if (unitShow != null && unitShow.length() > 0) {
            return unitShow;
        }
        return unit == null ? "" : unit;
    }

    @Override
    public String toString() {
        return "NutrientItem(amount=" + amount + ", unit=" + unit + ", name=" + name + ", unit_show=" + unitShow
                + ", list=" + list + ")";
    }
}
