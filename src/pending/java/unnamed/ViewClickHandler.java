package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Handles clicks in the serving edit dialog, choosing the action by mode; every branch returns
 * Unit.a. Mode 0 dismisses the dialog. Mode 1 validates the typed amount against a per-unit range
 * and reports an updated FoodComponent to the target fragment. Any other mode, when there is more
 * than one unit label, prepares the input and posts a DeferredFocusRunnable 300 ms later.
 */
public final class ViewClickHandler implements Function2 {
    public final int mode;
    public final EditFoodServingDialog owner;

    public ViewClickHandler(EditFoodServingDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object v) {
        int i = this.mode;
        Unit unit = Unit.a;
        EditFoodServingDialog owner = this.owner;
        switch (i) {
            case 0:
                View it = (View) v;
                AppHelper2 appHelper2 = EditFoodServingDialog.helper;
                // getClass() null-checks the clicked view before acting.
                it.getClass();
                owner.dismissDialog();
                return unit;

            case 1:
                View it2 = (View) v;
                AppHelper2 appHelper22 = EditFoodServingDialog.helper;
                it2.getClass();
                final Context context = owner.getContext();
                String eventName = StringResolver.decode("", "");
                String eventValue = StringResolver.decode("", "");
                // The event is only logged with a non-null context; the steps after it run either
                // way.
                if (context != null) {
                    EventChecker.logEvent(context, eventName, eventValue);
                }

                EditText editText = owner.valueEditText;
                if (editText == null) {
                    NullChecks.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                // Input is trimmed first, so text made only of spaces counts as empty and is
                // rejected.
                final String raw = CommonUtils4.trim(editText.getText().toString()).toString();
                if (raw.length() == 0) {
                    owner.showInvalidInput();
                } else {
                    String dot = StepUtils.normalizeDecimal(raw, owner.getDecimalSeparator());
                    dot.getClass();
                    // Parsing happens after the dialog's decimal separator is normalized;
                    // unparsable text is rejected like empty text.
                    Float value2 = FloatParser.toFloatOrNull(dot);
                    if (value2 == null) {
                        owner.showInvalidInput();
                    } else {
                        float v2 = value2.floatValue();

                        // The range is looked up by the selected unit index; with no entry it
                        // defaults to 1 to 1000.
                        Pair range = (Pair) owner.rangesByIndex.get(owner.selectedIndex);
                        if (range == null) {
                            range = new Pair(1.0f, 1000.0f);
                        }

                        // Both bounds are inclusive: with the default range 0.5 is rejected and
                        // 1000 accepted.
                        if (v2 < ((Number) range.a).floatValue() || v2 > ((Number) range.b).floatValue()) {
                            owner.showInvalidInput();
                        } else {
                            String dot2 = StepUtils.normalizeDecimal(raw, owner.getDecimalSeparator());
                            dot2.getClass();
                            // The stored amount is parsed again as a double from the same text, so
                            // it keeps precision that the float check lost; if this parse fails,
                            // nothing happens and the dialog stays open.
                            Number num = FloatParser.toDoubleOrNull(dot2);
                            if (num != null) {
                                double grams = num.doubleValue();
                                ArrayList servings = owner.servings;
                                ArrayList labels = owner.labels;
                                FoodComponent current = owner.servingInfo;
                                // Without serving info or a target fragment implementing
                                // FoodResultListener, the dialog closes and nothing is reported.
                                if (current == null || !(owner.targetFragment instanceof FoodResultListener)) {
                                    owner.dismissDialog();
                                } else {
                                    // An index past the end of either list falls back to the
                                    // current serving's unit id or label.
                                    String unitId = owner.selectedIndex < servings.size()
                                            ? ((UnitAmount) servings.get(owner.selectedIndex)).id
                                            : current.unitId;

                                    String unitLabel = owner.selectedIndex < labels.size()
                                            ? (String) labels.get(owner.selectedIndex)
                                            : current.unitLabel;

                                    // Only the amount, unit id and unit label change; every other
                                    // field is copied from the current serving.
                                    FoodComponent updated = new FoodComponent(
                                            current.id,
                                            grams,
                                            current.baseValue,
                                            current.type,
                                            current.ratio,
                                            unitId,
                                            unitLabel,
                                            current.category,
                                            current.nutrition,
                                            current.factor,
                                            current.name,
                                            current.details,
                                            current.note
                                    );

                                    BaseFragment v3 = owner.targetFragment;
                                    v3.getClass();
                                    ((FoodResultListener) v3).onServingUpdated(updated, false);
                                    // Dismissed only after the listener has received the update.
                                    owner.dismissDialog();
                                }
                            }
                        }
                    }
                }
                return unit;

            default:
                View it3 = (View) v;
                AppHelper2 appHelper23 = EditFoodServingDialog.helper;
                it3.getClass();
                if (owner.labels.size() > 1) {
                    Activity activity = owner.getActivity();
                    // The label check is repeated together with checks that the activity is alive
                    // and the fragment attached, not detached and not being removed, so nothing is
                    // scheduled on a closing screen.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                            && owner.isAttached()
                            && !owner.detached && !owner.removing
                            && owner.labels.size() > 1
                            && owner.getContext() != null) {
                        owner.prepareInput();
                        // The activity is held weakly, so the 300 ms delayed runnable does not
                        // keep a finished activity alive.
                        WeakReference ref = new WeakReference(activity);
                        EditText et = owner.valueEditText;
                        if (et == null) {
                            NullChecks.throwUninitialized(StringResolver.decode("", ""));
                            throw null;
                        }
                        et.postDelayed(new DeferredFocusRunnable(ref, owner, 0), 300L);
                    }
                }
                return unit;
        }
    }
}
