/*
 * Holds one food analysis record in two forms: structured nutrition data (ingredients, total
 * nutrients, crowd tips, allergens, invalid items, a nested nutrient table, serving) and flat
 * database-style columns, with the jsonData string linking them. fromJson parses JSON text through
 * the static parse helpers into a new instance. serializeToJson writes the structured fields back
 * into jsonData and also rebuilds ingredientNames and updateTime. deserializeFromJson copies the
 * parsed structured fields from jsonData onto an existing instance. The total getters multiply the
 * per-serving values by totalServings with BigDecimal. A setter changes jsonData only after
 * serializeToJson runs again.
 */
package com.elrivel.foodanalyzer.api.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FoodComponent;
import unnamed.InvalidDataItem;
import unnamed.NutrientItem;
import unnamed.NutritionInfo;
import unnamed.ScanSource;

/**
 * 食物分析结果类
 */
public class FoodAnalysisResult implements Serializable {
    /**
     * Fixed serialization version, so Java-serialized instances stay readable while the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 6173440719446299804L;

    // 基本字段（数值类型）
    public int quantity;
    // 基本字段（文本类型）
    private String title;
    /**
     * Written only by serializeToJson or setJsonData. fromJson, deserializeFromJson and
     * deserializeBarcodePhotoFromJson read structured fields back from it.
     */
    private String jsonData; // 序列化数据（包含完整的营养信息）

    // 数据库相关字段
    private Long id;

    // 营养数据
    private List<FoodComponent> ingredients; // 配料/食物成分列表
    private NutritionInfo totalNutrients; // 总营养信息
    private List<String> crowdTips; // 人群适宜性
    private List<String> allergy; // 过敏源
    private List<InvalidDataItem> invalidData; // 无效数据项
    private String barCodePhoto; // 条形码或二维码图片
    private List<NutrientItem> nutrient_list; // 完整营养成分表
    private Serving serving; // 每份份量信息
    /**
     * Set to 1 by the no-arg constructor. The full constructor stores whatever value it is given,
     * including 0.
     */
    private double totalServings; // 总份数，默认1
    /**
     * fromJson fills these from the total nutrients only when isRecognized is true. In every other
     * path they stay 0 until a setter or the full constructor sets them.
     */
    private double singleEnergy, singleCarb, singleProt, singleFat, singleFiber; // 单份能量和营养成分
    private long createTime, updateTime; // 数据库字段：创建时间，更新时间
    private int deleteFlag; // 删除标志
    private int extraInt1, extraInt2, extraInt3; // 备用数值字段1,2,3
    private double extraFloat1, extraFloat2, extraFloat3;
    private String extraString1, extraString2, extraString3; // 备用字符串字段1,2,3
    private String image; // 拍照识别图片路径
    private String barcode, imageCrop; // 扫条码或二维码识别的结果, 裁剪后的图片路径
    /**
     * Rebuilt on every serializeToJson, for example "egg2|rice100g": each entry is the trimmed
     * name followed by the amount text and unit. Entries are deduplicated, sorted and joined with
     * "|".
     */
    private String ingredientNames; // 配方成分名称，名称后加份量和单位，每个成分用|分隔

    /**
     * Never returns null: null or empty gives "", and anything else is trimmed. The U+200E marks
     * that serializeToJson adds are above the range String.trim removes, so they are not stripped
     * here.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title.trim();
    }

    /**
     * Creates and stores an empty NutritionInfo on first access. Calling this getter before
     * serializeToJson therefore makes total_nutrients appear in the JSON.
     */
    public NutritionInfo getTotalNutrients() {
        if (totalNutrients == null) {
            totalNutrients = new NutritionInfo();
        }
        return totalNutrients;
    }

    /**
     * Replaces a null barcode with "" in the field itself, so later reads of the field also see
     * "".
     */
    public String getBarcode() {
        if (barcode == null) {
            barcode = "";
        }
        return barcode;
    }

    /**
     * Checks run in order, so the gallery case wins. For example, image "a.jpg", imageCrop "a.jpg"
     * and barcode "123" yield Gallery, not BarCode. Food is returned only when the first two
     * checks fail.
     */
    public ScanSource getScanFrom() {
        if (!TextUtils.isEmpty(image) && image.equals(imageCrop)) {
            return ScanSource.Gallery;
        }
        if (!TextUtils.isEmpty(barcode)) {
            return ScanSource.BarCode;
        }
        return ScanSource.Food;
    }

    // 从JSON反序列化创建结果对象
    public static FoodAnalysisResult fromJson(String jsonStr, boolean isRecognized) {
        // Returns null for null or empty input. Any exception while parsing, such as invalid JSON,
        // is printed and also yields null.
        if (jsonStr == null || jsonStr.isEmpty())
            return null;

        try {
            JSONObject json = new JSONObject(jsonStr);
            // 解析基本字段
            String title = json.optString("title");
            // 解析营养数据
            List<FoodComponent> ingredients = parseIngredients(json);
            // Null when total_nutrients is missing or any of its five entries is not an object. In
            // that case the single values below stay 0.
            NutritionInfo totalNutrients = parseTotalNutrients(json);
            List<String> crowdTips = parseStringArray(json, "crowd_tips");
            List<String> allergy = parseStringArray(json, "allergy");
            List<NutrientItem> nutrient_list = parseNutrientList(json);
            Serving serving = parseServing(json);
            List<InvalidDataItem> invalidData = parseInvalidData(json); // 解析无效数据
            // 创建结果对象
            FoodAnalysisResult result = new FoodAnalysisResult(
                    title.isEmpty() ? null : title,
                    ingredients,
                    totalNutrients,
                    crowdTips,
                    allergy,
                    invalidData);
            // 设置额外字段
            result.setNutrient_list(nutrient_list);
            result.setServing(serving);
            // Example: Energy amount 250 with isRecognized true sets singleEnergy to 250. Because
            // the default totalServings is 1, getTotalEnergy also returns 250. Any nutrient that
            // is absent leaves its single value at 0.
            if (isRecognized && totalNutrients != null) { // 识别结果：单份营养取总营养值
                if (totalNutrients.energy != null)
                    result.singleEnergy = totalNutrients.energy.amount;
                if (totalNutrients.carb != null)
                    result.singleCarb = totalNutrients.carb.amount;
                if (totalNutrients.protein != null)
                    result.singleProt = totalNutrients.protein.amount;
                if (totalNutrients.fat != null)
                    result.singleFat = totalNutrients.fat.amount;
                if (totalNutrients.fiber != null)
                    result.singleFiber = totalNutrients.fiber.amount;
            }

            // An empty or missing photo leaves barCodePhoto null rather than "".
            String image = json.optString("photo", "");
            if (!TextUtils.isEmpty(image)) {
                result.barCodePhoto = image;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 默认构造函数
    public FoodAnalysisResult() {
        // Defaults for a new record. createTime and updateTime come from two separate clock reads,
        // so they can differ by a millisecond.
        this.totalServings = 1;
        this.singleEnergy = this.singleCarb = this.singleProt = this.singleFat = this.singleFiber = 0;
        this.createTime = System.currentTimeMillis();
        this.updateTime = System.currentTimeMillis();
        this.deleteFlag = 0;
    }

    // 完整构造函数
    public FoodAnalysisResult(Long id, String title, double totalServings,
            double singleEnergy, double singleCarb, double singleProt, double singleFat, double singleFiber,
            String jsonData, long createTime, long updateTime, int extraInt1,
            int extraInt2, int extraInt3,
            double extraFloat1, double extraFloat2, double extraFloat3, String extraString1, String extraString2,
            String extraString3, String image, String barcode, String imageCrop, String ingredientNames, int deleteFlag) {
        // Copies the stored columns as given and does not call serializeToJson. The structured
        // lists stay null until deserializeFromJson parses jsonData.
        this.id = id;
        this.title = title;
        this.totalServings = totalServings;
        this.singleEnergy = singleEnergy;
        this.singleCarb = singleCarb;
        this.singleProt = singleProt;
        this.singleFat = singleFat;
        this.singleFiber = singleFiber;
        this.jsonData = jsonData;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.extraInt1 = extraInt1;
        this.extraInt2 = extraInt2;
        this.extraInt3 = extraInt3;
        this.extraFloat1 = extraFloat1;
        this.extraFloat2 = extraFloat2;
        this.extraFloat3 = extraFloat3;
        this.extraString1 = extraString1;
        this.extraString2 = extraString2;
        this.extraString3 = extraString3;
        this.image = image;
        this.barcode = barcode;
        this.imageCrop = imageCrop;
        this.ingredientNames = ingredientNames;
        this.deleteFlag = deleteFlag;
    }

    /**
     * 参数构造方法，设置字段后立即序列化为JSON
     * 
     * @param title       标题
     * @param ingredients 配料列表
     * @param nutrients   营养信息
     * @param crowdTips   人群适宜性
     * @param allergy     过敏源
     * @param invalidData 无效数据列表
     */
    public FoodAnalysisResult(String title, List<FoodComponent> ingredients,
            NutritionInfo nutrients, List<String> crowdTips,
            List<String> allergy, List<InvalidDataItem> invalidData) {
        // Runs first so that the defaults for servings, timestamps and deleteFlag are in place
        // before the fields below are set.
        this(); // 调用无参构造函数

        this.title = title;
        this.ingredients = ingredients;
        this.totalNutrients = nutrients;
        this.crowdTips = crowdTips;
        this.allergy = allergy;
        this.invalidData = invalidData;

        // Makes jsonData and ingredientNames match the six fields passed in, and moves updateTime
        // to now.
        serializeToJson();
    }

    // 序列化为JSON
    public void serializeToJson() {
        // Any null field or empty photo is left out of the JSON, while an empty list is written as
        // []. If an exception escapes this outer try, jsonData, ingredientNames and updateTime all
        // keep their earlier values.
        try {

            JSONObject json = new JSONObject();

            // 基本字段

            if (title != null) {
                // 标题前后添加不可见的从左到右标记
                json.put("title", "\u200E" + title + "\u200E");
            }

            // 配方成分
            if (ingredients != null) {
                JSONArray ingredientsArray = new JSONArray();
                for (FoodComponent comp : ingredients) {
                    // Each ingredient is written by FoodComponent.toJson.
                    ingredientsArray.put(comp.toJson());
                }
                json.put("ingredients", ingredientsArray);
            }

            // 总营养数据
            if (totalNutrients != null) {
                json.put("total_nutrients", totalNutrients.toJson());
            }

            // 人群适宜性
            if (crowdTips != null) {
                JSONArray tipsArray = new JSONArray();
                for (String tip : crowdTips) {
                    tipsArray.put(tip);
                }
                json.put("crowd_tips", tipsArray);
            }

            // 过敏原列表
            if (allergy != null) {
                JSONArray allergyArray = new JSONArray();
                for (String allergens : allergy) {
                    allergyArray.put(allergens);
                }
                json.put("allergy", allergyArray);
            }

            // 无效数据
            if (invalidData != null) {
                JSONArray invalidDataArray = new JSONArray();
                for (InvalidDataItem invalidDataItem : invalidData) {
                    JSONObject invalidDataJson = new JSONObject();
                    // These key names match the ones parseInvalidData reads back.
                    invalidDataJson.put("name", invalidDataItem.name);
                    invalidDataJson.put("input_id", invalidDataItem.inputId);
                    invalidDataArray.put(invalidDataJson);
                }
                json.put("invalid_data", invalidDataArray);
            }

            // 完整营养成分表
            if (nutrient_list != null) {
                JSONArray nutrientArray = new JSONArray();
                for (NutrientItem item : nutrient_list) {
                    // Items that nutrientToJson returns as null are dropped, so the array can be
                    // shorter than nutrient_list.
                    JSONObject nutrientJson = nutrientToJson(item);
                    if (nutrientJson != null) {
                        nutrientArray.put(nutrientJson);
                    }
                }
                json.put("nutrient_list", nutrientArray);
            }

            // 序列化份量信息
            if (serving != null) {
                // This inner try means a failure here drops only the serving key and lets
                // serialization continue. For example, a NaN amount is rejected by JSONObject.put
                // and triggers it.
                try {
                    JSONObject servingJson = new JSONObject();
                    servingJson.put("amount", serving.getAmount());
                    servingJson.put("unit", serving.getUnit());
                    // getUnit_show returns null for an empty display unit, and putting null
                    // removes the key. parseServing then falls back to unit when it reads the
                    // object back.
                    servingJson.put("unit_show", serving.getUnit_show());

                    json.put("serving", servingJson);

                } catch (Exception e) {

                }
            }

            // 条形码或二维码图片
            if (!TextUtils.isEmpty(barCodePhoto)) {
                json.put("photo", barCodePhoto);
            }

            // 生成配方成分名称拼接字符串
            ingredientNames = generateIngredientNamesString();
            jsonData = json.toString();
            updateTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 解析配料列表
    private static List<FoodComponent> parseIngredients(JSONObject json){
        try {
            // ingredients is read first. food_components is read only if ingredients gave no
            // items.
            List<FoodComponent> ingredients = new ArrayList<>();

            // 优先读取ingredients配料列表
            JSONArray ingredientsArray = json.optJSONArray("ingredients");
            if (ingredientsArray != null && ingredientsArray.length() > 0) {
                List<FoodComponent> current_ingredients = FoodComponent.fromJsonArray(ingredientsArray);
                if (current_ingredients != null) {
                    ingredients.addAll(current_ingredients);
                }
            }

            // 配料列表为空时读取food_components食物成分列表
            if (ingredients.isEmpty()) {
                JSONArray componentsArray = json.optJSONArray("food_components");
                if (componentsArray != null && componentsArray.length() > 0) {
                    List<FoodComponent> current_components = FoodComponent.fromJsonArray(componentsArray);
                    if (current_components != null) {
                        ingredients.addAll(current_components);
                    }
                }
            }

            // Returns null instead of an empty list. Callers must handle a null ingredients list.
            return ingredients.isEmpty() ? null : ingredients;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // 解析总营养数据
    private static NutritionInfo parseTotalNutrients(JSONObject json){
        // Reads only the Energy, Carb, Prot, Fat and Fiber keys; a missing key leaves that field
        // null. If getJSONObject throws because a key holds a non-object, the whole result becomes
        // null.
        JSONObject nutrientsObj = json.optJSONObject("total_nutrients");
        if (nutrientsObj != null){

            try {
                NutritionInfo total_nutrients = new NutritionInfo();

                // 逐个解析营养成分
                if (nutrientsObj.has("Energy")) {
                    total_nutrients.energy = NutritionInfo.parseNutrient(nutrientsObj.getJSONObject("Energy"));
                }
                if (nutrientsObj.has("Carb")) {
                    total_nutrients.carb = NutritionInfo.parseNutrient(nutrientsObj.getJSONObject("Carb"));
                }
                if (nutrientsObj.has("Prot")) {
                    total_nutrients.protein = NutritionInfo.parseNutrient(nutrientsObj.getJSONObject("Prot"));
                }
                if (nutrientsObj.has("Fat")) {
                    total_nutrients.fat = NutritionInfo.parseNutrient(nutrientsObj.getJSONObject("Fat"));
                }
                if (nutrientsObj.has("Fiber")) {
                    total_nutrients.fiber = NutritionInfo.parseNutrient(nutrientsObj.getJSONObject("Fiber"));
                }
                return total_nutrients;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // 解析字符串数组
    private static List<String> parseStringArray(JSONObject json, String key) {
        // Returns an empty list when the key is missing, but null if reading any element fails.
        // This differs from parseIngredients and parseNutrientList, which return null for empty.
        try {
            List<String> items = new ArrayList<>();
            JSONArray itemsArray = json.optJSONArray(key);
            if (itemsArray != null) {
                for (int i = 0; i < itemsArray.length(); i++) {
                    items.add(itemsArray.getString(i));
                }
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // 解析无效数据列表
    private static List<InvalidDataItem> parseInvalidData(JSONObject json) {
        // A missing key gives an empty list. Missing name or input_id values become "", and an
        // element that is not an object makes the whole list null.
        try {
            List<InvalidDataItem> invalidDataList = new ArrayList<>();
            JSONArray invalidDataArray = json.optJSONArray("invalid_data");
            if (invalidDataArray != null) {
                for (int i = 0; i < invalidDataArray.length(); i++) {
                    JSONObject invalidDataObj = invalidDataArray.getJSONObject(i);

                    // 创建 InvalidDataItem 对象
                    InvalidDataItem invalidDataItem = new InvalidDataItem();
                    invalidDataItem.name = invalidDataObj.optString("name");
                    invalidDataItem.inputId = invalidDataObj.optString("input_id");
                    invalidDataList.add(invalidDataItem);
                }
            }
            return invalidDataList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // 解析营养成分数据
    private static List<NutrientItem> parseNutrientList(JSONObject json) {
        // Items that parse to null are skipped. If getJSONObject throws because an element is not
        // an object, the whole list becomes null. An empty result is also returned as null.
        try {
            List<NutrientItem> nutrientList = new ArrayList<>();
            JSONArray nutrientArray = json.optJSONArray("nutrient_list");
            if (nutrientArray != null) {
                for (int i = 0; i < nutrientArray.length(); i++) {
                    JSONObject nutrientObj = nutrientArray.getJSONObject(i);
                    NutrientItem nutrient = parseNutrientFromJson(nutrientObj);
                    if (nutrient != null) {
                        nutrientList.add(nutrient);
                    }
                }
            }
            return nutrientList.isEmpty() ? null : nutrientList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 从JSON解析营养成分项（包括嵌套的list字段）
     */
    private static NutrientItem parseNutrientFromJson(JSONObject json) {
        // unit_show falls back to the unit value. For example,
        // {"name":"Sodium","amount":120,"unit":"mg"} gets unit_show "mg", and a missing amount
        // becomes 0.0.
        if (json == null) {
            return null;
        }

        try {
            String unit = json.optString("unit", "");
            NutrientItem nutrient = new NutrientItem(
                    json.optDouble("amount", 0.0),
                    unit,
                    json.optString("name", ""),
                    json.optString("unit_show", unit));

            // 解析嵌套的list字段
            if (json.has("list")) {
                // The list is parsed recursively, and a sub-item that fails returns null and is
                // skipped. If a sub-element is not an object, getJSONObject throws at this level
                // and the whole item becomes null.
                JSONArray listArray = json.getJSONArray("list");
                List<NutrientItem> subList = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject subObj = listArray.getJSONObject(i);
                    NutrientItem subNutrient = parseNutrientFromJson(subObj); // 递归解析
                    if (subNutrient != null) {
                        subList.add(subNutrient);
                    }
                }
                // An empty or fully failed sub-list leaves nutrient.list unset rather than empty.
                if (!subList.isEmpty()) {
                    nutrient.list = subList;
                }
            }

            return nutrient;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 解析份量信息
    private static Serving parseServing(JSONObject json) {
        // Uses only opt* getters, so it never throws: a missing amount becomes 0.0, and a missing
        // unit_show falls back to unit.
        JSONObject servingObj = json.optJSONObject("serving");
        if (servingObj != null) {
            return new Serving(
                    servingObj.optDouble("amount", 0.0),
                    servingObj.optString("unit", ""),
                    servingObj.optString("unit_show", servingObj.optString("unit", "")));
        }
        return null;
    }

    // 从jsonData反序列化属性
    public void deserializeFromJson() {
        // Parses with isRecognized false, so the single values stay as they are. Only the eight
        // structured fields are copied, while title, id, timestamps and the other columns stay
        // unchanged. If parsing fails, nothing is changed.
        if (jsonData == null) {
            return;
        }

        FoodAnalysisResult temp = FoodAnalysisResult.fromJson(jsonData, false);
        if (temp != null) {
            // 复制字段
            this.ingredients = temp.ingredients;
            this.totalNutrients = temp.totalNutrients;
            this.crowdTips = temp.crowdTips;
            this.allergy = temp.allergy;
            this.invalidData = temp.invalidData; // 复制无效数据
            this.nutrient_list = temp.nutrient_list; // 复制营养标签数据
            this.barCodePhoto = temp.barCodePhoto;
            this.serving = temp.serving;
        }
    }

    public void deserializeBarcodePhotoFromJson() {
        // Rereads only the photo key. A missing or empty photo sets barCodePhoto to null, because
        // temp's field is never assigned. A parse failure leaves the current value in place.
        if (jsonData == null || jsonData.isEmpty()) {
            return;
        }

        JSONObject json;
        try {
            FoodAnalysisResult temp = new FoodAnalysisResult();
            json = new JSONObject(jsonData);
            String image = json.optString("photo", "");
            if (!TextUtils.isEmpty(image)) {
                temp.barCodePhoto = image;
            }

            this.barCodePhoto = temp.barCodePhoto; // 复制条形码或二维码图片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取总量（单份值乘以份数）
    public double getTotalEnergy() {
        // Each total is its single value times totalServings, computed by multiplyServings.
        return multiplyServings(singleEnergy);
    }

    public double getTotalCarb() {
        return multiplyServings(singleCarb);
    }

    public double getTotalProt() {
        return multiplyServings(singleProt);
    }

    public double getTotalFat() {
        return multiplyServings(singleFat);
    }

    public double getTotalFiber() {
        return multiplyServings(singleFiber);
    }

    /**
     * 使用BigDecimal进行精确计算，避免浮点数精度问题（如 0.1 * 0.1 = 0.010000000000000002）
     */
    private double multiplyServings(double baseValue) {
        // BigDecimal cannot represent NaN or infinity, and Double.toString would give text it
        // rejects. Those cases therefore use plain double multiplication.
        if(Double.isNaN(baseValue) || Double.isInfinite(baseValue) || Double.isNaN(this.totalServings) || Double.isInfinite(this.totalServings)) { // 检查 NaN 和 Infinite
            double result = baseValue * this.getTotalServings();
            return result;
        }
        // 使用BigDecimal进行精确计算
        BigDecimal base = new BigDecimal(Double.toString(baseValue));
        // Going through the decimal text gives 0.1 × 3 = 0.3. Plain double arithmetic gives
        // 0.30000000000000004.
        BigDecimal servings = new BigDecimal(Double.toString(this.getTotalServings()));
        BigDecimal result = base.multiply(servings);
        return result.doubleValue();
    }

    // 重置实例属性
    public void reset(long currentTime) {
        // Clears the id and resets the timestamps and delete flag so the record can be stored as a
        // new row. All content fields are kept.
        this.id = null;
        this.createTime = currentTime; 
        this.updateTime = currentTime;
        this.deleteFlag = 0;
    }

    // 生成配方成分名称字符串：去重、排序后用|拼接
    private String generateIngredientNamesString() {
        // Returns "" both when there are no ingredients and when any exception occurs.
        if (ingredients == null || ingredients.isEmpty()) {
            return "";
        }

        try {
            List<String> ingredient_list = new ArrayList<>();
            for (FoodComponent comp : ingredients) {
                // Entries with a null or blank name are skipped. A duplicate is removed only when
                // the name and the amount text both match.
                String name = comp.name;

                // 名称后加份量和单位
                String amount = comp.amount + (!TextUtils.isEmpty(comp.unit) ? comp.unit : "");

                // 拼接名称和份量信息
                if (name != null && !name.trim().isEmpty()) {
                    String fullName = name.trim() + amount;
                    // 避免重复添加
                    if (!ingredient_list.contains(fullName)) {
                        ingredient_list.add(fullName);
                    }
                }
            }
            // Uses natural String order, which is case-sensitive and compares UTF-16 code units.
            Collections.sort(ingredient_list);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < ingredient_list.size(); i++) {
                if (i > 0) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(ingredient_list.get(i));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 将NutrientItem转换为JSON对象（包括嵌套的list字段）
    private static JSONObject nutrientToJson(NutrientItem item) {
        // An empty name is written as null, which removes the key; parseNutrientFromJson then
        // reads it back as "". Sub-items are written recursively, and any that fail are dropped.
        if (item == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("amount", item.amount);
            json.put("unit", item.unit);
            json.put("name", TextUtils.isEmpty(item.name) ? null : item.name);
            json.put("unit_show", item.unitShow);

            // 序列化嵌套的list字段
            if (item.list != null && !item.list.isEmpty()) {
                JSONArray listArray = new JSONArray();
                for (NutrientItem subItem : item.list) {
                    JSONObject subJson = nutrientToJson(subItem); // 递归序列化
                    if (subJson != null) {
                        listArray.put(subJson);
                    }
                }
                json.put("list", listArray);
            }

            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // =============== getter和setter方法 ===============
    public List<FoodComponent> getIngredients() {
        // These getters return the stored list object itself. Changing a returned list changes
        // this record, but jsonData changes only when serializeToJson runs again.
        return ingredients;
    }

    public List<String> getCrowdTips() {
        return crowdTips;
    }

    public List<String> getAllergy() {
        return allergy;
    }

    public List<InvalidDataItem> getInvalidData() {
        return invalidData;
    }

    public Serving getServing() {
        return serving;
    }

    public void setServing(Serving serving) {
        this.serving = serving;
    }

    public List<NutrientItem> getNutrient_list() {
        return nutrient_list;
    }

    public void setNutrient_list(List<NutrientItem> nutrient_list) {
        this.nutrient_list = nutrient_list;
    }

    public double getTotalServings() {
        return totalServings;
    }

    public void setTotalServings(double totalServings) {
        // Changing the servings count alters every total getter, since they multiply by it on each
        // call.
        this.totalServings = totalServings;
    }

    public double getSingleEnergy() {
        return singleEnergy;
    }

    public void setSingleEnergy(double singleEnergy) {
        this.singleEnergy = singleEnergy;
    }

    public double getSingleCarb() {
        return singleCarb;
    }

    public void setSingleCarb(double singleCarb) {
        this.singleCarb = singleCarb;
    }

    public double getSingleProt() {
        return singleProt;
    }

    public void setSingleProt(double singleProt) {
        this.singleProt = singleProt;
    }

    public double getSingleFat() {
        return singleFat;
    }

    public void setSingleFat(double singleFat) {
        this.singleFat = singleFat;
    }

    public double getSingleFiber() {
        return singleFiber;
    }

    public void setSingleFiber(double singleFiber) {
        this.singleFiber = singleFiber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageCrop() {
        return imageCrop;
    }

    public void setImageCrop(String imageCrop) {
        this.imageCrop = imageCrop;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getExtraInt1() {
        return extraInt1;
    }

    public void setExtraInt1(int extraInt1) {
        this.extraInt1 = extraInt1;
    }

    public int getExtraInt2() {
        return extraInt2;
    }

    public void setExtraInt2(int extraInt2) {
        this.extraInt2 = extraInt2;
    }

    public int getExtraInt3() {
        return extraInt3;
    }

    public void setExtraInt3(int extraInt3) {
        this.extraInt3 = extraInt3;
    }

    public double getExtraFloat1() {
        return extraFloat1;
    }

    public void setExtraFloat1(double extraFloat1) {
        this.extraFloat1 = extraFloat1;
    }

    public double getExtraFloat2() {
        return extraFloat2;
    }

    public void setExtraFloat2(double extraFloat2) {
        this.extraFloat2 = extraFloat2;
    }

    public double getExtraFloat3() {
        return extraFloat3;
    }

    public void setExtraFloat3(double extraFloat3) {
        this.extraFloat3 = extraFloat3;
    }

    public String getExtraString1() {
        return extraString1;
    }

    public void setExtraString1(String extraString1) {
        this.extraString1 = extraString1;
    }

    public String getExtraString2() {
        return extraString2;
    }

    public void setExtraString2(String extraString2) {
        this.extraString2 = extraString2;
    }

    public String getIngredientNames() {
        return ingredientNames;
    }

    public void setIngredientNames(String ingredientNames) {
        this.ingredientNames = ingredientNames;
    }

    public String getBarCodePhoto() {
        // Never returns null: a missing photo reads as "".
        return barCodePhoto == null ? "" : barCodePhoto;
    }

    public String getExtraString3() {
        return extraString3;
    }

    public void setExtraString3(String extraString3) {
        this.extraString3 = extraString3;
    }

    public void setIngredients(List<FoodComponent> ingredients) {
        this.ingredients = ingredients;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCrowdTips(List<String> crowdTips) {
        this.crowdTips = crowdTips;
    }

    public void setAllergy(List<String> allergy) {
        this.allergy = allergy;
    }

    public void setInvalidData(List<InvalidDataItem> invalidData) {
        this.invalidData = invalidData;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setTotalNutrients(NutritionInfo totalNutrients) {
        // Replaces the lazily created value that getTotalNutrients would otherwise supply.
        this.totalNutrients = totalNutrients;
    }
}
