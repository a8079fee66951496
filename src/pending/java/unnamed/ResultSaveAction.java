/*
 * Click action for a food result sheet with two behaviors chosen by mode. Mode 0 closes the sheet.
 * Any other mode logs an event, checks each visible nutrient field (calories, carbs, protein, fat,
 * fiber) and collects the line view of every field that is empty after trimming or fails the
 * fragment's range check. If any field failed, those lines get feedback and nothing is saved.
 * Otherwise the visible values are parsed into the fragment's analysis result, stamped with the
 * current time and submitted to the host, and the sheet closes. Every path returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import java.util.ArrayList;

public final class ResultSaveAction implements Function2 {

    /**
     * 0 closes the sheet; any other value runs validation and save.
     */
    public final int mode;
    public final SearchFragment fragment;

    public ResultSaveAction(SearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * The argument must be a View; the cast fails with ClassCastException otherwise, and the
     * getClass calls below throw NullPointerException for null.
     */
    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SearchFragment fragment = this.fragment;
        View view = (View) o;
        switch (mode) {
            case 0:
                int i = SearchFragment.DEFAULT_VALUE;
                view.getClass();
                // Closes without validating or saving anything.
                fragment.dismiss();
                return unit;
            default:
                int i2 = SearchFragment.DEFAULT_VALUE;
                view.getClass();
                // A detached fragment has no context, so the event is not logged, but validation
                // and saving still run.
                Context context = fragment.getContext();
                String eventName = StringResolver.resolve("", "");
                String eventParams = StringResolver.resolve("", "");
                if (context != null) {
                    CloseableUtils.logEvent(context, eventName, eventParams);
                }
                // Collects the line views of fields that fail, so feedback covers every bad field
                // in one pass.
                ArrayList lineViews = new ArrayList();
                View view2 = fragment.caloriesInput;
                // A null view field means it was never bound: the helper is called with a resolved
                // name, and throw null raises NullPointerException if it returns. The same guard
                // precedes every view read below.
                if (view2 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                // 0 is View.VISIBLE, so hidden or gone fields are neither checked nor saved.
                if (view2.getVisibility() == 0) {
                    EditText editText = fragment.caloriesInput;
                    if (editText == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    // Trimming first makes whitespace-only input count as empty and fail.
                    String normalizedValue = StringUtils.trim(editText.getText().toString()).toString();
                    // Calories are range-checked against 10000, while carbs, protein, fat and
                    // fiber use 1000.
                    if (normalizedValue.length() == 0 || !fragment.isValueInRange(normalizedValue, 10000.0f)) {
                        View view3 = fragment.caloriesLine;
                        if (view3 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        lineViews.add(view3);
                    }
                }
                View view4 = fragment.carbsInput;
                if (view4 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                if (view4.getVisibility() == 0) {
                    AppCompatEditText editText2 = fragment.carbsInput;
                    if (editText2 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    // String.valueOf turns a null text into the four-letter string null, which is
                    // not empty and so goes on to the range check.
                    String normalizedValue2 = StringUtils.trim(String.valueOf(editText2.getText())).toString();
                    // A limit of 1000 applies here and to the three fields after it.
                    if (normalizedValue2.length() == 0 || !fragment.isValueInRange(normalizedValue2, 1000.0f)) {
                        View view5 = fragment.carbsLine;
                        if (view5 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        lineViews.add(view5);
                    }
                }
                View view6 = fragment.proteinInput;
                if (view6 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                // Protein is checked like carbs, with the same limit.
                if (view6.getVisibility() == 0) {
                    AppCompatEditText editText3 = fragment.proteinInput;
                    if (editText3 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    String normalizedValue3 = StringUtils.trim(String.valueOf(editText3.getText())).toString();
                    if (normalizedValue3.length() == 0 || !fragment.isValueInRange(normalizedValue3, 1000.0f)) {
                        View view7 = fragment.proteinLine;
                        if (view7 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        lineViews.add(view7);
                    }
                }
                View view8 = fragment.fatInput;
                if (view8 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                // Fat is checked like carbs.
                if (view8.getVisibility() == 0) {
                    AppCompatEditText editText4 = fragment.fatInput;
                    if (editText4 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    String normalizedValue4 = StringUtils.trim(String.valueOf(editText4.getText())).toString();
                    if (normalizedValue4.length() == 0 || !fragment.isValueInRange(normalizedValue4, 1000.0f)) {
                        View view9 = fragment.fatLine;
                        if (view9 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        lineViews.add(view9);
                    }
                }
                View view10 = fragment.fiberInput;
                if (view10 == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                // Fiber is the last field checked; its line is appended after any earlier
                // failures, so the list stays in field order.
                if (view10.getVisibility() == 0) {
                    AppCompatEditText editText5 = fragment.fiberInput;
                    if (editText5 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    String normalizedValue5 = StringUtils.trim(String.valueOf(editText5.getText())).toString();
                    if (normalizedValue5.length() == 0 || !fragment.isValueInRange(normalizedValue5, 1000.0f)) {
                        View view11 = fragment.fiberLine;
                        if (view11 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        lineViews.add(view11);
                    }
                }
                // Any failure stops the save. For example, an empty calories field and a fat value
                // out of range yield [caloriesLine, fatLine], and the sheet stays open.
                if (!lineViews.isEmpty()) {
                    // Receives every failing line at once, with false as the second argument.
                    fragment.playSuccessFeedback(lineViews, false);
                } else {
                    // The result is read once, and this same object is modified and then
                    // submitted.
                    FoodAnalysisResult foodAnalysisResult = fragment.analysisResult;
                    // Without a result, or with a host that is not a FoodResultProvider, there is
                    // nothing to submit, so the sheet just closes.
                    if (foodAnalysisResult != null && (fragment.host instanceof FoodResultProvider)) {
                        View view12 = fragment.caloriesInput;
                        if (view12 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        // Each visible field is read again from its view rather than reusing the
                        // trimmed text from validation.
                        if (view12.getVisibility() == 0) {
                            EditText editText6 = fragment.caloriesInput;
                            if (editText6 == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            // The raw text is normalized with the fragment's decimal separator
                            // before parsing, and getClass rejects a null result with
                            // NullPointerException.
                            String normalizedDecimal = StepUtils.normalizeDecimal(editText6.getText().toString(), fragment.getDecimalSeparator());
                            normalizedDecimal.getClass();
                            Double d = FloatParser.parse(normalizedDecimal);
                            // A null parse result is stored as 0.0, and a parsed 250 as 250.0.
                            foodAnalysisResult.setSingleEnergy(d != null ? d.doubleValue() : 0.0d);
                        }
                        View view13 = fragment.carbsInput;
                        if (view13 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        // Only visible fields are copied, matching the set that was validated;
                        // carbs, protein, fat and fiber are copied like calories, each into its
                        // own setter.
                        if (view13.getVisibility() == 0) {
                            AppCompatEditText editText7 = fragment.carbsInput;
                            if (editText7 == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            String normalizedDecimal2 = StepUtils.normalizeDecimal(String.valueOf(editText7.getText()), fragment.getDecimalSeparator());
                            normalizedDecimal2.getClass();
                            Double d2 = FloatParser.parse(normalizedDecimal2);
                            foodAnalysisResult.setSingleCarb(d2 != null ? d2.doubleValue() : 0.0d);
                        }
                        View view14 = fragment.proteinInput;
                        if (view14 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        if (view14.getVisibility() == 0) {
                            AppCompatEditText editText8 = fragment.proteinInput;
                            if (editText8 == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            String normalizedDecimal3 = StepUtils.normalizeDecimal(String.valueOf(editText8.getText()), fragment.getDecimalSeparator());
                            normalizedDecimal3.getClass();
                            Double d3 = FloatParser.parse(normalizedDecimal3);
                            foodAnalysisResult.setSingleProt(d3 != null ? d3.doubleValue() : 0.0d);
                        }
                        View view15 = fragment.fatInput;
                        if (view15 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        if (view15.getVisibility() == 0) {
                            AppCompatEditText editText9 = fragment.fatInput;
                            if (editText9 == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            String normalizedDecimal4 = StepUtils.normalizeDecimal(String.valueOf(editText9.getText()), fragment.getDecimalSeparator());
                            normalizedDecimal4.getClass();
                            Double d4 = FloatParser.parse(normalizedDecimal4);
                            foodAnalysisResult.setSingleFat(d4 != null ? d4.doubleValue() : 0.0d);
                        }
                        View view16 = fragment.fiberInput;
                        if (view16 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        if (view16.getVisibility() == 0) {
                            AppCompatEditText editText10 = fragment.fiberInput;
                            if (editText10 == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            String normalizedDecimal5 = StepUtils.normalizeDecimal(String.valueOf(editText10.getText()), fragment.getDecimalSeparator());
                            normalizedDecimal5.getClass();
                            Double d5 = FloatParser.parse(normalizedDecimal5);
                            foodAnalysisResult.setSingleFiber(d5 != null ? d5.doubleValue() : 0.0d);
                        }
                        // The timestamp is set only after all visible fields have been copied,
                        // just before submission.
                        foodAnalysisResult.setUpdateTime(System.currentTimeMillis());
                        HostActivity2 fragmentHost = fragment.host;
                        // The instanceof check above already excludes null and other types, so the
                        // cast below holds.
                        fragmentHost.getClass();
                        ((FoodResultProvider) fragmentHost).submit(foodAnalysisResult);
                        boolean flag = StepUtils.widgetsFeatureFlag;
                        // The sheet closes only after the result has been submitted.
                        fragment.dismiss();
                    } else {
                        fragment.dismiss();
                    }
                }
                // Validation failure and the save path both end here with Unit.
                return unit;
        }
    }
}
