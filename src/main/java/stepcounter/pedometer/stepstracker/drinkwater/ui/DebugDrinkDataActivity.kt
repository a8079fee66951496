package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import unnamed.BackPressDismissCallback
import unnamed.WaterRecordDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The debug screen's water data: the drinks recorded on each of the last seven days (count and amount). Back is
 * held while the records load.
 */
class DebugDrinkDataActivity : BaseActivity() {

    @JvmField
    var exitBlocked = false

    @JvmField
    val backCallback: OnBackPressedCallback = BackPressDismissCallback(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_drink_data)
        onBackPressedDispatcher.addCallback(this, backCallback)
        val textView = findViewById<TextView>(R.id.tv_drink_data)
        exitBlocked = true
        lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) { readLastDays() }
            textView.text = text
            exitBlocked = false
        }
    }

    private fun readLastDays(): String {
        val dao = WaterRecordDao(applicationContext)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val day = Calendar.getInstance()
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        val builder = StringBuilder()
        for (i in 0 until 7) {
            val start = day.timeInMillis
            val end = start + 24L * 3600 * 1000
            val records = dao.queryByTimeRange(start, end)
            val amount = records.sumOf { it.waterAmount }
            builder.append(format.format(day.time)).append(": ").append(records.size)
                .append(" x, ").append(amount.toInt()).append(" ml\n")
            day.add(Calendar.DAY_OF_YEAR, -1)
        }
        return builder.toString()
    }
}
