package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

/** Watches the calorie goal typed in [dialog]: "save" is only fully shown for a goal from 500 to 10000 kcal. */
class GoalTextWatcher(private val dialog: CalorieGoalDialog, private val context: Context) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val save = dialog.view?.findViewById<TextView>(R.id.tv_save) ?: return
        val text = s?.toString().orEmpty().replace(dialog.getUnitSymbol(), '.')
        val value = text.toDoubleOrNull()
        save.alpha = if (value != null && value >= 500.0 && value <= 10000.0) 1.0f else 0.5f
    }
}
