/*
 * Keeps a single step tracker that runs a hardware step sensor while at least one probe is
 * registered, turning sensor totals into a running step count. addProbe calls start when nothing
 * is running; start checks permission, sensor hardware and device support, configures the sensor,
 * creates a main-looper handler, and then calls pollSteps(true). Each poll reads either a
 * time-based estimate or the sensor total and passes any increase to applySteps. applySteps may
 * wake an attached session's state machine and records when the first step arrived. removeProbe
 * tears everything down once the set of probes becomes empty.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.EnumSet;

import stepcounter.pedometer.stepstracker.SettingActivity;
import stepcounter.pedometer.stepstracker.model.StepState;
import stepcounter.pedometer.stepstracker.utils.SoftStepProbe.FromType;
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents;

public final class StepTracker {

    static {
        StringResolver.i("", "");
    }

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the object is fully built.
     */
    public static volatile StepTracker instance;

    /**
     * Sources that currently want tracking; the sensor is started when the first one is added and
     * stopped when the set becomes empty again.
     */
    public final EnumSet activeProbes = EnumSet.noneOf(FromType.class);
    public StepSession session;
    public SettingActivity activity;
    public DispatchHandler handler;
    /**
     * Stays -1 until start stamps it with elapsedRealtime; applySteps only measures the delay to
     * the first step when this is positive.
     */
    public long startTime = -1L;
    public long firstStepTime = -1L;
    /**
     * Total steps applied since the last start, which resets it to 0; removeProbe leaves it
     * unchanged.
     */
    public int stepCount = 0;
    /**
     * Replaced by the user's sensitivity in start and passed to configure reduced by one, so the
     * default of 2 becomes 1.
     */
    public int sensorRate = 2;
    /**
     * Set only while still negative and never reset by start, so it keeps the start-to-first-step
     * delay of the first session this instance recorded.
     */
    public long runningMillis = -1L;
    public volatile boolean running;

    public static StepTracker getInstance() {
        if (instance == null) {
            synchronized (StepTracker.class) {
                if (instance == null) {
                    instance = new StepTracker();
                }
            }
        }
        return instance;
    }

    /**
     * With z true the step total comes from the time-based estimate in syncSteps, otherwise from
     * the sensor's running total. Only a positive difference is applied, so a lower reading never
     * reduces stepCount: a total of 120 against a count of 100 applies 20.
     */
    public final void pollSteps(boolean z) {
        synchronized (this) {
            if (running) {
                if (z) {
                    syncSteps();
                } else {
                    synchronized (this) {
                        if (activity != null && SettingActivity.supported) {
                            int newSteps = (int) activity.getTotalSteps() - stepCount;
                            if (newSteps > 0) {
                                StringResolver.i("", "");
                                applySteps(newSteps);
                            }
                        }
                    }
                }
                // Each message is queued only if it is not already pending, so repeated polls do
                // not stack duplicate timers.
                DispatchHandler dispatchHandler = handler;
                if (dispatchHandler != null) {
                    if (!dispatchHandler.hasMessages(275)) {
                        handler.sendEmptyMessageDelayed(275, 400L);
                    }
                    if (!handler.hasMessages(277)) {
                        handler.sendEmptyMessageDelayed(277, 1000L);
                    }
                }
            }
        }
    }

    /**
     * Returns false and changes no fields when permission, hardware or support is missing. On
     * success it resets the count and first-step time, but not runningMillis.
     */
    public final boolean start(Context context) {
        if (!PermissionChecker.hasPermission(context)) {
            if (StepUtils.widgetsFeatureFlag) {

            }
            return false;
        }
        if (StepUtils.widgetsFeatureFlag) {

        }
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        boolean z = false;
        // Either a step counter or a step detector is enough, but the device must also pass
        // isDeviceAllowed and SettingActivity.supported.
        if (packageManager != null
                && (packageManager.hasSystemFeature("android.hardware.sensor.stepcounter")
                    || packageManager.hasSystemFeature("android.hardware.sensor.stepdetector"))
                && StepUtils.isDeviceAllowed(context) && SettingActivity.supported != false) {
            sensorRate = StepUtils.getSensitivity(context);
            activity = new SettingActivity();
            stepCount = 0;
            firstStepTime = -1L;
            startTime = SystemClock.elapsedRealtime();
            activity.configure(165, 66, sensorRate - 1);
            activity.startSensor();
            handler = new DispatchHandler(Looper.getMainLooper(), this);
            // Set before the first poll, because pollSteps does nothing unless running is true.
            running = true;
            pollSteps(true);
            z = true;
        }
        return z;
    }

    public final synchronized void syncSteps() {
        if (activity != null && SettingActivity.supported) {
            // Whole seconds since start, truncated, so 2500 ms counts as 2.
            long elapsedSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000L;
            int newSteps = (int) activity.estimateSteps((int) elapsedSeconds, stepCount) - stepCount;
            if (newSteps > 0) {
                StringResolver.i("", "");
                applySteps(newSteps);
            }
        }
    }

    /**
     * Not synchronized itself, but the calls shown here come from synchronized methods, which
     * guard stepCount and firstStepTime.
     */
    public final void applySteps(int incomingSteps) {
        long now = SystemClock.elapsedRealtime();
        stepCount += incomingSteps;
        if (StepUtils.widgetsFeatureFlag) {

        }
        if (session != null) {
            SessionState3 sessionState = session.state;
            StepStateMachine stateMachine = sessionState.stateMachine;
            if (stateMachine != null && stepCount - sessionState.baseSteps > 0) {
                // Steps counted since the session's base: a count of 105 against a base of 103
                // gives 2, which is enough to wake an IDLE machine.
                int newSteps = stepCount - sessionState.baseSteps;
                // At least two new steps wake an idle state machine.
                if (stateMachine.enabled && !stateMachine.paused && stateMachine.state == StepState.IDLE && newSteps >= 2) {
                    stateMachine.stage = 1;
                    stateMachine.setState(StepState.WALKING);
                    Handler handler = stateMachine.handler;
                    // Messages 5, 1, 6 and 2 are scheduled 0.5, 5, 10 and 30 seconds after waking,
                    // and any pending message 4 is cancelled.
                    handler.sendEmptyMessageDelayed(5, 500L);
                    handler.sendEmptyMessageDelayed(1, 5000L);
                    handler.sendEmptyMessageDelayed(6, 10000L);
                    handler.sendEmptyMessageDelayed(2, 30000L);
                    handler.removeMessages(4);
                    if (stateMachine.callback != null) {
                        stateMachine.callback.run();
                    }
                }
            }
        }
        if (firstStepTime < 0L) {
            firstStepTime = now;
            // Shadows the field. It stays -1 when the tracker was never started, and in that case
            // runningMillis would be set to -1.
            long startTime = -1L;
            if (this.startTime > 0L) {
                startTime = now - this.startTime;
            }
            if (runningMillis < 0L) {
                runningMillis = startTime;
            }
            // If FIRST_STEP was the only probe, this also stops the sensor and clears the session.
            removeProbe(FromType.FIRST_STEP);
        }
    }

    /**
     * A null context is rejected, and FIRST_STEP is accepted only once
     * WidgetEvents.widgetUserRecorded is set. When already running the type is just added, and the
     * EnumSet ignores duplicates. Otherwise the type is added only if start succeeds.
     */
    public final synchronized boolean addProbe(FromType type, Context context) {
        if (context == null) {
            if (StepUtils.widgetsFeatureFlag) {

            }
            return false;
        }
        if (type == FromType.FIRST_STEP && !WidgetEvents.widgetUserRecorded) {
            if (StepUtils.widgetsFeatureFlag) {

            }
            return false;
        }
        if (running) {
            activeProbes.add(type);
            if (StepUtils.widgetsFeatureFlag) {

            }
            return true;
        }
        if (!start(context)) {
            return false;
        }
        activeProbes.add(type);
        if (StepUtils.widgetsFeatureFlag) {

        }
        return true;
    }

    public final synchronized void removeProbe(FromType type) {
        // Returns at once for a type that is not registered, so a repeated removal has no effect.
        if (!activeProbes.remove(type)) return;
        if (StepUtils.widgetsFeatureFlag) {

        }
        if (activeProbes.isEmpty() && running) {
            if (handler != null) {
                handler.removeMessages(275);
                handler.removeMessages(277);
            }
            if (activity != null) {
                // Exceptions from stopSensor are caught so that the state below is still cleared
                // and running becomes false.
                try {
                    activity.stopSensor();
                } catch (Exception e) {
                    if (StepUtils.widgetsFeatureFlag) {

                    }
                }
            }
            if (StepUtils.widgetsFeatureFlag) {

            }
            running = false;
            activity = null;
            handler = null;
            session = null;
        }
    }
}
