package unnamed;

import java.io.Serializable;
import java.util.Objects;

/** Nutrients of one reference amount of a food (JSON keys Carb, Energy, Fat, Fiber, Prot). */
public final class NutrientSet implements Serializable {
    public final double carb;
    public final double energy;
    public final double fat;
    public final double fiber;
    public final double protein;

    public NutrientSet(double carb, double energy, double fat, double fiber, double protein) {
        this.carb = carb;
        this.energy = energy;
        this.fat = fat;
        this.fiber = fiber;
        this.protein = protein;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NutrientSet)) {
            return false;
        }
        NutrientSet o = (NutrientSet) other;
        return Double.compare(carb, o.carb) == 0 && Double.compare(energy, o.energy) == 0
                && Double.compare(fat, o.fat) == 0 && Double.compare(fiber, o.fiber) == 0
                && Double.compare(protein, o.protein) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(carb, energy, fat, fiber, protein);
    }

    @Override
    public String toString() {
        return "NutrientSet(carb=" + carb + ", energy=" + energy + ", fat=" + fat + ", fiber=" + fiber
                + ", protein=" + protein + ")";
    }
}
