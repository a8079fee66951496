/*
 * Fans broadcasts out to many different receivers: onReceive switches on the integer kind fixed at
 * construction, casts the stored target to the type that kind expects, and passes the broadcast's
 * effect on to it. Targets include a step counting service, history activities, a steps fragment,
 * connectivity and network-type monitors, an app-install listener registry and several Google Play
 * services ad objects. The receiver itself holds only two final fields; all mutable state lives on
 * the targets, which each case reads and writes directly. A target whose type does not match its
 * kind fails with ClassCastException only when a broadcast arrives, not when the receiver is
 * built.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.internal.util.zzcg;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbz;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzes;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzql;
import com.google.android.gms.internal.ads.zzqr;
import com.google.android.play.core.install.zza;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.SettingListConfigActivity;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;
import stepcounter.pedometer.stepstracker.bp.BpHistoryActivity;
import stepcounter.pedometer.stepstracker.fragment.StepsFragment;
import stepcounter.pedometer.stepstracker.hr.HrHistoryActivity;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.recording.RecordingApiManager;
import stepcounter.pedometer.stepstracker.service.CounterStepService;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import stepcounter.pedometer.stepstracker.utils.StepStatsUtils;

/**
 * Each instance serves exactly one target under one kind, so a caller that needs several targets
 * registers one receiver per target rather than reusing an instance.
 */
public final class DispatchReceiver extends BroadcastReceiver {
    // Selects which kind of target the broadcast is forwarded to.
    public final int kind;
    /**
     * Cast afresh in each case to the type the kind demands; nothing checks at construction that
     * it matches.
     */
    public final Object target;

    /**
     * Binds the default instance to kind 20, whose case casts the target to zzfwu, here the static
     * field d of that class.
     */
    public DispatchReceiver() {
        this.kind = 20;
        this.target = zzfwu.d;
    }

    /**
     * Generic constructor; the caller must pair the kind with a target of the type that kind's
     * case casts to.
     */
    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The owner argument is accepted but never stored; only the target is kept, always under kind
     * 17, which reacts to the audio-becoming-noisy broadcast.
     */
    public DispatchReceiver(zzbz owner, zzea target) {
        this.kind = 17;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Read once into a local so the switch works on a single value for this whole delivery.
        int kind = this.kind;
        switch(kind) {
            case 0: {
                ((DatabaseWrapper)this.target).flush();
                return;
            }
            case 1: {
                // Registering for a sticky broadcast makes the platform replay its last value at
                // once; this check drops that replay so only broadcasts sent after registration
                // reach the holder.
                if(!this.isInitialStickyBroadcast()) {
                    ReceiverHolder receiverHolder = (ReceiverHolder)this.target;
                    // Builds one event from the broadcast plus the holder's stored config and
                    // settings, then hands that event back to the same holder.
                    receiverHolder.dispatch(EventFactory.create(context, intent, (ConfigEntry)receiverHolder.config, (Settings)receiverHolder.settings));
                }
                return;
            }
            // Blood-pressure history screen; a null intent is ignored entirely.
            case 2: {
                BpHistoryActivity bpHistoryActivity = (BpHistoryActivity)this.target;
                if(intent != null) {
                    String action = intent.getAction();
                    // Calling equals on the resolved string rather than on the action keeps a null
                    // action from throwing.
                    if(StringResolver.decode("", "").equals(action)) {
                        long timestamp = intent.getLongExtra(StringResolver.decode("", ""), 0L);
                        // A missing extra reads as 0, which leaves the previous lastTimestamp in
                        // place; for example an extra of 1700 replaces it, while an absent one
                        // does not, yet timeHolder below is stamped with the current time in both
                        // cases.
                        if(timestamp != 0L) {
                            bpHistoryActivity.lastTimestamp = timestamp;
                        }
                        bpHistoryActivity.timeHolder.set(System.currentTimeMillis());
                    }
                }
                return;
            }
            case 3: {
                // Both getClass calls exist only to throw NullPointerException early when context
                // or intent is null, before any state is touched.
                context.getClass();
                intent.getClass();
                StateTracker stateTracker = (StateTracker)this.target;
                // stateType selects the constraint being tracked: 0 listens for charging, 1 for
                // battery level, and any other value for storage; every path of this inner switch
                // returns, so control never falls into case 4.
                switch(stateTracker.stateType) {
                    case 0: {
                        String action = intent.getAction();
                        // The null check is needed because a string switch on a null value throws
                        // NullPointerException.
                        if(action == null) {
                            return;
                        }
                        MultiTypeConverter.getInstance().logDebug(ChargingConstraint.TAG, "Received " + action);
                        // Plug and charging actions both report TRUE and their opposites report
                        // FALSE; any other action is logged and ignored without changing state.
                        switch(action) {
                            case "android.intent.action.ACTION_POWER_CONNECTED": {
                                stateTracker.update(Boolean.TRUE);
                                return;
                            }
                            case "android.intent.action.ACTION_POWER_DISCONNECTED": {
                                stateTracker.update(Boolean.FALSE);
                                return;
                            }
                            case "android.os.action.CHARGING": {
                                stateTracker.update(Boolean.TRUE);
                                return;
                            }
                            case "android.os.action.DISCHARGING": {
                                stateTracker.update(Boolean.FALSE);
                            }
                        }
                        return;
                    }
                    case 1: {
                        if(intent.getAction() == null) {
                            return;
                        }
                        MultiTypeConverter.getInstance().logDebug(BatteryLevelConstraint.TAG, "Received " + intent.getAction());
                        String action = intent.getAction();
                        if(action != null) {
                            // Low battery maps to FALSE and battery okay to TRUE; other actions
                            // leave the tracked state as it was.
                            switch(action) {
                                case "android.intent.action.BATTERY_LOW": {
                                    stateTracker.update(Boolean.FALSE);
                                    return;
                                }
                                case "android.intent.action.BATTERY_OKAY": {
                                    stateTracker.update(Boolean.TRUE);
                                }
                            }
                        }
                        return;
                    }
                    default: {
                        if(intent.getAction() == null) {
                            return;
                        }
                        MultiTypeConverter.getInstance().logDebug(StorageConstraint.TAG, "Received " + intent.getAction());
                        String action = intent.getAction();
                        if(action != null) {
                            // Storage low maps to FALSE and storage okay to TRUE, matching the
                            // battery convention where TRUE means the condition is met.
                            switch(action) {
                                case "android.intent.action.DEVICE_STORAGE_LOW": {
                                    stateTracker.update(Boolean.FALSE);
                                    return;
                                }
                                case "android.intent.action.DEVICE_STORAGE_OK": {
                                    stateTracker.update(Boolean.TRUE);
                                }
                            }
                        }
                        return;
                    }
                }
            }
            // Step counting service: the action is compared in order against strings from
            // StringResolver, so among the branches joined by else-if only the first match runs.
            case 4: {
                CounterStepService service = (CounterStepService)this.target;
                String action = intent.getAction();
                boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
                if(action != null) {
                    if(StringResolver.decode("", "").equals(action)) {
                        // Removing before re-sending keeps at most one message 293 queued;
                        // repeated broadcasts inside 500 ms push it back, so it fires once, 500 ms
                        // after the last one.
                        service.handler.removeMessages(293);
                        service.handler.sendEmptyMessageDelayed(293, 500L);
                        // The old value is saved before being overwritten so the service can
                        // compare the screen state before and after this event.
                        service.previousScreenState = service.screenState;
                        service.screenState = Boolean.TRUE;
                        if(service.active) {
                            service.handler.sendEmptyMessage(289);
                        }
                        service.refreshSteps(false);
                        // elapsedRealtime is monotonic and counts time spent asleep, so this event
                        // time is unaffected when the user changes the wall clock.
                        service.lastEventTime = SystemClock.elapsedRealtime();
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        PowerManager.WakeLock wakeLock = CounterStepService.wakeLock;
                        service.previousScreenState = service.screenState;
                        service.screenState = Boolean.FALSE;
                        if(service.active) {
                            // Message 290 is only queued while the service is active; an inactive
                            // service still refreshes its step count below.
                            service.handler.sendEmptyMessageDelayed(290, 500L);
                        }
                        service.refreshSteps(false);
                        service.lastEventTime = SystemClock.elapsedRealtime();
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        PowerManager.WakeLock wakeLock = CounterStepService.wakeLock;
                        service.restartTracking();
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // The pending record is dropped before a forced refresh so the refresh
                        // cannot reuse it.
                        service.pendingInfo = null;
                        service.refreshSteps(true);
                    }
                    // A fresh if starts here instead of an else-if, so the actions from this point
                    // on are still tested after one of the four branches above has matched.
                    if(StringResolver.decode("", "").equals(action)) {
                        // Recording dirty before handleIntent shows whether that call changed it;
                        // only a change queues message 281, and only when none is already pending,
                        // so bursts collapse into one message 200 ms later.
                        boolean wasDirty = service.dirty;
                        service.handleIntent(intent, true, true);
                        if(wasDirty != service.dirty) {
                            if(!service.handler.hasMessages(281)) {
                                Message message = Message.obtain();
                                message.what = 281;
                                service.handler.sendMessageDelayed(message, 200L);
                            }
                            service.refreshSteps(false);
                        }
                        // A started service refreshes right away; otherwise the update is deferred
                        // by 50 ms.
                        if(service.isStarted) {
                            service.refresh(0, 0, true);
                        }
                        else {
                            service.scheduleUpdate(50L);
                        }
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // A missing extra reads as -1; only the value 1 can trigger the recording
                        // subscription below, while every match still resets the offset and
                        // reschedules message 293.
                        int extraValue = intent.getIntExtra(StringResolver.decode("", ""), -1);
                        service.lastTimeOffset = 0L;
                        service.scheduleUpdate(50L);
                        service.handler.removeMessages(293);
                        service.handler.sendEmptyMessageDelayed(293, 500L);
                        if(extraValue == 1) {
                            RecordingApiManager recordingApiManager = RecordingApiManager.INSTANCE;
                            // Subscribes only when recording has not started yet but a
                            // subscription is recorded as wanted, so a running recording is never
                            // subscribed twice.
                            if(!RecordingApiManager.hasStarted && RecordingApiManager.isSubscribed) {
                                recordingApiManager.subscribeDataInMain(service);
                            }
                        }
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        Message message = Message.obtain();
                        message.what = 263;
                        // Message.arg1 is an int, so the long extra is narrowed to its low 32
                        // bits.
                        message.arg1 = (int)intent.getLongExtra(StringResolver.decode("", ""), 0L);
                        service.handler.sendMessageDelayed(message, 0L);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // running is cleared before stopSelf so code that checks it during
                        // shutdown sees the service as stopped.
                        service.running = false;
                        service.stopSelf();
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        service.handler.sendEmptyMessageDelayed(264, 0L);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        PowerManager.WakeLock wakeLock = CounterStepService.wakeLock;
                        // All three extras default to -1 and the reset runs only if every one is
                        // present and non-negative; for example a date equal to todayInfo.mDate
                        // resets the live record in memory, saves it and notifies, while any other
                        // date is loaded from the database and saved with no notification.
                        long date = intent.getLongExtra(StringResolver.decode("", ""), -1L);
                        long firstValue = intent.getLongExtra(StringResolver.decode("", ""), -1L);
                        long secondValue = intent.getLongExtra(StringResolver.decode("", ""), -1L);
                        if(date >= 0L && firstValue >= 0L && secondValue >= 0L) {
                            StepInfo todayInfo = service.todayInfo;
                            if(date == todayInfo.mDate) {
                                // The long extras are narrowed to int for resetHour; the final
                                // argument to saveInfo is true here and false for other days.
                                todayInfo.resetHour(service, ((int)firstValue), ((int)secondValue));
                                service.todayInfo.setTimeStamp(System.currentTimeMillis());
                                service.saveInfo(service.todayInfo, false, true);
                                service.notifyInfo(service.todayInfo);
                            }
                            else {
                                // A day with no stored record gets a new StepInfo whose id is -1,
                                // so the reset still produces a record to save.
                                StepInfo stepInfo = StepDatabase.getStepInfo(service, date, null);
                                if(stepInfo == null) {
                                    stepInfo = new StepInfo(-1L, date, null);
                                }
                                stepInfo.resetHour(service, ((int)firstValue), ((int)secondValue));
                                stepInfo.setTimeStamp(System.currentTimeMillis());
                                service.saveInfo(stepInfo, false, false);
                            }
                        }
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        service.handler.sendEmptyMessageDelayed(265, 0L);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        PowerManager.WakeLock wakeLock = CounterStepService.wakeLock;
                        service.reportSteps(0, 0, true);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        intent.getBooleanExtra(StringResolver.decode("", ""), false);
                        PowerManager.WakeLock wakeLock = CounterStepService.wakeLock;
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        synchronized(ActivityHelper.lock) {
                        }
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        service.lastTimeOffset = SystemClock.elapsedRealtime();
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // An index of -1 means the extra was absent, and the locale is left
                        // unchanged; the 100 ms update is scheduled either way.
                        int localeIndex = intent.getIntExtra(StringResolver.decode("", ""), -1);
                        if(localeIndex != -1) {
                            LocaleHelper.updateConfigLocale(service, LocaleHelper.getLocaleForIndex(localeIndex));
                        }
                        PowerManager.WakeLock wakeLock = CounterStepService.wakeLock;
                        service.scheduleUpdate(100L);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // Sets resetPending before refreshing the UI, then queues message 311 to
                        // run 3000 ms later.
                        service.resetPending = true;
                        service.updateUi(false);
                        service.handler.sendEmptyMessageDelayed(311, 3000L);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // Unlike the earlier stop branch, this one also sets stopRequested, so the
                        // two exits can be told apart afterwards.
                        service.stopRequested = true;
                        service.running = false;
                        service.stopSelf();
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        CrashConstants.INSTANCE.getClass();
                        // init runs before the flag is set; alarm 43 and message 310 are each
                        // cancelled before being rescheduled 60000 ms ahead, so only one of each
                        // is ever pending.
                        CrashConstants.init(context);
                        CrashConstants.flag = Boolean.TRUE;
                        ScheduleUtils.cancelAlarm(43, context);
                        ScheduleUtils.scheduleAlarm(43, 60000L, context);
                        service.handler.removeMessages(310);
                        service.handler.sendEmptyMessageDelayed(310, 60000L);
                        service.saveCache(0, 0);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        CrashConstants.INSTANCE.getClass();
                        // commit writes the preference synchronously before the in-memory flag is
                        // cleared and the cache is saved.
                        SharedPreferences.Editor editor = CounterStepService.getPrefs(context).edit();
                        editor.putBoolean(CrashConstants.taskKey, false);
                        editor.commit();
                        CrashConstants.flag = Boolean.FALSE;
                        service.saveCache(0, 0);
                    }
                    else if(StringResolver.decode("", "").equals(action)) {
                        // Stored in a static field, so every service instance sees it; a missing
                        // extra reads as 0.
                        CounterStepService.lastExtraValue = intent.getIntExtra(StringResolver.decode("", ""), 0);
                        service.updateUi(false);
                    }
                }
                return;
            }
            case 5: {
                // Connectivity monitor: the current state is queried and stored, and work happens
                // only when it differs from the value before.
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor)this.target;
                boolean wasConnected = connectivityMonitor.connected;
                connectivityMonitor.connected = ConnectivityMonitor.checkConnected(context);
                if(wasConnected != ((ConnectivityMonitor)this.target).connected) {
                    if(Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + ((ConnectivityMonitor)this.target).connected);
                    }
                    ConnectivityMonitor monitor = (ConnectivityMonitor)this.target;
                    TaggedHolder holder = monitor.holder;
                    // On reconnect, every request that has neither completed nor been cleared is
                    // cleared and then restarted or queued, all while holding the request
                    // manager's lock.
                    if(monitor.connected) {
                        RequestManager requestManager = (RequestManager)holder.second;
                        synchronized(requestManager) {
                            RemoteConfig remoteConfig = (RemoteConfig)holder.first;
                            // The loop walks the list returned by Bitmaps.snapshot over the
                            // request set rather than the set itself, with its size read once
                            // before the loop.
                            ArrayList requests = Bitmaps.snapshot(((Set)remoteConfig.requests));
                            int size = requests.size();
                            for(int index = 0; index < size; ++index) {
                                Request2 request = (Request2)requests.get(index);
                                // Restart every request that neither finished nor was cleared.
                                if(!request.isComplete() && !request.isCleared()) {
                                    request.clear();
                                    // While paused, requests go to pendingRequests instead of
                                    // starting; otherwise begin is called at once.
                                    if(remoteConfig.paused) {
                                        ((ArrayList)remoteConfig.pendingRequests).add(request);
                                    }
                                    else {
                                        request.begin();
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Losing connectivity does nothing beyond a null check on the holder.
                        holder.getClass();
                    }
                }
                return;
            }
            case 6: {
                // Drive sync service; the broadcast is ignored when the intent is null or the
                // handler has not been created yet.
                DriveSyncDataService driveSyncDataService = (DriveSyncDataService)this.target;
                if(intent != null) {
                    String action = intent.getAction();
                    if(StringResolver.decode("", "").equals(action)) {
                        Handler handler = driveSyncDataService.handler;
                        if(handler != null) {
                            // Clearing every queued callback and message first leaves exactly one
                            // message 0 pending after this broadcast.
                            handler.removeCallbacksAndMessages(null);
                            driveSyncDataService.handler.sendEmptyMessage(0);
                            LogHelper logHelper = LogHelper.getInstance();
                            StringResolver.decode("", "");
                            StringResolver.decode("", "");
                            logHelper.getClass();
                        }
                    }
                }
                return;
            }
            case 7: {
                // Same handling as the blood-pressure case: a non-zero timestamp extra replaces
                // lastTimestamp, and timeHolder is always stamped with the current time.
                HrHistoryActivity hrHistoryActivity = (HrHistoryActivity)this.target;
                if(intent != null) {
                    String action = intent.getAction();
                    if(StringResolver.decode("", "").equals(action)) {
                        long timestamp = intent.getLongExtra(StringResolver.decode("", ""), 0L);
                        if(timestamp != 0L) {
                            hrHistoryActivity.lastTimestamp = timestamp;
                        }
                        hrHistoryActivity.timeHolder.set(System.currentTimeMillis());
                    }
                }
                return;
            }
            case 8: {
                // Combo dialog: acts only when its host is a MainActivity that reports itself
                // active; any other host makes this a no-op.
                MainComboDialog mainComboDialog = (MainComboDialog)this.target;
                Handler handler = mainComboDialog.handler;
                HostActivity hostActivity = mainComboDialog.requireHostActivity();
                MainActivity mainActivity = null;
                if(hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity)hostActivity;
                }
                if(mainActivity != null && mainActivity.isActive()) {
                    AnimationState2 animation = mainComboDialog.animation;
                    // A running animation is only restarted when goalReached is 0, and in that
                    // path no message is queued.
                    if(animation.running) {
                        if(StepUtils.goalReached == 0) {
                            animation.start();
                        }
                    }
                    else {
                        // With Link inactive the broadcast is dropped; the flag read before
                        // returning has no effect.
                        if(!Link.active) {
                            boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
                            return;
                        }
                        ArrayList stepInfos = mainComboDialog.stepInfos;
                        boolean stepsChanged = stepInfos != null && !stepInfos.equals(Link.currentSteps());
                        FinishListener comboInfo = mainComboDialog.comboInfo;
                        // Refresh at once when the combo goal or the step list no longer matches.
                        boolean refreshNow = comboInfo == null || StepUtils.streakBeforeToday + StepUtils.goalReached != comboInfo.goal || stepsChanged;
                        // Message 1 is removed before either send, so at most one is ever pending;
                        // for example a streakBeforeToday of 4 plus goalReached of 1 equals a
                        // stored goal of 5, so no immediate refresh is needed.
                        handler.removeMessages(1);
                        if(refreshNow) {
                            handler.sendEmptyMessage(1);
                        }
                        else {
                            // When the goal is already reached and the stored combo is in state 1,
                            // it returns with message 1 removed and not re-sent; otherwise message
                            // 1 is queued 8 ms out.
                            if(StepUtils.goalReached == 1) {
                                FinishListener currentCombo = mainComboDialog.comboInfo;
                                if(currentCombo != null && currentCombo.state == 1) {
                                    return;
                                }
                            }
                            handler.sendEmptyMessageDelayed(1, 8L);
                        }
                    }
                }
                return;
            }
            case 9: {
                // When enabled is set the helper ignores every broadcast.
                MainEntranceHelper mainEntranceHelper = (MainEntranceHelper)this.target;
                if(mainEntranceHelper.enabled) {
                    return;
                }
                String decoded = StringResolver.decode("", "");
                String action = null;
                if(intent != null) {
                    action = intent.getAction();
                }
                // TextUtils.equals tolerates a null action, which occurs when the intent itself is
                // null.
                if(TextUtils.equals(decoded, action)) {
                    mainEntranceHelper.hideLottie();
                    mainEntranceHelper.stopPulse();
                }
                else {
                    Handler handler = mainEntranceHelper.handler;
                    int entranceId = mainEntranceHelper.entranceId;
                    // Any pending message for this entrance is removed before re-sending, so
                    // repeated broadcasts leave one message due 8 ms after the last.
                    if(handler.hasMessages(entranceId)) {
                        handler.removeMessages(entranceId);
                    }
                    handler.sendEmptyMessageDelayed(entranceId, 8L);
                }
                return;
            }
            case 10: {
                // Maps the active network to a code: SecurityException gives 0, no connected
                // network 1, TYPE_WIFI 2, TYPE_WIMAX 5, TYPE_ETHERNET 9 gives 7, other non-mobile
                // types 8, and TYPE_MOBILE, TYPE_MOBILE_DUN and TYPE_MOBILE_HIPRI go on to the
                // subtype switch.
                NetworkTypeReporter networkTypeReporter = (NetworkTypeReporter)this.target;
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                int networkType;
                resolve: {
                    if(connectivityManager != null) {
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                        catch(SecurityException e) {
                            networkType = 0;
                            break resolve;
                        }
                        if(networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                            break resolve;
                        }
                        int type = networkInfo.getType();
                        if(type != 0) {
                            if(type == 1) {
                                networkType = 2;
                                break resolve;
                            }
                            if(type != 4 && type != 5) {
                                if(type == 6) {
                                    networkType = 5;
                                }
                                else if(type == 9) {
                                    networkType = 7;
                                }
                                else {
                                    networkType = 8;
                                }
                                break resolve;
                            }
                        }
                        // Mobile connections are classified by their radio subtype.
                        switch(networkInfo.getSubtype()) {
                            case 1: 
                            case 2: {
                                networkType = 3;
                                break resolve;
                            }
                            case 3: 
                            case 4: 
                            case 5: 
                            case 6: 
                            case 7: 
                            case 8: 
                            case 9: 
                            case 10: 
                            case 11: 
                            case 12: 
                            case 14: 
                            case 15: 
                            case 17: {
                                networkType = 4;
                                break resolve;
                            }
                            case 13: {
                                networkType = 5;
                                break resolve;
                            }
                            case 18: {
                                networkType = 2;
                                break resolve;
                            }
                            case 20: {
                                if(ListUtil.sdkInt >= 29) {
                                    networkType = 9;
                                    break resolve;
                                }
                                // This break leaves only the switch, so NR below API 29 falls
                                // through to the 0 assigned after the block.
                                break;
                            }
                            default: {
                                networkType = 6;
                                break resolve;
                            }
                        }
                    }
                    // Reached only when there is no ConnectivityManager or when the subtype is NR
                    // below API 29.
                    networkType = 0;
                }
                // On API 31 and later, code 5, from LTE or WiMAX, does not report straight away: a
                // TelephonyCallback is registered on the main executor and then unregistered, and
                // this method itself makes no report in that path.
                if(ListUtil.sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                        telephonyManager.getClass();
                        TelephonyNetworkCallback telephonyNetworkCallback = new TelephonyNetworkCallback(networkTypeReporter, 0);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyNetworkCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyNetworkCallback);
                    }
                    catch(RuntimeException e) {
                        NetworkTypeReporter.updateNetworkType(networkTypeReporter, 5);
                    }
                }
                else {
                    NetworkTypeReporter.updateNetworkType(networkTypeReporter, networkType);
                }
                return;
            }
            case 11: {
                // Same classification as case 10, but the SDK level comes from Util2.sdkInt, the
                // result goes to NetworkTypeReporter2, and the callback is built with 1 instead of
                // 0.
                NetworkTypeReporter2 networkTypeReporter = (NetworkTypeReporter2)this.target;
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                int networkType;
                resolve: {
                    if(connectivityManager != null) {
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                        catch(SecurityException e) {
                            networkType = 0;
                            break resolve;
                        }
                        if(networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                            break resolve;
                        }
                        int type = networkInfo.getType();
                        if(type != 0) {
                            if(type == 1) {
                                networkType = 2;
                                break resolve;
                            }
                            if(type != 4 && type != 5) {
                                if(type == 6) {
                                    networkType = 5;
                                }
                                else if(type == 9) {
                                    networkType = 7;
                                }
                                else {
                                    networkType = 8;
                                }
                                break resolve;
                            }
                        }
                        // Mobile connections are classified by their radio subtype.
                        switch(networkInfo.getSubtype()) {
                            case 1: 
                            case 2: {
                                networkType = 3;
                                break resolve;
                            }
                            case 3: 
                            case 4: 
                            case 5: 
                            case 6: 
                            case 7: 
                            case 8: 
                            case 9: 
                            case 10: 
                            case 11: 
                            case 12: 
                            case 14: 
                            case 15: 
                            case 17: {
                                networkType = 4;
                                break resolve;
                            }
                            case 13: {
                                networkType = 5;
                                break resolve;
                            }
                            case 18: {
                                networkType = 2;
                                break resolve;
                            }
                            case 20: {
                                // As in case 10, below API 29 this break exits only the switch,
                                // leaving 0 as the result.
                                if(Util2.sdkInt >= 29) {
                                    networkType = 9;
                                    break resolve;
                                }
                                break;
                            }
                            default: {
                                networkType = 6;
                                break resolve;
                            }
                        }
                    }
                    networkType = 0;
                }
                // On API 31 and later, code 5 is handed to the telephony callback instead of being
                // reported here; a RuntimeException falls back to reporting 5.
                if(Util2.sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                        telephonyManager.getClass();
                        TelephonyNetworkCallback telephonyNetworkCallback = new TelephonyNetworkCallback(networkTypeReporter, 1);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyNetworkCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyNetworkCallback);
                    }
                    catch(RuntimeException e) {
                        NetworkTypeReporter2.updateNetworkType(networkTypeReporter, 5);
                    }
                }
                else {
                    NetworkTypeReporter2.updateNetworkType(networkTypeReporter, networkType);
                }
                return;
            }
            case 12: {
                // Settings list screen; any of four actions triggers a refresh.
                SettingListConfigActivity settingListConfigActivity = (SettingListConfigActivity)this.target;
                String action = intent.getAction();
                if(action != null && (StringResolver.decode("", "").equals(action) || StringResolver.decode("", "").equals(action) || StringResolver.decode("", "").equals(action) || StringResolver.decode("", "").equals(action))) {
                    // Both the list and the adapter must already exist, so a broadcast arriving
                    // before they are built is ignored rather than throwing.
                    if(settingListConfigActivity.settingList != null && settingListConfigActivity.adapter != null) {
                        settingListConfigActivity.refreshItems();
                        settingListConfigActivity.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 13: {
                HandlerHolder handlerHolder = (HandlerHolder)this.target;
                ((Handler)handlerHolder.handler).post(new DispatchTask3(handlerHolder, 14));
                return;
            }
            case 14: {
                // Steps fragment; the action decides which part of the screen is updated.
                StepsFragment fragment = (StepsFragment)this.target;
                String action = intent.getAction();
                Bundle extras = intent.getExtras();
                if(StringResolver.decode("", "").equals(action)) {
                    if(extras != null) {
                        // Missing extras read as 0, so an incomplete broadcast resets steps,
                        // active minutes and distance to zero.
                        int steps = extras.getInt(StringResolver.decode("", ""), 0);
                        if(steps != fragment.steps) {
                            fragment.steps = steps;
                        }
                        fragment.activeMinutes = extras.getInt(StringResolver.decode("", ""), 0);
                        fragment.distance = extras.getDouble(StringResolver.decode("", ""), 0.0);
                        extras.getDouble(StringResolver.decode("", ""), 0.0);
                        // The extra is negated, so a stored true means tracking is off; when this
                        // value equals the current one, a broadcast is sent with a false extra
                        // instead of the field being updated.
                        boolean trackingEnabled = !extras.getBoolean(StringResolver.decode("", ""), false);
                        if(trackingEnabled != fragment.autoTrackingEnabled) {
                            fragment.autoTrackingEnabled = trackingEnabled;
                        }
                        else {
                            IntentDispatcher.from(context).send(new Intent(StringResolver.decode("", "")).putExtra(StringResolver.decode("", ""), false));
                        }
                        fragment.applyStateAndRefresh(fragment.autoTrackingEnabled, false);
                    }
                }
                else if(StringResolver.decode("", "").equals(action)) {
                    if(extras != null) {
                        // getFloat returns 0 for missing keys; the three values are stored in
                        // static FloatUtil fields, so every user of FloatUtil sees them, before
                        // the header is redrawn.
                        float xValue = extras.getFloat(StringResolver.decode("", ""));
                        float yValue = extras.getFloat(StringResolver.decode("", ""));
                        float zValue = extras.getFloat(StringResolver.decode("", ""));
                        FloatUtil floatUtil = FloatUtil.getFloatHolder(fragment.requireHostActivity());
                        floatUtil.getClass();
                        FloatUtil.xValue = xValue;
                        FloatUtil.yValue = yValue;
                        FloatUtil.zValue = zValue;
                        fragment.updateHeader(null);
                    }
                }
                else if(StringResolver.decode("", "").equals(action)) {
                    // The old total is remembered so that the work below runs only when reloading
                    // changed it.
                    int previousTotal = fragment.todayState.total;
                    fragment.loadStateAndPermissions();
                    TodayState todayState = fragment.todayState;
                    if(todayState.total != previousTotal) {
                        // The copy is taken before the ratios are recomputed, so applyState
                        // receives the state as it was loaded.
                        TodayState stateCopy = todayState.copy();
                        RefreshFlags.instance.getClass();
                        RefreshFlags.pending = true;
                        Context appContext = fragment.getAppContext();
                        TodayState currentState = fragment.todayState;
                        currentState.getClass();
                        // A total of 0 skips the division, and in that case applyState is never
                        // called.
                        if(currentState.total > 0) {
                            // Share of the total for each of the seven entries.
                            for(int index = 0; index < 7; ++index) {
                                // Each of the seven counts is divided by the total; for example a
                                // count of 3 out of a total of 12 gives 0.25.
                                currentState.ratios[index] = currentState.counts[index].intValue() * 1.0f / currentState.total;
                            }
                            // Level is raised to at least 3, never lowered.
                            if(currentState.level < 3) {
                                currentState.level = 3;
                            }
                            // Only the largest of the seven ratios is passed on, together with the
                            // total.
                            StepStatsUtils.updateStats(appContext, ((Number)ArrayUtils.max(currentState.ratios)).floatValue(), currentState.total, null);
                            fragment.applyState(stateCopy);
                        }
                    }
                }
                else if(StringResolver.decode("", "").equals(action)) {
                    // Refreshes subtitle, header, achievement card and data, with the delay
                    // scheduled before the first data refresh.
                    fragment.updateSubtitle();
                    fragment.updateHeader(null);
                    fragment.scheduleRefreshDelay();
                    fragment.updateAchievementCard();
                    fragment.tryRefreshData();
                }
                else if(StringResolver.decode("", "").equals(action)) {
                    String tag = StepsFragment.TAG;
                    // A smaller variant of the branch above: only the delayed refresh and the data
                    // reload.
                    fragment.scheduleRefreshDelay();
                    fragment.tryRefreshData();
                }
                else if(StringResolver.decode("", "").equals(action)) {
                    String tag = StepsFragment.TAG;
                    // Delegates to the resume path with false, as if the fragment had come back to
                    // the foreground.
                    fragment.onResumeRefresh(false);
                }
                return;
            }
            case 15: {
                ((zzbcn)this.target).c();
                return;
            }
            case 16: {
                ((zzbfi)this.target).d(3);
                return;
            }
            case 17: {
                // The constant-first equals tolerates a null action; only the audio-becoming-noisy
                // broadcast, which the platform sends when audio output is about to move to the
                // speaker, produces an AudioEvent built with 6.
                if("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((zzea)this.target).h(new AudioEvent(6));
                }
                return;
            }
            case 18: {
                // Holding the registry lock, collects every registered receiver whose IntentFilter
                // lists this action, then calls each one with the same context and intent.
                zzcg registry = (zzcg)this.target;
                synchronized(registry) {
                    // Matches are collected before any is called, so the map is not being iterated
                    // while receivers run; they still run under the lock.
                    ArrayList matchingReceivers = new ArrayList();
                    for(Object entryObject: ((Set)registry.b.entrySet())) {
                        Map.Entry entry = (Map.Entry)entryObject;
                        if(((IntentFilter)entry.getValue()).hasAction(intent.getAction())) {
                            matchingReceivers.add(((BroadcastReceiver)entry.getKey()));
                        }
                    }
                    int size = matchingReceivers.size();
                    for(int index = 0; index < size; ++index) {
                        ((BroadcastReceiver)matchingReceivers.get(index)).onReceive(context, intent);
                    }
                }
                return;
            }
            case 19: {
                // The work is wrapped with this receiver and the context and handed to the
                // executor in field a, so onReceive returns before it runs.
                ContextTask contextTask = new ContextTask(14, this, context);
                ((zzes)this.target).a.execute(contextTask);
                return;
            }
            case 20: {
                zzfwu screenMonitor = (zzfwu)this.target;
                // Screen off calls a with true and sets b; screen on does the reverse; other
                // actions change nothing.
                if(intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    screenMonitor.a(true, screenMonitor.c);
                    screenMonitor.b = true;
                    return;
                }
                if(intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    screenMonitor.a(false, screenMonitor.c);
                    screenMonitor.b = false;
                }
                return;
            }
            case 21: {
                InstallListenerRegistry installListenerRegistry = (InstallListenerRegistry)this.target;
                // Only broadcasts naming this app's own package are handled; others are logged and
                // dropped.
                boolean ownPackage = context.getPackageName().equals(intent.getStringExtra("package.name"));
                ListenerLogger logger = installListenerRegistry.logger;
                if(!ownPackage) {
                    logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", new Object[]{intent.getStringExtra("package.name")});
                    return;
                }
                logger.log("List of extras in received intent:");
                // Every extra is logged, then the install state is built from status, downloaded
                // bytes, total bytes, error code and package name, each missing number defaulting
                // to 0.
                for(String key: intent.getExtras().keySet()) {
                    logger = installListenerRegistry.logger;
                    logger.log("Key: %s; value: %s", new Object[]{key, intent.getExtras().get(key)});
                }
                logger = installListenerRegistry.logger;
                logger.log("List of extras in received intent needed by fromUpdateIntent:");
                logger.log("Key: %s; value: %s", new Object[]{"install.status", intent.getIntExtra("install.status", 0)});
                logger.log("Key: %s; value: %s", new Object[]{"error.code", intent.getIntExtra("error.code", 0)});
                zza installState = new zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                installListenerRegistry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{installState});
                synchronized(installListenerRegistry) {
                    // Listeners are iterated over a new HashSet copy while holding the registry
                    // lock, so a listener that adds or removes listeners during its callback does
                    // not disturb this loop.
                    for(Object listener: new HashSet(installListenerRegistry.listeners)) {
                        ((InstallStateListener)listener).onStateUpdate(installState);
                    }
                    return;
                }
            }
            case 22: {
                // As in case 1, the replayed sticky broadcast is ignored, and only fresh
                // broadcasts reach the capabilities receiver.
                if(!this.isInitialStickyBroadcast()) {
                    zzqr capabilitiesReceiver = (zzqr)this.target;
                    capabilitiesReceiver.b(zzql.a(context, intent, capabilitiesReceiver.j, capabilitiesReceiver.i, capabilitiesReceiver.a()));
                }
                return;
            }
            default: {
                // The default covers every kind not listed, negative ones included; user present
                // sets e to true, screen off sets it to false, and Objects.equals tolerates a null
                // action.
                zzs screenState = (zzs)this.target;
                if(Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    screenState.e = true;
                    return;
                }
                if("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    screenState.e = false;
                }
            }
        }
    }
}
