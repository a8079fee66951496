/*
 * Routes three click behaviours of an AddIngredientDialog through one Function1, picked by the
 * kind fixed at construction. Kind 0 dismisses the dialog. Kind 1 validates the trimmed name and
 * amount fields and, when they pass, hands a FoodComponent to the parent fragment before
 * dismissing. Any other kind hides the keyboard and schedules a delayed ScanTask. Every branch
 * reads and drives the dialog's own fields (nameInput, valueInput, unitText, selectedUnitIndex)
 * and returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import kotlin.Pair;

import org.json.JSONObject;

public final class SearchInputClickHandler implements Function1<Object, Object> {
    public final int kind;
    public final AddIngredientDialog fragment;

    public SearchInputClickHandler(AddIngredientDialog addIngredientDialog, int kind) {
        this.kind = kind;
        this.fragment = addIngredientDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                View it = (View) obj;
                AddIngredientDialog dialog = this.fragment;
                dialog.dismissSafely();
                return Unit.INSTANCE;
            }
            // Validation runs in a fixed order and stops at the first failure, focusing the field
            // at fault: empty name, name rejected by the parent, empty amount, unparseable amount,
            // then amount outside the unit's limits. Only input that passes all five checks is
            // submitted.
            case 1: {
                View it = (View) obj;
                AddIngredientDialog dialog = this.fragment;
                Context context = dialog.getContext();
                String eventName = StringCodec.decode("", "");
                String eventValue = StringCodec.decode("", "");
                // The analytics event is skipped when the dialog has no context, but validation
                // still proceeds.
                if (context != null) {
                    Analytics2.logEvent(context, eventName, eventValue);
                }
                EditText nameInput = dialog.nameInput;
                if (nameInput == null) {
                    ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                    throw null;
                }
                // Both inputs are trimmed first, so a name of only spaces counts as empty below.
                String name = StringSplitter.trim(nameInput.getText().toString()).toString();
                EditText valueInput = dialog.valueInput;
                if (valueInput == null) {
                    ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                    throw null;
                }
                String value = StringSplitter.trim(valueInput.getText().toString()).toString();
                if (name.length() == 0) {
                    dialog.showValidationError(1);
                    EditText nameField = dialog.nameInput;
                    if (nameField != null) {
                        dialog.focusAndShowKeyboard(nameField);
                    } else {
                        ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                        throw null;
                    }
                } else {
                    Fragment baseFragment = dialog.getParentFragment();
                    ServingProvider servingProvider = baseFragment instanceof ServingProvider ? (ServingProvider) baseFragment : null;
                    // A parent that is not a ServingProvider skips this check entirely. When
                    // validate returns true for the name, the input is refused with error code 2
                    // instead of 1.
                    if (servingProvider != null && servingProvider.validate(name)) {
                        dialog.showValidationError(2);
                        EditText nameField = dialog.nameInput;
                        if (nameField != null) {
                            dialog.focusAndShowKeyboard(nameField);
                        } else {
                            ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                            throw null;
                        }
                    } else if (value.length() == 0) {
                        dialog.showFailureToast();
                        EditText valueField = dialog.valueInput;
                        if (valueField != null) {
                            dialog.focusAndShowKeyboard(valueField);
                        } else {
                            ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                            throw null;
                        }
                    } else {
                        // The amount is rewritten through normalizeDecimal with the dialog's
                        // separator before parsing. The getClass() call then fails fast with a
                        // NullPointerException if that returned null.
                        String normalizeDecimal = StepUtils.normalizeDecimal(value, dialog.getDecimalSeparator());
                        normalizeDecimal.getClass();
                        Double parseDouble = NumberParser.parseDouble(normalizeDecimal);
                        // A null parse result takes the same path as an empty amount: a failure
                        // toast and focus on the value field.
                        if (parseDouble == null) {
                            dialog.showFailureToast();
                            EditText valueField = dialog.valueInput;
                            if (valueField != null) {
                                dialog.focusAndShowKeyboard(valueField);
                            } else {
                                ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                                throw null;
                            }
                        } else {
                            // Limits are looked up by the selected unit index. When that lookup
                            // yields null, the range falls back to 1 to 1000.
                            Pair actionResult = (Pair) dialog.getUnitLimits().get(dialog.selectedUnitIndex);
                            if (actionResult == null) {
                                actionResult = new Pair(Float.valueOf(1.0f), Float.valueOf(1000.0f));
                            }
                            // Both bounds are inclusive, and the float limits widen to double for
                            // the comparison. With the fallback range, 0.5 is rejected, 1 and 1000
                            // are accepted, and 1000.01 is rejected.
                            if (parseDouble.doubleValue() < ((Number) actionResult.getFirst()).floatValue() || parseDouble.doubleValue() > ((Number) actionResult.getSecond()).floatValue()) {
                                dialog.showFailureToast();
                                EditText valueField = dialog.valueInput;
                                if (valueField != null) {
                                    dialog.focusAndShowKeyboard(valueField);
                                } else {
                                    ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                                    throw null;
                                }
                            } else {
                                double doubleValue = parseDouble.doubleValue();
                                // Without a ServingProvider parent there is nowhere to submit, so
                                // a valid entry only closes the dialog.
                                if (!(dialog.getParentFragment() instanceof ServingProvider)) {
                                    dialog.dismissSafely();
                                } else {
                                    TextView unitText = dialog.unitText;
                                    if (unitText == null) {
                                        ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                                        throw null;
                                    }
                                    CharSequence text = unitText.getText();
                                    // A null label text is passed on as a null unit label rather
                                    // than an empty string.
                                    String unitLabel = text != null ? text.toString() : null;
                                    String source = StringCodec.decode("", "");
                                    // The FoodComponent carries the name, the parsed amount and
                                    // the unit label. The remaining slots receive fixed values:
                                    // null, 0.0, the decoded source string, null and 7132.
                                    FoodComponent foodComponent = new FoodComponent(name, doubleValue, unitLabel, null, 0.0d, source, null, 7132);
                                    // The parent is fetched again and cast without a fresh type
                                    // check, relying on the instanceof test above. submit is
                                    // called with true before the JSON form is logged and the
                                    // dialog is dismissed.
                                    Fragment host = dialog.getParentFragment();
                                    host.getClass();
                                    ((ServingProvider) host).submit(foodComponent, true);
                                    String tag = StringCodec.decode("", "");
                                    JSONObject json = foodComponent.toJson();
                                    Log.d(tag, StringCodec.decode("", "") + json);
                                    dialog.dismissSafely();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here. It does nothing unless the activity is still
            // running and the dialog is added, not being removed, not detached and still has a
            // context.
            default: {
                View it = (View) obj;
                AddIngredientDialog dialog = this.fragment;
                Activity activity = dialog.getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && dialog.isAdded() && !dialog.isRemoving() && !dialog.isDetached() && dialog.getContext() != null) {
                    View view = dialog.valueInput;
                    if (view != null) {
                        view.clearFocus();
                        Context context = dialog.getContext();
                        // The service name comes from StringCodec. The result is used only if it
                        // is an InputMethodManager; otherwise hiding the keyboard is skipped
                        // without error.
                        Object systemService = context != null ? context.getSystemService(StringCodec.decode("", "")) : null;
                        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                        if (inputMethodManager != null) {
                            View valueView = dialog.valueInput;
                            if (valueView == null) {
                                ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                                throw null;
                            }
                            inputMethodManager.hideSoftInputFromWindow(valueView.getWindowToken(), 0);
                        }
                    }
                    // The activity is wrapped weakly, so the task posted below does not by itself
                    // keep the activity reachable while it waits.
                    WeakReference weakReference = new WeakReference(activity);
                    View valueView = dialog.valueInput;
                    if (valueView == null) {
                        ObjectEquality.throwUninitialized(StringCodec.decode("", ""));
                        throw null;
                    }
                    // ScanTask kind 3 runs through the value field 300 ms later, after the hide
                    // request above has been issued.
                    valueView.postDelayed(new ScanTask(3, weakReference, dialog), 300L);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
