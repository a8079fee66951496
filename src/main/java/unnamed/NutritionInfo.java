/*
 * Holds five optional nutrient entries and converts nutrient data between JSON and NutrientItem
 * trees. parseNutrient reads one JSON nutrient and recurses into its "list" array for
 * sub-nutrients, and toNutrientJson writes the same shape back. toJson assembles the five entries
 * under the keys Energy, Carb, Prot, Fat and Fiber, leaving out any that are null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NutritionInfo implements Serializable {
    public NutrientItem energy;
    public NutrientItem carb;
    public NutrientItem protein;
    public NutrientItem fat;
    public NutrientItem fiber;

    /**
     * Null input gives null. Missing fields default to amount 0.0 and an empty unit and name, and
     * unit_show falls back to unit, so {"unit":"g"} yields unitShow "g". Children are attached
     * only after the whole loop succeeds, so one bad child entry makes the catch drop every child,
     * not just that one.
     */
    public static NutrientItem parseNutrient(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String unit = jsonObject.optString("unit", "");
        NutrientItem nutrientInfo = new NutrientItem(jsonObject.optDouble("amount", 0.0d), unit, jsonObject.optString("name", ""), jsonObject.optString("unit_show", unit));
        if (jsonObject.has("list")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NutrientItem child = parseNutrient(jsonArray.getJSONObject(i));
                    if (child != null) {
                        arrayList.add(child);
                    }
                }
                if (!arrayList.isEmpty()) {
                    nutrientInfo.list = arrayList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nutrientInfo;
    }

    public static JSONObject toNutrientJson(NutrientItem nutrientInfo) {
        if (nutrientInfo == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("amount", nutrientInfo.amount);
            json.put("unit", nutrientInfo.unit);
            json.put("name", nutrientInfo.name);
            json.put("unit_show", nutrientInfo.unitShow);
            // The list key is written only for a non-empty list, which matches parseNutrient never
            // attaching an empty one.
            if (nutrientInfo.list != null && !nutrientInfo.list.isEmpty()) {
                JSONArray array = new JSONArray();
                for (NutrientItem child : (List<NutrientItem>) nutrientInfo.list) {
                    JSONObject childJson = toNutrientJson(child);
                    if (childJson != null) {
                        array.put(childJson);
                    }
                }
                json.put("list", array);
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An exception part way through returns the object with whatever nutrients were already added.
     */
    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject energyJson = toNutrientJson(this.energy);
            if (energyJson != null) {
                result.put("Energy", energyJson);
            }
            JSONObject carbJson = toNutrientJson(this.carb);
            if (carbJson != null) {
                result.put("Carb", carbJson);
            }
            JSONObject proteinJson = toNutrientJson(this.protein);
            if (proteinJson != null) {
                result.put("Prot", proteinJson);
            }
            JSONObject fatJson = toNutrientJson(this.fat);
            if (fatJson != null) {
                result.put("Fat", fatJson);
            }
            JSONObject fiberJson = toNutrientJson(this.fiber);
            if (fiberJson != null) {
                result.put("Fiber", fiberJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
