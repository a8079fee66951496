/*
 * Callback for HeightFragment. Kind 0 reacts to a new unit choice, and any other kind reacts to a
 * new height in centimetres. Each path updates fragment fields and, when a picker exists, pushes
 * fresh values to it. Both paths ignore null or unchanged input and always return
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ValueChangeHandler implements Function2 {
    public final int kind;
    public final HeightFragment target;

    public ValueChangeHandler(HeightFragment heightFragment, int i) {
        this.kind = i;
        this.target = heightFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Integer num = (Integer) obj;
                HeightFragment heightFragment = this.target;
                // The current height is captured first, ranges are rebuilt for the new unit, and
                // the initial values are then derived from that height; heightCm itself is left
                // unchanged. updateUnitSelection gets true when the new unit is 0.
                if (num != null && heightFragment.unit != num.intValue()) {
                    heightFragment.unit = num.intValue();
                    heightFragment.updateUnitSelection(heightFragment.unit == 0);
                    float f = heightFragment.heightCm;
                    int i = heightFragment.unit;
                    heightFragment.updateMinMaxValues();
                    heightFragment.updateInitialValues(f);
                    if (heightFragment.pickerHelper != null) {
                        HeightPickerHelper pickerHelper = heightFragment.getPickerHelper();
                        Integer[] numArr = heightFragment.minValues;
                        // Each of the three arrays must have been set by the update calls above. A
                        // missing one raises through ObjectEquality.throwUninitialized, with throw
                        // null as a fallback.
                        if (numArr == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        Integer[] numArr2 = heightFragment.maxValues;
                        if (numArr2 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        Integer[] numArr3 = heightFragment.initialValues;
                        if (numArr3 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        // getSplitBase receives the new unit, captured before the updates ran.
                        pickerHelper.setRanges(numArr, numArr2, numArr3, HeightFragment.getSplitBase(i));
                    }
                    // A null unit value is treated as -1, so the height is saved only when the
                    // view model's unit data holds exactly 1.
                    Integer num2 = (Integer) heightFragment.getViewModel().unitData.d();
                    if ((num2 != null ? num2.intValue() : -1) == 1) {
                        heightFragment.getViewModel().saveHeight(heightFragment.z(), false);
                    }
                }
                break;
            }
            default: {
                Float f2 = (Float) obj;
                HeightFragment heightFragment2 = this.target;
                // The float comparison is exact, so an equal height does nothing. The new value is
                // stored in heightCm and the same value feeds updateInitialValues. Only the
                // initial values, not the ranges, are pushed to the picker.
                if (f2 != null && heightFragment2.heightCm != f2.floatValue()) {
                    heightFragment2.updateInitialValues(heightFragment2.heightCm = f2);
                    if (heightFragment2.pickerHelper != null) {
                        HeightPickerHelper pickerHelper2 = heightFragment2.getPickerHelper();
                        Integer[] numArr4 = heightFragment2.initialValues;
                        if (numArr4 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        pickerHelper2.setValues(numArr4);
                    }
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
