package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The units a food can be measured in (JSON "mass_unit": g, ml, oz, fl oz); any may be null. */
public final class FoodUnits implements Serializable {
    public final UnitAmount gram;
    public final UnitAmount milliliter;
    public final UnitAmount ounce;
    public final UnitAmount fluidOunce;

    public FoodUnits(UnitAmount gram, UnitAmount milliliter, UnitAmount ounce, UnitAmount fluidOunce) {
        this.gram = gram;
        this.milliliter = milliliter;
        this.ounce = ounce;
        this.fluidOunce = fluidOunce;
    }

    /** The units that are set, in the order g, ml, oz, fl oz. */
    public List<UnitAmount> toList() {
        List<UnitAmount> units = new ArrayList<>();
        for (UnitAmount u : new UnitAmount[]{gram, milliliter, ounce, fluidOunce}) {
            if (u != null) {
                units.add(u);
            }
        }
        return units;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FoodUnits)) {
            return false;
        }
        FoodUnits o = (FoodUnits) other;
        return Objects.equals(gram, o.gram) && Objects.equals(milliliter, o.milliliter)
                && Objects.equals(ounce, o.ounce) && Objects.equals(fluidOunce, o.fluidOunce);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gram, milliliter, ounce, fluidOunce);
    }

    @Override
    public String toString() {
        return "FoodUnits(g=" + gram + ", ml=" + milliliter + ", oz=" + ounce + ", fl oz=" + fluidOunce + ")";
    }
}
