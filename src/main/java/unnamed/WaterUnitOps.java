package unnamed;

import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;

/** Water unit lookups and conversions (amounts are stored in ml); also the companion instance other classes hold. */
public final class WaterUnitOps {
    public final int kind;

    public WaterUnitOps(int kind) {
        this.kind = kind;
    }

    public static WaterUnit fromIndex(int index) {
        return WaterUnit.fromIndex(index);
    }

    public static WaterUnit fromType(int type) {
        return WaterUnit.fromIndex(type);
    }

    public static WaterUnit fromCode(int code) {
        return WaterUnit.fromIndex(code);
    }

    public static double convert(double amount, WaterUnit from, WaterUnit to) {
        if (from == to) {
            return amount;
        }
        return to.fromMl(from.toMl(amount));
    }

    public static double fromMl(double ml, WaterUnit to) {
        return to.fromMl(ml);
    }

    public static double toMl(double amount, WaterUnit from) {
        return from.toMl(amount);
    }
}
