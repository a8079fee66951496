/*
 * Runs a step-counting session for HomeFragment. startSession checks readiness, permission and
 * sensor support, then builds a StepTracker that pushes its states into the fragment's
 * StepViewModel and turns status changes into one-time notifications. A sensor listener converts
 * each rise in the step counter reading into steps added to the tracker, measured against
 * softBaseline. observeState must be called to route view-model states into onStateChanged, which
 * finishes the session and opens achievements once progress is reached, and to retry a start on
 * resume while a debug pending flag is set. stopTracker is the shared teardown for the tracker and
 * the sensor listener.
 */
package stepcounter.pedometer.stepstracker.fragment

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import strings.StringDecryptor.decrypt
import steps.DebugSettings
import steps.NotificationHelper
import steps.PermissionChecker
import steps.StepSensorManager
import steps.StepTracker
import sensors.SensorAvailability
import state.StepState
import state.StepStatus
import viewmodel.StepViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.achievements.AchievementManager

class FirstStepStatusHelper(private val fragment: HomeFragment) {
    /**
     * Non-null only between a successful start and stopTracker, and canStart refuses a new session
     * while it is set, so a helper holds at most one tracker.
     */
    private var tracker: StepTracker? = null

    // -------------------------------
    // BASELINE ЛоГИКА
    // -------------------------------

    /**
     * Baseline нужен для определения
     * прогресса текущей сессии.
     *
     * baseline — hard baseline.
     */
    private var baseline = 0

    /**
     * softBaseline — baseline датчика.
     */
    private var softBaseline = 0

    /**
     * Слушатель, который добавляет
     * шаги в трекер, когда приходят
     * реальные события от сенсора.
     */
    private var sensorListener: StepSensorManager.Listener? = null
    /**
     * Set from the latest observed state's progress, so a later unfinished state sets it back to
     * false.
     */
    private var goalReached = false

    /**
     * Кеш уже показанных сообщений.
     * Нужен, чтобы не показывать
     * одинаковые сообщения повторно.
     */
    private val shownMessages = HashSet<StepStatus>()

    // -------------------------------
    // LIFECYCLE
    // -------------------------------

    fun begin() {
        startSession()
    }

    /**
     * Acts only on a running tracker: it stops it, forces the view model to IDLE, then opens
     * achievements. A stopped or missing tracker leaves everything untouched.
     */
    fun finishSessionIfRunning() {
        tracker?.let {
            if (it.isRunning) {
                if (DebugSettings.isDebugEnabled()) {
                    Log.d(TAG, decrypt("", ""))
                }
                stopTracker()
                fragment.stepViewModel?.state?.value = StepState(StepStatus.IDLE)
                openAchievements()
            }
        }
    }

    fun onStepUpdated() {
        val t = tracker ?: return

        // Updates are ignored until the shared step count passes the hard baseline captured at
        // start: with baseline 120, currentSteps 120 returns and 121 continues.
        if (DebugSettings.currentSteps > baseline) {
            if (DebugSettings.isDebugEnabled()) {
                Log.d(TAG, "${DebugSettings.currentSteps} > baseline=${baseline}")
            }
        } else return

        if (!t.isStarted) return

        // The reset waits 500 ms and then runs only once the fragment is resumed, inside
        // lifecycleScope. It resets the captured t even if tracker has since been replaced or
        // cleared.
        fragment.lifecycleScope.launch {
            delay(500)
            fragment.lifecycleScope.launchWhenResumed {
                t.reset()
            }
        }
    }

    fun resetSession() {
        // Captured before stopTracker clears the field, because the state reset below depends on
        // whether a session existed.
        val hadTracker = tracker != null
        if (hadTracker && DebugSettings.isDebugEnabled()) {
            Log.d(TAG, decrypt("", ""))
        }
        stopTracker()

        if (!hadTracker) return

        fragment.stepViewModel?.let { vm ->
            val current = vm.state.value
            // A null state, or one whose progress is reached, is replaced with IDLE; an unfinished
            // state is left as shown.
            if (current == null || current.progress.isReached()) {
                vm.state.value = StepState(StepStatus.IDLE)
            }
        }
    }

    companion object {
        private val TAG = decrypt("", "")

        /**
         * Counts only while debug settings are enabled (see isResetPending); startSession clears
         * it after starting a tracker.
         */
        @JvmField
        var resetPending = false

        /**
         * Counts only in debug mode (see isInitPending); initTracker clears it once the tracker is
         * tracking.
         */
        @JvmField
        var initPending = false
    }

    // -------------------------------
    // TRACKER INIT
    // -------------------------------

    /**
     * Создаём StepTracker и подключаем UI.
     * Вызывается при отложенной инициализации.
     */
    private fun initTracker() {
        // Unlike startSession, this path sets no soft baseline and installs no sensor listener or
        // finish callback, and it calls startTracking instead of start.
        baseline = DebugSettings.currentSteps
        // Подключаем StepTracker к ViewModel
        val prev = fragment.stepViewModel
        tracker = StepTracker { state ->
            prev?.state?.value = state
        }
        // Cleared so that each status message can be shown once again for the new tracker.
        shownMessages.clear()
        tracker?.setOnStepListener { status ->
            showStatus(status)
        }
        // Every data change in the today adapter posts a notification and refreshes whichever
        // tracker is current at that moment, not necessarily the one created here.
        fragment.todayAdapter?.setOnDataChanged {
            fragment.context?.let {
                NotificationHelper.show(
                    it,
                    decrypt("", ""),
                    decrypt("", "")
                )
            }
            tracker?.refresh()
        }
        tracker?.startTracking()
        initPending = false
        if (DebugSettings.isDebugEnabled()) {
            Log.d(TAG, decrypt("", ""))
        }
    }

    // -------------------------------
    // AUTO START
    // -------------------------------
    /**
     * Главный метод запуска сессии.
     */
    private fun startSession() {
        val ctx = fragment.context ?: return

        if (!canStart(ctx)) return

        // A pending init takes the lighter initTracker path and skips the sensor support check.
        if (isInitPending()) {
            initTracker()
            return
        }

        val manager = StepSensorManager.instance
        val sensorType =
            StepSensorManager.SensorType.STEP_COUNTER

        // Without step counter support, tracker stays null, so a later call can try again.
        if (!manager.isSupported(sensorType, ctx.applicationContext)) {
            if (DebugSettings.isDebugEnabled()) {
                Log.d(TAG, decrypt("", ""))
            }
            return
        }

        // softBaseline — показания датчика на старте
        softBaseline = manager.readSteps()

        // hard baseline
        baseline = DebugSettings.currentSteps

        // Подключаем StepTracker к ViewModel
        val prev = fragment.stepViewModel
        tracker = StepTracker { state ->
            prev?.state?.value = state
        }
        // Finishing drops only the sensor listener; the tracker stays assigned until stopTracker
        // runs.
        tracker?.setOnFinished {
            clearListener()
        }
        shownMessages.clear()
        tracker?.setOnStepListener { status ->
            showStatus(status)
        }
        fragment.todayAdapter?.setOnDataChanged {
            fragment.context?.let {
                NotificationHelper.show(
                    it,
                    decrypt("", ""),
                    decrypt("", "")
                )
            }
            tracker?.refresh()
        }
        tracker?.start()
        // resetPending is consumed only after the tracker has started, so it no longer counts
        // toward hasPending on later resumes.
        if (isResetPending()) {
            resetPending = false
            if (DebugSettings.isDebugEnabled()) {
                Log.d(TAG, decrypt("", ""))
            }
        }
        // Слушаем шаги от сенсора
        sensorListener =
            StepSensorManager.Listener { currentSteps ->
                val t = tracker ?: return@Listener

                // Only increases are applied, and the baseline moves to each reading so steps are
                // added once: softBaseline 500 and reading 503 add 3 and set 503, while a later
                // reading of 503 or lower adds nothing.
                val delta = currentSteps - softBaseline
                if (delta > 0) {
                    t.addSteps(delta)
                    softBaseline = currentSteps
                }
            }

        // Installed only after tracker exists; the listener returns early whenever tracker is
        // null.
        manager.setListener(sensorListener)

        if (DebugSettings.isDebugEnabled()) {
            Log.d(
                TAG,
                "$baseline, softBaseline=$softBaseline"
            )
        }
    }

    // -------------------------------
    // RESET
    // -------------------------------

    /**
     * Полностью останавливаем сессию.
     */
    private fun stopTracker() {
        // Stops the tracker, drops the reference so canStart allows a new session, then detaches
        // the sensor listener.
        tracker?.stop()
        tracker = null
        clearListener()
    }

    private fun clearListener() {
        // Does nothing when no listener was installed, for example after initTracker, so sensor
        // listening is stopped only for sessions that registered a listener.
        sensorListener?.let {
            val manager = StepSensorManager.instance
            manager.setListener(null)
            manager.stopListening(StepSensorManager.SensorType.STEP_COUNTER)
            sensorListener = null
        }
    }

    // -------------------------------
    // ACHIEVEMENTS
    // -------------------------------
    /**
     * Показываем достижение.
     *
     * Если это разрешено настройками —
     * перезапускаем MainActivity с флагом новой задачи.
     */
    private fun openAchievements() {
        val act = fragment.activity
        // The activity is relaunched only when prefs allow it and the host is MainActivity, but
        // the achievement is shown whenever a context exists.
        if (fragment.appPrefs.shouldBringToFront()) {
            if (act is MainActivity) {
                act.startWithFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
        fragment.context?.let {
            AchievementManager.showUnlocked(
                it,
                decrypt("", "")
            )
        }
    }

    // -------------------------------
    // HELPERS
    // -------------------------------

    /**
     * Проверяем,
     * можно ли вообще запускать сессию.
     */
    private fun canStart(ctx: Context): Boolean {
        if (!fragment.isReady()) return false
        // An existing tracker blocks a second session, even when pending flags are set.
        if (tracker != null) return false

        // Если есть отложенный сброс или инициализация — запускаем
        if (hasPending()) return true

        // Reached only without pending flags, so the permission, sensor and step-count checks
        // apply only to normal auto-start.
        if (!PermissionChecker.hasPermission(ctx)) {
            return false
        }

        if (!SensorAvailability.isEnabled(ctx)) {
            return false
        }

        // Auto-start happens only while no steps are counted yet: currentSteps 0 starts a session,
        // 1 or more does not.
        return DebugSettings.currentSteps <= 0
    }

    private fun finishSession() {
        if (DebugSettings.isDebugEnabled()) {
            Log.d(TAG, decrypt("", ""))
        }
        stopTracker()
        openAchievements()
    }

    // STATE OBSERVER
    private fun onStateChanged(v: StepState?) {
        if (v == null) return

        val adapter = fragment.todayAdapter ?: return
        adapter.updateState(v)

        goalReached = v.progress.isReached()

        // A reached goal ends the session only while a tracker exists, and finishSession nulls it,
        // so repeated reached states open achievements only once.
        if (v.progress.isReached()) {
            tracker?.let {
                finishSession()
            }
        } else if (v.progress.isReached()) {
            clearListener()
        }
    }

    private fun hasPending(): Boolean {
        return isResetPending() || isInitPending()
    }

    /**
     * Проверяем флаг "пора сбросить".
     */
    private fun isResetPending(): Boolean {
        // Both pending flags are ignored outside debug mode, even when set.
        return DebugSettings.isDebugEnabled() && resetPending
    }

    /**
     * Проверяем флаг "пора инициализировать".
     */
    private fun isInitPending(): Boolean {
        return DebugSettings.isDebugEnabled() && initPending
    }

    private fun showStatus(status: StepStatus) {
        // Any status other than these five produces no notification and is not recorded.
        val text = when (status) {
            StepStatus.WAITING -> decrypt("", "")
            StepStatus.ACTIVE -> decrypt("", "")
            StepStatus.PAUSED -> decrypt("", "")
            StepStatus.DONE -> decrypt("", "")
            StepStatus.FAILED -> decrypt("", "")
            else -> return
        }

        // add returns false for a status already shown, so each status notifies at most once until
        // the cache is cleared when the next tracker is created.
        if (!shownMessages.add(status)) return

        val ctx = fragment.context ?: return

        NotificationHelper.show(
            ctx,
            decrypt("", ""),
            text
        )
    }

    /**
     * True if the last state reached the goal or a tracker is currently running.
     */
    fun isGoalReached(): Boolean =
        goalReached || tracker?.isRunning == true

    fun observeState(viewModel: StepViewModel) {
        // Bound to the view lifecycle, so state updates stop being delivered once the view is
        // destroyed.
        viewModel.state.observe(fragment.viewLifecycleOwner) {
            onStateChanged(it)
        }

        fragment.viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                override fun onResume(owner: LifecycleOwner) {
                    // Resumes the current tracker on every resume, then tries a new session only
                    // when a pending flag is set; canStart still refuses while a tracker exists.
                    tracker?.resume()
                    // Авто-старт после возврата
                    if (hasPending()) {
                        startSession()
                    }
                }
            }
        )
    }
}
