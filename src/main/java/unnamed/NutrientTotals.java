package unnamed;

/** Running nutrient totals of a food's ingredients (kcal and grams). */
public final class NutrientTotals {
    public double energy;
    public double carbs;
    public double protein;
    public double fat;
    public double fiber;

    public NutrientTotals() {
    }

    public NutrientTotals(double energy, double carbs, double protein, double fat, double fiber) {
        this.energy = energy;
        this.carbs = carbs;
        this.protein = protein;
        this.fat = fat;
        this.fiber = fiber;
    }
}
