/*
 * Keeps a DateSelectDialog's month and day pickers consistent when its year or month picker
 * changes, capping their ranges at the dialog's current month and day. One listener is built per
 * picker with a mode. onValueChange reads the dialog's selected values, refills the month and/or
 * day pickers, clamps the old selection into the new range, and then gives a short vibration. Each
 * read of dialog.monthPicker or dialog.dayPicker is null-checked first, and a null one ends the
 * call with an exception instead of a partial update.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.cytevex.widget.picker.NumberPickerView;

import java.util.Calendar;

public final class DatePickerListener implements ValueChangeListener2 {
    /**
     * Chooses the branch of onValueChange: 0 reacts to a year change, 1 to a month change, and any
     * other value only vibrates.
     */
    public final int mode;

    /**
     * Dialog whose pickers are rewritten on each change; it supplies both the selected and the
     * current date parts used to rebuild the ranges.
     */
    public final DateSelectDialog dialog;

    public DatePickerListener(DateSelectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * Called with the new value of the picker this listener watches; the rest of the selection is
     * read from the dialog and the dependent pickers are refilled from it.
     */
    @Override
    public final void onValueChange(int value) {
        int mode = this.mode;
        DateSelectDialog dateSelectDialog = this.dialog;
        switch (mode) {
            case 0: {
                // Year picker index 0 is the year 2022
                int year = value + 2022;
                // Month and day are captured here, before the month and day pickers are refilled
                // below, so they hold the selection as it was before this change.
                int month = dateSelectDialog.getSelectedMonth();
                int day = dateSelectDialog.getSelectedDay();
                Calendar instance = Calendar.getInstance();
                int currentYear = dateSelectDialog.getCurrentYear();
                NumberPickerView monthPicker = dateSelectDialog.monthPicker;
                // For the current year or any later one, months are limited through
                // fillRange(monthPicker, 1, getCurrentMonth() + 1); earlier years get the full 1
                // to 12 range in the else branch.
                if (year >= currentYear) {
                    if (monthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    DateSelectDialog.fillRange(monthPicker, 1, dateSelectDialog.getCurrentMonth() + 1);
                    NumberPickerView limitedMonthPicker = dateSelectDialog.monthPicker;
                    if (limitedMonthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    // Clamps the old month into the new range, so setValue never gets a value
                    // outside the picker: for example, a stored month of 9 with a max of 6 becomes
                    // 6.
                    if (month > limitedMonthPicker.getMaxValue()) {
                        NumberPickerView maxMonthPicker = dateSelectDialog.monthPicker;
                        if (maxMonthPicker == null) {
                            ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                            throw null;
                        }
                        month = maxMonthPicker.getMaxValue();
                    }
                    limitedMonthPicker.setValue(month);
                    NumberPickerView selectedMonthPicker = dateSelectDialog.monthPicker;
                    if (selectedMonthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    // Day 1 is used so that setting the month never rolls over into the next
                    // month, as a day such as 31 would for a 30-day month; the calendar only
                    // serves to ask for the month's length.
                    instance.set(year, selectedMonthPicker.getValue(), 1);
                    NumberPickerView valueMonthPicker = dateSelectDialog.monthPicker;
                    if (valueMonthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    int monthValue = valueMonthPicker.getValue();
                    NumberPickerView rangeMonthPicker = dateSelectDialog.monthPicker;
                    if (rangeMonthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    int maxMonth = rangeMonthPicker.getMaxValue();
                    NumberPickerView dayPicker = dateSelectDialog.dayPicker;
                    // The day count is cut to getCurrentDay() only when the chosen month is the
                    // last allowed one; any other month gets its full length.
                    if (monthValue == maxMonth) {
                        if (dayPicker == null) {
                            ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                            throw null;
                        }
                        DateSelectDialog.fillDays(dayPicker, dateSelectDialog.getCurrentDay());
                    } else {
                        if (dayPicker == null) {
                            ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                            throw null;
                        }
                        // 5 is Calendar.DAY_OF_MONTH
                        DateSelectDialog.fillDays(dayPicker, instance.getActualMaximum(5));
                    }
                } else {
                    if (monthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    DateSelectDialog.fillRange(monthPicker, 1, 12);
                    NumberPickerView fullMonthPicker = dateSelectDialog.monthPicker;
                    if (fullMonthPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    fullMonthPicker.setValue(month);
                    instance.set(year, month, 1);
                    NumberPickerView dayPicker = dateSelectDialog.dayPicker;
                    if (dayPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    // getActualMaximum depends on the year as well as the month, so the same month
                    // can give a different length after a year change, as February does in a leap
                    // year.
                    DateSelectDialog.fillDays(dayPicker, instance.getActualMaximum(5));
                }
                NumberPickerView dayPicker = dateSelectDialog.dayPicker;
                if (dayPicker == null) {
                    ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                    throw null;
                }
                // Turns the selected day into a picker index by subtracting 1, then clamps it to
                // the refilled picker's maximum: a selected day of 31 gives index 30, which
                // becomes 29 when the picker's max is 29.
                int dayIndex = day - 1;
                if (dayIndex > dayPicker.getMaxValue()) {
                    NumberPickerView maxDayPicker = dateSelectDialog.dayPicker;
                    if (maxDayPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    dayIndex = maxDayPicker.getMaxValue();
                }
                dayPicker.setValue(dayIndex);
                // Vibration runs only after the pickers are updated, and it is skipped when the
                // dialog has no context.
                Context context = dateSelectDialog.getContext();
                if (context != null) {
                    try {
                        Vibrator vibrator = context.getSystemService(Vibrator.class);
                        // From API 26 the effect from NotificationHelper.vibrateShort() is used;
                        // older releases use the millisecond overload, a 40 ms pulse.
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (vibrator != null) {
                                vibrator.vibrate(NotificationHelper.vibrateShort());
                            }
                        } else if (vibrator != null) {
                            vibrator.vibrate(40);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                // Here value is the new month, passed straight to Calendar.set together with the
                // selected year and day 1.
                int year = dateSelectDialog.getSelectedYear();
                int day = dateSelectDialog.getSelectedDay();
                Calendar instance = Calendar.getInstance();
                instance.set(year, value, 1);
                // The day count is capped at getCurrentDay() only when the year and the month both
                // match the current ones; any other pair gets the month's full length, e.g. 30 for
                // a 30-day month.
                if (year != dateSelectDialog.getCurrentYear() || value != dateSelectDialog.getCurrentMonth()) {
                    NumberPickerView dayPicker = dateSelectDialog.dayPicker;
                    if (dayPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    DateSelectDialog.fillDays(dayPicker, instance.getActualMaximum(5));
                } else {
                    NumberPickerView dayPicker = dateSelectDialog.dayPicker;
                    if (dayPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    DateSelectDialog.fillDays(dayPicker, dateSelectDialog.getCurrentDay());
                }
                NumberPickerView dayPicker = dateSelectDialog.dayPicker;
                if (dayPicker == null) {
                    ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                    throw null;
                }
                // Same clamp as in the year branch: the day minus 1, cut to the day picker's new
                // maximum.
                int dayIndex = day - 1;
                if (dayIndex > dayPicker.getMaxValue()) {
                    NumberPickerView maxDayPicker = dateSelectDialog.dayPicker;
                    if (maxDayPicker == null) {
                        ObjectEquality.throwUninitializedProperty(StringResolver.resolve("", ""));
                        throw null;
                    }
                    dayIndex = maxDayPicker.getMaxValue();
                }
                dayPicker.setValue(dayIndex);
                Context context = dateSelectDialog.getContext();
                if (context != null) {
                    try {
                        Vibrator vibrator = context.getSystemService(Vibrator.class);
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (vibrator != null) {
                                vibrator.vibrate(NotificationHelper.vibrateShort());
                            }
                        } else if (vibrator != null) {
                            vibrator.vibrate(40);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Any other mode changes no ranges and only gives the same short vibration.
            default: {
                Context context = dateSelectDialog.getContext();
                if (context != null) {
                    try {
                        Vibrator vibrator = context.getSystemService(Vibrator.class);
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (vibrator != null) {
                                vibrator.vibrate(NotificationHelper.vibrateShort());
                            }
                        } else if (vibrator != null) {
                            vibrator.vibrate(40);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
