/*
 * Supplier bound to an EditFoodServingDialog: kind 0 returns the decimal separator for the
 * dialog's locale, and any other kind shows the saved feedback and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import java.text.DecimalFormatSymbols;

public final class SeparatorSupplier implements Supplier2 {
    public final int kind;
    public final EditFoodServingDialog owner;

    public SeparatorSupplier(EditFoodServingDialog editFoodServingDialog, int n) {
        this.kind = n;
        this.owner = editFoodServingDialog;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        EditFoodServingDialog owner = this.owner;
        switch (n) {
            case 0: {
                // The char is boxed to a Character because invoke returns Object; under a German
                // locale this gives ','.
                return DecimalFormatSymbols.getInstance(CollectionUtils3.getLocale(owner.requireContext())).getDecimalSeparator();
            }
            default: {
                owner.showSavedFeedback();
                return Unit.INSTANCE;
            }
        }
    }
}
