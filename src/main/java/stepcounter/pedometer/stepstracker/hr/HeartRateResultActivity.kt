package stepcounter.pedometer.stepstracker.hr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dates.formatDateTime
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.view.HeartRateResultView
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils
import unnamed.HrvResult

/**
 * The result of a heart-rate measurement: the bpm and its level, then HRV, stress and energy, each
 * a [HeartRateResultView] section that the tabs on top scroll to. "Measure again" opens the
 * measuring screen.
 */
class HeartRateResultActivity : BaseActivity() {

    var tabsAdapter: TabsAdapter? = null
    private var tabScrolling = false
    private var record: HeartRateInfo? = null
    private var source: String = ""

    private val scrollView by lazy { findViewById<NestedScrollView>(R.id.sv_result) }
    private val sections by lazy {
        listOf(
            findViewById<HeartRateResultView>(R.id.result_heart_rate),
            findViewById<HeartRateResultView>(R.id.result_hrv),
            findViewById<HeartRateResultView>(R.id.result_stress),
            findViewById<HeartRateResultView>(R.id.result_energy)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_rate_result)
        val info = intent.getSerializableExtra(EXTRA_RECORD) as? HeartRateInfo
        if (info == null) {
            finish()
            return
        }
        record = info
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        BpHrCardUtils.checkHrData(this)

        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_measure_again).setOnClickListener(MeasureAgainClickListener(this))
        findViewById<TextView>(R.id.tv_bpm).text = info.bpm.toString()
        findViewById<TextView>(R.id.tv_record_time).text = info.recordTime.formatDateTime(this)

        val detail = HrvResult.fromJson(info.stringBak1)
        val tabs = TabsAdapter()
        val names = mutableListOf(getString(R.string.hr_tab_heart_rate))
        if (detail != null) {
            names.add(getString(R.string.hrv_title))
            names.add(getString(R.string.hr_tab_stress))
            names.add(getString(R.string.hr_tab_energy))
        }
        tabs.setNewInstance(names)
        tabs.setOnItemClickListener { _, _, position -> scrollToSection(position) }
        tabsAdapter = tabs
        findViewById<RecyclerView>(R.id.rv_tabs).apply {
            layoutManager = LinearLayoutManager(this@HeartRateResultActivity, RecyclerView.HORIZONTAL, false)
            adapter = tabs
        }
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!tabScrolling) selectTabAt(scrollY)
        })

        lifecycleScope.launch {
            sections.forEachIndexed { type, view -> view.setTypeUiData(info, detail, type) }
        }
    }

    private fun scrollToSection(index: Int) {
        val section = sections.getOrNull(index) ?: return
        tabsAdapter?.setSelectedPosition(index)
        tabScrolling = true
        scrollView.smoothScrollTo(0, section.top)
        scrollView.postDelayed({ tabScrolling = false }, 400L)
    }

    private fun selectTabAt(scrollY: Int) {
        val count = tabsAdapter?.data?.size ?: return
        var index = 0
        for (i in 0 until count) {
            if (sections[i].visibility == View.VISIBLE && sections[i].top <= scrollY + 1) index = i
        }
        if (!scrollView.canScrollVertically(1)) index = count - 1
        tabsAdapter?.setSelectedPosition(index)
    }

    /** Opens the measuring screen again in place of this one. */
    fun measureAgain() {
        val intent = Intent(this, HeartRateMeasureActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val EXTRA_RECORD = "heart_rate_record"
        private const val EXTRA_SOURCE = "heart_rate_source"

        @JvmField
        val navigator = HeartRateResultNavigator()

        /**
         * Shows the record's result.
         * @param fromHistory the record is opened from the history (the screen is the same)
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, info: HeartRateInfo, fromHistory: Boolean, source: String = "") {
            val intent = Intent(context, HeartRateResultActivity::class.java)
                .putExtra(EXTRA_RECORD, info)
                .putExtra(EXTRA_SOURCE, source)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
