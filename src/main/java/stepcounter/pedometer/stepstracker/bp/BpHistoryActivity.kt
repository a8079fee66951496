/*
 * Lists the records returned by BpRecordRepository in a RecyclerView and runs a reminder dialog
 * and notification-permission flow around that list. refreshData loads records on an IO thread,
 * wraps them in typed AdapterItem rows and hands them to BpHistoryAdapter. The list reloads
 * directly from onCreate, and through the refreshTrigger LiveData when a local broadcast arrives
 * or onStart sees that the calendar day has changed. The shared ReminderState object carries flags
 * across the dialog and the lifecycle: pending decides whether the dialog opens on create, and
 * wasConfirmed, set in onConfirm and kept across recreation, is consumed once in onResume.
 * Permission outcomes end in logReminderStatus, which dismisses the dialog and records analytics.
 */
package stepcounter.pedometer.stepstracker.bp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.NotificationPermissionDialog
import app.dialog.WaterReminderDialog
import app.dialog.WaterReminderDialog.ReminderState
import unnamed.BaseBottomSheetDialog
import broadcast.LocalBroadcaster
import permission.PermissionChecker
import app.startup2.StringDecoder
import support.Analytics
import app.support.BpHrUtils
import app.support.Logger
import app.support.StepUtils
import app.todaycard.TodayCardStore
import app.data.DateUtils
import listener.ClickListener as SingleClickListener
import bloodpressure.BpRecordRepository
import unnamed.CollectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.ReminderSetActivity
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import ui.adapter.AdapterItem
import java.util.Calendar

class BpHistoryActivity : BaseActivity(),
    WaterReminderDialog.ReminderListener,
    NotificationPermissionDialog.Callback {

    /**
     * Each view is looked up on first access, so none of these may be read before setContentView
     * in onCreate.
     */
    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.mRecyclerView) }
    private val feedbackTextLazy = lazy { findViewById<AppCompatTextView>(R.id.tv_feedback) }
    private val emptyTextLazy = lazy { findViewById<AppCompatTextView>(R.id.tv_empty) }
    private val confirmButtonLazy = lazy { findViewById<AppCompatTextView>(R.id.tv_confirm_button) }
    private val reminderIconLazy = lazy { findViewById<AppCompatImageView>(R.id.iv_reminder) }

    private val adapter = BpHistoryAdapter()
    /**
     * Holds the time of the last reload request. Zero is the initial value, and observeData
     * ignores it, so observing does not trigger a second load on top of the direct refreshData
     * call in onCreate.
     */
    private val refreshTrigger = MutableLiveData(0L)

    /**
     * Insert time of a record to scroll to after the next load. Zero means none, and refreshData
     * resets it to zero after each load.
     */
    private var selectedRecordTime: Long = 0
    /**
     * Wall-clock time of the last finished load. Zero until the first load completes, which stops
     * onStart from refreshing before anything has loaded.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Set when the runtime request starts and used only for the elapsed-time debug log.
     * logReminderStatus resets it to zero.
     */
    private var permissionRequestTime: Long = 0
    /**
     * Rationale flag captured just before the runtime request, compared afterwards with the
     * current flag in onRequestPermissionsResult.
     */
    private var showRationale = false

    /** Where the screen was opened from (the reminder dialog's source). */
    private var emptyText = ""

    // Remembers the record to scroll to and triggers a reload of the list
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                StringDecoder.decode("", "") -> {
                    val ts = intent.getLongExtra(StringDecoder.decode("", ""), 0)
                    // A missing extra reads as 0 and keeps any earlier selection. The list still
                    // reloads either way.
                    if (ts != 0L) {
                        selectedRecordTime = ts
                    }
                    // Setting the LiveData value on the main thread reaches the observer only
                    // while the activity is at least started, so a broadcast received in the
                    // background is applied when the screen returns.
                    refreshTrigger.value = System.currentTimeMillis()
                }
            }
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the result of the request made in
         * requestNotificationPermission.
         */
        private const val REQUEST_CODE_NOTIFICATION = 304
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Called when the reminder dialog is confirmed. The flag is acted on later in onResume rather
     * than here.
     */
    override fun onConfirm() {
        ReminderState.wasConfirmed = true
        StepUtils.persistDeviceBoolean(this)
    }

    override fun onCancel() {
        logReminderStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bp_history)

        // A missing extra becomes an empty source rather than null.
        emptyText = intent.getStringExtra(StringDecoder.decode("", "")).orEmpty()
        // Restores the confirm flag saved in onSaveInstanceState, so a confirmation made just
        // before recreation is still handled in onResume.
        ReminderState.wasConfirmed =
            savedInstanceState?.getBoolean(StringDecoder.decode("", "")) ?: false

        // Views and the adapter are set up before observing and loading, because refreshData
        // writes to them when its coroutine resumes.
        initViews()
        observeData()
        refreshData()
        maybeShowDialog()
    }

    override fun onStart() {
        super.onStart()
        Analytics.logClick(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        // Auto refresh when day changes
        if (lastRefreshTime != 0L &&
            DateUtils.todayDateKey() != DateUtils.millisToDateKey(lastRefreshTime)
        ) {
            refreshTrigger.value = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is consumed once. If notifications are still off, nothing else happens and the
        // flag stays cleared.
        if (ReminderState.wasConfirmed) {
            ReminderState.wasConfirmed = false

            if (StepUtils.isNotificationAllowed(this)) {
                removeTipFragment()
                refreshAfterPermission()

                // The analytics event is logged only with a non-empty tag. The card-enabled flag
                // takes precedence, and if neither flag is set, nothing is logged.
                val tag = ReminderState.tag
                if (!TextUtils.isEmpty(tag)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            TodayCardStore.getCachedKey(this) + "" + tag
                        )
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            TodayCardStore.getCacheKey(this) + "" + tag
                        )
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears pending only when the screen is actually closing, not when it is merely
        // backgrounded.
        if (isFinishing) {
            ReminderState.pending = false
        }
    }

    override fun onDestroy() {
        // The dialog is removed before super.onDestroy, while the fragment manager can still run
        // the transaction. The receiver is unregistered afterwards.
        ReminderState.pending = false
        removeFragment(WaterReminderDialog::class.java)
        super.onDestroy()
        LocalBroadcaster.getInstance(this).unregisterReceiver(refreshReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode("", ""), ReminderState.wasConfirmed)
    }

    // Permissions
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Granted: save the dialog's settings and log, as onResume does. Denied: compare the
        // rationale flag from before the request with the current one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (REQUEST_CODE_NOTIFICATION == requestCode) {
            if (PermissionChecker.isNotificationGranted(this)) {
                refreshAfterPermission()

                val tag = ReminderState.tag
                if (!TextUtils.isEmpty(tag)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            TodayCardStore.getCachedKey(this) + "" + tag
                        )
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            TodayCardStore.getCacheKey(this) + "" + tag
                        )
                    }
                }
            } else {
                val rationaleNow =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))

                // Compare the rationale flag from before the request with the current one
                if (showRationale && !rationaleNow) {
                    if (StepUtils.isDebugEnabled()) {
                        Logger.getInstance().d(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    logReminderStatus()
                } else {
                    if (!showRationale && rationaleNow) {
                        Logger.getInstance().d(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        logReminderStatus()
                    } else {
                        Logger.getInstance().d(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        NotificationPermissionDialog.show(this)
                    }
                }

                if (StepUtils.isDebugEnabled()) {
                    Logger.getInstance().d(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") +
                            rationaleNow +
                            StringDecoder.decode("", "") +
                            showRationale +
                            StringDecoder.decode("", "") +
                            (System.currentTimeMillis() - permissionRequestTime)
                    )
                }
            }
        }
    }

    private fun initViews() {
        // The adapter instance is fixed for the activity's life. Later loads replace its data
        // through setNewData.
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        getRecyclerView().adapter = adapter

        // SingleClickListener handles every tap on this screen.
        getConfirmButton().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                Analytics.logClick(
                    this@BpHistoryActivity,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Opens the record screen with source 1.
                BpRecordActivity.startWithSource(
                    v.context,
                    1
                )
            }
        })

        getFeedbackText().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                Analytics.logClick(
                    this@BpHistoryActivity,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                MyFeedbackSendActivity.launch(v.context, StringDecoder.decode("", ""))
            }
        })

        findViewById<View>(R.id.iv_close).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })

        getReminderIcon().setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                Analytics.logClick(
                    this@BpHistoryActivity,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Opens the reminder settings with the two integer arguments 2 and 2.
                ReminderSetActivity.start(
                    this@BpHistoryActivity,
                    2,
                    2
                )
            }
        })
    }

    private fun refreshData() {
        if (StepUtils.isDebugDisabled()) {
            Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // Runs on lifecycleScope, so a load still in progress is cancelled when the activity is
        // destroyed. The query runs on Dispatchers.IO, and the view updates run back on the main
        // thread.
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                val calendar = Calendar.getInstance()
                val endTime = calendar.timeInMillis
                // The current hour is read so it can be written back unchanged. Comparing the
                // times before and after that write detects any shift the calendar makes.
                val originalHour = calendar.get(Calendar.HOUR_OF_DAY)

                val t1 = calendar.timeInMillis
                calendar.set(Calendar.HOUR_OF_DAY, originalHour)
                val t2 = calendar.timeInMillis

                Logger.getInstance().d(
                    "",
                    "timeInMills1:" + t1 +
                        ",timeInMills2:" + t2 + "  " +
                        (t2 != t1)
                )

                // Setting the same hour again may shift the time; the later value is used then
                val rangeEnd = if (t2 != t1) kotlin.math.max(t1, t2) else endTime

                // Moving the calendar to 1970-01-01 and truncating to the start of that day in
                // local time makes the range start at the earliest date, so every record up to
                // rangeEnd is included.
                calendar.set(Calendar.YEAR, 1970)
                calendar.set(Calendar.MONTH, Calendar.JANUARY)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                DateUtils.truncateToDay(calendar)
                val startBoundary = calendar.timeInMillis

                // A null result leaves items null, which takes the empty branch below and gives
                // the adapter null data.
                BpRecordRepository.queryRecordsInRange(
                    this@BpHistoryActivity,
                    false,
                    startBoundary,
                    rangeEnd
                )?.mapIndexed { index, bpRecord ->
                    if (index == 0) {
                        // Only the first record can be type 0, and only when its recordTime falls
                        // on today's date key. Every later record, and an older first record, is
                        // type 1.
                        val todayKey = DateUtils.todayDateKey()
                        val cal = Calendar.getInstance().apply {
                            timeInMillis = bpRecord.recordTime
                        }
                        val type =
                            if (todayKey == DateUtils.toDateKey(cal)) {
                                0
                            } else {
                                1
                            }
                        AdapterItem(type, bpRecord)
                    } else {
                        AdapterItem(1, bpRecord)
                    }
                }
            }

            // A non-empty list hides the feedback and empty texts and gets a trailing type-2 item.
            // The item is appended only when the list is an ArrayList.
            if (CollectionUtils.isNotEmpty(items)) {
                getFeedbackText().visibility = View.GONE
                getEmptyText().visibility = View.GONE
                (items as? ArrayList)?.add(AdapterItem(2))
            } else {
                getFeedbackText().visibility = View.VISIBLE
                getEmptyText().visibility = View.VISIBLE
            }

            lastRefreshTime = System.currentTimeMillis()
            // lastRefreshTime is stamped before the data is set, so onStart compares days against
            // this load.
            adapter.setNewData(items?.toMutableList())

            // The scroll looks for the row whose content insert time matches, puts that row at the
            // top with offset 0, and stops at the first match. The selection is cleared even when
            // no row matches.
            if (selectedRecordTime != 0L) {
                val data = adapter.data
                for (index in data.indices) {
                    val item = data[index]
                    if (item?.content?.idByInsertTime == selectedRecordTime) {
                        val layoutManager = getRecyclerView().layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(index, 0)
                        break
                    }
                }
                selectedRecordTime = 0
            }
        }
    }

    private fun observeData() {
        // The observer is tied to this activity's lifecycle, so it stops on destroy. The initial
        // value 0 is filtered out.
        refreshTrigger.observe(this) {
            if (it > 0) {
                refreshData()
            }
        }

        val filter = IntentFilter(StringDecoder.decode("", ""))
        // Registered once per onCreate and unregistered in onDestroy.
        LocalBroadcaster.getInstance(this).registerReceiver(refreshReceiver, filter)
    }

    private fun maybeShowDialog(): Boolean {
        // pending is cleared even when BpHrUtils refuses to show the dialog, so each pending
        // request gets at most one attempt. The return value is true only when the dialog was
        // shown.
        if (ReminderState.pending) {
            ReminderState.pending = false
            if (BpHrUtils.canShowBpReminder(this)) {
                WaterReminderDialog.show(this, emptyText)
                return true
            }
        }
        return false
    }

    private fun logReminderStatus() {
        // Ends the current permission round: clears the request time and dismisses the reminder
        // dialog before logging.
        permissionRequestTime = 0
        removeFragment(WaterReminderDialog::class.java)

        val isCardEnabled =
            StepUtils.getBoolean(this, StringDecoder.decode("", ""), false)
        val shownCount = BpHrUtils.getBpShownCount(this)

        // Events depend on the shown count and the stored flag. Count 1 with the flag set logs the
        // first and third events. Count 3 with the flag off logs only the last one. Count 0 with
        // the flag off logs nothing.
        if (shownCount == 1) {
            if (isCardEnabled) {
                Analytics.logEventWithExtra(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    "",
                    StringDecoder.decode("", "")
                )
            } else {
                Analytics.logEventWithExtra(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    "",
                    StringDecoder.decode("", "")
                )
            }
        }

        if (isCardEnabled) {
            Analytics.logEventWithExtra(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                "",
                StringDecoder.decode("", "")
            )
        }

        if (shownCount >= 2 && !isCardEnabled) {
            Analytics.logEventWithExtra(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                "",
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * Count 2 with the flag set logs the first and third events, and count 2 with the flag off
     * logs only the second. Count 1 with the flag off logs only the last, and count 1 with the
     * flag set logs only the first.
     */
    override fun onReminderStateChanged() {
        val shownCount = BpHrUtils.getBpShownCount(this)
        val isCardEnabled =
            StepUtils.getBoolean(this, StringDecoder.decode("", ""), false)

        if (isCardEnabled) {
            Analytics.logEventWithExtra(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                "",
                StringDecoder.decode("", "")
            )
        } else if (shownCount == 2) {
            Analytics.logEventWithExtra(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                "",
                StringDecoder.decode("", "")
            )
        }

        if (shownCount == 2) {
            if (isCardEnabled) {
                Analytics.logEventWithExtra(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    "",
                    StringDecoder.decode("", "")
                )
            }
        } else if (shownCount == 1 && !isCardEnabled) {
            Analytics.logEventWithExtra(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                "",
                StringDecoder.decode("", "")
            )
        }
    }

    override fun requestNotificationPermission() {
        // The runtime request is made only on API 33 and above. The rationale flag is captured
        // first, so the result handler can compare it. Lower versions get
        // NotificationPermissionDialog directly.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequestTime = System.currentTimeMillis()
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))
            ActivityCompat.requestPermissions(
                this,
                arrayOf(StringDecoder.decode("", "")),
                REQUEST_CODE_NOTIFICATION
            )
        } else {
            NotificationPermissionDialog.show(this)
        }

        // The same tag-based event as in onResume is logged whenever a request starts, whichever
        // branch ran.
        val tag = ReminderState.tag
        if (!TextUtils.isEmpty(tag)) {
            if (TodayCardStore.isCardEnabledFlag(this)) {
                Analytics.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    TodayCardStore.getCachedKey(this) + "" + tag
                )
            } else if (TodayCardStore.isCachedFlagSet(this)) {
                Analytics.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    TodayCardStore.getCacheKey(this) + "" + tag
                )
            }
        }
    }

    private fun <T : Fragment> removeFragment(fragmentClass: Class<T>) {
        try {
            // Fragments are found by their class's simple name as the tag. Only
            // BaseBottomSheetDialog instances are dismissed and removed, and anything else found
            // under that tag is left alone.
            val fragment = supportFragmentManager.findFragmentByTag(fragmentClass.simpleName)
            if (fragment is BaseBottomSheetDialog) {
                fragment.dismissSafely()
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun refreshAfterPermission() {
        // The dialog may already be gone, in which case no settings are saved. Logging then runs
        // 100 ms later on the main looper, and that call also removes the dialog, so removal
        // always follows the save.
        val dialog =
            supportFragmentManager.findFragmentByTag(WaterReminderDialog::class.java.simpleName) as WaterReminderDialog?
        dialog?.saveSettings()
        Handler(Looper.getMainLooper()).postDelayed(
            { logReminderStatus() },
            100
        )
    }

    private fun removeTipFragment() {
        // Closes the permission tip dialog once onResume finds notifications allowed.
        removeFragment(NotificationPermissionDialog::class.java)
    }

    private fun getReminderIcon(): AppCompatImageView = reminderIconLazy.value
    private fun getRecyclerView(): RecyclerView = recyclerViewLazy.value
    private fun getConfirmButton(): AppCompatTextView = confirmButtonLazy.value
    private fun getEmptyText(): AppCompatTextView = emptyTextLazy.value
    private fun getFeedbackText(): AppCompatTextView = feedbackTextLazy.value
}
