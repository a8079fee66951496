package stepcounter.pedometer.stepstracker.d

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.core.extension.findBpmInterval
import unnamed.HeartRateViewFinder
import unnamed.HrvResult
import unnamed.Lazy2
import vh.HeartRateEvaluator

/**
 * Debug screen of the heart-rate result (debug settings): type a bpm, age, gender and HRV values
 * and see the level each result section would show; with "doc" on, the texts as well.
 */
class HeartRateDebugActivity : BaseActivity() {

    private fun view(index: Int) = Lazy2(HeartRateViewFinder(this, index))
    private val rmssd = view(0)
    private val energy = view(1)
    private val age = view(2)
    private val tension = view(3)
    private val bpmLevel = view(4)
    private val bpm = view(5)
    private val stressLevel = view(6)
    private val healthLevel = view(7)
    private val bodyLevel = view(8)
    private val doc = view(9)
    private val gender = view(10)
    private val stress = view(11)
    private val hrv = view(12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_rate_debug)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refresh()
        }
        for (field in listOf(rmssd, energy, age, tension, bpm, stress, hrv)) {
            (field.value as EditText).addTextChangedListener(watcher)
        }
        (doc.value as SwitchCompat).setOnCheckedChangeListener { _, _ -> refresh() }
        (gender.value as SwitchCompat).setOnCheckedChangeListener { _, _ -> refresh() }
        refresh()
    }

    private fun number(field: Lazy2, default: Double): Double =
        (field.value as EditText).text.toString().toDoubleOrNull() ?: default

    private fun show(container: Lazy2, lines: List<String>) {
        val layout = container.value as LinearLayoutCompat
        layout.removeAllViews()
        for (line in lines) {
            layout.addView(TextView(this).apply { text = line })
        }
    }

    private fun refresh() {
        val withDoc = (doc.value as SwitchCompat).isChecked
        val info = HeartRateInfo().apply {
            bpm = number(this@HeartRateDebugActivity.bpm, 72.0).toInt()
            age = number(this@HeartRateDebugActivity.age, 30.0).toInt()
            gender = if ((this@HeartRateDebugActivity.gender.value as SwitchCompat).isChecked) 1 else 0
        }
        val rmssdValue = number(hrv, number(rmssd, 40.0))
        val result = HrvResult(
            rmssdValue, rmssdValue, number(stress, number(tension, 100 - rmssdValue)).toInt(), number(energy, 50.0)
        )
        show(bpmLevel, listOfNotNull(info.findBpmInterval()?.name))
        val hrvLevel = HeartRateEvaluator.heartRateLevel(result, info.gender, info.age)
        show(healthLevel, listOfNotNull(hrvLevel?.name) + if (withDoc) HeartRateEvaluator.hrvTexts(result, this) else emptyList())
        show(stressLevel, listOfNotNull(HeartRateEvaluator.stressLevel(result)?.name) +
                if (withDoc) HeartRateEvaluator.stressTexts(result, this) else emptyList())
        show(bodyLevel, listOfNotNull(HeartRateEvaluator.energyLevel(result, this, info.gender, info.age)?.name) +
                if (withDoc) HeartRateEvaluator.energyTexts(result, this) else emptyList())
    }

    companion object {
        /** Touched by the view finders when they first run (the class is loaded). */
        @JvmField
        val FLAGS = 0
    }
}
