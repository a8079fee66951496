/*
 * Models one food entry as a serializable value: name, amount and unit, serving and density
 * figures, a top-level energy value, an optional table of per-unit labels (massUnit) and an
 * optional NutrientSet. getDisplayUnit works out the text shown for the unit by matching unit
 * against that table. toJson writes every field into an org.json object. fromJsonArray turns a
 * JSON array back into a list by handing each object to ProfileUtils.parseFoodItem. equals,
 * hashCode and toString all cover the same thirteen fields, so two entries are equal only when
 * every field matches.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FoodComponent implements Serializable {
    public final double energy;
    public String inputType;
    public final NutrientSet nutrients;
    public final String originName;
    public final double density;

    /**
     * name, amount, unit, inputType, inputId and massUnit are not final, yet equals and hashCode
     * read them, so changing one after the object is stored in a hash-based collection changes its
     * hash code and it can no longer be found there.
     */
    public String name;
    public double amount;
    public final double servings;
    public final int isLiquid;
    public String unit;
    public final String unitShow;
    public int inputId;
    public FoodUnits massUnit;

    /**
     * Arguments are positional and their order differs from the field declaration order, so
     * callers must follow this signature rather than the field list; nothing is validated, and
     * every reference argument may be null.
     */
    public FoodComponent(String name, double amount, double servings, int isLiquid, double density, String unit, String unitShow, int inputId, FoodUnits massUnit, double energy, String inputType, NutrientSet nutrients, String originName) {
        this.name = name;
        this.amount = amount;
        this.servings = servings;
        this.isLiquid = isLiquid;
        this.density = density;
        this.unit = unit;
        this.unitShow = unitShow;
        this.inputId = inputId;
        this.massUnit = massUnit;
        this.energy = energy;
        this.inputType = inputType;
        this.nutrients = nutrients;
        this.originName = originName;
    }

    // Bits 0x100 to 0x800 of seqMagic replace massUnit, energy, inputType and nutrients with their defaults.
    public FoodComponent(String name, double amount, String unit, FoodUnits massUnit, double energy, String inputType, NutrientSet nutrients, int seqMagic) {
        // Sets servings and density to 1.0, isLiquid and inputId to 0, and unitShow and originName
        // to null. Example: seqMagic 0x300 has bits 0x100 and 0x200 set, so massUnit becomes null
        // and energy 0.0, while inputType and nutrients keep the passed values; bits outside 0x100
        // to 0x800 have no effect.
        this(
            name,
            amount,
            1.0,
            0,
            1.0,
            unit,
            null,
            0,
            (seqMagic & 0x100) != 0 ? null : massUnit,
            (seqMagic & 0x200) != 0 ? 0.0 : energy,
            (seqMagic & 0x400) != 0 ? null : inputType,
            (seqMagic & 0x800) != 0 ? null : nutrients,
            null
        );
    }

    /**
     * Returns the label for the current unit, falling back to unitShow and then unit, and never
     * returns null, because an empty string is returned whenever no text is found. Example: with
     * unit "g" and a gram entry whose unit is "g" and label "grams", the first check matches and
     * "grams" is returned.
     */
    public final String getDisplayUnit() {
        if (this.massUnit != null) {
            FoodUnits massUnit = this.massUnit;
            String gramLabel = null;

            UnitAmount ga = massUnit.gram;
            if (ga != null) {
                gramLabel = ga.unit;
            }

            UnitAmount mla = massUnit.milliliter;
            String mlLabel = null;
            if (mla != null) {
                mlLabel = mla.unit;
            }

            UnitAmount oza = massUnit.ounce;
            String ozLabel = null;
            if (oza != null) {
                ozLabel = oza.unit;
            }

            UnitAmount fl = massUnit.fluidOunce;
            String oz2 = null;
            if (fl != null) {
                oz2 = fl.unit;
            }

            // The four checks run in the fixed order gram, milliliter, ounce, fluid ounce, and the
            // first match returns, so if two entries share a unit key the earlier one's label
            // wins; a matched entry with a null label yields the empty string instead of falling
            // through to unitShow.
            String currentUnit = this.unit;
            if (ObjectEquality.equal(currentUnit, gramLabel)) {
                if (ga != null) {
                    String sym = ga.label;
                    if (sym != null) {
                        return sym;
                    }
                }
                return "";
            }
            if (ObjectEquality.equal(currentUnit, mlLabel)) {
                if (mla != null) {
                    String sym = mla.label;
                    if (sym != null) {
                        return sym;
                    }
                }
                return "";
            }
            if (ObjectEquality.equal(currentUnit, ozLabel)) {
                if (oza != null) {
                    String sym = oza.label;
                    if (sym != null) {
                        return sym;
                    }
                }
                return "";
            }
            if (ObjectEquality.equal(currentUnit, oz2)) {
                if (fl != null) {
                    String sym = fl.label;
                    if (sym != null) {
                        return sym;
                    }
                }
                return "";
            }

            // No table entry matched: a non-empty unitShow wins, otherwise unit, otherwise the
            // empty string.
            String us = this.unitShow;
            if (us != null && us.length() > 0) {
                return us;
            }
            String fallback = this.unit;
            return fallback == null ? "" : fallback;
        }

        // Without a unit table the same fallback applies, so an empty unitShow is skipped in
        // favour of unit.
        String us = this.unitShow;
        if (us != null && us.length() > 0) {
            return us;
        }
        String fallback = this.unit;
        return fallback == null ? "" : fallback;
    }

    /**
     * Builds a new JSONObject on each call. Keys are snake_case apart from inputType, and
     * unit_show falls back to unit only when unitShow is null, so an empty unitShow is written as
     * the empty string here even though getDisplayUnit skips it. org.json's put drops the key when
     * given a null value, so a null name, unit or inputType is absent from the output.
     */
    public final JSONObject toJson() {
        try {
            JSONObject root = new JSONObject();

            root.put("name", this.name);
            root.put("amount", this.amount);
            root.put("servings", this.servings);
            root.put("is_liquid", this.isLiquid);
            root.put("density", this.density);
            root.put("unit", this.unit);
            root.put("unit_show", this.unitShow != null ? this.unitShow : this.unit);
            root.put("input_id", this.inputId);
            root.put("energy", this.energy);

            // mass_unit and nutrients appear only when their source is non-null; inside mass_unit,
            // only the non-null entries are written, under the keys g, ml, oz and fl oz.
            if (this.massUnit != null) {
                JSONObject massUnitJson = null;
                FoodUnits mu = this.massUnit;
                if (mu != null) {
                    massUnitJson = new JSONObject();

                    UnitAmount g = mu.gram;
                    if (g != null) {
                        massUnitJson.put("g", g.toJson());
                    }
                    UnitAmount ml = mu.milliliter;
                    if (ml != null) {
                        massUnitJson.put("ml", ml.toJson());
                    }
                    UnitAmount oz = mu.ounce;
                    if (oz != null) {
                        massUnitJson.put("oz", oz.toJson());
                    }
                    UnitAmount fl = mu.fluidOunce;
                    if (fl != null) {
                        massUnitJson.put("fl oz", fl.toJson());
                    }
                }
                root.put("mass_unit", massUnitJson);
            }

            if (this.nutrients != null) {
                NutrientSet ns = this.nutrients;
                JSONObject nutrientsJson = null;
                if (ns != null) {
                    nutrientsJson = new JSONObject();
                    nutrientsJson.put("Carb", ns.carb);
                    nutrientsJson.put("Energy", ns.energy);
                    nutrientsJson.put("Fat", ns.fat);
                    nutrientsJson.put("Fiber", ns.fiber);
                    nutrientsJson.put("Prot", ns.protein);
                }
                root.put("nutrients", nutrientsJson);
            }

            root.put("inputType", this.inputType);
            return root;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FoodComponent)) {
            return false;
        }
        FoodComponent o = (FoodComponent) other;

        if (!ObjectEquality.equal(this.name, o.name)) return false;
        // Doubles are compared with Double.compare, so two NaN amounts count as equal while 0.0
        // and -0.0 do not.
        if (Double.compare(this.amount, o.amount) != 0) return false;
        if (Double.compare(this.servings, o.servings) != 0) return false;
        if (this.isLiquid != o.isLiquid) return false;
        if (Double.compare(this.density, o.density) != 0) return false;
        if (!ObjectEquality.equal(this.unit, o.unit)) return false;
        if (!ObjectEquality.equal(this.unitShow, o.unitShow)) return false;
        if (this.inputId != o.inputId) return false;
        if (!ObjectEquality.equal(this.massUnit, o.massUnit)) return false;
        if (Double.compare(this.energy, o.energy) != 0) return false;
        if (!ObjectEquality.equal(this.inputType, o.inputType)) return false;
        if (!ObjectEquality.equal(this.nutrients, o.nutrients)) return false;
        if (!ObjectEquality.equal(this.originName, o.originName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying by 31 between
        // steps; the double and int fields go through ErrorFactory.combineDouble and
        // BooleanAppender.combineInt, null references add 0, and the last field is added without a
        // final multiply.
        int h = (this.name == null ? 0 : this.name.hashCode()) * 31;
        h = ErrorFactory.combineDouble(this.amount, h, 31);
        h = ErrorFactory.combineDouble(this.servings, h, 31);
        h = BooleanAppender.combineInt(this.isLiquid, h, 31);
        h = ErrorFactory.combineDouble(this.density, h, 31);

        h = (h + (this.unit == null ? 0 : this.unit.hashCode())) * 31;
        h = (h + (this.unitShow == null ? 0 : this.unitShow.hashCode())) * 31;
        h = BooleanAppender.combineInt(this.inputId, h, 31);
        h = (h + (this.massUnit == null ? 0 : this.massUnit.hashCode())) * 31;
        h = ErrorFactory.combineDouble(this.energy, h, 31);
        h = (h + (this.inputType == null ? 0 : this.inputType.hashCode())) * 31;
        h = (h + (this.nutrients == null ? 0 : this.nutrients.hashCode())) * 31;

        return h + (this.originName == null ? 0 : this.originName.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FoodComponent(name=");
        sb.append(this.name);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", servings=");
        sb.append(this.servings);
        sb.append(", isLiquid=");
        sb.append(this.isLiquid);
        sb.append(", density=");
        sb.append(this.density);
        sb.append(", unit=");
        sb.append(this.unit);
        // The unitShow field is labelled unit_show here, matching the JSON key rather than the
        // field name.
        sb.append(", unit_show=");
        sb.append(this.unitShow);
        sb.append(", inputId=");
        sb.append(this.inputId);
        sb.append(", massUnit=");
        sb.append(this.massUnit);
        sb.append(", energy=");
        sb.append(this.energy);
        sb.append(", inputType=");
        sb.append(this.inputType);
        sb.append(", nutrients=");
        sb.append(this.nutrients);
        sb.append(", originName=");
        sb.append(this.originName);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns a raw list of FoodComponent; array entries that are not JSON objects, or that
     * ProfileUtils.parseFoodItem turns into null, are skipped. Any exception, including a
     * NullPointerException for a null array or a ClassCastException if the parser returns another
     * type, is printed and makes the method return null instead of a partial list, so callers must
     * check for null.
     */
    public static final ArrayList fromJsonArray(JSONArray jsonList) {
        try {
            ArrayList result = new ArrayList();

            int count = jsonList.length();
            for (int i = 0; i < count; i++) {
                Object obj = jsonList.opt(i);
                JSONObject object = obj != null && (obj instanceof JSONObject) ? (JSONObject) obj : null;

                if (object != null) {
                    Object parsed;
                    parsed = ProfileUtils.parseFoodItem(object);

                    if (parsed != null) {
                        result.add((FoodComponent) parsed);
                    }
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
     * exception leave a method that does not declare it; the declared return type lets callers
     * write throw sneakyThrow(e), though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
