package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import stepcounter.pedometer.stepstracker.model.ItemType2;

/**
 * The app's helpers R8 had merged under this name: the notes of a heart-rate record as a JSON array (HeartRateInfoDao's
 * converter), the item type of an id, the label of a splash feature kind. The library roles that were merged into
 * it (subtitle parsers, profile installer, measurement flags, ads callbacks, UTF-8 checks) are in
 * MultiFacadeLibraryParts.
 */
public final class MultiFacade {
    public final int type;

    public MultiFacade(int type) {
        this.type = type;
    }

    public MultiFacade(AchievementNotifier achievementNotifier) {
        this.type = 5;
    }

    public static String joinAsJsonArray(List list) {
        JSONArray jsonArray = new JSONArray();
        for (String item : (List<String>) list) {
            jsonArray.put(item);
        }
        return jsonArray.toString();
    }

    public static ArrayList parseJsonArray(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ItemType2 itemTypeOf(int id) {
        ItemType2 itemType = (ItemType2) ItemType2.BY_ID.get(id);
        return itemType == null ? ItemType2.DEFAULT : itemType;
    }

    /** The label of a splash feature kind (SplashNewAndActiveHelper). */
    public static String nameOf(int value) {
        return labelFor(value);
    }

    public static String labelFor(int value) {
        switch (value) {
            case 1:
                return StringHelper.combine("", "");
            case 2:
                return StringHelper.combine("", "");
            case 3:
                return StringHelper.combine("", "");
            case 4:
                return StringHelper.combine("", "");
            case 5:
                return StringHelper.combine("", "");
            case 6:
                return StringHelper.combine("", "");
            case 7:
                return StringHelper.combine("", "");
            case 8:
                return StringHelper.combine("", "");
            case 9:
                return StringHelper.combine("", "");
            case 10:
                return StringHelper.combine("", "");
            default:
                return StringHelper.combine("", "");
        }
    }
}
