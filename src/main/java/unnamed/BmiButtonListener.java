package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.HealthBMILayout;
import stepcounter.pedometer.stepstracker.R;

/** The debug page's BMI field: the value typed in is shown on the BMI bar with its label and colour. */
public final class BmiButtonListener implements View.OnClickListener {
    public final View root;
    public final DebugFragment fragment;

    public BmiButtonListener(View root, DebugFragment fragment) {
        this.root = root;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditText input = root.findViewById(R.id.et_bmi);
        float bmi;
        try {
            bmi = Float.parseFloat(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        HealthBMILayout bmiLayout = root.findViewById(R.id.hbmi_root);
        TextView valueView = root.findViewById(R.id.tv_bmi_value);
        valueView.setText(bmiLayout.getLabelForBmi(bmi));
        valueView.setTextColor(bmiLayout.getColorForBmi(bmi));
        bmiLayout.setBmiValue(bmi);
    }
}
