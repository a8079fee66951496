package stepcounter.pedometer.stepstracker.drinkwater.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import unnamed.EditDrinkWaterClickListener;
import unnamed.EditStepsTimeDialog;
import unnamed.PendingState;
import unnamed.PendingStateListener;
import unnamed.SelectDateDialogFragment;
import unnamed.StringResolver;

/** Adds a cup of water at a chosen day and hour (the date and hour dialogs report back through onPendingState). */
public final class EditDrinkWaterActivity extends BaseActivity implements PendingStateListener {
    public static final int REQUEST_DATE = 16;
    public static final int REQUEST_TIME = 17;

    public ImageView topImage;
    public ImageView bottomImage;
    public long dateMillis;
    public String[] items;
    public boolean customFormat;
    public int selectedIndex;
    private boolean saving;
    private TextView dateText;
    private TextView timeText;

    /** Midnight of the day of the given time. */
    public static long toDayIndex(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** "13:00" in the 12-hour form, "1:00 PM". */
    public static String formatTimeLabel(String label) {
        String[] parts = label.split(":");
        try {
            int hour = Integer.parseInt(parts[0].trim());
            String minutes = parts.length > 1 ? parts[1].trim() : "00";
            int shown = hour % 12 == 0 ? 12 : hour % 12;
            return shown + ":" + minutes + (hour < 12 ? " AM" : " PM");
        } catch (NumberFormatException e) {
            return label;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_drink_water);
        dateMillis = getIntent().getLongExtra(StringResolver.resolve("", ""), System.currentTimeMillis());
        customFormat = DateFormat.is24HourFormat(this);
        items = new String[24];
        for (int hour = 0; hour < 24; hour++) {
            items[hour] = String.format(Locale.US, "%02d:00", hour);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        selectedIndex = calendar.get(Calendar.HOUR_OF_DAY);

        bottomImage = findViewById(R.id.iv_date_arrow);
        topImage = findViewById(R.id.iv_time_arrow);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_time);
        findViewById(R.id.ll_date).setOnClickListener(new EditDrinkWaterClickListener(this, 0));
        findViewById(R.id.ll_time).setOnClickListener(new EditDrinkWaterClickListener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(new EditDrinkWaterClickListener(this, 2));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        ((TextView) findViewById(R.id.tv_amount)).setText(DrinkWaterUtils.formatDailyGoal(this));
        showChoice();
    }

    public ImageView getPrimaryArrow() {
        return bottomImage;
    }

    public ImageView getSecondaryArrow() {
        return topImage;
    }

    /** A cup is being written: leaving now would lose it. */
    public boolean hasUnsavedChanges() {
        return saving;
    }

    @Override
    public void onPendingState(PendingState state) {
        Object data = state.data();
        if (!(data instanceof android.content.Intent)) {
            return;
        }
        android.content.Intent intent = (android.content.Intent) data;
        if (state.code() == REQUEST_DATE) {
            long picked = intent.getLongExtra(SelectDateDialogFragment.Companion.getKEY_EXTRA_DATE(), dateMillis);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(picked);
            Calendar now = Calendar.getInstance();
            if (toDayIndex(picked) == toDayIndex(now.getTimeInMillis()) && selectedIndex > now.get(Calendar.HOUR_OF_DAY)) {
                selectedIndex = now.get(Calendar.HOUR_OF_DAY);
            }
            dateMillis = picked;
        } else if (state.code() == REQUEST_TIME) {
            selectedIndex = intent.getIntExtra(EditStepsTimeDialog.Companion.getARG_SELECTED_INDEX(), selectedIndex);
        }
        showChoice();
    }

    private void showChoice() {
        dateText.setText(DateFormat.getMediumDateFormat(this).format(new java.util.Date(dateMillis)));
        String label = items[selectedIndex];
        timeText.setText(customFormat ? label : formatTimeLabel(label));
    }

    private void save() {
        if (saving) {
            return;
        }
        saving = true;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toDayIndex(dateMillis));
        calendar.set(Calendar.HOUR_OF_DAY, selectedIndex);
        // the rest of the time from now: add_time is the cup's unique key
        Calendar now = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, now.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
        final long addTime = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
        final Context appContext = getApplicationContext();
        new Thread(() -> {
            DrinkWaterUtils.saveWaterRecord(appContext, addTime);
            WidgetsUtil.updateDrinkWaterWidget(appContext);
            runOnUiThread(() -> {
                saving = false;
                DrinkWaterUtils.refreshHistoryDay(this, addTime);
                // every slot of the week is read again: the cup may be for an earlier day
                DrinkWaterUtils.updateWeekDataAndNotify(appContext, true, false);
                finish();
            });
        }).start();
    }
}
