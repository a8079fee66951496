package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils;

/** Whether the user has used a feature card's feature yet (ItemCatalog): kind 28 heart rate, 29 blood pressure. */
public final class ActionFactory implements Function2 {
    public final int kind;

    public ActionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        Context context = (Context) input;
        return kind == 28 ? BpHrCardUtils.isHrChecked(context) : BpHrCardUtils.isBpChecked(context);
    }
}
