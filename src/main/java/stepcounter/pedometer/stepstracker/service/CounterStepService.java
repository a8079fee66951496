package stepcounter.pedometer.stepstracker.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import common.PrefsWrapper;
import common.RateLimiter;
import screen.ScreenUtils;

import compat.ChannelFactory;
import compat.ChannelFactoryHelper;

import app.data.DateUtils;
import app.data.FeatureFlags;
import app.data.StepStore;

import app.receiver.WeakHandler;

import platform.PermissionChecker;

import app.backup.DailyUsage;
import app.backup.UsageHistory;

import startup.AppInit;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.SettingActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.provider.PedometerAppWidget;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import app.startup2.StringDecoder;

import tracking.StepServiceHolder;

import app.support.AnalyticsLogger;
import app.support.DeviceQuirks;
import utils.DistanceTracker;
import utils.ErrorReporter;
import unnamed.LocaleHelper;
import app.support.LocaleManager;
import app.support.Logger;
import app.support.ReminderUtils;
import app.support.SampleRecorder;
import app.support.ServiceBinder;
import app.support.StepDetector;
import app.support.StepMetrics;
import app.support.StepUtils;

public class CounterStepService extends Service implements SensorEventListener, WeakHandler.HandlerCallback {

	/**
	 * Locale pair that buildStepNotification uses to pick the calorie decimal separator; onCreate,
	 * onConfigurationChanged (system locale mode) and updateLocale set it.
	 */
	private static String languageCode = "";
	private static String countryCode = "";
	/**
	 * The pair decimalSeparator was last computed for, so buildStepNotification rebuilds
	 * DecimalFormatSymbols only when languageCode or countryCode differs from it.
	 */
	private static String cachedLanguage = "";
	private static String cachedCountry = "";
	/**
	 * Starts from the default locale at class load and is replaced in buildStepNotification
	 * whenever the cached locale pair goes stale.
	 */
	private static char decimalSeparator =
			DecimalFormatSymbols.getInstance().getDecimalSeparator();
	/**
	 * Static partial wake lock taken without a timeout in updateWakeLocks; it is released there
	 * when no lock is wanted and again in onDestroy.
	 */
	private static PowerManager.WakeLock sensorWakeLock;
	/**
	 * Partial wake lock taken with the timeout from FeatureFlags.getIdleWakeLockTimeout when the
	 * sensor lock is not wanted and the device is not dozing.
	 */
	private static PowerManager.WakeLock idleWakeLock;
	/**
	 * Weakly held so getSharedPrefs reuses one PrefsWrapper until it is collected, then builds a
	 * new one.
	 */
	private static WeakReference<SharedPreferences> prefsCache = null;
	private static final String logTag = StringDecoder.decode("","");
	protected static final String tag = StringDecoder.decode("","");
	private boolean receiverEnabled;
	/**
	 * elapsedRealtime of the last interaction broadcast, 0 for none; sendStepUpdate counts the
	 * user as active for 300000 ms (5 minutes) after it.
	 */
	long lastInteractionTime;
	long serviceStartTime;
	WeakHandler<CounterStepService> mainHandler = null;
	/**
	 * Step count of the current record after the last computeRecord; -1 until initializeRecord
	 * runs.
	 */
	int lastSavedSteps = -1;
	/**
	 * Steps last written through the worker queue; when it differs from lastSavedSteps,
	 * computeRecord schedules message 261 to write again.
	 */
	int lastReportedSteps = -1;
	public DailyUsage currentRecord = null;
	UsageHistory currentSession = null;
	/**
	 * Set only by initializeRecord; before that, messages 256 and 307 and reregisterSensors
	 * reschedule a save instead of updating.
	 */
	private boolean initialized = false;
	/**
	 * Whether the service keeps itself in the foreground; applySettings forces it back to true on
	 * API 25 and above.
	 */
	boolean keepAlive = true;
	/**
	 * While true, registerSensors registers no step counter or detector, which leaves sensorType 0
	 * and takes the accelerometer fallback path.
	 */
	boolean paused = false;
	/**
	 * Wall time of the last StepStore write or record load; computeRecord forces a sync once it is
	 * older than 600000 ms or its hour differs from now.
	 */
	long startTime = System.currentTimeMillis();
	/**
	 * elapsedRealtime of the last forced sync or queued write; 0 makes the next computeRecord sync
	 * as soon as its 6000 ms spacing allows.
	 */
	long lastSyncRealtime = SystemClock.elapsedRealtime();
	/**
	 * Passed to StepUtils.updateWidgets on the next sendStepUpdate and then cleared;
	 * resumeTracking and message 295 set it.
	 */
	boolean pendingFullSave = false;
	private boolean firstStart = true;
	/**
	 * Session mode chosen by DeviceQuirks in registerSensors: steps go into currentSession, which
	 * opens from onScreenOff and closes from onScreenOn.
	 */
	protected boolean useStepSensor = false;
	private boolean useAlgorithmService = false;
	/**
	 * Set TRUE by onScreenOff and FALSE by onScreenOn; when null, updateWakeLocks fills it with
	 * the negation of PowerManager.isInteractive, so TRUE matches a non-interactive screen.
	 */
	private Boolean isInteractive = null;
	private Boolean isDeviceIdle = null;
	private Boolean wasInteractive = null;
	/**
	 * Counts sensor wake lock acquisitions made while isInteractive is true; updateWakeLocks stops
	 * acquiring once it exceeds FeatureFlags.getMaxWakeLocks and resets it when isInteractive is
	 * false.
	 */
	private int wakeLockRetries = 0;
	protected boolean sessionEnded = false;
	private long lastStartRealtime = 0;
	/**
	 * elapsedRealtime of the last accepted sensor event or screen change; checkInactivity treats a
	 * gap over 300000 ms as inactivity.
	 */
	private long lastSensorRealtime = 0;
	/**
	 * Wall time of the last saveRecord; computeRecord defers preference saves that come within
	 * 5000 ms of it.
	 */
	private long lastSaveMillis = System.currentTimeMillis();
	/**
	 * Comes from the settings extras (6000 when missing or not positive) and is passed as the
	 * stepGoal progress maximum of the notification.
	 */
	private int sampleIntervalMs = 6000;
	public KillServiceConnection serviceConnection = null;
	PendingIntent mainIntent = null;
	PendingIntent statsIntent = null;
	NotificationChannel stepChannel = null;
	HandlerThread workerThread = null;
	WeakHandler<CounterStepService> workerHandler = null;
	/**
	 * Threshold passed to StepDetector.setSensitivity; applySettings maps levels 1 to 5 onto 15.0,
	 * 10.0, 6.66, 2.96 and 1.1.
	 */
	float stepSensitivity = 2.96f;
	/**
	 * Level for the SettingActivity source, which is always started with sensitivityLevel - 1.
	 */
	int sensitivityLevel = 2;
	private boolean autoCalibrate = true;
	/**
	 * Sensor.TYPE of the registered step source, 0 when none is registered; unregisterSensors
	 * resets it and the fallback path sets TYPE_ACCELEROMETER.
	 */
	public static int sensorType = 0;
	public static boolean configured;
	/**
	 * Wall time of the first step event since the class loaded; only set while it is 0.
	 */
	public static long sensorFirstStepTime;
	/**
	 * -1 before registration, the sensor type after a successful registration, the negated type
	 * after a failed one, and 1 when neither step feature exists; logDeviceInfo reports it.
	 */
	private int sensorMode = -1;
	/**
	 * Monitor for writeRecordAsync so worker writes never overlap.
	 */
	private final byte[] stepLock = new byte[0];
	/**
	 * Volatile because writeRecordAsync on the worker thread reads it; onDestroy sets it so queued
	 * writes stop touching StepStore.
	 */
	private volatile boolean stopping = false;

	public boolean isStopping() {
		return stopping;
	}
	/**
	 * Last counter event state: elapsedRealtime, wall time and counter value; -1 means not loaded,
	 * and loadState then reads them from preferences.
	 */
	long lastEventTime = -1;
	long lastEventWallTime = -1;
	int lastStepValue = -1;
	/**
	 * Counter baseline; StepDetector receives it when first created and processStepEvent sets it
	 * to each new counter value.
	 */
	int baseStepValue = -1;
	/**
	 * Learned milliseconds per step used by filterSteps, loaded with default 550 and written by
	 * saveRecord only when positive.
	 */
	float stepFactor = -1;
	/**
	 * Markers for a rejected counter jump (resetPending with stepsAtReset) and a counter that went
	 * backwards (rebootPending with stepsAtPending); both are mirrored to preferences by
	 * saveStepState.
	 */
	boolean rebootPending = false;
	boolean resetPending = false;
	int stepsAtReset = 0;
	int stepsAtPending = 0;
	/**
	 * Holds event durations, not step counts: applyStepDelta adds the durations of zero-step
	 * events and passes the total to filterSteps as bufferedDuration.
	 */
	int accumulatedSteps = 0;
	/**
	 * Duration of the previous zero-step event, handed to filterSteps as carriedDuration and added
	 * to the next delta's duration.
	 */
	int lastStepDelta = 0;
	/**
	 * Counts non-zero-step events in a row; above 5 the buffered duration is dropped.
	 */
	int consecutiveSamples = 0;
	boolean isMoving = false;
	private StepDetector stepDetector = null;
	private StepCalculator stepAlgorithm = null;
	private Thread pendingThread = null;
	/**
	 * Alternative step source polled by applyStepsDelta and applyTimedStepsFast; non-null only
	 * while started by registerSensors or onSessionStart.
	 */
	SettingActivity settingsActivity = null;
	private Thread mainThread = null;
	public boolean serviceRunning;
	public int justRebooted = 0;
	/**
	 * Dispatches service and system broadcasts by action; most branches defer work to mainHandler
	 * messages or schedule a save. It is registered once in onCreate and again with wider filters
	 * in setReceiversEnabled.
	 */
	BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context,
							  Intent intent) {
			final String action = intent.getAction();
			if (StepUtils.isDebugEnabled()) {
				Log.d(StringDecoder.decode("",""),
						StringDecoder.decode("","")
								+ action);
			}
			if (action == null) {
				return;
			}
			if (StringDecoder.decode("","")
					.equals(action)) {
				CounterStepService.this.handleSettingsIntent(intent);
			} else if (StringDecoder.decode("","").equals(action)) {
				// The record is reloaded from storage only when StepUtils.isDebugDisabled and the
				// boolean extra are both true; every other caller of this branch just schedules
				// the save and inactivity check.
				if (StepUtils.isDebugDisabled() &&
						intent.getBooleanExtra(
								StringDecoder.decode("",""), false)) {
					CounterStepService.this.initializeRecord();
				}
				final int type = intent.getIntExtra(
						StringDecoder.decode("",""), -1);
				// Clearing the interaction time makes the next widget update treat the user as
				// inactive.
				CounterStepService.this.lastInteractionTime = 0;
				CounterStepService.this.scheduleSave(50);
				CounterStepService.this.scheduleInactivityCheck();
				if (type == 1) {
					StepServiceHolder.INSTANCE.onDayChanged(CounterStepService.this);
				}
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				// The long extra is cut to int for arg1; message 263 runs startNewRecord, which
				// ignores 0.
				final Message msg = Message.obtain();
				msg.what = 263;
				msg.arg1 = (int) intent.getLongExtra(
						StringDecoder.decode("",""), 0);
				CounterStepService.this.sendDelayedMessage(msg, 0);
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.stopService();
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.sendDelayed(264, 0);
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.handleRecordEdit(intent);
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.sendDelayed(265, 0);
			} else if (StringDecoder.decode("","").equals(action)) {
				// Screen-change branches also refresh wake locks and restart the 5-minute
				// inactivity timer from now.
				CounterStepService.this.scheduleInactivityCheck();
				CounterStepService.this.onScreenOff();
				CounterStepService.this.updateWakeLocks();
				CounterStepService.this.lastSensorRealtime =
						SystemClock.elapsedRealtime();
			} else if (StringDecoder.decode("","").equals(action)) {
				CounterStepService.this.onScreenOn();
				CounterStepService.this.updateWakeLocks();
				CounterStepService.this.lastSensorRealtime =
						SystemClock.elapsedRealtime();
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.updateRecord(0, 0, true);
			} else if (StringDecoder.decode("",
					"").equals(action)) {
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				final boolean locked = intent.getBooleanExtra(
						StringDecoder.decode("",""), false);
				CounterStepService.this.onSettingChanged(locked);
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				DateUtils.onTimeChanged();
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.lastInteractionTime =
						SystemClock.elapsedRealtime();
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.checkInactivity();
			} else if (StringDecoder.decode("","")
					.equals(action)) {
				CounterStepService.this.handleDeviceIdleChange();
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.updateLocale(
						intent.getStringExtra(
								StringDecoder.decode("","")),
						intent.getStringExtra(
								StringDecoder.decode("","")));
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				CounterStepService.this.reregisterSensors(false);
			} else if (StringDecoder.decode("",
					"").equals(action)) {
				// restarting must be set before stopService so onDestroy skips the final save and
				// sends the restart broadcast.
				CounterStepService.this.restarting = true;
				CounterStepService.this.stopService();
			}
		}
	};
	/**
	 * Cumulative steps already taken from settingsActivity; each poll counts only the excess over
	 * it, and startSettingsActivity resets it to 0.
	 */
	int pendingAdjust = 0;
	/**
	 * Start time of the SettingActivity source and time of its last poll; applyTimedStepsFast
	 * converts the first to seconds and both pollers use the second as the delta duration.
	 */
	long lastSettingsTime = 0;
	long lastSensorPoll = 0;
	private boolean secondarySensorOn = false;
	/**
	 * Delay for re-registering after a failed step sensor registration; it grows by 5000 ms per
	 * failure and wraps to 5000 once it reaches 300000.
	 */
	private int retryDelayMs = 5000;
	private boolean restarting = false;
	/**
	 * When -1 (from LocaleManager.getLanguageMode), onConfigurationChanged follows the system
	 * locale; otherwise only updateLocale changes the locale pair.
	 */
	private int localeMode = -1;
	int lastLoggedSteps = 0;
	int lastSessionSteps = 0;
	/**
	 * Day keys seen by queueRecordWrite; a key's position plus 8192 is its worker message id.
	 */
	ArrayList<Long> dateKeys = new ArrayList<>();
	/**
	 * Syncs skipped by the 6000 ms spacing in computeRecord; the next queued write logs the count
	 * and clears it.
	 */
	int missedSamples = 0;
	int lastUiMode = -1;
	private NotificationManager notificationManager = null;
	public boolean isForeground = false;
	// StepCounterNotify's foreground path: post the notification before startForeground; leave out the group summary
	public boolean notifyBeforeForeground = false;
	public boolean suppressGroupSummary = false;
	// the distance unit StepCounterNotify last read (-1: read it again)
	public static int unitType = -1;
	/**
	 * Delay between idle refreshes in adjustBackoff, doubling from 100 to a 5000 ms cap.
	 */
	private long backoffDelayMs = 100;
	/**
	 * Gates sendStepUpdate through tryAcquire(500); a refused update is retried by message 307.
	 */
	RateLimiter rateLimiter = new RateLimiter(50, 300, 0);
	int skippedTicks = 0;
	long lastSampleTime = 0;
	long lastPrefSave = 0;
	volatile boolean trackingEnabled = false;
	volatile boolean saveScheduled = false;

	/**
	 * Starts the text on a new line, adding a newline even to an empty buffer: "" plus "b" gives
	 * "\nb", and "a" plus "b" gives "a\nb".
	 */
	public static void appendLine(
			StringBuilder sb,
			String text) {
		if (sb.length() == 0) {
			sb.append('\n');
		} else if (sb.charAt(sb.length() - 1) != '\n') {
			sb.append('\n');
		}
		sb.append(text);
	}

	/**
	 * logBuffer collects logEvent lines flushed through flushLog; infoBuffer collects logMessage
	 * text flushed by message 274.
	 */
	StringBuilder logBuffer = new StringBuilder(4096);
	StringBuilder infoBuffer = new StringBuilder(4096);
	long lastLogFlush = 0;
	long lastInfoFlush = 0;

	@Override
	public void onAccuracyChanged(final Sensor sensor,
								  final int accuracy) {
		// Accuracy changes are only logged; they do not change counting.
		logEvent(StringDecoder.decode("","") +
				Integer.valueOf(sensor.getType()) +
				StringDecoder.decode("","") + accuracy);
		if (StepUtils.isDebugEnabled()) {
			Log.d(StringDecoder.decode("",""),
					StringDecoder.decode("","") +
							Integer.valueOf(sensor.getType()) +
							StringDecoder.decode("","") + accuracy);
		}
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Each bind returns a new ServiceBinder wrapping this service.
		return new ServiceBinder<>(this);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pushes the new configuration into resources before uiModeChanged and the locale read
		// depend on it.
		getResources().updateConfiguration(newConfig, null);
		boolean uiChanged;
		uiChanged = uiModeChanged(newConfig);
		// In system locale mode the locale pair is reread, and a save is scheduled (unless
		// uiModeChanged already did) so the notification is rebuilt with the new decimal
		// separator.
		if (-1 == localeMode) {
			final Locale locale = LocaleManager.getSystemLocale();
			languageCode = locale.getLanguage();
			countryCode = locale.getCountry();
			if (!uiChanged) {
				scheduleSave(500);
			}
		}
	}

	@Override
	public void onCreate() {
		// Startup order matters: currentRecord gets a placeholder for now so getters never see
		// null, message 272 starts StepServiceHolder after onCreate returns, and the foreground
		// notification goes up with 0 steps.
		FeatureFlags.trace(StringDecoder.decode("",""));
		ErrorReporter.getInstance().log(this,
				StringDecoder.decode("","")
						+ Build.FINGERPRINT);
		super.onCreate();
		StepUtils.lastWidgetUpdate = 0;
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("",""));
		}
		localeMode = LocaleManager.getLanguageMode(this);
		final Locale locale = LocaleHelper.getCurrentLocale();
		languageCode = locale.getLanguage();
		countryCode = locale.getCountry();
		serviceStartTime = SystemClock.elapsedRealtime();
		mainHandler = new WeakHandler<>(this);
		mainThread = Thread.currentThread();
		currentRecord = new DailyUsage(this,
				System.currentTimeMillis());
		mainHandler.sendEmptyMessage(272);
		DistanceTracker.reset();
		Notification localNotification;
		localNotification = null;
		if (Build.VERSION.SDK_INT >= 26) {
			createNotificationChannel();
			localNotification = buildStepNotification(this,
					StringDecoder.decode("",""),
					0, 0, 0.0, null, null);
			// From API 31 a refused foreground start is reported and handed to
			// ReminderUtils.onForegroundFailed instead of crashing creation.
			if (Build.VERSION.SDK_INT >= 31) {
				if (localNotification != null) {
					try {
						startForegroundSafely(this, localNotification);
					} catch (ForegroundServiceStartNotAllowedException ex) {
						ErrorReporter.getInstance().report(this, ex);
						AnalyticsLogger.logEvent(this,
								StringDecoder.decode("",""),
								Build.FINGERPRINT);
						ReminderUtils.onForegroundFailed(this);
					}
				}
			} else if (localNotification != null) {
				startForegroundSafely(this, localNotification);
			}
		}
		// Message 279 runs refreshAlarms 20 ms later.
		scheduleSensorCheck();
		serviceRunning = true;
		firstStart = true;
		// Background-priority thread for StepStore writes; workerHandler shares handleCallback
		// with mainHandler but only gets record write messages.
		workerThread = new HandlerThread(StringDecoder.decode("","")
				, android.os.Process.THREAD_PRIORITY_BACKGROUND);
		workerThread.start();
		workerHandler = new WeakHandler<>(this, workerThread.getLooper());
		// The first registration listens to one action; setReceiversEnabled registers the full
		// action set later.
		StepUtils.registerLocalReceiver(this, actionReceiver,
				new IntentFilter(StringDecoder.decode("","")));
	}

	@Override
	public void onDestroy() {
		ErrorReporter.getInstance().log(this,
				StringDecoder.decode("",""));
		super.onDestroy();
		StepServiceHolder.INSTANCE.stop();
		// Set first so a worker write already queued returns without touching StepStore while
		// shutdown proceeds.
		stopping = true;
		if (sensorWakeLock != null &&
				sensorWakeLock.isHeld()) {
			sensorWakeLock.release();
			sensorWakeLock = null;
		}
		if (idleWakeLock != null &&
				idleWakeLock.isHeld()) {
			idleWakeLock.release();
			idleWakeLock = null;
		}
		// Pending main and worker messages are dropped here, so the final save below goes through
		// saveRecord and StepStore.save directly rather than the queue.
		mainHandler.removeCallbacksAndMessages(null);
		workerHandler.removeCallbacksAndMessages(null);
		if (workerThread != null) {
			workerThread.quitSafely();
		}
		appendLine(logBuffer, StringDecoder.decode("","")
				+ Boolean.valueOf(serviceRunning)
				+ StringDecoder.decode("","")
				+ Boolean.valueOf(initialized)
				+ StringDecoder.decode("","")
				+ currentRecord.toLogString());
		flushLog(true, logBuffer);
		infoBuffer.setLength(0);
		unregisterSensors();
		try {
			if (this.actionReceiver != null) {
				unregisterReceiver(this.actionReceiver);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.actionReceiver = null;
		// A final save only after initialization and not during a restart; baseStepValue is set to
		// -1 before saving.
		if (initialized && !restarting) {
			baseStepValue = -1;
			saveRecord(currentRecord);
			StepStore.save(this, currentRecord);
			StepUtils.onServiceStopped(this);
		}
		if (!restarting) {
			sendStepUpdate(getCurrentSteps(), getCurrentDuration(),
					getCalorieRate(), getCurrentDistance(), true);
		}
		// serviceRunning is still true when the service is destroyed without stopService, so
		// NotificationStepService is told; a real stop clears stored timing and both alarms.
		if (serviceRunning) {
			final Intent broadcast = new Intent(
					StringDecoder.decode("",""))
					.setPackage(StringDecoder.decode("",""))
					.setClass(this, NotificationStepService.class);
			sendBroadcast(broadcast);
		} else {
			StepServiceHolder.INSTANCE.onStopped(this);
			resetSavedTime();
			cancelDailyAlarm();
			cancelSyncAlarm();
		}
		mainHandler.removeCallbacksAndMessages(null);
		// After a restart request the restart broadcast is sent once everything above is torn
		// down.
		if (restarting) {
			sendBroadcast(new Intent(
					StringDecoder.decode("",""))
					.setPackage(StringDecoder.decode("","")));
		}
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		final Sensor sensor = event.sensor;
		StepDetector.StepEvent stepEvent;
		final StepDetector detector = getStepTracker();
		// Accelerometer mode runs the detector's own step detection; otherwise step counter or
		// detector events are converted, with secondarySensorOn telling the detector a detector
		// stream runs beside the counter.
		if (detector.isAccelerometerMode()) {
			stepEvent = detector.processAccelerometer(sensor, event);
			if (stepEvent != null) {
				logEvent(StringDecoder.decode("","") +
						stepEvent.steps);
				logMessage(detector.getDebugInfo(this));
			}
			if (SampleRecorder.hasSample()) {
				logAlgorithmStats(SampleRecorder.takeSample());
			}
		} else {
			stepEvent = detector.processStepSensor(sensor, event, secondarySensorOn);
			if (stepEvent != null) {
				final int cumulativeSteps = detector.getSensorValue(event);
				logEvent(StringDecoder.decode("","") +
						stepEvent.steps +
						StringDecoder.decode("","") +
						cumulativeSteps +
						StringDecoder.decode("","") +
						(event.timestamp / 1000000));
				if(StepUtils.isDebugEnabled())
					Log.d(StringDecoder.decode("",""), StringDecoder.decode("","")
						+ stepEvent.steps +
						StringDecoder.decode("","") +
						cumulativeSteps);
				final String debugProfile = detector.takeLog();
				if (debugProfile.length() > 0) {
					logEvent(debugProfile);
				}
			}
		}
		// Any event that yields steps is dispatched and refreshes lastSensorRealtime, which holds
		// off the inactivity re-registration.
		if (stepEvent != null) {
			if (sensorFirstStepTime == 0) {
				sensorFirstStepTime = System.currentTimeMillis();
			}
			dispatchStepEvent(stepEvent);
			lastSensorRealtime = SystemClock.elapsedRealtime();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(final Intent intent,
                              final int flags,
                              final int startId) {
		ErrorReporter.getInstance().log(this,
				StringDecoder.decode("","") +
						Build.FINGERPRINT);
		// super returns START_STICKY for current targets, so after the system kills the service it
		// may be started again with a null intent; the code below treats that as a restart.
		final int result = super.onStartCommand(intent, flags, startId);
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("",""));
		}
		logEvent(StringDecoder.decode("",""));
		// On a system restart after the first start, foreground is renewed at once.
		if (!firstStart && intent == null &&
					Build.VERSION.SDK_INT >= 26) {
			keepAlive = true;
			updateForeground(true);
		}
		// On the first start or a restart, settings come from the intent; if it has no extras they
		// are rebuilt from preferences with uiUpdate false, so they are not written back.
		if (firstStart || intent == null) {
			if (!applySettings(intent, true, false)) {
				applySettings(buildSettingsIntent(), false, false);
			}
			if (intent != null) {
				PermissionChecker.log(StringDecoder.decode("",""),
						StringDecoder.decode("","") +
								Boolean.valueOf(intent.hasExtra(
										StringDecoder.decode("","")))
								+
								StringDecoder.decode("","") +
								Boolean.valueOf(intent.getBooleanExtra(
										StringDecoder.decode("",""), false)));
				// Message 305 sends a broadcast 4 s later when the extra is missing or true, and a
				// status report is logged now.
				if (!intent.hasExtra(
						StringDecoder.decode("","")) ||
						intent.getBooleanExtra(
								StringDecoder.decode("",""), false)) {
					mainHandler.sendEmptyMessageDelayed(305, 4000);
					final String message = StepUtils.buildStatusReport(this, getPreferences(), true);
					logEvent(message);
				}
			}
		}
		boolean doSync = false;
		boolean forceSave;
		forceSave = false;
		String action;
		if (intent != null) {
			action = intent.getStringExtra(StringDecoder.decode("",""));
			receiverEnabled = intent.getBooleanExtra(
					StringDecoder.decode("",""), true);
		} else {
			action = null;
		}
		if (action != null) {
			if (StringDecoder.decode("","").equals(action)) {
				forceSave = true;
			} else if (StringDecoder.decode("","").equals(action)) {
				doSync = true;
			}
		}
		// Daily and sync alarms are scheduled on the first start or when the start action asks for
		// them.
		if (forceSave || firstStart) {
			scheduleDailyAlarm();
		}
		if (doSync || firstStart) {
			scheduleSyncAlarm();
		}
		firstStart = false;
		// Each start refreshes wake locks, schedules a save 50 ms out, checks inactivity and may
		// refresh widgets.
		updateWakeLocks();
		scheduleSave(50);
		checkInactivity();
		lastStartRealtime = SystemClock.elapsedRealtime();
		maybeStartReceiver();
		return result;
	}

	protected SharedPreferences getPreferences() {
		return CounterStepService.getSharedPrefs(this);
	}

	/**
	 * Created lazily with the baseStepValue of that moment; later baseline changes do not reach
	 * the existing detector, while sensitivity and sensor type are updated through setters.
	 */
	public StepDetector getStepTracker() {
		if (stepDetector == null) {
			stepDetector = new StepDetector(baseStepValue);
			stepDetector.setSensitivity(stepSensitivity);
			stepDetector.setAutoCalibrate(autoCalibrate);
			stepDetector.setSensorType(sensorType);
		}
		return stepDetector;
	}

	public StepCalculator getStepAlgorithm() {
		if (stepAlgorithm == null) {
			stepAlgorithm = new StepCalculator();
		}
		return stepAlgorithm;
	}

	/**
	 * Polls settingsActivity's cumulative count: getSteps 120 with pendingAdjust 100 gives delta
	 * 20, pendingAdjust becomes 120, and StepDelta(20, ms since last poll) goes through
	 * filterSteps. It returns true whenever the source exists, even with no new steps.
	 */
	protected synchronized boolean applyStepsDelta() {
		boolean worked = false;
		if (null != settingsActivity && SettingActivity.isAvailable()) {
			final int total = (int) settingsActivity.getSteps();
			final int delta = total - pendingAdjust;
			if (delta > 0) {
				pendingAdjust += delta;
				worked = true;
			}
			if (worked) {
				final long now = SystemClock.elapsedRealtime();
				final long period = now - lastSensorPoll;
				logEvent(StringDecoder.decode("","") +
						Integer.valueOf(delta) +
						StringDecoder.decode("","") +
						Long.valueOf(period));
				final StepDelta stepDelta = new StepDelta(delta, period, null);
				if (filterSteps(stepDelta, StringDecoder.decode("",""))) {
					// In session mode the delta goes to currentSession instead of the day record.
					if (useStepSensor) {
						updateSessionSteps((int) stepDelta.steps,
								(int) stepDelta.duration);
					} else {
						updateSteps((int) stepDelta.steps,
								(int) stepDelta.duration);
					}
				}
				lastSensorPoll = now;
				// A poll gap of 10 s or more also stores the current time through
				// saveLastSaveTime.
				if (period >= 10000) {
					saveLastSaveTime();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Pending messages 256 and 307 would do the same work, so they are cancelled before updating
	 * now.
	 */
	protected synchronized void updateSteps(int stepDelta,
											int durationMs) {
		mainHandler.removeMessages(256);
		mainHandler.removeMessages(307);
		publishSteps(stepDelta, durationMs, false);
	}

	private boolean readStoredFlag() {
		return getPreferences().getBoolean(StringDecoder.decode("",""), false);
	}

	/**
	 * Writes only keys whose bundle value differs from the stored one; a key missing from the
	 * bundle reads as 0 or false and is written when the store holds something else.
	 */
	private void saveBundleSettings(Bundle bundle) {
		if (bundle == null) return;
		final SharedPreferences pref = getPreferences();
		final SharedPreferences.Editor editor = pref.edit();
		putFloatIfChanged(pref, editor, bundle, StringDecoder.decode("",""));
		putFloatIfChanged(pref, editor, bundle, StringDecoder.decode("",""));
		putFloatIfChanged(pref, editor, bundle, StringDecoder.decode("",""));
		putBooleanIfChanged(pref, editor, bundle, StringDecoder.decode("",""));
		putIntIfChanged(pref, editor, bundle, StringDecoder.decode("",""));
		putIntIfChanged(pref, editor, bundle, StringDecoder.decode("",""));
		editor.apply();
	}

	/**
	 * StepServiceHolder callback: loads today's record, then message 278 with true does the first
	 * full sensor and receiver registration; when the flag is set, the next widget update is a
	 * full one.
	 */
	private void resumeTracking(boolean paused) {
		initializeRecord();
		mainHandler.sendMessage(Message.obtain(mainHandler, 278, true));
		if (paused) {
			pendingFullSave = true;
			updateSteps(0, 0);
		}
	}

	private void saveStepState(SharedPreferences.Editor editor) {
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") +
							stepsAtReset);
		}
		// Both pending markers are stored with their counter values so loadState can restore them
		// after a restart.
		editor.putInt(StringDecoder.decode("",""), stepsAtReset);
		editor.putBoolean(StringDecoder.decode("",""), resetPending);
		editor.putInt(StringDecoder.decode("",""), stepsAtPending);
		editor.putBoolean(StringDecoder.decode("",""), rebootPending);
	}

	/**
	 * Builds an intent whose extras mirror stored settings so applySettings can read them like a
	 * start intent; missing values fall back to StepUtils defaults, 1.0, true and level 2.
	 */
	private Intent buildSettingsIntent() {
		final Intent intent = new Intent();
		final SharedPreferences pref = getPreferences();
		intent.putExtra(StringDecoder.decode("",""),
				pref.getFloat(StringDecoder.decode("",""), StepUtils.getDefaultStepLength(this)));
		intent.putExtra(StringDecoder.decode("",""),
				pref.getFloat(StringDecoder.decode("","") , 1.0f));
		intent.putExtra(StringDecoder.decode("",""),
				pref.getFloat(StringDecoder.decode("",""), StepUtils.getDefaultWeight(this)));
		intent.putExtra(StringDecoder.decode("",""),
				pref.getBoolean(StringDecoder.decode("",""), true));
		intent.putExtra(StringDecoder.decode("",""),
				pref.getInt(StringDecoder.decode("",""), 2));
		return intent;
	}

	/**
	 * Writes the record, the counter state, pending markers and stepFactor to preferences, and
	 * cancels the deferred save (message 294) it replaces.
	 */
	private void saveRecord(DailyUsage record) {
		justRebooted = 0;
		mainHandler.removeMessages(294);
		if (StepUtils.isDebugDisabled()) {
			Log.e(tag,
					StringDecoder.decode("","") + record.getSteps() +
							StringDecoder.decode("","") +
							lastEventTime +
							StringDecoder.decode("","") +
							lastStepValue);
		}
		final SharedPreferences.Editor editor = getPreferences().edit();
		editor.putLong(StringDecoder.decode("",""), record.day);
		editor.putString(StringDecoder.decode("",""), record.serialize());
		editor.putString(StringDecoder.decode("",""), "");
		// Counter fields are written only when all three are known, so -1 values never overwrite
		// stored ones.
		if (lastEventTime >= 0 && lastEventWallTime >= 0 &&
				lastStepValue >= 0) {
			editor.putLong(StringDecoder.decode("",""), lastEventTime);
			editor.putLong(StringDecoder.decode("",""), lastEventWallTime);
			editor.putInt(StringDecoder.decode("",""), lastStepValue);
			editor.putInt(StringDecoder.decode("",""), lastStepValue);
			editor.putLong(StringDecoder.decode("",""), lastEventWallTime);
		}
		saveStepState(editor);
		if (stepFactor > 0) {
			editor.putFloat(StringDecoder.decode("",""), stepFactor);
		}
		editor.apply();
		lastSaveMillis = System.currentTimeMillis();
		logEvent(StringDecoder.decode("","") +
				record.getSteps());
	}

	/**
	 * Reloads counter state only when some field is still unknown; the Long.MAX_VALUE default for
	 * lastEventTime makes the first event fail the forward test in processStepEvent.
	 */
	private void loadState() {
		final SharedPreferences pref = getPreferences();
		if (lastEventTime < 0 || lastEventWallTime < 0 || lastStepValue < 0 ||
				stepFactor < 0) {
			lastEventTime = pref.getLong(StringDecoder.decode("",""),
					Long.MAX_VALUE);
			lastEventWallTime = pref.getLong(StringDecoder.decode("",""), 0);
			lastStepValue = pref.getInt(StringDecoder.decode("",""), 0);
			baseStepValue = pref.getInt(StringDecoder.decode("",""),
					lastStepValue);
			stepFactor = pref.getFloat(StringDecoder.decode("",""), 550);
		}
		// A stored pending marker is adopted, with its counter value, only when it differs from
		// the field.
		final boolean resetval = pref.getBoolean(StringDecoder.decode("",""), false);
		if (resetval != resetPending) {
			final int steps = pref.getInt(StringDecoder.decode("",""), 0);
			resetPending = resetval;
			stepsAtReset = steps;
		}
		final boolean rebootVal = pref.getBoolean(StringDecoder.decode("",""), false);
		if (rebootVal != rebootPending) {
			final int steps = pref.getInt(StringDecoder.decode("",""), 0);
			rebootPending = rebootVal;
			stepsAtPending = steps;
		}
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") +
							stepsAtReset);
		}
	}

	private void cancelDailyAlarm() {
		mainHandler.removeMessages(280);
		ReminderUtils.cancelAlarm(this, 11);
	}

	/**
	 * Message 276 keeps a single 10-minute logging chain: a pending 276 means one is already
	 * scheduled.
	 */
	private void logPeriodicState() {
		if (mainHandler.hasMessages(276)) return;
		if (lastLoggedSteps != lastSavedSteps) {
			final String message = StringDecoder.decode("","") +
					Integer.valueOf(lastSavedSteps) +
					StringDecoder.decode("","") +
					currentRecord.toLogString();
			logEvent(message);
			lastLoggedSteps = lastSavedSteps;
		}
		if (useStepSensor && currentSession != null) {
			final int sessionSteps = currentSession.getSteps();
			if (lastSessionSteps != sessionSteps) {
				final String message = StringDecoder.decode("","") +
						sessionSteps;
				logEvent(message);
				lastSessionSteps = sessionSteps;
			}
		}
		mainHandler.sendEmptyMessageDelayed(276, 600000);
	}

	private void cancelSyncAlarm() {
		mainHandler.removeMessages(281);
		ReminderUtils.cancelAlarm(this, 12);
	}

	/**
	 * Stores Long.MAX_VALUE under a preference key; called on a real stop and when counting pauses
	 * with a sensor registered.
	 */
	private void resetSavedTime() {
		final SharedPreferences.Editor editor = getPreferences().edit();
		editor.putLong(StringDecoder.decode("",""), Long.MAX_VALUE);
		editor.apply();
	}

	/**
	 * While the user counts as inactive, each widget update schedules the next save with a doubled
	 * delay, 200, 400, ... 3200 then 5000 ms; an active user resets the delay to 100.
	 */
	private void adjustBackoff(boolean hasActiveSteps) {
		if (hasActiveSteps) {
			backoffDelayMs *= 2;
			if (backoffDelayMs > 5000)
				backoffDelayMs = 5000;
			scheduleSave(backoffDelayMs);
		} else {
			backoffDelayMs = 100;
		}
	}

	/**
	 * Uses notification id 1, the foreground id, so it replaces the foreground notification; after
	 * a failure the manager is dropped and fetched again next time.
	 */
	private void postNotification(final Notification notification) {
		if (this.notificationManager == null) {
			this.notificationManager = (NotificationManager) this
					.getApplicationContext().getSystemService(
							StringDecoder.decode("",""));
		}
		try {
			if (null != this.notificationManager) {
				this.notificationManager.notify(1, notification);
			}
		} catch (final Throwable e1) {
			this.notificationManager = null;
			AnalyticsLogger.logException(this,
					StringDecoder.decode("",""),
					e1, false);
		}
	}

	private void logDeviceInfo() {
		final String device = Build.MANUFACTURER +
				StringDecoder.decode("","") +
				Build.DEVICE +
				StringDecoder.decode("","") +
				Build.MODEL +
				StringDecoder.decode("","") +
				Build.VERSION.RELEASE;
		// A failed registration (negative sensorMode) is logged under a separate event with the
		// absolute type.
		if (sensorMode < 0) {
			AnalyticsLogger.logEvent(this, StringDecoder.decode("","") +
					Integer.toString(Math.abs(sensorMode)), device);
		} else {
			AnalyticsLogger.logEvent(this, StringDecoder.decode("","") +
					Integer.toString(sensorMode), device);
		}
	}

	private void reportSteps(int todaySteps,
							 int todayCalories,
							 double todayDistance,
							 double totalDistance) {
		sendStepUpdate(todaySteps, todayCalories, todayDistance,
				totalDistance, false);
	}

	/**
	 * Creates the channel once per service instance with low importance, no vibration, badge or
	 * sound.
	 */
	private void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= 26) {
			if (stepChannel == null) {
				if (this.notificationManager == null) {
					this.notificationManager = (NotificationManager) this
							.getApplicationContext().getSystemService(
									StringDecoder.decode("",""));
				}
				if (stepChannel == null) {
					ChannelFactoryHelper.prepare();
					stepChannel = ChannelFactory.create(
							StringDecoder.decode("",""),
							getString(2131887060),
							NotificationManager.IMPORTANCE_LOW);
					stepChannel.enableVibration(false);
					stepChannel.setShowBadge(false);
					stepChannel.setSound(null, null);
					if (this.notificationManager == null) {
						this.notificationManager = (NotificationManager) this
								.getApplicationContext().getSystemService(
										StringDecoder.decode("",""));
					}
					this.notificationManager.createNotificationChannel(
							stepChannel);
				}
			}
		}
	}

	/**
	 * Turns a stored flag into a one-time widget refresh, rate-limits updates, renews the
	 * foreground notification through reregisterSensors and updates widgets with the user activity
	 * state.
	 */
	private void sendStepUpdate(int totalSteps,
								int todaySteps,
								double todayDistance,
								double totalDistance, boolean forceWidget) {
		boolean widgetsChanged = false;
		boolean widgetsOnSetting;
		long nowMs;
		long gapMs;
		boolean userActive;
		boolean needsWidgetFix;
		if (readStoredFlag()) {
			saveSensorFlag(false);
			widgetsChanged = true;
			widgetsOnSetting = widgetsChanged;
		} else {
			widgetsOnSetting = widgetsChanged;
		}
		nowMs = SystemClock.elapsedRealtime();
		// When the limiter refuses, message 307 retries in 500 ms and the skip is counted for the
		// next log line.
		if (!rateLimiter.tryAcquire(500)) {
			scheduleOnce(307, 500);
			skippedTicks++;
			return;
		}
		if (skippedTicks > 0) {
			logEvent(StringDecoder.decode("","") + skippedTicks +
					StringDecoder.decode("","") +
					(nowMs - lastSampleTime) +
					StringDecoder.decode("","") +
					currentRecord.getSteps());
			skippedTicks = 0;
		}
		lastSampleTime = nowMs;
		reregisterSensors(forceWidget);
		nowMs = SystemClock.elapsedRealtime();
		gapMs = nowMs - lastInteractionTime;
		// Active means an interaction within 300000 ms; a 0 time means none, so the user counts as
		// inactive.
		userActive = gapMs < 300000 &&
				lastInteractionTime != 0;
		// Inactivity only starts the refresh backoff once the service has run for more than 5000
		// ms.
		needsWidgetFix = !userActive
				&& (SystemClock.elapsedRealtime()
				> serviceStartTime + 5000);
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") + gapMs +
							StringDecoder.decode("","") +
							userActive);
		}
		StepUtils.updateWidgets(this, totalSteps, todaySteps, todayDistance,
				totalDistance, forceWidget, widgetsOnSetting,
				pendingFullSave, userActive);
		adjustBackoff(needsWidgetFix);
		pendingFullSave = false;
	}

	/**
	 * After more than 300000 ms without a sensor event, the algorithm is told and message 293
	 * re-registers sensors; an already queued 293 prevents a second one.
	 */
	private void checkInactivity() {
		long now;
		long elapsedMs;
		now = SystemClock.elapsedRealtime();
		if (lastSensorRealtime != 0) {
			elapsedMs = now - lastSensorRealtime;
			if (elapsedMs > 300000
					&& !mainHandler.hasMessages(293)) {
				if (useAlgorithmService) {
					getStepAlgorithm().onInactive(now - lastSensorRealtime);
				}
				logEvent(StringDecoder.decode("","") + currentRecord.getSteps());
				mainHandler.sendEmptyMessageDelayed(293, 0);
			}
		}
	}

	/**
	 * Refreshes all widgets 100 ms later when the receiver is enabled, both widget caches are
	 * unset and the last widget update was not today.
	 */
	private void maybeStartReceiver() {
		if (receiverEnabled && -1 == PedometerAppWidget.cachedWaterIntake
				&& -1 == PedometerAppWidget.cachedWaterGoal
				&& !DateUtils.isSameDay(
				PedometerAppWidget.lastUpdateTime,
				System.currentTimeMillis())) {
			PedometerStepReceiver.refreshOnStart = receiverEnabled;
			if (null != mainHandler) {
				mainHandler.removeMessages(308);
				mainHandler.sendEmptyMessageDelayed(308, 100L);
			}
		}
	}

	/**
	 * Boolean, float and int variants share one rule: write only when the bundle value differs
	 * from the stored one, reading missing keys as false or 0.
	 */
	private void putBooleanIfChanged(SharedPreferences pref,
									 SharedPreferences.Editor editor,
									 Bundle bundle, String key) {
		final boolean nomValue = bundle.getBoolean(key);
		if (nomValue != pref.getBoolean(key, false)) {
			editor.putBoolean(key, nomValue);
		}
	}

	/**
	 * The strings may be null; buildStepNotification only rebuilds the separator when languageCode
	 * is non-empty or the country changed.
	 */
	private void updateLocale(String language, String country) {
		localeMode = LocaleManager.getLanguageMode(this);
		if (StepUtils.isDebugDisabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") +
							languageCode + " " + countryCode +
							StringDecoder.decode("","") +
							language +
							" " + country + StringDecoder.decode("","") +
							localeMode);
		}
		languageCode = language;
		countryCode = country;
		scheduleSave(100);
	}

	private void putFloatIfChanged(SharedPreferences pref,
								   SharedPreferences.Editor editor,
								   Bundle bundle, String key) {
		final float nomValue = bundle.getFloat(key);
		if (nomValue != pref.getFloat(key, 0)) {
			editor.putFloat(key, nomValue);
		}
	}

	/**
	 * A pause toggle also reschedules the sync alarm and wake locks; uiUpdate and periodicResume
	 * are both true so the bundle is stored and a full write is queued.
	 */
	private void handleSettingsIntent(Intent intent) {
		final boolean wasPaused = paused;
		applySettings(intent, true, true);
		if (wasPaused != paused) {
			scheduleSyncAlarm();
			updateWakeLocks();
		}
		scheduleSave(50);
	}

	private void putIntIfChanged(SharedPreferences pref,
								 SharedPreferences.Editor editor,
								 Bundle bundle, String key) {
		final int nomValue = bundle.getInt(key);
		if (nomValue != pref.getInt(key, 0)) {
			editor.putInt(key, nomValue);
		}
	}

	/**
	 * Returns the steps added, -2 when filterSteps rejects the delta and -1 when the counter went
	 * backwards with negative event steps. The new counter is stored as the baseline before any
	 * check, so the next delta counts from here even after a rejection.
	 */
	private int processStepEvent(StepDetector.StepEvent event) {
		final long now = SystemClock.elapsedRealtime();
		final long nowWall = System.currentTimeMillis();
		long currentDay = DateUtils.getDayStart(nowWall);
		final long prevTime = lastEventTime;
		final long prevWall = lastEventWallTime;
		final int prevValue = lastStepValue;
		final boolean wasReboot =
				prevTime == Long.MAX_VALUE;
		if (StepUtils.isDebugDisabled()) {
			Log.i(tag,
					StringDecoder.decode("","") +
							lastStepValue +
							StringDecoder.decode("","") +
							lastEventTime +
							StringDecoder.decode("","") +
							lastEventWallTime);
		}
		lastEventTime = now;
		lastEventWallTime = nowWall;
		baseStepValue = event.counter;
		lastStepValue = baseStepValue;
		long prevDay = DateUtils.getDayStart(prevWall);
		// After a reboot elapsedRealtime restarts lower than the stored time, and the
		// Long.MAX_VALUE default is never passed, so such events take the reset branch.
		boolean forward = now > prevTime ||
				(now == prevTime && event.duration > 0);
		int steps = 0;
		// Example: previous 1000, now 1030, time advanced 20000 ms gives a delta of 30 steps over
		// 20000 ms (or over event.duration when positive), which filterSteps may shorten or
		// reject.
		if (forward
				&& event.counter > prevValue) {
			final long timestampDt = event.duration;
			final long dt = timestampDt > 0 ? timestampDt : now -
					prevTime;
			final StepDelta sample = new StepDelta(event.counter - prevValue, dt, event);
			final boolean shouldProcess = filterSteps(sample,
					StringDecoder.decode("",""));
			if (StepUtils.isDebugDisabled()) {
				Log.e(tag,
						StringDecoder.decode("","") +
								shouldProcess);
			}
			if (!shouldProcess) {
				return -2;
			}
			steps = (int) sample.steps;
			long duration = sample.duration;
			// While a session is open, steps go to the session first
			boolean validSession = !(useStepSensor && !sessionEnded) ||
					!finishSession(steps, (int) duration);
			if (validSession) {
				String message = StringDecoder.decode("",
						"") +
						steps +
						StringDecoder.decode("",
								"") +
						duration +
						StringDecoder.decode("",
								"") +
						event.duration;
				logEvent(message);
				// Same day as the previous event, or the record still on that day: counted
				// normally.
				if (currentDay == prevDay ||
						currentRecord.day == prevDay) {
					if (StepUtils.isDebugDisabled()) {
						Log.e(tag,
								StringDecoder.decode("","") +
										steps + StringDecoder.decode("","") + duration);
					}
					updateSteps(steps, (int) duration);
				} else {
					// One day later: the steps belong to the previous day's record, which is
					// rebuilt and written with a database merge; -1 (clock moved back) counts them
					// on the current record, and other gaps drop them.
					final int diff = DateUtils.compareDays(this, prevDay, currentDay);
					message = StringDecoder.decode("","") +
							diff;
					logEvent(message);
					if (diff == 1) {
						final DailyUsage prevRecord = new DailyUsage(this,
								prevWall);
						prevRecord.addSteps(this, prevWall, steps,
								(int) duration);
						saveRecordAsync(prevRecord, true);
					} else if (diff == -1) {
						updateSteps(steps, (int) duration);
					}
				}
			}
		} else {
			// The counter did not rise or time did not advance; negative event steps return -1 so
			// applyStepDelta sets the reboot marker.
			if (event.steps < 0) {
				String message = StringDecoder.decode("","") +
						event.steps;
				logEvent(message);
				return -1;
			}
			// Otherwise the reset is reported, justRebooted marks a counter reset after a reboot,
			// and updateSteps(0, 0) refreshes the record and widgets.
			StepServiceHolder.INSTANCE.onCounterReset(this, prevValue, event.counter);
			if (wasReboot) {
				justRebooted =
						1;
			}
			updateSteps(0, 0);
		}
		if (StepUtils.isDebugDisabled()) {
			Log.i(tag,
					StringDecoder.decode("","") +
							lastStepValue +
							StringDecoder.decode("","") +
							lastEventTime +
							StringDecoder.decode("","") +
							lastEventWallTime);
		}
		return steps;
	}

	private void logAlgorithmStats(SampleRecorder.Sample sample) {
		if (sample == null) return;
		String message;
		final String sampleStr = sample.toString();
		String prefix = "";
		final int steps = sample.stepCount;
		// Only samples over 10 steps get a label, taken from the first matching ratio rule: for 20
		// steps with 3 events, 3 * 9 = 27 > 20 selects the third label.
		if (steps > 10) {
			if (sample.amplitude < 1.5f || sample.noiseCount >
					sample.countN * 10) {
				message = StringDecoder.decode("","");
			} else if (sample.peakCount > steps
						&& sample.peakCount <
						steps * 2) {
				message = StringDecoder.decode("","");
			} else if (sample.events * 9 >
						steps) {
				message = StringDecoder.decode("","");
			} else if (sample.countG * 9 > steps) {
				message = StringDecoder.decode("","");
			} else if (sample.countJ * 3 >
						steps) {
				message = StringDecoder.decode("","");
			} else if (sample.skips * 9 > steps) {
				message = StringDecoder.decode("","");
			} else {
				message = "";
			}
			prefix = message;
		}
		if (sample.stepCount > 0) {
			logEvent(prefix +
					StringDecoder.decode("","") +
					sampleStr);
		}
	}

	/**
	 * eventSteps holds event.duration; zero-step events build up a duration buffer that
	 * filterSteps can add to a later delta.
	 */
	private void applyStepDelta(StepDetector.StepEvent event) {
		final int eventSteps = event.duration;
		boolean changed = false;
		// Pending markers discard the buffer so it cannot carry across the rejected or backwards
		// range.
		if (resetPending || rebootPending) {
			accumulatedSteps = 0;
			consecutiveSamples = 0;
		} else if (event.steps == 0 &&
				event.counter == lastStepValue &&
				isMoving) {
			if (StepUtils.isDebugEnabled()) {
				Log.d(StringDecoder.decode("",""),
						StringDecoder.decode("","") +
								eventSteps + StringDecoder.decode("","")
								+ accumulatedSteps);
			}
			accumulatedSteps = eventSteps;
			consecutiveSamples = 0;
		} else if (event.steps == 0) {
			isMoving = false;
			accumulatedSteps += eventSteps;
			consecutiveSamples = 0;
			if (StepUtils.isDebugEnabled()) {
				Log.d(StringDecoder.decode("",""),
						StringDecoder.decode("","")
								+ accumulatedSteps + StringDecoder.decode("","") +
								eventSteps);
			}
		} else if (event.steps > 0) {
			isMoving = true;
			consecutiveSamples++;
			// More than 5 moving events in a row drop the buffer; otherwise a non-empty buffer
			// keeps growing by each event's duration.
			if (consecutiveSamples > 5)
				accumulatedSteps = 0;
			if (accumulatedSteps != 0) {
				accumulatedSteps += eventSteps;
				if (StepUtils.isDebugEnabled()) {
					Log.d(StringDecoder.decode("",""),
							StringDecoder.decode("","") +
									accumulatedSteps);
				}
			}
		}
		event.carriedDuration = lastStepDelta;
		event.bufferedDuration = accumulatedSteps;
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag, StringDecoder.decode("","") +
					event.counter +
					StringDecoder.decode("","") +
					stepsAtReset);
		}
		// Once the counter reaches the value where a jump was rejected, the baseline jumps to it
		// so only steps after that point count: rejected at 5000, next event 5010 gives a delta of
		// 10.
		if (resetPending && event.counter >= stepsAtReset) {
			final String message = StringDecoder.decode("","") +
					lastStepValue + StringDecoder.decode("","") + stepsAtReset +
					StringDecoder.decode("","") + event.counter;
			logEvent(message);
			changed = true;
			lastStepValue = stepsAtReset;
			resetPending = false;
		}
		if (rebootPending) {
			// While the counter stays at the value it dropped to, event.steps is set to the
			// negative drop; any other value clears the reboot marker.
			if (event.counter < lastStepValue &&
					event.counter == stepsAtPending) {
				event.steps =
						stepsAtPending - lastStepValue;
				final String message = StringDecoder.decode("","") +
						lastStepValue +
						StringDecoder.decode("","") +
						stepsAtPending;
				logEvent(message);
			} else {
				final String message = StringDecoder.decode("","") +
						lastStepValue +
						StringDecoder.decode("","") +
						stepsAtPending + StringDecoder.decode("","") +
						event.counter;
				logEvent(message);
				changed = true;
				rebootPending = false;
			}
		}
		int steps = 0;
		if (useAlgorithmService) {
			steps = getStepAlgorithm().process(event, this);
		} else {
			steps = processStepEvent(event);
		}
		// A zero-step event leaves its duration for the next filterSteps call; a stepping event
		// clears it.
		if (event.steps == 0) {
			lastStepDelta = eventSteps;
		} else {
			lastStepDelta = 0;
		}
		// -2 and -1 set their markers with the current counter only if not already set; a positive
		// result clears both.
		if (steps == -2) {
			if (!resetPending) {
				resetPending = true;
				stepsAtReset = event.counter;
				changed = true;
				if (StepUtils.isDebugEnabled()) {
					Log.d(logTag,
							StringDecoder.decode("",""));
				}
			}
		} else if (steps == -1) {
			if (!rebootPending) {
				rebootPending = true;
				stepsAtPending = event.counter;
				changed = true;
			}
		} else if (steps > 0) {
			if (resetPending || rebootPending) {
				changed = true;
			}
			resetPending = false;
			rebootPending = false;
		}
		// Marker changes are written 5000 ms later by message 306; a new change restarts the
		// delay.
		if (changed) {
			if (mainHandler.hasMessages(306)) {
				mainHandler.removeMessages(306);
			}
			mainHandler.sendEmptyMessageDelayed(306, 5000);
		}
	}

	/**
	 * Polls the SettingActivity source, then keeps both loops alive: message 275 polls by count
	 * every 400 ms, message 277 by time estimate every 1000 ms; without a source the polls return
	 * false but the loop continues.
	 */
	private void scheduleUpdates(boolean resetNeeded) {
		if (resetNeeded) {
			applyTimedStepsFast();
		} else {
			applyStepsDelta();
		}
		if (!mainHandler.hasMessages(275)) {
			mainHandler.sendEmptyMessageDelayed(275, 400);
		}
		if (!mainHandler.hasMessages(277)) {
			mainHandler.sendEmptyMessageDelayed(277, 1000);
		}
	}

	/**
	 * Starts foreground on this service; when keepAlive is false it also starts foreground on the
	 * bound helper with the same id 1 and stops it with removal, then unbinds. Any exception is
	 * logged and stops the rest of the sequence.
	 */
	private void handleKillServiceBound(IBinder serviceBinder) {
		final Service localService;
		try {
			Notification localNotification;
			localNotification = buildNotification();
			if (localNotification != null) {
				if (Build.VERSION.SDK_INT >= 31) {
					try {
						startForegroundSafely(this, localNotification);
					} catch (ForegroundServiceStartNotAllowedException ex) {
						ErrorReporter.getInstance().report(this, ex);
						AnalyticsLogger.logEvent(this,
								StringDecoder.decode("",""),
								Build.FINGERPRINT);
						ReminderUtils.onForegroundFailed(this);
					}
				} else {
					startForegroundSafely(this, localNotification);
				}
				isForeground = true;
			}
			if (!keepAlive) {
				localService = ((NotificationKillService.KillServiceBinder) serviceBinder)
						.getService();
				if (localService != null) {
					localNotification = buildNotification();
					if (localNotification != null) {
						startForegroundSafely(localService, localNotification);
					}
					localService.stopForeground(true);
				}
			}
			unbindService(serviceConnection);
			serviceConnection = null;
		} catch (final Exception ex) {
			AnalyticsLogger.logException(this,
					StringDecoder.decode("",""),
					ex, false);
		}
	}

	/**
	 * A uiMode change schedules a save 500 ms out, which rebuilds the notification, presumably for
	 * a different light or dark layout.
	 */
	private boolean uiModeChanged(Configuration newConfig) {
		if (newConfig.uiMode != lastUiMode) {
			scheduleSave(500);
			lastUiMode = newConfig.uiMode;
			return true;
		}
		return false;
	}

	/**
	 * Registers the step counter if the feature exists, else the step detector, with report
	 * latency 0. Success removes the accelerometer and SettingActivity source; failure retries or
	 * asks for permission. Then it chooses the accelerometer fallback, session mode or algorithm
	 * mode.
	 */
	private void registerSensors(final boolean nomApi) {
		final SensorManager manager =
				(SensorManager) getSystemService(StringDecoder.decode("",""));
		boolean have451 = false;
		Boolean backupSensorOk = null;
		logEvent(StringDecoder.decode("","") +
				String.valueOf(nomApi) +
				StringDecoder.decode("","") +
				android.os.Process.myPid());
		// While paused no step sensor is tried, so sensorType stays as set (0 after
		// unregisterSensors) and the fallback below runs.
		if (!paused) {
			if (getApplicationContext().getPackageManager()
					.hasSystemFeature(StringDecoder.decode("",""))) {
				backupSensorOk =
						manager.registerListener(this,
								manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
								SensorManager.SENSOR_DELAY_FASTEST, 0);
				sensorType = Sensor.TYPE_STEP_COUNTER;
				logEvent(StringDecoder.decode("",""));
			} else if (getApplicationContext().getPackageManager()
					.hasSystemFeature(StringDecoder.decode("",""))) {
				backupSensorOk =
						manager.registerListener(this,
								manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
								SensorManager.SENSOR_DELAY_FASTEST, 0);
				sensorType = Sensor.TYPE_STEP_DETECTOR;
				logEvent(StringDecoder.decode("",""));
			}
			logEvent(StringDecoder.decode("","") + sensorType +
					StringDecoder.decode("","") +
					backupSensorOk);
			if (backupSensorOk != null) {
				if (backupSensorOk) {
					unregisterStepSensor();
				}
				if (!backupSensorOk) {
					sensorMode = -sensorType;
					// With activity permission and FeatureFlags.isFlagQ, all listeners are removed
					// and message 278 re-registers after retryDelayMs; without permission a
					// broadcast asks for it.
					if (PermissionChecker.hasActivityPermission(this)) {
						if (mainHandler != null) {
							if (FeatureFlags.isFlagQ(this)) {
								final SensorManager sm = (SensorManager) getApplicationContext()
										.getSystemService(StringDecoder.decode("",""));
								sm.unregisterListener(CounterStepService.this);
								if (mainHandler.hasMessages(278)) {
									mainHandler.removeMessages(278);
								}
								final Message registerBroadcast =
										Message.obtain(mainHandler, 278, false);
								mainHandler.sendMessageDelayed(registerBroadcast, retryDelayMs);
								retryDelayMs += 5000;
								if (retryDelayMs >= 300000) {
									retryDelayMs = 5000;
								}
								logEvent(StringDecoder.decode("","") +
										retryDelayMs);
								AnalyticsLogger.logEvent(this, StringDecoder.decode("",""),
										"" + retryDelayMs);
							}
						}
						if (nomApi) {
							logEvent(
									StringDecoder.decode("","")
							);
						}
					} else {
						if (nomApi) {
							logEvent(StringDecoder.decode("", ""));
						}
						final Intent notifyPermission = new Intent(
								StringDecoder.decode("", ""));
						notifyPermission.setPackage(this.getPackageName());
						sendBroadcast(notifyPermission);
					}
				} else {
					sensorMode = sensorType;
					retryDelayMs = 5000;
					// Optionally adds the step detector beside the counter; secondarySensorOn
					// records whether that registration succeeded.
					if (StepUtils.useSecondaryCounter(this) && sensorType ==
							Sensor.TYPE_STEP_COUNTER &&
							getApplicationContext().getPackageManager()
									.hasSystemFeature(StringDecoder.decode("",""))) {
						final Sensor tmpSensor =
								manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
						have451 = manager.registerListener(this, tmpSensor,
								SensorManager.SENSOR_DELAY_FASTEST, 0);
						logEvent(StringDecoder.decode("","") +
								have451);
					}
				}
			} else {
				// null here means neither step feature exists.
				sensorMode = 1;
			}
		}
		logEvent(StringDecoder.decode("","") +
				sensorMode);
		// Cleared before the mode is chosen again so a re-registration can leave session mode.
		useStepSensor = false;
		if (sensorType == 0) {
			// No hardware step sensor: fall back to accelerometer counting
			if (StepUtils.isAccelerometerFallbackEnabled(this) && settingsActivity == null) {
				if (SettingActivity.isAvailable()) {
					settingsActivity = new SettingActivity();
					startSettingsActivity(settingsActivity, sensitivityLevel - 1);
					scheduleUpdates(true);
					logEvent(StringDecoder.decode("",""));
				}
			}
			// Without the SettingActivity source the raw accelerometer is registered and
			// StepDetector counts the steps itself.
			if (settingsActivity == null) {
				manager.registerListener(CounterStepService.this,
						manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_FASTEST);
				final String message = StringDecoder.decode("","");
				logEvent(message);
			}
			sensorType = Sensor.TYPE_ACCELEROMETER;
		} else if (DeviceQuirks.useSessionMode(this, getPreferences())) {
			useStepSensor = true;
		} else if (DeviceQuirks.useAlgorithm(this, getPreferences())) {
			useAlgorithmService = true;
		}
		secondarySensorOn = have451;
		// The detector learns the final type, which can be TYPE_ACCELEROMETER after the fallback.
		getStepTracker().setSensorType(sensorType);
	}

	private void stopService() {
		// Cleared before stopSelf so onDestroy treats this as a real stop, not a kill.
		serviceRunning = false;
		stopSelf();
	}

	/**
	 * Starts a fresh record from todaySteps (0 is ignored), keeping the old weight, stamping the
	 * reset time, saving to preferences and the database, resetting distance and showing zeros.
	 */
	private void startNewRecord(int todaySteps) {
		if (todaySteps == 0) return;
		final float weight = currentRecord.getWeight();
		final long weightDay = currentRecord.getWeightTime();
		currentRecord = new DailyUsage(this, -1L, todaySteps,
				null);
		currentRecord.setWeight(weight, weightDay);
		currentRecord.setResetTime(System.currentTimeMillis());
		saveRecord(currentRecord);
		saveRecordAsync(currentRecord, false);
		DistanceTracker.reset();
		reportSteps(0, 0, 0, 0);
		final String message = StringDecoder.decode("","");
		logEvent(message);
	}

	/**
	 * Runs on the worker thread under stepLock. With checkFromDb the stored copy is merged with
	 * the snapshot and used if the merge changed it; the result is saved and sent back as message
	 * 295, or null when nothing changed and alwaysSave is false.
	 */
	private void writeRecordAsync(RecordWrite task) {
		synchronized (stepLock) {
			if (stopping) {
				return;
			}
			DailyUsage record = task.record;
			long now = SystemClock.elapsedRealtime();
			task.log.append(StringDecoder.decode("","")).append(record.toLogString());
			boolean loggedState = task.checkFromDb;
			boolean dbChanged = false;
			if (loggedState) {
				final DailyUsage fromDB = StepStore.load(this, record.day);
				if (fromDB != null) {
					task.log.append(StringDecoder.decode("","")).append(fromDB.toLogString());
					fromDB.merge(record);
					dbChanged = !fromDB.equals(record);
					if (dbChanged) {
						record = fromDB;
					}
					task.log.append(StringDecoder.decode("","")).append(record.toLogString());
				} else {
					task.log.append(StringDecoder.decode("",""));
				}
			} else {
				task.log.append(StringDecoder.decode("",""));
			}
			// The log line records how long the task waited in the queue since its snapshot.
			task.log.append(StringDecoder.decode("","")).append(now - task.createdAt);
			StepStore.save(this, record);
			String message = task.log.toString();
			PermissionChecker.log(logTag, message);
			Logger.getInstance().writeLog(this, message);
			// Restarts the 10-minute sync timer that computeRecord checks.
			startTime = System.currentTimeMillis();
			if (mainHandler != null) {
				mainHandler.sendMessage(Message.obtain(mainHandler, 295,
						dbChanged || task.alwaysSave ?
								record : null));
			}
		}
	}

	private void onSettingChanged(boolean varOrVideo) {
	}

	/**
	 * Message 280 rebuilds the daily alarm 100 ms later, and message 281 the sync alarm 200 ms
	 * later; a pending message is not duplicated.
	 */
	private void scheduleDailyAlarm() {
		if (!mainHandler.hasMessages(280)) {
			final Message msg = Message.obtain();
			msg.what = 280;
			mainHandler.sendMessageDelayed(msg, 100);
		}
	}

	/**
	 * Logs when computeRecord moved to another record or the count went down.
	 */
	private synchronized void updateRecord(final int todaySteps,
										   final int todayDistance, final boolean isPending) {
		final DailyUsage prevRecord = currentRecord;
		currentRecord = computeRecord(isPending, prevRecord, todaySteps, todayDistance);
		if (prevRecord != currentRecord ||
				currentRecord.getSteps() < prevRecord.getSteps()) {
			final String message = StringDecoder.decode("","") +
					todaySteps + StringDecoder.decode("","") +
					todayDistance + StringDecoder.decode("","") +
					prevRecord.toLogString() + StringDecoder.decode("","") +
					currentRecord.toLogString();
			logEvent(message);
		}
	}

	private void scheduleSyncAlarm() {
		if (!mainHandler.hasMessages(281)) {
			final Message msg = Message.obtain();
			msg.what = 281;
			mainHandler.sendMessageDelayed(msg, 200);
		}
	}

	/**
	 * Restarts the 500 ms timer of message 293, which re-registers sensors unless session mode or
	 * the SettingActivity source is active.
	 */
	private void scheduleInactivityCheck() {
		mainHandler.removeMessages(293);
		mainHandler.sendEmptyMessageDelayed(293, 500);
	}

	/**
	 * Adds the delta, decides whether to sync to the database, handles the day rollover and either
	 * saves preferences now or defers the save; returns the record that is current afterwards.
	 */
	private DailyUsage computeRecord(boolean forcedUpdate,
									 DailyUsage prevRecord, final int todaySteps, final int todayDistance) {
		final long now = System.currentTimeMillis();
		final long realtime = SystemClock.elapsedRealtime();
		final boolean update = prevRecord.addSteps(this,
				now, todaySteps, todayDistance);
		final String log = prevRecord.takePrimaryPending();
		logEvent(log);
		// A sync is due every 600000 ms, on an hour change or when lastSyncRealtime is 0, but at
		// most once every 6000 ms; if throttled with over 100 unsynced steps, the time is cleared
		// and message 307 retries in 6000 ms.
		if (!forcedUpdate && (this.startTime + 600000 < now
				|| DateUtils.getHour(now) != DateUtils.getHour(this.startTime)
				|| lastSyncRealtime == 0)) {
			if (realtime > (lastSyncRealtime + 6000)) {
				lastSyncRealtime = realtime;
				forcedUpdate = true;
			} else {
				missedSamples++;
				if (Math.abs(lastReportedSteps -
						prevRecord.getSteps()) > 100) {
					lastSyncRealtime = 0;
					scheduleOnce(307, 6000);
				}
			}
		}
		if (forcedUpdate) {
			lastSyncRealtime = realtime;
		}
		// addSteps returned false, so the record is for another day: the old one is written with a
		// merge and today's record, loaded or new, takes the delta.
		if (!update) {
			// The record belongs to another day: continue on today's record
			DailyUsage newRecord = StepStore.load(this,
					DateUtils.getDayStart(now));
			if (newRecord == null) {
				newRecord = new DailyUsage(this, now);
			}
			lastReportedSteps = newRecord.getSteps();
			newRecord.addSteps(this, now, todaySteps,
					todayDistance);
			saveRecordAsync(prevRecord, true);
			logEvent(StringDecoder.decode("","") +
					prevRecord.getSteps());
			saveSensorFlag(true);
			if (forcedUpdate) {
				saveRecordAsync(newRecord, true);
				logEvent(StringDecoder.decode("","") +
						newRecord.getSteps());
				lastReportedSteps = newRecord.getSteps();
			}
			mainHandler.removeMessages(261);
			prevRecord = newRecord;
		} else if (forcedUpdate) {
			saveRecordAsync(prevRecord, true);
			logEvent(StringDecoder.decode("","") +
					prevRecord.getSteps());
			lastReportedSteps = prevRecord.getSteps();
			mainHandler.removeMessages(261);
		}
		final long timeSinceLastSave =
				now - lastSaveMillis;
		// Saves within 5000 ms of the last one are deferred to message 294: 1200 ms after the last
		// save, the delay is 3800 ms. Forced syncs, rollovers, reboots and later saves are written
		// now; zero-step calls write nothing.
		if (update && (todaySteps == 0 ||
				Math.abs(timeSinceLastSave)
						<= 5000) &&
				!forcedUpdate && justRebooted == 0) {
			if (todaySteps != 0) {
				final boolean hasPending = mainHandler.hasMessages(294);
				if (StepUtils.isDebugEnabled()) {
					Log.d(logTag,
							StringDecoder.decode("","") +
									prevRecord.getSteps() +
									StringDecoder.decode("","") +
									System.currentTimeMillis() +
									StringDecoder.decode("",
											"") + hasPending);
				}
				if (!hasPending) {
					long delay = 5000;
					if (timeSinceLastSave > 0 &&
							timeSinceLastSave < 5000) {
						delay = 5000 - timeSinceLastSave;
					}
					mainHandler.sendEmptyMessageDelayed(294, delay);
				}
			}
		} else {
			saveRecord(prevRecord);
		}
		lastSavedSteps = prevRecord.getSteps();
		// When the worker write lags behind, message 261 runs updateRecord(0, 0, false) 10000 ms
		// later with the current count in arg1.
		if (!mainHandler.hasMessages(261) &&
				lastReportedSteps != lastSavedSteps) {
			final Message msg = Message.obtain();
			msg.what = 261;
			msg.arg1 = lastSavedSteps;
			mainHandler.sendMessageDelayed(msg, 10000);
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") +
								lastSavedSteps);
			}
		}
		return prevRecord;
	}

	/**
	 * Session mode opens a session through message 289.
	 */
	private void onScreenOff() {
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") + useStepSensor);
		}
		wasInteractive = isInteractive;
		isInteractive = Boolean.TRUE;
		if (useStepSensor) {
			mainHandler.sendEmptyMessage(289);
		}
	}

	/**
	 * Written without alwaysSave, so message 295 carries a record only when the merge changed it.
	 */
	private void saveRecordAsync(DailyUsage record, boolean checkFromDb) {
		queueRecordWrite(record, checkFromDb, false);
	}

	/**
	 * Session mode closes the session through message 290 after 500 ms.
	 */
	private void onScreenOn() {
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") + useStepSensor);
		}
		wasInteractive = isInteractive;
		isInteractive = Boolean.FALSE;
		if (useStepSensor) {
			mainHandler.sendEmptyMessageDelayed(290, 500);
		}
	}

	/**
	 * RecordWrite takes a copy now, so later changes to the record do not alter this write.
	 */
	private void queueRecordWrite(final DailyUsage record,
								  final boolean checkFromDb,
								  final boolean alwaysSave) {
		final RecordWrite task = new RecordWrite(record,
				checkFromDb, alwaysSave);
		final long dateKey = record.day;
		int index = dateKeys.indexOf(dateKey);
		if (index < 0) {
			dateKeys.add(dateKey);
			index = dateKeys.size() - 1;
		}
		// One message id per day so repeated writes of the same day replace each other
		index += 8192;
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") +
							dateKey + StringDecoder.decode("","") +
							index);
		}
		// A newer write for the same day replaces a still-pending one, so only the latest copy is
		// stored.
		if (workerHandler.hasMessages(index)) {
			workerHandler.removeMessages(index);
		}
		lastSyncRealtime = SystemClock.elapsedRealtime();
		if (missedSamples > 0) {
			task.log.append(StringDecoder.decode("",""))
					.append(missedSamples);
			missedSamples = 0;
		}
		final Message pending = workerHandler.obtainMessage(index, task);
		workerHandler.sendMessage(pending);
	}

	/**
	 * Message 279 runs refreshAlarms 20 ms later.
	 */
	private void scheduleSensorCheck() {
		if (!mainHandler.hasMessages(279)) {
			final Message msg = Message.obtain();
			msg.what = 279;
			mainHandler.sendMessageDelayed(msg, 20);
		}
	}

	private void sendDelayed(int w, long h) {
		mainHandler.sendEmptyMessageDelayed(w, h);
	}

	/**
	 * An already pending message 256 keeps its own delay: with one due in 1000 ms,
	 * scheduleSave(50) adds nothing.
	 */
	private void scheduleSave(long delay) {
		if (!mainHandler.hasMessages(256)) {
			mainHandler.sendEmptyMessageDelayed(256, delay);
		}
	}

	private void scheduleOnce(int w, long h) {
		if (!mainHandler.hasMessages(w)) {
			mainHandler.sendEmptyMessageDelayed(w, h);
		}
	}

	private void sendDelayedMessage(Message msg, long i) {
		mainHandler.sendMessageDelayed(msg, i);
	}

	/**
	 * Goes to infoBuffer through message 274, separate from the logEvent buffer.
	 */
	void logMessage(String message) {
		message = Logger.getInstance().getTimestamp() +
				StringDecoder.decode("","") + message;
		mainHandler.sendMessage(Message.obtain(mainHandler, 274,
				message));
	}

	private void logSampleDecision(String event1,
								   String type, long value, long dt) {
		String cause = StringDecoder.decode("","");
		if (value <= 0) {
			return;
		}
		if (value < 1000) {
			cause += StringDecoder.decode("","");
		} else if (value < 5000) {
			cause += StringDecoder.decode("","");
		} else {
			cause += StringDecoder.decode("","");
		}
		if (dt < 50) {
			cause += StringDecoder.decode("","");
		} else if (dt < 200) {
			cause += StringDecoder.decode("","");
		} else {
			cause += StringDecoder.decode("","");
		}
	}

	/**
	 * Adds steps to the open session, schedules a zero-step call 3000 ms later, and stores the
	 * session in preferences at most once per 3000 ms; without a session it does nothing.
	 */
	private synchronized void updateSessionSteps(int totalSteps, int elapsedSeconds) {
		if (currentSession == null) return;
		final long time = System.currentTimeMillis();
		if (totalSteps != 0) {
			currentSession.addSteps(this, time, totalSteps,
					elapsedSeconds);
			mainHandler.removeMessages(291);
			mainHandler.sendEmptyMessageDelayed(291, 3000);
		}
		if (time >= lastPrefSave + 3000) {
			lastPrefSave = time;
			getPreferences().edit()
					.putString(StringDecoder.decode("",""),
							currentSession.serialize())
					.apply();
		}
	}

	/**
	 * With keepAlive or API 26+, renews the foreground notification and cancels a pending message
	 * 297 post. Otherwise it binds the helper service when not yet foreground or when forced,
	 * unbinding first so the connection fires again.
	 */
	private void updateForeground(boolean nomApi) {
		if (keepAlive || Build.VERSION.SDK_INT >=
				Build.VERSION_CODES.O) {
			mainHandler.removeMessages(297);
			if (Build.VERSION.SDK_INT >= 31) {
				try {
					startForegroundSafely(this, buildNotification());
					isForeground = true;
				} catch (ForegroundServiceStartNotAllowedException ex) {
					ErrorReporter.getInstance().report(this, ex);
					AnalyticsLogger.logEvent(this,
							StringDecoder.decode("",""),
							Build.FINGERPRINT);
					ReminderUtils.onForegroundFailed(this);
				}
			} else {
				startForegroundSafely(this, buildNotification());
				isForeground = true;
			}
		} else {
			if (!isForeground
					|| nomApi) {
				if (null == serviceConnection) {
					serviceConnection = new KillServiceConnection();
				}
				try {
					unbindService(serviceConnection);
				} catch (final Exception ex) {
					ex.printStackTrace();
				}
				try {
					bindService(new Intent(this,
							NotificationKillService.class), serviceConnection,
							Context.BIND_AUTO_CREATE);
				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Events with no steps and a negative counter are dropped; events from another thread are
	 * posted as message 257 so counting runs on the main thread.
	 */
	private void dispatchStepEvent(StepDetector.StepEvent nomValue) {
		if (nomValue.steps <= 0 && nomValue.counter <
				0) return;
		Thread thread;
		thread = Thread.currentThread();
		if (mainThread != thread) {
			Message.obtain(mainHandler, 257, nomValue).sendToTarget();
		} else {
			handleStepEvent(nomValue);
		}
	}

	/**
	 * Alarm ids: 11 for the daily alarm, 12 for the repeating sync alarm.
	 */
	private void rescheduleDaily() {
		cancelDailyAlarm();
		ReminderUtils.scheduleAlarm(this, 11, StepUtils.getDailyAlarmTime(this));
	}

	private void saveSensorFlag(boolean restarting) {
		final SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(StringDecoder.decode("",""), restarting);
		editor.apply();
	}

	private void rescheduleSync() {
		cancelSyncAlarm();
		// Same rule as updateWakeLocks: a step counter outside session mode, or with isInteractive
		// false, uses the counter alarm setting; everything else uses the general one.
		if (sensorType == Sensor.TYPE_STEP_COUNTER &&
				(!useStepSensor || !isInteractive)) {
			boolean enabled = StepUtils.isCounterAlarmEnabled(this);
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") + enabled);
			}
			if (!enabled) return;
		} else {
			boolean allowed = StepUtils.isAlarmEnabled(this);
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") + allowed);
			}
			if (!allowed) return;
		}
		ReminderUtils.scheduleRepeatingAlarm(this, 12,
				StepUtils.getSyncAlarmInterval(this));
	}

	/**
	 * Edits a day's steps and second value; any missing or negative extra stops it. Today's record
	 * is changed in place and written with alwaysSave and no merge; another day is loaded or
	 * created, overwritten and written without merge.
	 */
	private void handleRecordEdit(Intent intent) {
		final long day = intent.getLongExtra(
				StringDecoder.decode("",""), -1);
		final long steps = intent.getLongExtra(
				StringDecoder.decode("",""), -1);
		final long distance = intent.getLongExtra(
				StringDecoder.decode("",""), -1);
		if (day < 0 || steps < 0 || distance < 0) return;
		DailyUsage targetRecord;
		if (day == currentRecord.day) {
			targetRecord =
					currentRecord;
			targetRecord.setSteps(this, (int) steps,
					(int) distance);
			queueRecordWrite(currentRecord, false, true);
			saveRecord(currentRecord);
		} else {
			targetRecord = StepStore.load(this, day);
			if (targetRecord == null) {
				targetRecord = new DailyUsage(this, -1L,
						day, null);
			}
			targetRecord.setSteps(this, (int) steps,
					(int) distance);
			saveRecordAsync(targetRecord, false);
		}
	}

	/**
	 * Closes an open session without steps, starts a new UsageHistory and, if possible, starts the
	 * SettingActivity source with its polling loops.
	 */
	private void onSessionStart() {
		if (!useStepSensor) return;
		if (currentSession != null &&
				!sessionEnded) {
			finishSession(0, 0);
		}
		if (StepUtils.isDebugEnabled()) {
			Log.d(logTag,
					StringDecoder.decode("","") +
							currentRecord.getSteps());
		}
		currentSession = new UsageHistory(this,
				System.currentTimeMillis());
		if (settingsActivity == null) {
			if (SettingActivity.isAvailable()) {
				settingsActivity = new SettingActivity();
				startSettingsActivity(settingsActivity, sensitivityLevel - 1);
				scheduleUpdates(true);
				logEvent(StringDecoder.decode("",""));
			}
		}
		sessionEnded = false;
	}

	/**
	 * API 34+ declares the health foreground type. A SecurityException is logged with permission
	 * state and reported; other exceptions, such as ForegroundServiceStartNotAllowedException,
	 * reach the caller.
	 */
	private void startForegroundSafely(Service svc, Notification n) {
		try {
			if (Build.VERSION.SDK_INT >= 34) {
				ServiceCompat.startForeground(svc, 1, n,
						ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH);
			} else {
				final Service service = svc;
				service.startForeground(1, n);
			}
		} catch (SecurityException se) {
			if (Build.VERSION.SDK_INT >= 28) {
				final StringBuilder info = new StringBuilder();
				info.append(StringDecoder.decode("",""));
				info.append(checkSelfPermission(StringDecoder.decode("",
						"")));
				info.append(StringDecoder.decode("",""));
				if (Build.VERSION.SDK_INT >= 34) {
					info.append(StringDecoder.decode("",""));
					info.append(checkSelfPermission(StringDecoder.decode("",
							"")));
				}
				ErrorReporter.getInstance().log(this, info.toString());
			}
			ErrorReporter.getInstance().report(this, se);
		}
	}

	/**
	 * Closes the open session in session mode with no extra steps.
	 */
	private void endSession() {
		if (useStepSensor && !sessionEnded) {
			finishSession(0, 0);
		}
	}

	private void sendWidgetUpdate() {
		StepUtils.updateWidgetSteps(this,
				getCurrentSteps(),
				getCalorieRate(),
				Boolean.TRUE);
	}

	private void refreshAlarms() {
		ReminderUtils.refreshReminders(this);
	}

	/**
	 * Removes every listener and the SettingActivity source; sensorType 0 makes updateWakeLocks
	 * return early until sensors are registered again.
	 */
	private void unregisterSensors() {
		if (null != settingsActivity) {
			settingsActivity.stop();
			settingsActivity = null;
		}
		final SensorManager manager =
				(SensorManager) getSystemService(StringDecoder.decode("",""));
		manager.unregisterListener(this);
		sensorType = 0;
		sensorMode = -1;
		secondarySensorOn = false;
	}

	/**
	 * Re-registers all sensors unless session mode or the SettingActivity source is active.
	 */
	private void onInactivityTimeout() {
		if (settingsActivity == null) {
			if (!useStepSensor) {
				unregisterSensors();
				registerSensors(false);
			}
		}
	}

	/**
	 * Removes only the accelerometer and the SettingActivity source, leaving a newly registered
	 * step sensor in place.
	 */
	private void unregisterStepSensor() {
		if (null != settingsActivity) {
			settingsActivity.stop();
			settingsActivity = null;
			if (StepUtils.isDebugEnabled()) {
				Logger.getInstance().debug(logTag,
						StringDecoder.decode("",""));
			}
		}
		final SensorManager manager =
				(SensorManager) getSystemService(StringDecoder.decode("",""));
		if (manager != null) {
			manager.unregisterListener(this,
					manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
			if (StepUtils.isDebugEnabled()) {
				Logger.getInstance().debug(logTag,
						StringDecoder.decode("",""));
			}
		}
	}

	/**
	 * Always re-registers sensors; on the full path (true from resumeTracking) it also logs device
	 * info, restores a stored session and registers the receiver for eleven service actions and
	 * five system actions. Message 278 with false only re-registers sensors.
	 */
	private void setReceiversEnabled(boolean varOrVideo) {
		registerSensors(varOrVideo);
		if (varOrVideo) {
			logDeviceInfo();
			if (useStepSensor) {
				currentSession = UsageHistory.decode(
						this, getPreferences()
								.getString(
										StringDecoder.decode("",""),
										""));
				if (currentSession != null) {
					sessionEnded = false;
				}
			}
			final IntentFilter actionFilter =
					new IntentFilter(StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			actionFilter.addAction(
					StringDecoder.decode("",""));
			StepUtils.registerLocalReceiver(this, actionReceiver, actionFilter);
			final IntentFilter screenFilter = new IntentFilter();
			screenFilter.addAction(StringDecoder.decode("",""));
			screenFilter.addAction(StringDecoder.decode("",""));
			screenFilter.addAction(StringDecoder.decode("",""));
			screenFilter.addAction(StringDecoder.decode("",""));
			screenFilter.addAction(StringDecoder.decode("",""));
			StepUtils.registerSystemReceiver(this, actionReceiver, screenFilter);
		}
	}

	/**
	 * Reads extras, returning false when there is no intent or no extras, and applies metrics,
	 * interval, keepAlive, sensitivity and pause state. uiUpdate stores the bundle through message
	 * 288; periodicResume also queues a full write.
	 */
	private boolean applySettings(Intent intent, boolean uiUpdate,
							   boolean periodicResume) {
		final boolean hasExtras;
		boolean saveSettings = false;
		if (intent != null) {
			final Bundle extras = intent.getExtras();
			if (extras != null) {
				hasExtras = true;
			} else {
				hasExtras = false;
			}
			if (!hasExtras) {
				return false;
			}
			final float newWeight = extras.getFloat(StringDecoder.decode("",""));
			final float newSize = extras.getFloat(StringDecoder.decode("",""));
			final float newDistance = extras.getFloat(StringDecoder.decode("",""));
			final long weightTime = extras.getLong(StringDecoder.decode("",""), -1);
			sampleIntervalMs = extras.getInt(StringDecoder.decode("",""), 6000);
			if (sampleIntervalMs <= 0) {
				sampleIntervalMs = 6000;
			}
			StepMetrics.getInstance(this).update(
					newWeight, newSize, newDistance);
			if (currentRecord != null) {
				currentRecord.refreshSettings(this);
				if (weightTime > 0) {
					currentRecord.setWeight(newDistance, weightTime);
				} else if (weightTime == 0) {
					currentRecord.updateWeight(newDistance, false);
				}
			}
			final boolean oldKeepAlive = keepAlive;
			keepAlive = extras.getBoolean(StringDecoder.decode("",""));
			if (!keepAlive) {
				if (Build.VERSION.SDK_INT >= 25) {
					keepAlive = true;
				}
			}
			// A keepAlive change immediately renews the foreground state.
			if (keepAlive != oldKeepAlive) {
				reregisterSensors(true);
			}
			final int level = extras.getInt(StringDecoder.decode("",""));
			float newStepSensitivity = stepSensitivity;
			// Levels outside 1 to 5 keep the current sensitivity.
			switch (level) {
				case 1:
					newStepSensitivity = 15.0f;
					break;
				case 2:
					newStepSensitivity = 10.0f;
					break;
				case 3:
					newStepSensitivity = 6.66f;
					break;
				case 4:
					newStepSensitivity = 2.96f;
					break;
				case 5:
					newStepSensitivity = 1.1f;
					break;
				default:
					break;
			}
			// With the SettingActivity source a level change restarts it at level - 1; otherwise
			// the new threshold goes to StepDetector.
			if (settingsActivity != null) {
				if (sensitivityLevel != level) {
					sensitivityLevel = level;
					settingsActivity.stop();
					startSettingsActivity(settingsActivity, sensitivityLevel - 1);
				}
			} else if (newStepSensitivity != stepSensitivity) {
				stepSensitivity = newStepSensitivity;
			}
			getStepTracker().setSensitivity(stepSensitivity);
			final boolean newPaused = extras.getBoolean(StringDecoder.decode("",""), false);
			// A pause toggle unregisters sensors and re-registers through message 278, where
			// registerSensors skips step sensors while paused.
			if (newPaused != paused) {
				paused = newPaused;
				if (sensorType > 0 && paused) {
					resetSavedTime();
				}
				unregisterSensors();
				Toast.makeText(this,
						paused ? StringDecoder.decode("","") :
								StringDecoder.decode(
										"",""),
						Toast.LENGTH_SHORT).show();
				mainHandler.sendMessage(Message.obtain(mainHandler, 278, false));
			}
			if (uiUpdate) {
				final Message msg = Message.obtain(mainHandler, 288);
				msg.obj = extras;
				msg.sendToTarget();
				if (periodicResume) {
					mainHandler.sendEmptyMessageDelayed(296, 100);
				}
			}
			saveSettings = true;
			configured = true;
		}
		return saveSettings;
	}

	/**
	 * Writes on force, above 4096 characters or 5000 ms after the last flush; otherwise it ends
	 * the buffer with a newline and schedules message 273 in 5000 ms, which flushes without new
	 * text.
	 */
	private synchronized void flushLog(boolean force, StringBuilder sb) {
		final long realtime = SystemClock.elapsedRealtime();
		final int len = sb.length();
		if (force || len > 4096 ||
				lastLogFlush + 5000 < realtime) {
			lastLogFlush = realtime;
			if (len > 0) {
				Logger.getInstance().writeLog(this, sb.toString());
			}
			sb.setLength(0);
		} else if (len > 0) {
			if (sb.charAt(len - 1) != '\n') {
				sb.append('\n');
			}
			if (!mainHandler.hasMessages(273)) {
				mainHandler.sendEmptyMessageDelayed(273, 5000);
			}
		}
	}

	private void handleDeviceIdleChange() {
		// The cached idle state is cleared so updateWakeLocks queries PowerManager again; leaving
		// idle then checks inactivity and saves.
		isDeviceIdle = null;
		updateWakeLocks();
		appendLine(logBuffer,
				StringDecoder.decode("",""
				) + isDeviceIdle);
		flushLog(true, logBuffer);
		if (null != isDeviceIdle && !isDeviceIdle) {
			checkInactivity();
			scheduleSave(100);
		}
	}

	private double getCalorieRate() {
		return currentRecord.getCalories();
	}

	/**
	 * Before initialization only a save is scheduled; after it, the foreground notification or
	 * helper binding is renewed.
	 */
	private void reregisterSensors(final boolean lenientMode) {
		if (!initialized) {
			scheduleSave(1000);
			return;
		}
		updateForeground(lenientMode);
	}

	private void handleStepEvent(StepDetector.StepEvent event) {
		// The stored baseline is restored first when a field is unknown, so the first event after
		// a restart is compared with the saved counter.
		loadState();
		// A negative counter means the event carries steps and duration directly; otherwise the
		// counter path computes the delta.
		if (event.counter < 0) {
			updateSteps(event.steps, event.duration);
		} else {
			applyStepDelta(event);
		}
	}

	/**
	 * Pending intents are created once with request codes 1 and 2; each call builds a new
	 * notification with current steps and calories.
	 */
	private Notification buildNotification() {
		if (null == mainIntent) {
			mainIntent = PendingIntent.getActivity(this, 1,
					buildMainIntent(),
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		}
		if (null == statsIntent) {
			statsIntent = PendingIntent.getActivity(this, 2,
					NotificationStepService.buildMainIntent(this),
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		}
		createNotificationChannel();
		final Notification n = buildStepNotification(this,
				StringDecoder.decode("",""),
				getCurrentSteps(), sampleIntervalMs,
				getCalorieRate(), mainIntent, statsIntent);
		return n;

	}

	/**
	 * Static so other code can build the same notification. Picks the hw, dark or default layout,
	 * switching to custom or MIUI layouts, shows steps, progress and rounded calories, and returns
	 * null if building fails.
	 */
	public static Notification buildStepNotification(Context ctx,
													 String channelId,
													 int todaySteps,
													 int stepGoal,
													 double calories,
													 PendingIntent mainIntent,
													 PendingIntent mainIntent2) {
		Notification notification = null;
		Double calorie = calories;
		// NaN or infinite calories show as 0; the value is rounded to one decimal half up, so
		// 12.35 gives 12.4.
		if (Double.isInfinite(calorie) || Double.isNaN(calorie)) {
			calorie = 0d;
		}
		final boolean nightMode = PermissionChecker.isDarkMode(ctx);
		final boolean miui = DeviceQuirks.isMiui(ctx);
		final boolean useCustom = PermissionChecker.isNewStyle() || miui;
		final boolean hwLayout = DeviceQuirks.useHwLayout();
		RemoteViews bigRemoteViews = null;
		int layout2 = R.layout.aa_widget_notification_2;
		if (hwLayout) {
			layout2 = R.layout.aa_widget_notification_2hw;
		} else if (nightMode) {
			layout2 = R.layout.aa_widget_notification_2_dark;
		}
		if (useCustom) {
			layout2 = R.layout.aa_widget_notification_2;
			bigRemoteViews = new RemoteViews(ctx.getPackageName(),
					R.layout.aa_widget_notifications_31_big);
			if (miui) {
				layout2 = R.layout.aa_widget_notification_2_miui12;
			}
		}
		final RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(),
				layout2);
		remoteViews.setImageViewResource(R.id.aa_iv_steps,
				R.drawable.aa_vec_pic_shoe);
		remoteViews.setImageViewResource(R.id.aa_iv_calories,
				R.drawable.aa_vec_pic_kcal);
		remoteViews.setProgressBar(R.id.aa_pb_progress, stepGoal,
				todaySteps, false);
		// Below API 25 a close button is shown and opens mainIntent2; newer versions hide it.
		if (Build.VERSION.SDK_INT < 25) {
			remoteViews.setViewVisibility(R.id.aa_iv_close, View.VISIBLE);
			remoteViews.setOnClickPendingIntent(R.id.aa_iv_close,
					mainIntent2);
		} else {
			remoteViews.setViewVisibility(R.id.aa_iv_close, View.GONE);
		}
		if (PermissionChecker.isNewStyle() && ScreenUtils.isSmallerThan(600.0f)) {
			remoteViews.setViewVisibility(R.id.iv_detail, View.GONE);
		}
		remoteViews.setTextViewText(R.id.aa_tv_steps, String.valueOf(todaySteps));
		final String kcal = String.valueOf(
				new BigDecimal(calorie).setScale(1,
						RoundingMode.HALF_UP).floatValue());
		// && binds tighter than ||: rebuild when the language is non-empty and changed, or
		// whenever the country changed.
		if (!TextUtils.isEmpty(languageCode) && !TextUtils.equals(cachedLanguage, languageCode)
				|| !TextUtils.equals(cachedCountry, countryCode)) {
			decimalSeparator = DecimalFormatSymbols.getInstance(new Locale(languageCode, countryCode))
					.getDecimalSeparator();
			cachedLanguage = languageCode;
			cachedCountry = countryCode;
			if (StepUtils.isDebugDisabled()) {
				Log.e(logTag,
						StringDecoder.decode("","")
								+ decimalSeparator + StringDecoder.decode("","") + languageCode +
								StringDecoder.decode("","") + countryCode + StringDecoder.decode("",""));
			}
		}
		final String kcalStr = StepUtils.formatCalories(ctx, kcal, decimalSeparator);
		remoteViews.setTextViewText(R.id.aa_tv_calories, kcalStr);
		if (null != bigRemoteViews) {
			bigRemoteViews.setImageViewResource(R.id.aa_iv_steps,
					R.drawable.aa_vec_pic_shoe);
			bigRemoteViews.setImageViewResource(R.id.aa_iv_calories,
					R.drawable.aa_vec_pic_kcal);
			bigRemoteViews.setProgressBar(R.id.aa_pb_progress, stepGoal,
					todaySteps, false);
			bigRemoteViews.setViewVisibility(R.id.aa_iv_close, View.GONE);
			bigRemoteViews.setTextViewText(R.id.aa_tv_steps, String.valueOf(todaySteps));
			bigRemoteViews.setTextViewText(R.id.aa_tv_calories, kcalStr);
		}
		try {
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channelId)
					.setSmallIcon(R.drawable.aa_ic_notification_icon)
					.setCustomContentView(remoteViews)
					.setContentIntent(mainIntent)
					.setAutoCancel(false)
					.setPriority(2)
					.setGroup(StringDecoder.decode("",""))
					.setOngoing(true);
			if (miui) {
				builder.setContentTitle(ctx.getString(2131886994));
			}
			if (null != bigRemoteViews) {
				builder.setCustomBigContentView(bigRemoteViews);
				if (PermissionChecker.isNewStyle()) {
					builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
				}
			}
			notification = builder
					.build();
		} catch (Exception ex) {
			AnalyticsLogger.logException(ctx,
					StringDecoder.decode("",""),
					ex, false);
		}
		return notification;
	}

	private double getCurrentDistance() {
		return DistanceTracker.totalDistance;
	}

	/**
	 * Returns one cached PrefsWrapper over a private preference file in StepUtils' storage
	 * context.
	 */
	public static SharedPreferences getSharedPrefs(final Context context) {
		SharedPreferences prefs = (null != prefsCache) ?
				prefsCache.get() : null;
		if (null == prefs) {
			final Context ctx =
					StepUtils.getStorageContext(context,
							StringDecoder.decode("",
									""));
			prefs = new PrefsWrapper(ctx.getSharedPreferences(
					StringDecoder.decode("",""),
					Context.MODE_PRIVATE), false);
			prefsCache = new WeakReference<SharedPreferences>(prefs);
		}
		return prefs;
	}

	private int getCurrentSteps() {
		return currentRecord.getSteps();
	}

	private Intent buildMainIntent() {
		final Intent intent =
				new Intent(this, SplashInActivity.class)
						.setPackage(StringDecoder.decode("",""));
		intent.setAction(
				StringDecoder.decode("",""));
		return intent;
	}

	/**
	 * Asks the SettingActivity source for an estimate from whole seconds since it started and the
	 * steps already taken, then applies the excess like applyStepsDelta: an estimate of 150 with
	 * pendingAdjust 130 adds 20.
	 */
	private synchronized boolean applyTimedStepsFast() {
		if (null != settingsActivity && SettingActivity.isAvailable()) {
			final long period = (SystemClock.elapsedRealtime() - lastSettingsTime) / 1000L;
			final int total = (int) settingsActivity.estimateSteps(
					(int) period, pendingAdjust);
			final int delta = total - pendingAdjust;
			boolean worked = false;
			if (delta > 0) {
				pendingAdjust += delta;
				worked = true;
			}
			if (worked) {
				final long now = SystemClock.elapsedRealtime();
				final long timeSinceLastPoll =
						now - lastSensorPoll;
				logEvent(StringDecoder.decode("","") + delta +
						StringDecoder.decode("","") + timeSinceLastPoll);
				final StepDelta step = new StepDelta(delta, timeSinceLastPoll, null);
				if (filterSteps(step,
						StringDecoder.decode("",""))) {
					if (useStepSensor) {
						updateSessionSteps((int) step.steps, (int)
								step.duration);
					} else {
						updateSteps((int) step.steps, (int) step.duration);
					}
				}
				lastSensorPoll = now;
				if (timeSinceLastPoll >= 10000) {
					saveLastSaveTime();
				}
			}
			return true;
		}
		return false;
	}

	private int getCurrentDuration() {
		return currentRecord.getDuration();
	}

	/**
	 * Does nothing without a sensor. Uses cached idle and interaction state; a lock is wanted only
	 * if its setting allows, isInteractive is true and the device is not dozing. Otherwise the
	 * sensor lock is released and a timed idle lock may be taken.
	 */
	private void updateWakeLocks() {
		boolean lock = false;
		boolean dozing = false;
		PowerManager pm;
		if (sensorType == 0) {
			return;
		}
		pm = null;
		if (null == isDeviceIdle) {
			pm = (PowerManager) getSystemService(StringDecoder.decode("",""));
			if (null != pm) {
				// The idle state is cached until handleDeviceIdleChange clears it.
				dozing = isDeviceIdle = pm.isDeviceIdleMode();
			} else {
				isDeviceIdle = false;
			}
		} else {
			dozing = isDeviceIdle;
		}
		if (null == isInteractive) {
			if (null == pm) {
				pm = (PowerManager) getSystemService(StringDecoder.decode("",""));
			}
			if (null != pm) {
				// Stored negated, so TRUE matches a non-interactive screen, the same value
				// onScreenOff sets.
				isInteractive = !pm.isInteractive();
			}
			if (null == isInteractive) {
				isInteractive = true;
			}
			if (null == wasInteractive) {
				wasInteractive = !isInteractive;
			}
		}
		if (!isInteractive) {
			wakeLockRetries = 0;
		}
		if (sensorType == Sensor.TYPE_STEP_COUNTER &&
				(!useStepSensor || !isInteractive)) {
			lock = StepUtils.isCounterWakeLockEnabled(this);
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") + lock);
			}
		} else {
			lock = StepUtils.isWakeLockEnabled(this);
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") + lock);
			}
		}
		// With isInteractive false (the value onScreenOn sets) the lock is dropped, and dozing
		// drops it too.
		if (lock &&
				!isInteractive) {
			lock = false;
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("",""));
			}
		}
		if (lock && dozing) {
			lock = false;
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("",""));
			}
		}
		if (!lock) {
			try {
				if (sensorWakeLock != null &&
						sensorWakeLock.isHeld()) {
					sensorWakeLock.release();
				}
			} catch (final Exception ex) {
				AnalyticsLogger.logException(this,
						StringDecoder.decode("",""),
						ex, false);
			}
			// StepUtils.skipIdleWakeLock can turn off the timed idle lock entirely.
			if (StepUtils.skipIdleWakeLock(this)) {
				return;
			}
			if (!dozing) {
				try {
					if (null == idleWakeLock || !idleWakeLock.isHeld()) {
						long time = FeatureFlags.getIdleWakeLockTimeout(this);
						if (time > 0) {
							if (null == pm) {
								pm = (PowerManager) getSystemService(
										StringDecoder.decode("",""));
							}
							if (null != pm) {
								idleWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
										StringDecoder.decode("",""));
								idleWakeLock.acquire(time);
							}
						}
					}
				} catch (final Exception ex) {
					AnalyticsLogger.logException(this,
							StringDecoder.decode("",""),
							ex, false);
				}
			}
			return;
		}
		try {
			// Acquires an untimed partial lock only when none is held and wakeLockRetries has not
			// passed the limit; an acquisition while isInteractive is true counts toward it.
			if (sensorWakeLock == null || !sensorWakeLock.isHeld()) {
				if (wasInteractive) {
					long delay =
							StepUtils.updateWakeStats(this, getPreferences());
					if (StepUtils.isDebugEnabled()) {
						Log.d(logTag,
								StringDecoder.decode("","") + delay);
					}
				}
				wasInteractive = isInteractive;
				int maxRetries = FeatureFlags.getMaxWakeLocks(this);
				if(StepUtils.isDebugEnabled()) {
					Log.d(logTag,
							StringDecoder.decode("","")
									+ wakeLockRetries + StringDecoder.decode("","") + maxRetries);
				}
				if (wakeLockRetries > maxRetries) return;
				if (null == pm) {
					pm = (PowerManager) getSystemService(
							StringDecoder.decode("",""));
				}
				if (null != pm) {
					sensorWakeLock =
							pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
									StringDecoder.decode("",""));
					sensorWakeLock.acquire();
					if (isInteractive) {
						wakeLockRetries++;
					}
				}
			}
		} catch (final Exception ex) {
			AnalyticsLogger.logException(this,
					StringDecoder.decode("",""),
					ex, false);
		}
	}

	/**
	 * Loads today's record through StepUtils or starts a new one, restarts the sync timer if
	 * loaded, starts periodic logging, restores counter state and sets initialized; message 296
	 * then queues a merging database write.
	 */
	private void initializeRecord() {
		long nowMs;
		long nowDay;
		final String extraMessage;
		DailyUsage checkRecord;
		nowMs = System.currentTimeMillis();
		nowDay = DateUtils.getDayStart(nowMs);
		final StringBuilder messageBuilder = new StringBuilder(
				StringDecoder.decode("",""));
		checkRecord = StepUtils.loadRecord(this, nowDay, messageBuilder);
		if (null == checkRecord) {
			checkRecord = new DailyUsage(this, nowMs);
			extraMessage = messageBuilder.toString();
		} else {
			startTime = nowMs;
			lastSyncRealtime =
					SystemClock.elapsedRealtime();
			extraMessage = checkRecord.toLogString();
		}
		currentRecord = checkRecord;
		lastSavedSteps = currentRecord.getSteps();
		String message = StringDecoder.decode("","") +
				lastSavedSteps + StringDecoder.decode("","") + extraMessage;
		logEvent(message);
		lastLoggedSteps = lastSavedSteps;
		logPeriodicState();
		loadState();
		initialized = true;
		mainHandler.sendEmptyMessageDelayed(296, 100);
	}

	/**
	 * Before initialization non-zero deltas still go into the placeholder record, with a log line.
	 * The record's steps, duration and calories and DistanceTracker's running distance are then
	 * passed to widgets and the notification.
	 */
	private synchronized void publishSteps(int todaySteps,
										   int todayDistance, boolean forceWidget) {
		if (!initialized && todaySteps != 0) {
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") +
								todaySteps + StringDecoder.decode("",""));
			}
			logEvent(StringDecoder.decode("","") +
					todaySteps + StringDecoder.decode("",""));
		}
		updateRecord(todaySteps, todayDistance, forceWidget);
		int totalSteps = currentRecord.getSteps();
		int calories = currentRecord.getDuration();
		double totalDistance = currentRecord.getCalories();
		double todayDistance2 = DistanceTracker.addSteps(this, todaySteps, todayDistance);
		if (StepUtils.isDebugEnabled()) {
			Log.d(StringDecoder.decode("",""),
					StringDecoder.decode("","") + totalSteps +
							StringDecoder.decode("","") + calories);
		}
		reportSteps(totalSteps, calories, totalDistance, todayDistance2);
	}

	/**
	 * Resets the poll baseline (pendingAdjust, start and poll times) before starting the source,
	 * so no earlier count is taken as new steps.
	 */
	private void startSettingsActivity(SettingActivity activity, int sensitivity) {
		final long realtime;
		realtime = SystemClock.elapsedRealtime();
		lastSettingsTime = realtime;
		pendingAdjust = 0;
		lastSensorPoll = realtime;
		activity.start(sensitivity);
	}

	/**
	 * Checks a delta for a believable pace and rewrites it in place: too slow shortens the
	 * duration, too fast is zeroed unless buffered idle time makes it believable. Slow small
	 * samples update stepFactor. Returns false when rejected.
	 */
	protected boolean filterSteps(StepDelta step,
										   String message) {
		final SharedPreferences pref = getPreferences();
		int preStepsDelta = 0;
		int preStepsLeft = 0;
		final StepDetector.StepEvent ev = step.event;
		if (ev != null) {
			preStepsDelta = ev.carriedDuration;
			preStepsLeft = ev.bufferedDuration;
		}
		if (stepFactor < 0) {
			stepFactor = pref.getFloat(StringDecoder.decode("",""), 550);
			logEvent(StringDecoder.decode("","") +
					stepFactor);
		}
		// At most 1500 ms per step is used when shortening slow samples.
		float avgMs = stepFactor;
		if (avgMs > 1500) {
			avgMs = 1500;
		}
		boolean accepted = true;
		if (preStepsDelta > 0) {
			if (StepUtils.isDebugEnabled()) {
				Log.d(StringDecoder.decode("",""),
						StringDecoder.decode("","") + step.steps +
								StringDecoder.decode("","") + step.duration +
								StringDecoder.decode("","")
								+ preStepsDelta);
			}
			// The previous idle event's duration extends this delta and is taken out of the
			// remaining buffer.
			step.duration += preStepsDelta;
			preStepsLeft -= preStepsDelta;
		}
		while (true) {
			final long duration = step.duration;
			final long steps = step.steps;
			// Over 1500 ms per step: 10 steps over 60000 ms become 10 * 550 = 5500 ms with the
			// default factor.
			if (duration > 1500L * steps) {
				step.duration = (int) (steps *
						avgMs);
				break;
			}
			// 50 ms per step or less with over 20 steps is too fast: 30 steps in 1000 ms are
			// rejected unless buffered time can be added once.
			if (duration <= steps * 50L &&
					steps > 20L) {
				if (preStepsLeft <= 0) {
					logSampleDecision(message, StringDecoder.decode("",""), step.duration, step.steps);
					logEvent(message + StringDecoder.decode("","") +
									step.steps +
									StringDecoder.decode("","") +
									step.duration
					);
					step.steps = 0;
					step.duration = 0;
					accepted = false;
					break;
				}
				step.duration = duration + preStepsLeft;
				if (StepUtils.isDebugEnabled()) {
					Log.d(StringDecoder.decode("",""),
							StringDecoder.decode("","") +
									step.steps + StringDecoder.decode("","") +
									step.duration);
				}
			} else {
				// Accepted when at least 200 ms per step or at most 1000 steps; under 10 steps at
				// over 50 ms each updates the average: (550 * 100 + 3000) / (5 + 100) = 552.4 for
				// 5 steps in 3000 ms.
				if (duration >= 200L * steps ||
						steps <= 1000L) {
					if (steps < 10L && duration >
							50L * steps) {
						avgMs = (avgMs * 100.0f + duration) * 1.0f / (steps + 100L);
						stepFactor = avgMs;
					}
					break;
				}
				// Large fast jumps with no buffer are zeroed; the next pass sees 0 steps over 0 ms
				// and exits with the sample rejected.
				if (preStepsLeft <= 0) {
					logSampleDecision(message, StringDecoder.decode("",""), step.duration, step.steps);
					logEvent(message + StringDecoder.decode("","") +
							step.steps + StringDecoder.decode("","") +
							step.duration);
					step.steps = 0;
					step.duration = 0;
					accepted = false;
					continue;
				}
				step.duration = duration + preStepsLeft;
				if (StepUtils.isDebugEnabled()) {
					Log.d(StringDecoder.decode("",""),
							StringDecoder.decode("","") +
									step.steps + StringDecoder.decode("","") +
									step.duration);
				}
			}
			// The buffer is used at most once; the next pass checks the extended duration.
			preStepsLeft = 0;
		}
		if (StepUtils.isDebugEnabled()) {
			Log.d(StringDecoder.decode("",""),
					StringDecoder.decode("","") +
							avgMs);
		}
		return accepted;
	}

	/**
	 * Closes the session: if it counted more steps than finalCount it is applied to the day record
	 * and true is returned (session 40, delta 25 gives true). The stored session is removed and
	 * the session ends either way.
	 */
	protected boolean finishSession(int finalCount, int finalDistance) {
		boolean ok = false;
		if (finalCount > 0) {
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag,
						StringDecoder.decode("","") +
								finalCount);
			}
		}
		if (currentSession != null) {
			int count = currentSession.getSteps();
			String message = StringDecoder.decode("","") +
					count + StringDecoder.decode("","") +
					finalCount + StringDecoder.decode("","")
					+ currentRecord.getSteps();
			if (StepUtils.isDebugEnabled()) {
				Log.d(logTag, message);
			}
			logEvent(message);
			if (finalCount < count) {
				currentRecord = currentSession.applyTo(this,
						currentRecord);
				scheduleSave(50);
				ok = true;
			}
			getPreferences().edit()
					.remove(StringDecoder.decode("",""))
					.apply();
		}
		sessionEnded = true;
		currentSession = null;
		return ok;
	}

	/**
	 * Stores the current wall time.
	 */
	public void saveLastSaveTime() {
		getPreferences()
				.edit()
				.putLong(StringDecoder.decode("",""),
						System.currentTimeMillis())
				.apply();
	}

	/**
	 * Empty messages are ignored; the rest are timestamped and appended by message 273 on the main
	 * thread, which flushes through flushLog.
	 */
	protected synchronized void logEvent(String message) {
		if (message == null || message.length() == 0) {
			return;
		}
		message = Logger.getInstance().getTimestamp() +
				StringDecoder.decode("","") + message;
		Message.obtain(mainHandler, 273, message)
				.sendToTarget();
	}

	@Override
	public void handleCallback(Message msg) {
		final DailyUsage nRecord;
		// Worker ids 8192 and above all become 8192, including day index 0; other ids are
		// main-thread messages handled below.
		switch (msg.what > 8192 ? 8192 : msg.what) {
			case 256:
				if (initialized) {
					updateSteps(0, 0);
				} else {
					scheduleSave(150);
				}
				break;
			case 257:
				if (msg.obj instanceof StepDetector.StepEvent) {
					handleStepEvent((StepDetector.StepEvent) msg.obj);
				}
				break;
			case 261:
				updateRecord(0, 0, false);
				break;
			case 263:
				startNewRecord(msg.arg1);
				break;
			case 264:
				sendWidgetUpdate();
				break;
			case 265:
				updateSteps(0, 0);
				refreshAlarms();
				if (StepUtils.isDebugEnabled()) {
					Log.d(StringDecoder.decode(
							"",""),
							StringDecoder.decode("",""));
				}
				StepUtils.buildStatusReport(this, getPreferences(), false);
				break;
			case 8192:
				// Record writes queued on the worker thread
				if (StepUtils.isDebugEnabled()) {
					Log.d(logTag,
							StringDecoder.decode("","") + msg.what);
				}
				if (msg.obj instanceof RecordWrite) {
					writeRecordAsync((RecordWrite) msg.obj);
				}
				break;
			default:
				switch (msg.what) {
					// Deferred startup: after app init and cache resets, StepServiceHolder starts
					// and calls resumeTracking with the paused flag.
					case 272:
						AppInit.init(this);
						StepUtils.resetCaches();
						StepServiceHolder.INSTANCE.init(this);
						StepServiceHolder.INSTANCE.start(this,
								paused -> resumeTracking(paused));
						break;
					case 273:
						if (msg.obj instanceof String) {
							CounterStepService.appendLine(logBuffer,
									String.valueOf(msg.obj));
						}
						flushLog(false, logBuffer);
						break;
					case 274:
						if (msg.obj != null) {
							infoBuffer.append(String.valueOf(msg.obj));
						}
						final long realtime = SystemClock.elapsedRealtime();
						final int len = infoBuffer.length();
						// The info buffer is written above 4096 characters, 5000 ms after the last
						// write, or when its second-to-last character is a newline; otherwise a
						// newline is added and a retry scheduled.
						if (len > 4096 || lastInfoFlush + 5000 < realtime
								|| (len > 2 && infoBuffer.charAt(len - 2) == '\n')) {
							lastInfoFlush = realtime;
							Logger.getInstance().writeInfo(this, infoBuffer.toString());
							infoBuffer.setLength(0);
						} else if (len > 0) {
							infoBuffer.append('\n');
							if (!mainHandler.hasMessages(274)) {
								mainHandler.sendEmptyMessageDelayed(274, 5000);
							}
						}
						break;
					case 275:
						scheduleUpdates(false);
						break;
					case 276:
						logPeriodicState();
						break;
					case 277:
						scheduleUpdates(true);
						break;
					case 278:
						setReceiversEnabled(
								msg.obj instanceof Boolean ? (Boolean) msg.obj : false);
						break;
					case 279:
						refreshAlarms();
						break;
					case 280:
						rescheduleDaily();
						break;
					case 281:
						rescheduleSync();
						break;
					case 288:
						if (msg.obj instanceof Bundle) {
							saveBundleSettings(
									(Bundle) msg.obj);
						}
						break;
					case 289:
						onSessionStart();
						break;
					case 290:
						endSession();
						break;
					case 291:
						updateSessionSteps(0, 0);
						break;
					case 293:
						onInactivityTimeout();
						break;
					case 294:
						saveRecord(currentRecord);
						break;
					case 295:
						// A merged copy from the worker replaces the record only if it is for the
						// same day, after folding in in-memory changes; either way the next widget
						// update is a full one.
						if (msg.obj instanceof DailyUsage
								&& ((DailyUsage) msg.obj).day == currentRecord.day) {
							nRecord =
									(DailyUsage) msg.obj;
							nRecord.merge(currentRecord);
							currentRecord = nRecord;
						}
						pendingFullSave = true;
						final String text = currentRecord.toLogString();
						logEvent(text);
						updateSteps(0, 0);
						break;
					case 296:
						queueRecordWrite(currentRecord, true, true);
						break;
					case 297:
						if (msg.obj instanceof Notification) {
							postNotification(
									(Notification) msg.obj);
						}
						break;
					case 307:
						if (initialized) {
							updateSteps(0, 0);
						} else {
							scheduleSave(150);
						}
						break;
					case 306:
						// Writes the pending reset and reboot markers debounced by applyStepDelta.
						final SharedPreferences.Editor editor = getPreferences().edit();
						saveStepState(editor);
						editor.apply();
						break;
					case 305: {
						final Intent localIntent =
								new Intent(StringDecoder.decode("",""));
						localIntent.setPackage(StringDecoder.decode("",""));
						this.sendBroadcast(localIntent);
						PermissionChecker.log(StringDecoder.decode("",""),
								StringDecoder.decode("",""));
						break;
					}
					case 308:
						WidgetsUtil.refreshAll(this, true);
						break;
				}
		}
	}

	/**
	 * Mutable delta passed to filterSteps, which rewrites steps and duration in place; callers
	 * read the adjusted values afterwards.
	 */
	public static class StepDelta {
		public long steps;
		public long duration;
		public StepDetector.StepEvent event;

		public StepDelta(long nomScale,
						 long nomFPS,
						 StepDetector.StepEvent event) {
			steps = nomScale;
			duration = nomFPS;
			this.event = event;
		}
	}

	/**
	 * A queued database write: a copy of the record taken at enqueue, merge and send-back options,
	 * a log of the write and its creation time for the wait measured in writeRecordAsync.
	 */
	static class RecordWrite {
		final boolean checkFromDb;
		final boolean alwaysSave;
		final StringBuffer log;
		final long createdAt;
		final DailyUsage record;

		public RecordWrite(final DailyUsage rec,
						   final boolean checkFromDb, final boolean alwaysSave) {
			this.checkFromDb = checkFromDb;
			this.alwaysSave = alwaysSave;
			log = new StringBuffer(StringDecoder.decode("",""))
					.append(rec.toLogString());
			createdAt = SystemClock.elapsedRealtime();
			record = rec.clone();
		}
	}

	/**
	 * Connection to NotificationKillService, used by updateForeground when the service does not
	 * keep itself in the foreground; connecting runs handleKillServiceBound.
	 */
	public class KillServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(final ComponentName name,
									   final IBinder binder) {
			handleKillServiceBound(binder);
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {
		}
	}
}
