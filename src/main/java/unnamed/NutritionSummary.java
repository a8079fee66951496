/*
 * Immutable value that holds ten primary fields plus seven alias fields, which the full
 * constructor copies from them so callers can read the same data under other names. The short
 * constructor fills most fields with fixed defaults, takes the rest through a mask, and delegates
 * to the full one. equals, hashCode and toString use only the ten primary fields. This is
 * consistent because each alias is derived from one of them.
 */
package unnamed;

public final class NutritionSummary {
    public final double amount;
    public final long count;
    public final String name;
    public final String unit;
    public final boolean isNutrition;
    public final boolean isExercise;
    public final double calorie;
    public final double fat;
    public final double carbo;
    public final boolean isNoEdit;

    // The same values under the names the today card reads them by: amount is the energy of the latest food,
    // count its time, name its photo, unit its barcode photo, isNutrition whether the food scan was used,
    // isExercise whether the food was a barcode scan, calorie the calories eaten today, fat the daily goal,
    // carbo the calories left, isNoEdit whether the plan has started.
    public final boolean enabled;
    /**
     * enabled and unlocked are both copied from isNutrition, and calorieMode from isNoEdit, so
     * each of these always holds the same value as its source.
     */
    public final boolean unlocked;
    public final boolean calorieMode;
    public final long recordTime;
    public final double calorieGoal;
    public final String imageUrl;
    public final String thumbnailUrl;

    // Bits of the mask select the default for the matching argument.
    public NutritionSummary(boolean isNutrition, double fat, double carbo, boolean isNoEdit, int mask) {
        // amount, count, name, unit, isExercise and calorie are always 0, empty or false here.
        // Only bits 128, 256 and 512 are tested; they zero fat, zero carbo and clear isNoEdit. For
        // example, mask 128 with fat 2000.0 and carbo 500.0 gives fat 0.0 and carbo 500.0, while
        // mask 0 keeps both.
        this(0.0d, 0L, "", "", isNutrition, false, 0.0d, (mask & 128) != 0 ? 0.0d : fat, (mask & 256) != 0 ? 0.0d : carbo, (mask & 512) != 0 ? false : isNoEdit);
    }

    public final double getAmount() {
        return this.amount;
    }

    /**
     * Returns calorieGoal, which the constructor sets from fat.
     */
    public final double getTargetValue() {
        return this.calorieGoal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NutritionSummary)) {
            return false;
        }
        NutritionSummary that = (NutritionSummary) other;
        // Doubles are compared with Double.compare, so two NaN values count as equal while 0.0 and
        // -0.0 do not.
        if (Double.compare(this.amount, that.amount) != 0) {
            return false;
        }
        if (this.count != that.count) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.name, that.name)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.unit, that.unit)) {
            return false;
        }
        if (this.isNutrition != that.isNutrition) {
            return false;
        }
        if (this.isExercise != that.isExercise) {
            return false;
        }
        if (Double.compare(this.calorie, that.calorie) != 0) {
            return false;
        }
        if (Double.compare(this.fat, that.fat) != 0) {
            return false;
        }
        if (Double.compare(this.carbo, that.carbo) != 0) {
            return false;
        }
        return this.isNoEdit == that.isNoEdit;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same ten fields in the order equals checks them, with a
        // multiplier of 31 at each step; a null name or unit adds 0.
        int h = (Double.hashCode(this.amount) * 31 + Long.hashCode(this.count)) * 31;
        String str = this.name;
        int result = (h + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.unit;
        int flags = ErrorFactory.hashBoolean(ErrorFactory.hashBoolean((result + (str2 != null ? str2.hashCode() : 0)) * 31, 31, this.isNutrition), 31, this.isExercise);
        int m = ErrorFactory.hashDouble(this.calorie, flags, 31);
        int m1 = ErrorFactory.hashDouble(this.fat, m, 31);
        int m2 = ErrorFactory.hashDouble(this.carbo, m1, 31);
        return Boolean.hashCode(this.isNoEdit) + m2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Appends the ten primary fields in declaration order; the aliases are left out.
        ErrorFactory.appendDouble("", "", sb, this.amount);
        StringBuilderUtils.appendLongWith(this.count, "", "", sb);
        CommonUtils3.appendString("", "EqESBLTM", sb, this.name);
        CommonUtils3.appendString("", "", sb, this.unit);
        CommonUtils3.appendString("", "", sb, this.isNutrition);
        CommonUtils3.appendString("", "", sb, this.isExercise);
        ErrorFactory.appendDouble("", "", sb, this.calorie);
        ErrorFactory.appendDouble("", "", sb, this.fat);
        ErrorFactory.appendDouble("", "", sb, this.carbo);
        CommonUtils3.appendString("", "", sb, this.isNoEdit);
        return CommonUtils3.appendAndGet("", "", sb);
    }

    /**
     * Each alias is assigned once here from its source argument. All fields are final, so nothing
     * changes them afterwards.
     */
    public NutritionSummary(double amount, long count, String name, String unit, boolean isNutrition, boolean isExercise, double calorie, double fat, double carbo, boolean isNoEdit) {
        this.amount = amount;
        this.count = count;
        this.name = name;
        this.unit = unit;
        this.isNutrition = isNutrition;
        this.isExercise = isExercise;
        this.calorie = calorie;
        this.fat = fat;
        this.carbo = carbo;
        this.isNoEdit = isNoEdit;
        this.enabled = isNutrition;
        this.unlocked = isNutrition;
        this.calorieMode = isNoEdit;
        this.recordTime = count;
        this.calorieGoal = fat;
        this.imageUrl = name;
        this.thumbnailUrl = unit;
    }

    /** The calories eaten today. */
    public final double getConsumedCalories() {
        return this.calorie;
    }

    /** The energy of the latest food. */
    public final double getTotalCalories() {
        return this.amount;
    }
}
