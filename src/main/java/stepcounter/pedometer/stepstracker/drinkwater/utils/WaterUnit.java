package stepcounter.pedometer.stepstracker.drinkwater.utils;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

import unnamed.WaterUnitOps;

/** The units water is shown in; amounts are stored in ml. The id of a unit is its index in the unit picker. */
public enum WaterUnit {
    ML(0, 1.0, R.string.water_unit_ml),
    OZ(1, 29.5735295625, R.string.water_unit_oz),
    LITER(2, 1000.0, R.string.water_unit_liter),
    GALLON(3, 3785.411784, R.string.water_unit_gallon);

    public static final WaterUnit DEFAULT = ML;
    /** The fluid ounce under the names older code gives it; the picker offers one ounce. */
    public static final WaterUnit FL_OZ_US = OZ;
    public static final WaterUnit FL_OZ_UK = OZ;
    public static final WaterUnitOps Companion = new WaterUnitOps(0);
    public static final WaterUnitOps Ops = Companion;

    public final int index;
    public final double mlPerUnit;
    public final int labelRes;

    WaterUnit(int index, double mlPerUnit, int labelRes) {
        this.index = index;
        this.mlPerUnit = mlPerUnit;
        this.labelRes = labelRes;
    }

    public static WaterUnit fromIndex(int index) {
        for (WaterUnit unit : values()) {
            if (unit.index == index) {
                return unit;
            }
        }
        return ML;
    }

    public static WaterUnit fromValue(int value) {
        return fromIndex(value);
    }

    public int toIndex() {
        return index;
    }

    public int getId() {
        return index;
    }

    public int unitId() {
        return index;
    }

    public int getValue() {
        return index;
    }

    public String label(Context context) {
        return context.getString(labelRes);
    }

    public String getLabel(Context context) {
        return label(context);
    }

    public String displayName(Context context) {
        return label(context);
    }

    public String getUnitText(Context context) {
        return label(context);
    }

    public double toMl(double amount) {
        return amount * mlPerUnit;
    }

    public double fromMl(double ml) {
        return ml / mlPerUnit;
    }
}
