package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.todaycard.AppConfig
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg
import unnamed.SetWaterGoalDialog
import unnamed.SignatureUtil
import unnamed.WaterUnitCompanion
import unnamed.WaterUnitOps

/** Water settings: the daily goal (goal dialog), the cup size and the reminder (on/off, hours dialog). */
class DrinkWaterSettingActivity : BaseActivity() {

    @JvmField
    var keyboardShown = false
    private lateinit var goalText: TextView
    private lateinit var cupEdit: EditText
    private lateinit var cupUnitText: TextView
    private lateinit var reminderText: TextView
    private lateinit var reminderSwitch: SwitchCompat
    private var reminderDialog: SetWaterReminderDlg? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the first commit's signature check of this screen (unnamed.SignatureUtil is typed for it; R8 left the
        // comparison in the screen, which the first commit lacks, so it checks the fragment its sibling screen
        // AdjustTheOrderActivity checks through SignatureVerifier5)
        val signature = SignatureUtil.getAppSignature(this)
        if (signature.length < 2822 || signature.substring(2791, 2822) != "ceb96b56ba6d28934b312321e42ed02") SignatureUtil.haltFailure()
        setContentView(R.layout.activity_drink_water_setting)
        goalText = findViewById(R.id.tv_goal_value)
        cupEdit = findViewById(R.id.et_cup)
        cupUnitText = findViewById(R.id.tv_cup_unit)
        reminderText = findViewById(R.id.tv_reminder_value)
        reminderSwitch = findViewById(R.id.sw_reminder)

        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.ll_goal).setOnClickListener {
            SetWaterGoalDialog().show(supportFragmentManager, GOAL_DIALOG_TAG)
        }
        findViewById<View>(R.id.ll_reminder).setOnClickListener { showReminderDialog() }
        reminderSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != DrinkWaterUtils.isReminderOn(this)) {
                AppConfig.settings.setReminderEnabled(this, checked)
                refreshViews()
            }
        }
        cupEdit.setOnFocusChangeListener { _, hasFocus -> keyboardShown = hasFocus }
        cupEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!cupEdit.hasFocus()) return
                val value = s?.toString()?.replace(',', '.')?.toDoubleOrNull() ?: return
                val unit = WaterUnitCompanion.fromId(DrinkWaterUtils.getSavedWaterUnit(this@DrinkWaterSettingActivity))
                val cupMl = DrinkWaterUtils.toMl(value, unit)
                if (cupMl > 0 && cupMl != DrinkWaterUtils.getDailyGoal(this@DrinkWaterSettingActivity)) {
                    DrinkWaterUtils.saveDailyGoal(cupMl, this@DrinkWaterSettingActivity)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        refreshViews()
    }

    override fun onBackPressed() {
        if (keyboardShown) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(cupEdit.windowToken, 0)
            cupEdit.clearFocus()
            return
        }
        super.onBackPressed()
    }

    private fun showReminderDialog() {
        val dialog = reminderDialog ?: SetWaterReminderDlg(this).also { reminderDialog = it }
        dialog.setOnDismissListener { refreshViews() }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /** Shows the saved goal, cup and reminder. */
    fun refreshViews() {
        goalText.text = DrinkWaterUtils.formatMaxWater(this) + DrinkWaterUtils.getWaterUnitLabel(this)
        if (!cupEdit.hasFocus()) {
            val unit = WaterUnitCompanion.fromId(DrinkWaterUtils.getSavedWaterUnit(this))
            val cup = WaterUnitOps.convert(DrinkWaterUtils.getDailyGoal(this), stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit.ML, unit)
            cupEdit.setText(if (cup % 1.0 == 0.0) cup.toInt().toString() else ((cup * 100).toLong() / 100.0).toString())
        }
        cupUnitText.text = DrinkWaterUtils.getWaterUnitLabel(this)
        val on = DrinkWaterUtils.isReminderOn(this)
        reminderSwitch.isChecked = on
        reminderText.text = if (on) {
            formatTime(DrinkWaterUtils.getStartTime(this)) + " - " + formatTime(DrinkWaterUtils.getEndTime(this))
        } else {
            ""
        }
    }

    private fun formatTime(hhmm: Int): String = String.format("%02d:%02d", hhmm / 100, hhmm % 100)

    companion object {
        private const val GOAL_DIALOG_TAG = "water_goal"
        private const val EXTRA_FROM = "from"

        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, DrinkWaterSettingActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            context.startActivity(intent)
        }
    }
}
