package unnamed;

/** The choice made in a list picker (WeightNotifier.showPicker): kind 0 is the unit of the "add ingredient" dialog. */
public final class PickerCallback {
    public final AddIngredientDialog dialog;
    public final int kind;

    public PickerCallback(AddIngredientDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    public void onPicked(int index) {
        if (dialog.isAdded()) {
            dialog.selectUnit(index);
        }
    }
}
