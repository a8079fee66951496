package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/** How much of a food one unit stands for: unit key (g, ml, oz, fl oz), amount, and the label to show. */
public final class UnitAmount implements Serializable {
    public final String unit;
    public final double amount;
    public final String label;

    public UnitAmount(String unit, double amount, String label) {
        this.unit = unit;
        this.amount = amount;
        this.label = label;
    }

    /** Keys as ProfileUtils.parseUnit reads them: unit, amount, unit_show. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("unit", unit);
        json.put("amount", amount);
        json.put("unit_show", label);
        return json;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnitAmount)) {
            return false;
        }
        UnitAmount o = (UnitAmount) other;
        return Objects.equals(unit, o.unit) && Double.compare(amount, o.amount) == 0 && Objects.equals(label, o.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unit, amount, label);
    }

    @Override
    public String toString() {
        return "UnitAmount(unit=" + unit + ", amount=" + amount + ", unit_show=" + label + ")";
    }
}
