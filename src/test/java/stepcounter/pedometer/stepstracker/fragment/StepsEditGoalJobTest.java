package stepcounter.pedometer.stepstracker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import app.data.PedometerDbHelper;
import stepcounter.pedometer.stepstracker.provider.PedometerStepProvider;
import com.cytevex.widget.picker.NumberPickerView;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.GoalSettingActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;
import unnamed.GoalItemClickListener;
import unnamed.GoalPicker;
import unnamed.HostActivity;
import unnamed.StepGoalGuideDialog;
import unnamed.StepGoalGuideDialogFactory;

/** Part 02, jobs 2 and 3: steps typed into the edit sheet are stored for the chosen day and hour; the goal sheet reports the picked goal to the settings row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepsEditGoalJobTest {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void stepsEditedForYesterdaysHourAreStored() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().start().resume().get();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        long dateKey = yesterday.get(Calendar.YEAR) * 10000L + (yesterday.get(Calendar.MONTH) + 1) * 100L
                + yesterday.get(Calendar.DAY_OF_MONTH);

        // as the today page's "edit steps" entry opens it (EditStepClickListener), for the chosen moment
        EditStepsDialogFragment sheet = new EditStepsDialogFragment();
        sheet.setSourceTag("");
        sheet.putArg(yesterday.getTimeInMillis(), EditStepsDialogFragment.KEY_SELECTED_TIME);
        sheet.showFragment(activity.getSupportFragmentManager());
        idle();

        EditText steps = sheet.getDialog().findViewById(R.id.et_steps);
        steps.setText("3000");
        sheet.getDialog().findViewById(R.id.tv_bt_save).performClick();
        idle();

        // the day row as stored (StepStore's read of the hours stops on a hidden key, see tests.md)
        Cursor row = activity.getContentResolver().query(PedometerStepProvider.CONTENT_URI, null,
                PedometerDbHelper.COLUMN_DATE + " = ?", new String[]{String.valueOf(dateKey)}, null);
        assertNotNull(row);
        assertTrue(row.moveToFirst());
        assertEquals(3000, row.getInt(row.getColumnIndexOrThrow(PedometerDbHelper.COLUMN_STEPS)));
        JSONObject hour = new JSONArray(row.getString(row.getColumnIndexOrThrow(PedometerDbHelper.COLUMN_HOURS))).getJSONObject(0);
        row.close();
        assertEquals(10, hour.getInt("hour"));
        assertEquals(3000, hour.getInt("steps"));
    }

    // Yesterday had 23 hours (summer time began at 02:00): its 20:00 is still yesterday's, so the sheet keeps the hour
    // (it took the day for today and cut the hour to the current one, 08:xx here).
    @Test
    public void stepsEditedForYesterdayAfterASummerTimeStartKeepTheirHour() throws Exception {
        TimeZone before = TimeZone.getDefault();
        int raw = (int) ((20 - System.currentTimeMillis() / 3600000L % 24 + 48) % 24 - 12) * 3600000;
        Calendar yesterday = Calendar.getInstance(new SimpleTimeZone(raw, "std"));
        yesterday.add(Calendar.DATE, -1);
        int month = yesterday.get(Calendar.MONTH);
        TimeZone.setDefault(new SimpleTimeZone(raw, "dst", month, yesterday.get(Calendar.DAY_OF_MONTH), 0, 7200000,
                (month + 6) % 12, 1, 0, 7200000));
        app.data.DateUtils.clearCache();
        try {
            HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().start().resume().get();
            yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            yesterday.set(Calendar.HOUR_OF_DAY, 20);
            EditStepsDialogFragment sheet = new EditStepsDialogFragment();
            sheet.setSourceTag("");
            sheet.putArg(yesterday.getTimeInMillis(), EditStepsDialogFragment.KEY_SELECTED_TIME);
            sheet.showFragment(activity.getSupportFragmentManager());
            idle();
            ((EditText) sheet.getDialog().findViewById(R.id.et_steps)).setText("3000");
            sheet.getDialog().findViewById(R.id.tv_bt_save).performClick();
            idle();

            Cursor row = activity.getContentResolver().query(PedometerStepProvider.CONTENT_URI, null,
                    PedometerDbHelper.COLUMN_DATE + " = ?", new String[]{String.valueOf(yesterday.get(Calendar.YEAR) * 10000L
                            + (yesterday.get(Calendar.MONTH) + 1) * 100L + yesterday.get(Calendar.DAY_OF_MONTH))}, null);
            assertTrue(row.moveToFirst());
            assertEquals(20, new JSONArray(row.getString(row.getColumnIndexOrThrow(PedometerDbHelper.COLUMN_HOURS)))
                    .getJSONObject(0).getInt("hour"));
            row.close();
        } finally {
            TimeZone.setDefault(before);
            app.data.DateUtils.clearCache();
        }
    }

    // The sheet's date row on a day four years back: the date dialog's wheels offer that year and saving keeps it
    @Test
    public void dateRowKeepsADayFourYearsBack() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().start().resume().get();
        Calendar day = Calendar.getInstance();
        day.set(day.get(Calendar.YEAR) - 4, Calendar.JUNE, 15, 10, 0);
        EditStepsDialogFragment sheet = new EditStepsDialogFragment();
        sheet.setSourceTag("");
        sheet.putArg(day.getTimeInMillis(), EditStepsDialogFragment.KEY_SELECTED_TIME);
        sheet.showFragment(activity.getSupportFragmentManager());
        idle();
        sheet.getDialog().findViewById(R.id.view_date_bg).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bt_save).performClick();
        idle();
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(sheet.getSelectedTime());
        assertEquals(day.get(Calendar.YEAR), picked.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, picked.get(Calendar.MONTH));
    }

    @Test
    public void goalPickedInTheGoalSheetReachesTheSettingsRow() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().start().resume().get();
        GoalPicker row = new GoalPicker();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        // wired as the settings tab's goal row does it (SettingsFragment, ordinal 1)
        StepGoalGuideDialog sheet = StepGoalGuideDialogFactory.create("", true);
        sheet.setGoalListener(new GoalItemClickListener(activity, row, adapter, 0));
        sheet.showSafely(activity.getSupportFragmentManager());
        idle();

        NumberPickerView wheel = sheet.getDialog().findViewById(R.id.npv_number1);
        NumberPicker inner = (NumberPicker) wheel.getChildAt(0);
        assertEquals(20, wheel.getDisplayedValues().length);
        // the user turns the wheel to the 16th place (16 x 500 = 8000 steps) and saves
        inner.setValue(15);
        shadowOf(inner).getOnValueChangeListener().onValueChange(inner, 0, 15);
        sheet.getDialog().findViewById(R.id.tv_save_2).performClick();
        idle();

        // the row's choice is goal / 500 - 1 (SettingsFragment shows it; the goal itself is not stored on this path)
        assertEquals(15, row.selectedIndex);
    }

    // The goal screen (the report opens it): the goal picked on its wheel is the one the step widgets draw against
    // (the providers take it through WidgetsUtil.getStepGoal(context, false), which keeps what it read first). The
    // main store on the first commit's DataStore form, where a value written reads back (StepRecordRulesTest).
    @Test
    public void goalPickedOnTheGoalScreenReachesTheWidgets() {
        unnamed.StepUtils.counterProcessAlive = false;
        unnamed.DataStoreInitializer.INSTANCE.initConfigStore(RuntimeEnvironment.getApplication());
        unnamed.DataStoreInitializer.INSTANCE.clearAll(RuntimeEnvironment.getApplication());
        assertEquals(6000, WidgetsUtil.getStepGoal(RuntimeEnvironment.getApplication(), false));
        GoalSettingActivity screen = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_goal);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.np_value)).setValue(15);   // 16 x 500 = 8000 steps
        wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(8000, WidgetsUtil.getStepGoal(RuntimeEnvironment.getApplication(), false));
    }
}
