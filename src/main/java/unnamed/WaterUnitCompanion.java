package unnamed;

import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;

public final class WaterUnitCompanion {
    private WaterUnitCompanion() {
    }

    public static WaterUnit fromId(int id) {
        return WaterUnit.fromIndex(id);
    }

    public static WaterUnit fromCode(int code) {
        return WaterUnit.fromIndex(code);
    }
}
