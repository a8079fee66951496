/*
 * A debug screen that edits static DebugSettings values through text fields and checkboxes and
 * lists the value choices for a selected achievement type. Each field and checkbox is filled from
 * DebugSettings and then writes every change straight back. Choosing a type rebuilds the value
 * radio buttons, whose ids encode the option index. The two buttons either show an achievement
 * notification or open the achievement page, using the current type and option.
 */
package stepcounter.pedometer.stepstracker.external.achievement.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import debug.DebugSettings;

import options.AchieveOptions;

import stepcounter.pedometer.stepstracker.R;

import utils.AppHelper;

/**
 * 调试成就
 */
public class DebugShowAchievesUi extends Activity implements View.OnClickListener {

    /**
     * The views are assigned in initView; initData dereferences them, so it must run afterwards.
     */
    CheckBox lastStepsCheckBox;

    CheckBox lastCombosCheckBox;

    CheckBox lastDaysCheckBox;

    CheckBox lastDistanceCheckBox;

    EditText lastStepsEdit;

    EditText lastCombosEdit;

    EditText lastDaysEdit;

    EditText lastDistanceEdit;

    RadioGroup typeGroup;

    /**
     * Filled at runtime by fillValuesRadioBtn for the chosen type.
     */
    RadioGroup valueGroup;

    Button notifyButton;

    Button pageButton;


    /**
     * Any other id, including the -1 returned when nothing is checked, maps to type 0.
     */
    private int getAchieveType(int id) {
        if (id == R.id.rb_daily) {
            return 1;
        } else if (id == R.id.rb_combo) {
            return 2;
        } else if (id == R.id.rb_total_days) {
            return 3;
        } else if (id == R.id.rb_total_distance) {
            return 4;
        }
        return 0;
    }

    private int getOption(int id) {
        // Reverses the id scheme in fillValuesRadioBtn: if the group id is 500, a checked id of
        // 1502 gives option 2, while no selection (-1) gives -1501 and is clamped to 0.
        int result = id - valueGroup.getId() - 1000;
        if (result < 0) {
            result = 0;
        }
        return result;
    }


    private void initView() {
        lastStepsCheckBox = (CheckBox) findViewById(R.id.cb_last_steps);
        lastCombosCheckBox = (CheckBox) findViewById(R.id.cb_last_combos);
        lastDaysCheckBox = (CheckBox) findViewById(R.id.cb_last_days);
        lastDistanceCheckBox = (CheckBox) findViewById(R.id.cb_last_distance);

        lastStepsEdit = (EditText) findViewById(R.id.et_last_steps);
        lastCombosEdit = (EditText) findViewById(R.id.et_last_combos);
        lastDaysEdit = (EditText) findViewById(R.id.et_last_days);
        lastDistanceEdit = (EditText) findViewById(R.id.et_last_distance);

        typeGroup = (RadioGroup) findViewById(R.id.rg_type);
        valueGroup = (RadioGroup) findViewById(R.id.rg_value);
        notifyButton = (Button) findViewById(R.id.btn_show_achieve_notify);
        pageButton = (Button) findViewById(R.id.btn_show_achieve_page);
    }


    private void initData() {
        lastStepsEdit.setText(String.valueOf(DebugSettings.lastSteps));
        lastStepsEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field keeps the last stored value.
                if (s.length() == 0) return;
                try {
                    // Parsed as a double and then truncated, so "12.7" stores 12; text that does
                    // not parse throws, and the exception is swallowed so the old value stays.
                    DebugSettings.lastSteps = (int) Double.parseDouble(s.toString());
                } catch (Throwable e) {
                }
            }
        });

        lastCombosEdit.setText(String.valueOf(DebugSettings.lastCombos));
        lastCombosEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                try {
                    DebugSettings.lastCombos = (int) Double.parseDouble(s.toString());
                } catch (Throwable e) {
                }
            }
        });

        lastDaysEdit.setText(String.valueOf(DebugSettings.lastDays));
        lastDaysEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                try {
                    DebugSettings.lastDays = (int) Double.parseDouble(s.toString());
                } catch (Throwable e) {
                }
            }
        });

        lastDistanceEdit.setText(String.valueOf(DebugSettings.lastDistance));
        lastDistanceEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                try {
                    // Unlike the other three fields, distance keeps its fractional part.
                    DebugSettings.lastDistance = Double.parseDouble(s.toString());
                } catch (Throwable e) {
                }
            }
        });

        // Each checkbox starts from its stored flag and writes every toggle straight back.
        lastStepsCheckBox.setChecked(DebugSettings.lastStepsEnabled);
        lastStepsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                DebugSettings.lastStepsEnabled = isChecked;
            }
        });

        lastCombosCheckBox.setChecked(DebugSettings.lastCombosEnabled);
        lastCombosCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                DebugSettings.lastCombosEnabled = isChecked;
            }
        });

        lastDaysCheckBox.setChecked(DebugSettings.lastDaysEnabled);
        lastDaysCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                DebugSettings.lastDaysEnabled = isChecked;
            }
        });

        lastDistanceCheckBox.setChecked(DebugSettings.lastDistanceEnabled);
        lastDistanceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                DebugSettings.lastDistanceEnabled = isChecked;
            }
        });


        // Until a type is checked, the value group holds only what the layout itself declares.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                int type = getAchieveType(checkedId);
                fillValuesRadioBtn(type);
            }
        });
        pageButton.setOnClickListener(this);
        notifyButton.setOnClickListener(this);
    }

    private void fillValuesRadioBtn(int type) {
        // Cleared first so that buttons left over from the previous type cannot be chosen.
        valueGroup.removeAllViews();
        // When options is null the group stays empty, and getOption then yields 0.
        AchieveOptions options = AchieveOptions.forType(this, type);
        if (options != null) {
            Activity act = this;
            CharSequence[] values = options.labels;
            for (int i = 0; i < values.length; i++) {
                RadioButton radioButton = new RadioButton(act);
                radioButton.setText(values[i]);
                // Each id is the group id plus 1000 plus the label index, which getOption decodes.
                radioButton.setId(valueGroup.getId() + 1000 + i);
                valueGroup.addView(radioButton);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_show_achievement);
        initView();
        initData();
    }


    @Override
    public void onClick(final View v) {
        // Both actions read the current selections, so a missing type or value falls back to 0.
        int vId = v.getId();
        if (vId == R.id.btn_show_achieve_notify) {
            AppHelper.showAchieveNotification(this, getAchieveType(typeGroup.getCheckedRadioButtonId()), getOption(valueGroup.getCheckedRadioButtonId()));

        } else if (vId == R.id.btn_show_achieve_page) {
            GetAchievementFullUi.launchWithExtras(this, getAchieveType(typeGroup.getCheckedRadioButtonId()), getOption(valueGroup.getCheckedRadioButtonId()), 0);
        }
    }
}
