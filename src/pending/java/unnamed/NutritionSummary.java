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

    // Bits of the mask select the default for the matching argument.
    public NutritionSummary(boolean isNutrition, double fat, double carbo, boolean isNoEdit, int mask) {
        this(0.0d, 0L, "", "", isNutrition, false, 0.0d, (mask & 128) != 0 ? 0.0d : fat, (mask & 256) != 0 ? 0.0d : carbo, (mask & 512) != 0 ? false : isNoEdit);
    }

    public final double getAmount() {
        return this.amount;
    }

    public final double getTargetValue() {
        return this.calorie;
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
        int h = Utils.hashLong(Double.hashCode(this.amount) * 31, 31, this.count);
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
        ErrorFactory.appendDouble("", "", sb, this.amount);
        LongTextUtils.appendLong(this.count, "", "", sb);
        TextBuilderUtils.appendString("", "EqESBLTM", sb, this.name);
        TextBuilderUtils.appendString("", "", sb, this.unit);
        BooleanTextUtils.appendBoolean("", "", sb, this.isNutrition);
        BooleanTextUtils.appendBoolean("", "", sb, this.isExercise);
        ErrorFactory.appendDouble("", "", sb, this.calorie);
        ErrorFactory.appendDouble("", "", sb, this.fat);
        ErrorFactory.appendDouble("", "", sb, this.carbo);
        BooleanTextUtils.appendBoolean("", "", sb, this.isNoEdit);
        return TextBuilderUtils.finish("", "", sb);
    }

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
    }
}
