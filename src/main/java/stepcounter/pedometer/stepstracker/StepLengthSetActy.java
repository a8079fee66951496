/*
 * Lets the user set stride length and height, in either of two units, and switch between a stride
 * derived from height and a manually chosen one. setupViews reads the stored stride, height, unit
 * and auto-stride flag and keeps copies as the originals. The two picker dialogs and the switch
 * then change the working fields and the displayed text. hasUnsavedChanges compares the working
 * fields with the originals when the user tries to leave, and saveAndFinish writes the values,
 * logs them and sends a local broadcast. bindViews must run before setupViews, because setupViews
 * uses the view fields it fills.
 */
package stepcounter.pedometer.stepstracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import app.dialogs.NumberPickerDialog;
import app.dialogs.WeightPickerDialog;

import app.startup2.StringDecoder;

import app.support.AnalyticsLogger;
import app.support.DialogHelper;
import app.support.LayoutUtils;
import app.support.StepMetrics;
import app.support.StepUtils;

import e2.b_2;
import e2.f_2;

import analytics.Analytics;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import spans.HighlightTextHelper;
import unnamed.ActivityHelper;
import utils.ThemeUtils;
import listener.ClickListener;

public class StepLengthSetActy
        extends BaseActivity implements View.OnClickListener {

    /**
     * Working values that the pickers edit. saveAndFinish treats height and stride as centimetres
     * and converts them to inches only for logging when unit is nonzero.
     */
    private float stepLength;
    private float height;
    private int unit;
    /**
     * Snapshot taken once in setupViews. hasUnsavedChanges compares it with the working values to
     * decide whether leaving needs confirmation.
     */
    private float originalHeight;
    private float originalStepLength;
    private boolean originalAutoState;
    private int originalUnit;

    private TextView relationText;
    private TextView heightInfoText;
    private TextView heightText;
    private TextView stepLengthText;
    private TextView confirmButton;
    private View stepLengthBg;
    private View heightBg;
    private SwitchCompat autoSwitch;
    private View strideAlertLayout;
    /**
     * Set when the height picker is confirmed or when the stride picker changes the unit.
     * saveAndFinish writes the height only when this is true.
     */
    private boolean hasChanged = false;
    private Group heightGroup;
    /**
     * The dialogs are kept in fields so that a second copy is not opened while one is still
     * showing.
     */
    private f_2 exitDialog = null;
    WeightPickerDialog heightPicker = null;
    NumberPickerDialog stepLengthPicker = null;

    private void bindViews() {
        relationText = findViewById(R.id.tv_step_length_relation);
        heightInfoText = findViewById(R.id.tv_height_info);
        heightText = findViewById(R.id.tv_height);
        stepLengthText = findViewById(R.id.tv_step_length);
        confirmButton = findViewById(R.id.tv_confirm_button);
        autoSwitch = findViewById(R.id.sc_button);
        strideAlertLayout = findViewById(R.id.ll_stride_not_reasonable_alert);
        stepLengthBg = findViewById(R.id.v_step_length_bg);
        heightBg = findViewById(R.id.v_height_bg);
        heightGroup = findViewById(R.id.g_height);
    }

    private void setupViews() {

        // The close icon goes through onBackPressed, so the unsaved-changes check also applies to
        // it.
        findViewById(R.id.iv_close).setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                Analytics.getInstance().trackClick();
                StepLengthSetActy.this.onBackPressed();
            }

        });
        TextView toolbarTitle = (findViewById(R.id.tv_toolbar_title));
        toolbarTitle.setText(
                StepUtils.passThroughText(this, getString(2131887065)));

        heightBg.setOnClickListener(this);
        stepLengthBg.setOnClickListener(this);
        autoSwitch.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The checked-change listener also fires on programmatic setChecked calls, such as the
        // initial state and the automatic switch-off in the stride picker, so the height group's
        // visibility always follows the switch. Stride recalculation is done only by the click
        // path.
        autoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateHeightGroupVisibility(buttonView, isChecked);
        });

        Spanned highlighted = HighlightTextHelper.highlight(this,
                getString(
                        2131887064),
                R.drawable.vec_ic_tips,
                0);

        relationText.setText(highlighted);
        heightInfoText.setText(
                getString(2131887063, ""));

        // Stored values are loaded before the originals are snapshotted below, so a freshly opened
        // screen compares as unchanged.
        stepLength = StepUtils.getStride(this);

        unit = StepUtils.getUnitTypeValue(this);
        setStepLengthText(
                StepUtils.formatDuration(this, stepLength, unit));

        height = StepUtils.getHeightValue(this);
        setHeightText(StepUtils.formatHeightString(this, height,
                unit));

        originalAutoState = StepUtils.getBooleanConfig(this,
                StringDecoder.decode("", ""), true);
        originalUnit = unit;
        originalStepLength = stepLength;
        originalHeight = height;
        // Setting the switch here fires the checked-change listener, which gives the height group
        // the visibility matching the stored flag.
        autoSwitch.setChecked(originalAutoState);
    }

    /**
     * INVISIBLE keeps the height row's layout space, so the views below do not shift when
     * auto-stride is turned off.
     */
    private void updateHeightGroupVisibility(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            LayoutUtils.setGroupVisibility(heightGroup, View.VISIBLE);
        } else {
            LayoutUtils.setGroupVisibility(heightGroup, View.INVISIBLE);
        }
    }

    @Override
    public String getAdUnitId() {
        return StringDecoder.decode("", "");
    }

    /**
     * Runs from the click handler, when isChecked already shows the new state. Turning auto on
     * replaces the stride with one derived from the current height; turning it off keeps the
     * current stride.
     */
    private void onAutoSwitchToggled() {
        if (autoSwitch.isChecked()) {
            stepLength = StepUtils.strideFromHeight(this, height);
            setStepLengthText(
                    StepUtils.formatDuration(this, stepLength, unit));
        }
        confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().trackClick();
        int viewId = v.getId();
        if (viewId == R.id.v_step_length_bg) {
            showStepLengthPicker();
        } else if (viewId == R.id.v_height_bg) {
            showHeightPicker();
        } else if (viewId == R.id.sc_button) {
            onAutoSwitchToggled();
        } else if (viewId == R.id.tv_confirm_button) {
            saveAndFinish();
        }
    }

    /**
     * Back is swallowed while there are unsaved changes; the confirmation dialog shown instead
     * decides whether to save or discard.
     */
    @Override
    public void onBackPressed() {
        if (!hasUnsavedChanges())
            super.onBackPressed();
    }

    /**
     * Returns true when leaving must wait for the user's choice, and shows the dialog as a side
     * effect. It returns false, after logging an event, when nothing differs. Floats are compared
     * exactly, so any picker confirmation that produces a different value counts as a change.
     */
    private boolean hasUnsavedChanges() {
        // Falls back to the stored flag if the switch has not been bound yet.
        boolean isAutoChecked = originalAutoState;
        if (autoSwitch != null)
            isAutoChecked = autoSwitch.isChecked();

        if (originalHeight != height
                || originalStepLength != stepLength
                || originalUnit != unit
                || originalAutoState != isAutoChecked) {
            // Skips building a new dialog while one is still showing, so repeated back presses do
            // not stack dialogs.
            if (exitDialog == null || !exitDialog.isShowing()) {
                exitDialog = DialogHelper.createBaseDialog(this)
                        .H(2131886933)
                        .C(2131886231)
                        .w(2131886162)
                        .z(
                                new f_2.i_2() {
                                    @Override
                                    public void a(
                                            f_2 dialog,
                                            b_2 which) {
                                        // The confirming choice saves everything. The other choice
                                        // logs an event and closes without writing anything.
                                        saveAndFinish();
                                    }
                                })
                        .y(
                                new f_2.i_2() {
                                    @Override
                                    public void a(
                                            f_2 dialog,
                                            b_2 which) {
                                        AnalyticsLogger.logTimedEvent(
                                                StepLengthSetActy.this,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                                null);
                                        finish();
                                    }
                                })
                        .e();
                exitDialog.show();
            }
            return true;
        } else {
            AnalyticsLogger.logTimedEvent(this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), null);
            return false;
        }
    }

    /**
     * Writes the auto flag and stride, logs the stride, writes and logs the height if it changed,
     * notifies listeners, then closes.
     */
    private void saveAndFinish() {
        float tempStride = stepLength;
        float tempHeight = height;
        // Only the logged copies are converted and rounded to whole numbers (a converted 27.56
        // logs as 28). setStepStride and setHeight receive the raw values together with the unit.
        if (unit != 0) {
            tempHeight = Math.round(StepMetrics.cmToInches(height));
            tempStride = Math.round(StepMetrics.cmToInches(stepLength));
        }

        final boolean isAutoStride = autoSwitch.isChecked();
        StepUtils.saveBooleanConfig(this,
                StringDecoder.decode("", ""), isAutoStride);
        StepUtils.setStepStride(this, stepLength, unit);

        if (!isAutoStride) {
            AnalyticsLogger.logTimedEvent(this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    String.valueOf(tempStride), (long) tempStride);
        } else {

            AnalyticsLogger.logTimedEvent(this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), String.valueOf(tempStride),
                    (long) tempStride);

        }

        // Height is persisted only when a picker touched it, so a screen where only the stride
        // changed leaves the stored height alone.
        if (hasChanged) {
            StepUtils.setHeight(this, height, unit, true);
            AnalyticsLogger.logTimedEvent(this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    String.valueOf(tempHeight),
                    (long) tempHeight);
        }
        // The broadcast is sent after all writes, so receivers that reload the settings see the
        // new values.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(
                StringDecoder.decode("", "")));
        finish();
    }

    /**
     * The layout must be inflated before bindViews looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_length);
        ActivityHelper.setupActivity(this);
        ThemeUtils.apply(this);
        bindViews();
        setupViews();
    }

    /**
     * The toolbar's home button applies the same unsaved-changes check as back, and consumes the
     * event even when it stays on screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Analytics.getInstance().trackClick();
            if (!hasUnsavedChanges()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setHeightText(String heightText) {
        this.heightText.setText(heightText);
    }

    private void setStepLengthText(String stepLengthText) {
        this.stepLengthText.setText(stepLengthText);

    }

    /**
     * Opens the height dialog with the current unit and height preselected. Its confirm handler
     * may also change the unit and the stride.
     */
    private void showHeightPicker() {
        if (heightPicker != null && heightPicker.isShowing()) {
            return;
        }
        f_2.d_2 builder = DialogHelper.createWeightPickerDialog(
                this)
                .C(2131886231)
                .w(2131886162);

        builder.H(2131886420).z(
                new f_2.i_2()  {
                    @Override
                    public void a(f_2 dialog, b_2 which) {
                        // The previous unit is kept so that a unit switch made in the dialog can
                        // be detected after unit is overwritten.
                        int oldUnit = unit;
                        WeightPickerDialog dlg = (WeightPickerDialog) dialog;
                        int dialogUnit = dlg.getUnit();
                        float dilogValue = dlg.getPickerValue();
                        height = dilogValue;
                        unit = dialogUnit;
                        setHeightText(
                                StepUtils.formatHeightString(
                                        dialog.getContext(), height, unit));
                        hasChanged = true;
                        confirmButton.setVisibility(View.VISIBLE);
                        // With auto on, the stride follows the new height. With auto off and a
                        // changed unit, the stride goes through clampUnitValue with the old unit
                        // and bounds 10 to 100 before it is redisplayed in the new unit.
                        if (autoSwitch.isChecked()) {
                            stepLength = StepUtils.strideFromHeight(
                                    dialog.getContext(), height);
                            setStepLengthText(
                                    StepUtils.formatDuration(
                                            dialog.getContext(), stepLength,
                                            unit));
                        } else if (oldUnit != unit) {
                            stepLength = StepUtils.clampUnitValue(stepLength, oldUnit, true,
                                    10, 100);
                            setStepLengthText(
                                    StepUtils.formatDuration(
                                            dialog.getContext(), stepLength,
                                            unit));
                        }
                    }
                });
        heightPicker = new WeightPickerDialog(
                this, builder, false, true, true, unit,
                height);
        heightPicker.show();
    }

    /**
     * Opens the stride dialog with the current stride and unit. Confirming it can turn auto-stride
     * off and can carry a unit change over to the height.
     */
    private void showStepLengthPicker() {
        if (stepLengthPicker != null && stepLengthPicker.isShowing()) {
            return;
        }
        f_2.d_2 builder = DialogHelper.createNumberPickerDialog(
                this)
                .C(2131886231)
                .w(2131886162);
        builder.H(2131887065).z(
                new f_2.i_2()  {
                    @Override
                    public void a(f_2 dialog, b_2 which) {
                        int oldUnit = unit;
                        NumberPickerDialog dlg = (NumberPickerDialog) dialog;
                        // The dialog's third value is the unit. A nonzero unit reads the combined
                        // total of the picker columns, and unit 0 reads only the first column.
                        int dialogUnit = dlg.getThirdValue();
                        float dilogValue;
                        if (dialogUnit != 0) {
                            dilogValue = dlg.getSelectedTotal();
                        } else {
                            dilogValue = dlg.getFirstValue();
                        }
                        stepLength = dilogValue;
                        unit = dialogUnit;
                        setStepLengthText(
                                StepUtils.formatDuration(
                                        dialog.getContext(), stepLength, unit));
                        confirmButton.setVisibility(View.VISIBLE);

                        // Decides whether the user actually chose a different stride. With an
                        // unchanged unit it compares directly. After a unit change, the new value
                        // is first passed through clampUnitValue with the 10 to 100 bounds and
                        // then compared with the original.
                        final boolean modifiedDistance = (unit == originalUnit
                                && stepLength != originalStepLength)
                                || (unit != originalUnit
                                && StepUtils.clampUnitValue(
                                        stepLength, unit,
                                        true,
                                        10, 100) != originalStepLength);
                        // A manual stride conflicts with a height-derived one, so auto is switched
                        // off. That also hides the height group through the checked-change
                        // listener.
                        if (modifiedDistance && autoSwitch.isChecked()) {
                            autoSwitch.setChecked(false);
                        }
                        // A unit change here carries over to the height, limited with bounds 25 to
                        // 250. hasChanged is set so the converted height is also saved.
                        if (oldUnit != unit) {
                            hasChanged = true;
                            height = StepUtils.clampUnitValue(height, oldUnit, true, 25, 250);
                            setHeightText(
                                    StepUtils.formatDuration(
                                            dialog.getContext(), height, unit));
                        }
                    }
                });
        stepLengthPicker = new NumberPickerDialog(
                this, builder, true, false, false, stepLength,
                unit);
        stepLengthPicker.show();
    }
}
