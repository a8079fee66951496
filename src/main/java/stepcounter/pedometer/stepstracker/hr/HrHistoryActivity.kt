/*
 * Shows the stored heart-rate history in a list and runs the notification-permission flow behind
 * the hourly heart-rate reminder. refreshData reads every record from the start of 1970 up to now
 * on the IO dispatcher, wraps each one in an adapter item, then, back on the main thread, shows or
 * hides the empty views and can scroll to one record. A local broadcast or a change of calendar
 * day posts a timestamp into timeTrigger, and its observer runs refreshData again. The permission
 * flow spans several callbacks: onConfirm or requestNotificationPermission start a request, and
 * onResume or onRequestPermissionsResult finish it through scheduleReload and reloadStatus. These
 * callbacks share flags kept in HourReminderDialog.ReminderState.
 */
package stepcounter.pedometer.stepstracker.hr

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog2.BaseBottomSheetDialog
import broadcast.LocalBroadcaster
import app.data.DateUtils
import app.startup2.StringDecoder
import app.dialog.HourReminderDialog
import app.dialog.NotificationPermissionDialog
import heartrate.HeartRateData
import heartrate.ItemWrapper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ClickListener
import permission.PermissionChecker
import heartrate.dao.HeartRateDaoUtil
import stats.HeartRateStats
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.ReminderSetActivity
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity
import support.Analytics
import app.support.BpHrUtils
import app.support.Logger
import app.support.StepUtils
import app.todaycard.TodayCardStore
import unnamed.CollectionUtils

class HrHistoryActivity : BaseActivity(), HourReminderDialog.ResultListener,
    NotificationPermissionDialog.Callback {

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.mRecyclerView) }
    private val feedbackText by lazy { findViewById<AppCompatTextView>(R.id.tv_feedback) }
    private val emptyText by lazy { findViewById<AppCompatTextView>(R.id.tv_empty) }
    private val confirmButton by lazy { findViewById<AppCompatTextView>(R.id.tv_confirm_button) }
    private val reminderIcon by lazy { findViewById<View>(R.id.iv_reminder) }

    /**
     * One adapter instance for the activity's lifetime; refreshData replaces its whole data set on
     * each load.
     */
    private val adapter = BpHistoryAdapter()
    /**
     * Zero means no load has finished yet. onStart compares this value's date key with today's to
     * decide whether to reload.
     */
    private var lastRefreshTime: Long = 0L
    /**
     * Starts at 0, so the observer added in initTimeTrigger does not reload on attach; onCreate
     * does the first load itself. Every later post carries the current time, which is above zero.
     */
    private val timeTrigger = MutableLiveData<Long>(0L)
    /**
     * Record id set by the refresh broadcast. refreshData scrolls to the matching row, then resets
     * this to 0, so each id is used once.
     */
    private var selectedId: Long = 0L

    /**
     * Set when the runtime request starts; the debug log after a denial uses it to print the
     * elapsed milliseconds.
     */
    private var requestStartTime: Long = 0L
    /**
     * Rationale flag read just before the request. onRequestPermissionsResult compares it with the
     * flag read after a denial.
     */
    private var rationaleShown: Boolean = false

    /** Where the screen was opened from (the reminder dialog's source). */
    private var entrySource = ""

    /**
     * Looks the fragment up by its class's simple name as tag. It acts only when the fragment is a
     * bottom-sheet dialog: it dismisses it, then removes it in a separate transaction. Any
     * exception is printed and swallowed, so the caller goes on in every case.
     */
    private fun <T : Fragment> removeFragment(clazz: Class<T>) {
        try {
            val fm = supportFragmentManager
            val existing = fm.findFragmentByTag(clazz.simpleName)
            if (existing is unnamed.BaseBottomSheetDialog) {
                (existing as unnamed.BaseBottomSheetDialog).dismissSafely()
                fm.beginTransaction().remove(existing).commit()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Consumes the shared isSaving flag, clearing it even when the dialog is not allowed. Returns
     * true only when the reminder dialog was shown with the stored entry source.
     */
    private fun tryLaunchPending(): Boolean {
        if (HourReminderDialog.ReminderState.isSaving) {
            HourReminderDialog.ReminderState.isSaving = false
            if (BpHrUtils.canShowHrReminder(this)) {
                HourReminderDialog.show(this, entrySource)
                return true
            }
        }
        return false
    }

    private fun removeGuideFragment() {
        removeFragment(NotificationPermissionDialog::class.java)
    }

    /**
     * Tells a reminder dialog that is still open that the permission was granted. reloadStatus
     * then runs 100 ms later on the main looper, after that dialog has handled the call, because
     * reloadStatus removes the dialog.
     */
    private fun scheduleReload() {
        val reminderDialog = supportFragmentManager.findFragmentByTag(HourReminderDialog::class.java.simpleName) as HourReminderDialog?
        reminderDialog?.onPermissionGranted()
        Handler(Looper.getMainLooper()).postDelayed({ reloadStatus() }, 100L)
    }

    /**
     * Clears the request timestamp and closes the reminder dialog, then logs analytics from the
     * config flag and the shown count. For example, count 1 with the flag on logs two events (113
     * and 119); count 3 with the flag off logs only 122.
     */
    private fun reloadStatus() {
        requestStartTime = 0L
        removeFragment(HourReminderDialog::class.java)
        val enabled = StepUtils.getBooleanConfig(this, StringDecoder.decode("", ""), false)
        val shownCount = BpHrUtils.getHrShownCount(this)
        if (shownCount == 1) {
            if (enabled) {
                Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
            } else {
                Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
            }
        }
        if (enabled) {
            Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
        }
        if (shownCount >= 2 && !enabled) {
            Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
        }
    }

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or an action other than the refresh action, is ignored.
            if (intent == null) return
            val action = intent.action
            if (StringDecoder.decode("", "") == action) {
                val timeMillis = intent.getLongExtra(StringDecoder.decode("", ""), 0L)
                // A zero extra leaves any earlier pending id in place, but a reload is still
                // triggered.
                if (timeMillis != 0L) {
                    selectedId = timeMillis
                }
                // postValue hands the timestamp to the main thread, where the observer calls
                // refreshData.
                timeTrigger.postValue(System.currentTimeMillis())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hr_history)
        // Restores the "came back from settings" flag after the activity is recreated; it defaults
        // to false on a fresh start.
        HourReminderDialog.ReminderState.isResultPending = savedInstanceState?.getBoolean(StringDecoder.decode("", "")) ?: false
        // A missing extra becomes an empty source.
        entrySource = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        initView()
        initTimeTrigger()
        refreshData()
    }

    /**
     * On Android 13 and later, this records the start time and the current rationale flag, then
     * asks for the runtime permission with request code 304. On older versions it shows the in-app
     * guide dialog instead. In both cases it then logs the source once, with the today-card key
     * for whichever card flag is set.
     */
    override fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestStartTime = System.currentTimeMillis()
            rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))
            ActivityCompat.requestPermissions(this, arrayOf(StringDecoder.decode("", "")), 304)
        } else {
            NotificationPermissionDialog.show(this)
        }
        val source = HourReminderDialog.ReminderState.currentValue
        if (!TextUtils.isEmpty(source)) {
            if (TodayCardStore.isCardEnabledFlag(this)) {
                Analytics.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this) + "" + source)
            } else if (TodayCardStore.isCachedFlagSet(this)) {
                Analytics.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "" + source)
            }
        }
    }

    /**
     * Supplies the ad unit string that BaseActivity asks subclasses for.
     */
    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    private fun initView() {
        reminderIcon.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                Analytics.logEvent(this@HrHistoryActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                ReminderSetActivity.start(this@HrHistoryActivity, 1, 1)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        confirmButton.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View) {
                Analytics.logEvent(this@HrHistoryActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                StepUtils.startActivitySafely(view.context, Intent(view.context, HeartRateMeasureActivity::class.java))
            }
        })

        feedbackText.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View) {
                Analytics.logEvent(this@HrHistoryActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                MyFeedbackSendActivity.launcher.launch(view.context, StringDecoder.decode("", ""))
            }
        })

        findViewById<View>(R.id.iv_close).setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                Analytics.logEvent(this@HrHistoryActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                finish()
            }
        })
    }

    /**
     * The database query and the mapping run on Dispatchers.IO. View updates and adapter changes
     * happen after withContext returns, on the lifecycle scope's main dispatcher.
     */
    private fun refreshData() {
        if (StepUtils.isDebugDisabled()) {
            Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                val instance = Calendar.getInstance()
                val timeFirst = instance.getTimeInMillis()
                // Calendar field 11 is HOUR_OF_DAY. Setting it to the value just read leaves the
                // time unchanged, so the two reads are normally equal, and timeEnd falls back to
                // timeFirst, the moment the calendar was created.
                val tmpHour = instance.get(11)
                val timePrevStart = instance.getTimeInMillis()
                instance.set(11, tmpHour)
                val timePrevEnd = instance.getTimeInMillis()
                Logger.getInstance().d("", StringBuilder().append("timeInMills1:").append(timePrevStart).append(",timeInMills2:").append(timePrevEnd).append("  ").append(timePrevEnd != timePrevStart).toString())
                val timeEnd = if (timePrevEnd != timePrevStart) Math.max(timePrevStart, timePrevEnd) else timeFirst

                // Moves the calendar to 1 January 1970 and truncates it to midnight, so the query
                // covers all stored records up to timeEnd.
                instance.set(1970, 0, 1)
                DateUtils.truncateToDay(instance)
                val timeStart = instance.getTimeInMillis()

                val records = HeartRateDaoUtil.queryRecords(this@HrHistoryActivity, false, timeStart, timeEnd)
                records?.mapIndexed { index, info ->
                    val pressure = HeartRateData(info, HeartRateStats.statusOf(info), HeartRateStats.detailOf(info))
                    // Only the first record can have kind 0, and only when its record time falls
                    // on today's date key. Every other record has kind 1.
                    if (index == 0) {
                        val todayKey = DateUtils.todayDateKey()
                        val cal = Calendar.getInstance()
                        cal.setTimeInMillis(info.recordTime)
                        val kind = if (todayKey == DateUtils.toDateKey(cal)) 0 else 1
                        ItemWrapper(kind, pressure)
                    } else {
                        ItemWrapper(1, pressure)
                    }
                }?.filter { it.kind != 1 || it.payload?.extra != null }
            }

            if (CollectionUtils.isNotEmpty(items)) {
                feedbackText.visibility = View.GONE
                emptyText.visibility = View.GONE

                // The footer item of kind 2 is appended only when the result list is an ArrayList;
                // otherwise the list is shown without it.
                if (items is ArrayList<ItemWrapper>) {
                    items.add(ItemWrapper(2))
                }
            } else {
                feedbackText.visibility = View.VISIBLE
                emptyText.visibility = View.VISIBLE
            }

            lastRefreshTime = System.currentTimeMillis()
            adapter.setNewData(items?.toMutableList())

            // Scroll to the record announced by the last refresh broadcast
            if (selectedId != 0L) {
                // Finds the first row whose heart-rate record id matches selectedId and scrolls it
                // to the top with offset 0. If no row matches, nothing scrolls.
                val count = adapter.data.size
                for (i in 0 until count) {
                    val item = adapter.data.get(i)
                    val itemId = item?.payload?.heartRateInfo?.id
                    if (itemId != null && itemId == selectedId) {
                        val lm = recyclerView.layoutManager
                        (lm as? LinearLayoutManager)?.scrollToPositionWithOffset(i, 0)
                        break
                    }
                }
                selectedId = 0L
            }
        }
    }

    private fun initTimeTrigger() {
        // Ignores values of 0 or less, so the initial 0 held by timeTrigger never starts a load.
        val onTrigger: (Long) -> Unit = {
            if (it > 0L) {
                refreshData()
            }
        }
        timeTrigger.observe(this, Observer { value -> onTrigger(value) })
        // Registered here and unregistered in onDestroy, so broadcasts trigger reloads for the
        // activity's whole lifetime.
        LocalBroadcaster.getInstance(this).registerReceiver(refreshReceiver, IntentFilter(StringDecoder.decode("", "")))
    }

    override fun onConfirm() {
        // Marks that the user went to the system notification settings; onResume checks this flag
        // on return. onSaveInstanceState keeps it across recreation.
        HourReminderDialog.ReminderState.isResultPending = true
        StepUtils.openNotificationSettings(this)
    }

    override fun onCancel() {
        reloadStatus()
    }

    /**
     * Logs from the shown count and the config flag. Count 2 with the flag on logs two events (295
     * and 302). Count 2 with it off logs 297, count 1 with it off logs 305, and any other count
     * with it on logs 295 only.
     */
    override fun onConfirmed() {
        val showCount = BpHrUtils.getHrShownCount(this)
        val enabled = StepUtils.getBooleanConfig(this, StringDecoder.decode("", ""), false)

        if (enabled) {
            Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
        } else if (showCount == 2) {
            Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
        }

        if (showCount == 2) {
            if (enabled) {
                Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
            }
        } else if (showCount == 1 && !enabled) {
            Analytics.logEventDetail(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", ""))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is the Back key. The event is logged on key down, and default handling still
        // runs.
        if (keyCode == 4 && event != null && event.action == KeyEvent.ACTION_DOWN) {
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // The shared isSaving flag is cleared only when the activity is going away, not on a plain
        // stop, so tryLaunchPending can still use it on the next resume.
        if (isFinishing) {
            HourReminderDialog.ReminderState.isSaving = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode("", ""), HourReminderDialog.ReminderState.isResultPending)
    }

    override fun onResume() {
        super.onResume()
        tryLaunchPending()
        // Consumed once per return from settings. With notifications now allowed, it closes the
        // guide, notifies the reminder dialog, schedules reloadStatus and logs the source the same
        // way as requestNotificationPermission.
        if (HourReminderDialog.ReminderState.isResultPending) {
            HourReminderDialog.ReminderState.isResultPending = false
            if (StepUtils.isNotificationAllowed(this)) {
                removeGuideFragment()
                scheduleReload()
                val source = HourReminderDialog.ReminderState.currentValue
                if (!TextUtils.isEmpty(source)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this) + "" + source)
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "" + source)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Reloads when the screen comes back on a different day than the last load. For example, a
        // load at 23:50 and a return at 00:10 give different date keys, so a timestamp is posted.
        if (lastRefreshTime != 0L) {
            val today = DateUtils.todayDateKey()
            val lastDay = DateUtils.millisToDateKey(lastRefreshTime)
            if (today != lastDay) {
                timeTrigger.postValue(System.currentTimeMillis())
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared isSaving flag and closes the reminder dialog before the activity is
        // destroyed.
        HourReminderDialog.ReminderState.isSaving = false
        removeFragment(HourReminderDialog::class.java)
        super.onDestroy()
        LocalBroadcaster.getInstance(this).unregisterReceiver(refreshReceiver)
    }

    /**
     * The result is read through PermissionChecker, not grantResults, so requestCode is not
     * checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionChecker.isNotificationGranted(this)) {
            scheduleReload()
            val source = HourReminderDialog.ReminderState.currentValue
            if (!TextUtils.isEmpty(source)) {
                if (TodayCardStore.isCardEnabledFlag(this)) {
                    Analytics.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this) + "" + source)
                } else if (TodayCardStore.isCachedFlagSet(this)) {
                    Analytics.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "" + source)
                }
            }
        } else {
            // Compares the rationale flag from before the request with the flag from after the
            // denial. If either flag changed, the system prompt was answered, and reloadStatus
            // closes the flow. If both flags match, the in-app guide dialog is shown.
            val shouldRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))
            if (rationaleShown && !shouldRationale) {
                if (StepUtils.isDebugEnabled()) {
                    Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                reloadStatus()
            } else if (!rationaleShown && shouldRationale) {
                Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                reloadStatus()
            } else {
                Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                NotificationPermissionDialog.show(this)
            }
            if (StepUtils.isDebugEnabled()) {
                Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shouldRationale + StringDecoder.decode("", "") + rationaleShown + StringDecoder.decode("", "") + (System.currentTimeMillis() - requestStartTime))
            }
        }
    }
}
