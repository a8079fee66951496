/*
 * Lists recent food analysis results up to the end of today and lets the user log the ones given a
 * quantity. Results load on the IO dispatcher, take their quantity from the activity-scoped
 * ConfigViewModel's cacheStore map by id, and go to a RecentFoodAdapter. Whether the adapter has
 * any quantity drives the log button and the shadow. lastLoadTime lets onResume reload after the
 * day changes. Logging saves the chosen items, opens ScanHistoryActivity and finishes the host
 * activity.
 */
package stepcounter.pedometer.stepstracker.foodScan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Calendar

import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity
import stepcounter.pedometer.stepstracker.foodScan.adapter.RecentFoodAdapter

import unnamed.Analytics3
import unnamed.BaseFragment
import unnamed.CommonUtils5
import unnamed.ConfigViewModel
import unnamed.DateUtils
import unnamed.RecentAnalysisLoader
import unnamed.SpacingItemDecoration
import unnamed.StringDecoder
import unnamed.saveFoodResult
import kotlinx.coroutines.Job as TaskJob

class FoodRecentFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var logButton: AppCompatTextView? = null
    private var noLogTips: AppCompatTextView? = null
    private var shadowImage: AppCompatImageView? = null

    /**
     * The adapter is built on first use, and its callback re-runs updateButtons.
     */
    private val adapterDelegate = lazy { RecentFoodAdapter { updateButtons() } }
    private val adapter by adapterDelegate

    private lateinit var viewModel: ConfigViewModel
    /**
     * Zero means no load has set it yet, so onResume does nothing until the first load from
     * onViewCreated.
     */
    private var lastLoadTime: Long = 0

    private var loader: TaskJob? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_food_recent, container, false)
    }

    /**
     * After these references are cleared, the safe calls in updateButtons and getRecentData on
     * these views do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        logButton = null
        noLogTips = null
    }

    override fun showPage() {
        if (isAdded) {
            view?.visibility = View.VISIBLE
        }
    }

    override fun hidePage() {
        if (isAdded) {
            view?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when a previous load exists and was for another day, for example a load
        // yesterday followed by a resume today.
        if (lastLoadTime > 0L && !DateUtils.isSameDay(System.currentTimeMillis(), lastLoadTime)) {
            updateButtons()
            lifecycleScope.launch {
                getRecentData()
            }
        }
    }

    override fun logPageEvent() {
        // A null resultView fails the == true check, so no event is logged.
        if (resultView?.isEmpty() == true) {
            context?.let {
                Analytics3.logEvent(
                    it,
                    StringDecoder.decode("",""), StringDecoder.decode("","")
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        viewModel = ViewModelProvider(requireActivity()).get(ConfigViewModel::class.java)

        view.findViewById<View>(R.id.root_recent).setPadding(0, 0, 0, bottomPadding)

        recyclerView = view.findViewById<RecyclerView?>(R.id.recycler_recent)
        logButton= view.findViewById<AppCompatTextView?>(R.id.btn_log)
        noLogTips =view.findViewById<AppCompatTextView?>(R.id.tv_no_log_tips)
        shadowImage = view.findViewById<AppCompatImageView?>(R.id.iv_bg_shadow)

        recyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.setAdapter(adapter)

            val dimensionPixelSize =
                context.resources.getDimensionPixelSize(R.dimen.cm_dp_180)
            rv.addItemDecoration(
                SpacingItemDecoration(
                    dimensionPixelSize,
                    1
                ), -1
            )
        }

        noLogTips?.setVisibility(View.GONE)

        updateButtons()

        lifecycleScope.launch {
            getRecentData()
        }

        logButton?.let { btn ->
            CommonUtils5.setThrottledClickListener(btn, ::logSelectedFood, 800)
        }
    }

    private suspend fun getRecentData() {
        // end of today: start of tomorrow minus one millisecond
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        DateUtils.startOfDay(calendar)
        calendar.add(Calendar.MILLISECOND, -1)
        // This is set before the context check, so the day counts as loaded even if the fragment
        // has detached.
        lastLoadTime = calendar.timeInMillis

        val context = this.context ?: return
        val timestamp = calendar.timeInMillis
        val list: List<FoodAnalysisResult> = withContext(Dispatchers.IO) { RecentAnalysisLoader(context, timestamp).load() }

        val list1: List<FoodAnalysisResult> = list.map {
            // A missing map, a missing id or a non-number value gives 0. Numbers are truncated, so
            // 2.7 becomes 2. Results are changed in place.
            val value = (viewModel.cacheStore.value as? Map<*, *>)?.get(it.id) as? Number
            val quantity = value?.toDouble() ?: 0.0
            it.quantity = quantity.toInt()
            it
        }

        adapter.setNewData(list1.toMutableList())

        noLogTips?.visibility =
            if (list1.isEmpty()) View.VISIBLE else View.GONE

        updateButtons()
    }

    private fun logSelectedFood() {
        lifecycleScope.launch {
            // Only items with a positive quantity are logged. If none qualify, nothing is saved
            // and no navigation happens.
            val selected = adapter.data.filter { it.quantity > 0 }
            var timestamp = System.currentTimeMillis()

            // each logged item gets its own consecutive timestamp
            val toLog = selected.map {
                // Post-increment gives the first item the current time and each later item one
                // millisecond more.
                it.reset(timestamp++)
                it.totalServings = it.quantity.toDouble()
                it
            }

            if (toLog.isEmpty()) return@launch

            val context = this@FoodRecentFragment.context ?: return@launch
            // Items are saved one at a time off the main thread, and navigation waits until all
            // saves finish.
            withContext(Dispatchers.IO) { toLog.forEach { saveFoodResult(context, it) } }

            activity?.let {
                ScanHistoryActivity.start(it)
                it.finish()
            }
        }
    }

    fun updateButtons() {
        val hasSelection = adapter.hasQuantity()
        logButton?.setVisibility(if (hasSelection) View.VISIBLE else View.GONE)
        shadowImage?.visibility = if (hasSelection) View.VISIBLE else View.GONE
        logButton?.setBackgroundResource(if (hasSelection) R.drawable.se_today_red_btn_bg else R.drawable.bg_c100_313137)
    }

    companion object {
        const val flag: Int = 0
    }
}
