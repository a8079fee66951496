package stepcounter.pedometer.stepstracker.bp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.startup2.StringDecoder
import broadcast.LocalBroadcaster
import bputils.BpUtils
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.ReminderSetActivity
import stepcounter.pedometer.stepstracker.bp.core.RecordPickerView
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord
import unnamed.BpDatabaseHelper
import unnamed.BpManualHintDialog
import unnamed.BpStandardSelectDialog
import unnamed.BpViewProvider
import unnamed.Lazy2
import unnamed.ScreenExitHelper
import unnamed.StandardResolver

/**
 * Enters a blood-pressure reading (systolic, diastolic, pulse) or changes a stored one: the class of
 * the reading under the chosen standard (AHA or ESH) shows while the values are picked; saving
 * stores it and tells the history to refresh.
 */
class BpRecordActivity : BaseActivity() {

    private lateinit var record: BPRecord
    private var isNew = true
    private var source = 0

    /** Whether the picker shows its finger guide (for a new reading). */
    var showFingerLottieGuide = false

    val pickerView: Lazy<RecordPickerView> = lazy { findViewById<RecordPickerView>(R.id.record_picker) }
    val tipHelper: Lazy<PickerTip> = lazy { PickerTip(this) }
    private val reminderView = Lazy2(BpViewProvider(this, 0))
    private val resultView = Lazy2(BpViewProvider(this, 1))
    private val standardView = Lazy2(BpViewProvider(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bp_record)
        val given = intent.getSerializableExtra(EXTRA_RECORD) as? BPRecord
        isNew = given == null
        record = given ?: BPRecord(120, 80, 75).apply { recordTime = System.currentTimeMillis() }
        source = intent.getIntExtra(EXTRA_SOURCE, 0)
        showFingerLottieGuide = isNew

        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        (reminderView.value as AppCompatImageView).setOnClickListener { ReminderSetActivity.start(this, 2, 2) }
        (standardView.value as AppCompatTextView).setOnClickListener {
            BpStandardSelectDialog().showSafely(supportFragmentManager)
        }
        findViewById<View>(R.id.tv_save).setOnClickListener { save() }
        findViewById<View>(R.id.tv_delete).apply {
            visibility = if (isNew) View.GONE else View.VISIBLE
            setOnClickListener { delete() }
        }
        findViewById<TextView>(R.id.tv_date_time).text = BpUtils.formatDateTime(record.recordTime ?: 0L, this)
        reloadData()
        if (isNew && savedInstanceState == null && BpManualHintDialog.canShow(this)) {
            BpManualHintDialog().showSafely(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        showStandard()
    }

    /** Shows the record in the picker and its class. */
    fun reloadData() {
        pickerView.value.showRecord(record, NumberPickerView.OnValueChangeListener { _, _, _ -> showResult() }, showFingerLottieGuide)
        showStandard()
        showResult()
    }

    /** Whether the screen can still save the record (it is not closing). */
    fun canSave(): Boolean = !isFinishing && !isDestroyed

    private fun showStandard() {
        (standardView.value as AppCompatTextView).text = StandardResolver.resolve(this).displayName()
        showResult()
    }

    private fun showResult() {
        val reading = pickerView.value.fillRecord(BPRecord(record))
        val status = BpUtils.parseBloodPressureStatus(reading)
        val result = resultView.value as View
        result.findViewById<TextView>(R.id.tv_result).apply {
            text = status.statusText
            setTextColor(ContextCompat.getColor(context, status.statusColor))
        }
        result.findViewById<View>(R.id.iv_result_color).setBackgroundColor(ContextCompat.getColor(this, status.statusColor))
        pickerView.value.setselectbg(ContextCompat.getColor(this, status.statusColor))
    }

    private fun save() {
        pickerView.value.fillRecord(record)
        record.dataChangesTime = System.currentTimeMillis()
        BpDatabaseHelper.save(this, record)
        notifyChanged()
        ScreenExitHelper.beforeFinish(this)
        finish()
    }

    private fun delete() {
        record.markDeleted()
        record.dataChangesTime = System.currentTimeMillis()
        BpDatabaseHelper.save(this, record)
        notifyChanged()
        finish()
    }

    /** Tells the history (and the today card) that the records changed. */
    private fun notifyChanged() {
        val intent = Intent(StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), record.idByInsertTime ?: 0L)
        LocalBroadcaster.getInstance(this).sendBroadcast(intent)
    }

    /** A short hint on how to enter the values. */
    class PickerTip(private val context: Context) {
        fun show() {
            Toast.makeText(context, R.string.bp_record_tip, Toast.LENGTH_SHORT).show()
        }
    }

    object LAUNCHER {
        /** Opens a stored record to change or delete it. */
        @JvmStatic
        fun startWithRecord(context: Context, record: BPRecord) {
            context.startActivity(Intent(context, BpRecordActivity::class.java).putExtra(EXTRA_RECORD, record))
        }
    }

    companion object {
        private const val EXTRA_RECORD = "bp_record"
        private const val EXTRA_SOURCE = "bp_source"

        /** Touched by the view suppliers when they first run (the class is loaded). */
        @JvmField
        val initMarker = 0

        /** Opens the screen for a new reading; [source] is where it was opened from. */
        @JvmStatic
        fun startWithSource(context: Context, source: Int) {
            context.startActivity(Intent(context, BpRecordActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }

        /** Opens the screen for [record] (a new reading when null), from [source] when known (MainActivity). */
        @JvmStatic
        fun start(context: Context, record: BPRecord?, source: Int?) {
            val intent = Intent(context, BpRecordActivity::class.java)
            if (record != null) intent.putExtra(EXTRA_RECORD, record)
            if (source != null) intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }
}
