/*
 * Scales per-food nutrient values to ingredient amounts and keeps a running recipe total in step
 * with an analysis result. Reference foods are looked up by name in foodsByName. servingRatio
 * divides an ingredient's amount by the reference food's stored amount for a matching unit, found
 * through normalizeUnit, getUnitAmount and resolveUnitName, or else by the reference's own amount.
 * nutrientsFor turns that ratio into a NutrientTotals, while updateIngredient applies the change
 * between an old and a new amount to the shared totals and to totalsByKey. updateTotals and
 * refreshSingleValues then copy the totals into analysisResult, and neither does anything until
 * analysisResult is set.
 */
package unnamed;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FoodNutrientCalculator {
    /**
     * Per-ingredient contributions keyed by the buildKey string, in insertion order;
     * updateIngredient drops an entry whose key changed and puts the new one.
     */
    public final LinkedHashMap<String, NutrientTotals> totalsByKey = new LinkedHashMap<>();
    /**
     * Running sum over all ingredients; updateIngredient adjusts it only by deltas and clamps each
     * field at zero, so no field goes negative.
     */
    public final NutrientTotals totals = new NutrientTotals();
    /**
     * Reference foods by name; nutrientsFor returns an empty NutrientTotals and updateIngredient
     * returns without change when a name is missing here.
     */
    public final LinkedHashMap<String, FoodComponent> foodsByName = new LinkedHashMap<>();
    /**
     * Target written by updateTotals and refreshSingleValues; while it is null both return at
     * once.
     */
    public FoodAnalysisResult analysisResult;
    public static final int EMPTY_INDEX;

    static {
        EMPTY_INDEX = 0;
        StringResolver.resolve("", "");
    }

    /**
     * Appends the amount and then the unit to the name, with a null name or unit replaced by a
     * resolved default; updateIngredient builds its old key the same way from a separate amount
     * and unit, so the two keys can be compared.
     */
    public static String buildKey(FoodComponent ing) {
        String name = ing.name;
        if (name == null) name = StringResolver.resolve("", "");
        double amount = ing.amount;
        String unit = ing.unit;
        if (unit == null) unit = StringResolver.resolve("", "");
        StringBuilder sb = CommonUtils3.newBuilderFrom(name);
        ErrorFactory.appendDouble("", "", sb, amount);
        return CommonUtils3.appendWithSuffix("", "", sb, unit);
    }

    /**
     * Normalizes unitKey and returns the reference food's amount for one of four recognised keys,
     * each tied to one of the gram, milliliter, ounce or fluidOunce entries; the hash check only
     * picks the branch and equals confirms it. Any other key, a null massUnit or a null matching
     * entry gives null.
     */
    public static Double getUnitAmount(FoodComponent food, String unitKey) {
        String key = normalizeUnit(unitKey);
        FoodUnits units = food.massUnit;
        int hashCode = key.hashCode();
        if (hashCode != 103) {
            if (hashCode != 3487) {
                if (hashCode != 3563) {
                    if (hashCode == 97450885 && key.equals(StringResolver.resolve("", ""))) {
                        return units != null && units.fluidOunce != null ? units.fluidOunce.amount : null;
                    }
                } else if (key.equals(StringResolver.resolve("", ""))) {
                    return units != null && units.ounce != null ? units.ounce.amount : null;
                }
            } else if (key.equals(StringResolver.resolve("", ""))) {
                return units != null && units.milliliter != null ? units.milliliter.amount : null;
            }
        } else if (key.equals(StringResolver.resolve("", ""))) {
            return units != null && units.gram != null ? units.gram.amount : null;
        }
        return null;
    }

    /**
     * Trims the name and lowercases it with the root locale, so the result does not depend on the
     * device language; null is treated as empty. Eight recognised spellings map to canonical keys:
     * the first four break out to one shared result, the other four each return their own, and any
     * other input, including a hash collision that fails equals, comes back in its normalized
     * form.
     */
    public static String normalizeUnit(String name) {
        String normalized = name != null ? StringUtils.trim(name).toString() : null;
        if (normalized == null) normalized = "";
        normalized = normalized.toLowerCase(Locale.ROOT);

        switch (normalized.hashCode()) {
            case -1483057196:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                break;
            case 3146033:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                break;
            case 97511428:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                break;
            case 1269867295:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                break;
            case -1329144361:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                return StringResolver.resolve("", "");
            case 3181143:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                return StringResolver.resolve("", "");
            case 98615548:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                return StringResolver.resolve("", "");
            case 1746197884:
                if (!normalized.equals(StringResolver.resolve("", ""))) return normalized;
                return StringResolver.resolve("", "");
            default:
                return normalized;
        }
        return StringResolver.resolve("", "");
    }

    /**
     * Chooses the unit key to use against a reference food. If the normalized unit already has an
     * entry on ing it is kept; otherwise the first candidate whose stored amount matches amount
     * wins, then the first fallback with any entry at all, and if none has one an empty key is
     * replaced by a default.
     */
    public static String resolveUnitName(double amount, FoodComponent ing, String unit) {
        String key = normalizeUnit(unit);
        if (getUnitAmount(ing, key) == null) {
            List<String> candidates = (List<String>) CollectionUtils3.asList(new String[]{
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", "")
            });
            for (String candidate : candidates) {
                Double value = getUnitAmount(ing, candidate);
                if (value != null) {
                    double diff = Math.abs(value - amount);
                    // Counts as a match within 1e-6 absolute or 0.01% relative: a stored 250.0
                    // against 250.02 gives diff 0.02 and 0.02 / 250 = 0.00008, which is under
                    // 0.0001.
                    if (diff <= 1e-6 || (diff / value) < 0.0001) {
                        return candidate;
                    }
                }
            }
            String[] fallbacks = {
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", "")
            };
            for (String fallback : fallbacks) {
                if (getUnitAmount(ing, fallback) != null) {
                    return fallback;
                }
            }
            // EMPTY_INDEX is 0, so only an empty key gets the default; a non-empty unknown key
            // falls through and is returned unchanged.
            if (key.length() <= EMPTY_INDEX) {
                return StringResolver.resolve("", "");
            }
        }
        return key;
    }

    /**
     * Number of reference portions in the ingredient: ing.amount over the reference's stored
     * amount for the resolved unit, e.g. 150 over a stored 100 gives 1.5. Without a positive
     * stored amount it divides by ref.amount, or by 1 when that is not positive, so the result
     * never comes from a division by zero.
     */
    public final double servingRatio(FoodComponent ing, FoodComponent ref) {
        String unit = ing.unit;
        String unitKey = resolveUnitName(ing.amount, ref, unit);
        Double refAmount = getUnitAmount(ref, unitKey);
        if (refAmount != null && refAmount > 0.0) {
            return ing.amount / refAmount;
        }
        double denom = ref.amount > 0.0 ? ref.amount : 1.0;
        return ing.amount / denom;
    }

    /**
     * Multiplies each of the reference food's five nutrients by servingRatio and clamps at zero;
     * null nutrients count as 0 for every field.
     */
    public final NutrientTotals nutrientsFor(FoodComponent ing) {
        String name = ing.name;
        if (name == null) name = StringResolver.resolve("", "");
        FoodComponent ref = foodsByName.get(name);
        if (ref == null) return new NutrientTotals();

        NutrientSet nutrients = ref.nutrients;
        double ratio = servingRatio(ing, ref);
        String unit = ing.unit;
        getUnitAmount(ref, resolveUnitName(ing.amount, ref, unit));

        return new NutrientTotals(
                Math.max(0.0, (nutrients != null ? nutrients.energy : 0.0) * ratio),
                Math.max(0.0, (nutrients != null ? nutrients.carb : 0.0) * ratio),
                Math.max(0.0, (nutrients != null ? nutrients.protein : 0.0) * ratio),
                Math.max(0.0, (nutrients != null ? nutrients.fat : 0.0) * ratio),
                Math.max(0.0, (nutrients != null ? nutrients.fiber : 0.0) * ratio)
        );
    }

    /**
     * Copies the running totals into each non-null nutrient item of the result, then writes the
     * same per-serving values as refreshSingleValues; with zero or negative servings the single
     * values keep their earlier contents.
     */
    public final void updateTotals() {
        FoodAnalysisResult result = this.analysisResult;
        if (result == null) return;
        NutritionInfo totalNutrients = result.getTotalNutrients();
        NutrientTotals state = this.totals;

        if (totalNutrients != null) {
            NutrientItem energy = totalNutrients.energy;
            if (energy != null) energy.amount = state.energy;
            NutrientItem carbs = totalNutrients.carb;
            if (carbs != null) carbs.amount = state.carbs;
            NutrientItem protein = totalNutrients.protein;
            if (protein != null) protein.amount = state.protein;
            NutrientItem fat = totalNutrients.fat;
            if (fat != null) fat.amount = state.fat;
            NutrientItem fiber = totalNutrients.fiber;
            if (fiber != null) fiber.amount = state.fiber;
        }

        if (result.getTotalServings() > 0.0) {
            result.setSingleEnergy(state.energy / result.getTotalServings());
            result.setSingleCarb(state.carbs / result.getTotalServings());
            result.setSingleProt(state.protein / result.getTotalServings());
            result.setSingleFat(state.fat / result.getTotalServings());
            result.setSingleFiber(state.fiber / result.getTotalServings());
        }
    }

    /**
     * Moves ing from an old amount and unit, given as parameters, to its current fields. The old
     * contribution is recomputed from the parameters, the new one from ing through servingRatio,
     * and only the difference is added to totals; nothing changes when the name is not in
     * foodsByName.
     */
    public final void updateIngredient(double amount, FoodComponent ing, String unit) {
        String newKey = buildKey(ing);
        String safeUnit = unit != null ? unit : StringResolver.resolve("", "");
        StringBuilder sb = CommonUtils3.newBuilderFrom(ing.name);
        ErrorFactory.appendDouble("", "", sb, amount);
        String oldKey = CommonUtils3.appendWithSuffix("", "", sb, safeUnit);
        FoodComponent ref = foodsByName.get(ing.name);
        if (ref == null) return;
        NutrientSet nutrients = ref.nutrients;
        Double refAmount = getUnitAmount(ref, resolveUnitName(amount, ref, unit));
        // Same divisor fallback as servingRatio, so old and new values are on one scale: a stored
        // 100 with an old amount of 50 gives a ratio of 0.5.
        double baseAmount = refAmount != null && refAmount > 0 ? refAmount : (ref.amount > 0 ? ref.amount : 1);
        double ratio = amount / baseAmount;

        double oldEnergy = Math.max(0, (nutrients != null ? nutrients.energy : 0) * ratio);
        double oldCarb = Math.max(0, (nutrients != null ? nutrients.carb : 0) * ratio);
        double oldProt = Math.max(0, (nutrients != null ? nutrients.protein : 0) * ratio);
        double oldFat = Math.max(0, (nutrients != null ? nutrients.fat : 0) * ratio);
        double oldFiber = Math.max(0, (nutrients != null ? nutrients.fiber : 0) * ratio);

        double newRatio = servingRatio(ing, ref);
        double newEnergy = Math.max(0, (nutrients != null ? nutrients.energy : 0) * newRatio);
        double newCarb = Math.max(0, (nutrients != null ? nutrients.carb : 0) * newRatio);
        double newProt = Math.max(0, (nutrients != null ? nutrients.protein : 0) * newRatio);
        double newFat = Math.max(0, (nutrients != null ? nutrients.fat : 0) * newRatio);
        double newFiber = Math.max(0, (nutrients != null ? nutrients.fiber : 0) * newRatio);

        NutrientTotals newEntry = new NutrientTotals(newEnergy, newCarb, newProt, newFat, newFiber);

        NutrientTotals state = this.totals;
        // Adding only the delta leaves the other ingredients' shares in place; the clamp holds a
        // field at zero if the old contribution was larger than the total.
        state.energy = Math.max(0, state.energy + (newEnergy - oldEnergy));
        state.carbs = Math.max(0, state.carbs + (newCarb - oldCarb));
        state.protein = Math.max(0, state.protein + (newProt - oldProt));
        state.fat = Math.max(0, state.fat + (newFat - oldFat));
        state.fiber = Math.max(0, state.fiber + (newFiber - oldFiber));

        Map<String, NutrientTotals> entries = totalsByKey;
        // When amount or unit changed, the old entry is removed so the ingredient is not listed
        // twice; an unchanged key is just overwritten by the put below.
        if (!oldKey.equals(newKey) && entries.containsKey(oldKey)) {
            entries.remove(oldKey);
        }

        entries.put(newKey, newEntry);
        // Only per-serving values are refreshed here; the nutrient items of analysisResult change
        // only through updateTotals.
        refreshSingleValues();
    }

    /**
     * Divides each running total by the result's total servings, e.g. 600 energy over 4 servings
     * gives 150; does nothing when analysisResult is null or servings is not positive.
     */
    public final void refreshSingleValues() {
        FoodAnalysisResult analysis = this.analysisResult;
        if (analysis == null) return;

        if (analysis.getTotalServings() > 0.0) {
            NutrientTotals state = this.totals;
            analysis.setSingleEnergy(state.energy / analysis.getTotalServings());
            analysis.setSingleCarb(state.carbs / analysis.getTotalServings());
            analysis.setSingleProt(state.protein / analysis.getTotalServings());
            analysis.setSingleFat(state.fat / analysis.getTotalServings());
            analysis.setSingleFiber(state.fiber / analysis.getTotalServings());
        }
    }
}
