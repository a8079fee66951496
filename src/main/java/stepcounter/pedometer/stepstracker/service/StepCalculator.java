/*
 * Turns a cumulative step-counter reading (event.stepType) into a step count and duration for
 * CounterStepService, using the service's last value and times and then replacing them. A reading
 * is accepted when time moved forward and the counter rose, or when the rise implies more than 100
 * ms per step. An accepted reading may have its duration replaced by the carryover from
 * onInactive. It is then filtered by the service and recorded, either into the previous day's
 * stored record or via updateSteps. computeSteps returns the steps, -1 for negative event steps,
 * -2 when filterSteps rejects, and 0 when the reading is not accepted.
 */
package stepcounter.pedometer.stepstracker.service;

import android.os.SystemClock;
import android.util.Log;

import app.backup.DailyUsage;
import app.startup2.StringDecoder;
import counter.StepServiceHolder;
import app.data.DateUtils;
import app.data.StepStore;
import support.AppSettings;
import app.support.StepDetector;

public class StepCalculator {

    /**
     * -1 means no carryover; onInactive sets it, and the next accepted reading with a positive
     * value uses it and resets it to -1.
     */
    private long carryover=-1;


    public StepCalculator(){

    }


    int computeSteps(StepDetector.StepEvent event, CounterStepService stepService) {
        long now = SystemClock.elapsedRealtime();
        long wallNow = System.currentTimeMillis();
        long today = DateUtils.millisToDateKey(wallNow);
        long lastEventTime = stepService.lastEventTime;
        long lastEventWall = stepService.lastEventWallTime; // wall time

        int lastStepValue = stepService.lastStepValue;
        int steps = 0;
        boolean consistent = false;
        boolean rebootEvent = false;

        // A last event time of Long.MAX_VALUE is taken as a reboot marker; it keeps such readings
        // out of the reset and plausibility branch.
        if (lastEventTime == Long.MAX_VALUE) {
            rebootEvent = true;
        }

        if (AppSettings.isVerboseLogEnabled()) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + stepService.lastStepValue + StringDecoder.decode("", "") + stepService.lastEventTime + StringDecoder.decode("", "") + stepService.lastEventWallTime);
        }

        // The service's baseline moves to this reading before any checks, so even a rejected
        // reading becomes the new baseline; the locals keep the old values for the difference.
        stepService.lastStepValue = stepService.baseStepValue = event.stepType;
        stepService.lastEventTime = now;
        stepService.lastEventWallTime = wallNow;

        long previousDate = DateUtils.millisToDateKey(lastEventWall);

        if (AppSettings.isVerboseLogEnabled()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event.stepType + StringDecoder.decode("", "") + lastStepValue + StringDecoder.decode("", "") + event.interval + StringDecoder.decode("", "") + now + StringDecoder.decode("", "") + lastEventTime + StringDecoder.decode("", "") + wallNow + StringDecoder.decode("", "") + lastEventWall + StringDecoder.decode("", "") + carryover);
        }
        stepService.logMessage(StringDecoder.decode("", "") + event.stepType + StringDecoder.decode("", "") + lastStepValue + StringDecoder.decode("", "") + event.interval + StringDecoder.decode("", "") + now + StringDecoder.decode("", "") + lastEventTime + StringDecoder.decode("", "") + wallNow + StringDecoder.decode("", "") + lastEventWall + StringDecoder.decode("", "") + carryover);

        // first check: elapsed time moved forward and the counter increased
        boolean timeForward = now > lastEventTime || (now == lastEventTime && event.interval > 0);

        if (timeForward && event.stepType > lastStepValue) {
            consistent = true;
        } else if(event.steps<0){

            stepService.logMessage(StringDecoder.decode("", "") + event.steps);
            // The baseline has already moved to this reading when this returns.
            return -1;

        } else if ((event.stepType != lastStepValue) && ! rebootEvent) {

            // the counter went backwards: treat it as a reset
            if(event.stepType<lastStepValue){
                lastEventTime = 0;
                lastStepValue = 0;
            }
            int stepDiff = event.stepType - lastStepValue;

            // without an interval, fall back to the wall-clock gap since the last event
            if(event.interval<=0){
                // The wall gap is written into event.interval. Example: 30 steps over a 5000 ms
                // gap gives 3000 < 5000, which is accepted.
                if (lastEventWall < wallNow && stepDiff * 100 < (event.interval = (int) (wallNow - lastEventWall))) {
                    consistent = true;
                }

                if (!consistent) {
                    // Falls back to the elapsed time since boot, which the check below then
                    // compares against.
                    event.interval = (int) now;
                }

            }

            // plausible only if each step took more than 100 ms
            if(!consistent){
                if (event.interval > 0) {
                    if (stepDiff * 100 < event.interval) {
                        consistent = true;
                    }
                }
            }

        }

        if(consistent) {
            // After a reset lastStepValue is 0 here, so the steps equal the whole new reading.
            steps = event.stepType - lastStepValue;
            long duration = event.interval;
            if (AppSettings.isVerboseLogEnabled()) {
                Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + steps + StringDecoder.decode("", "") + duration);
            }
            if (duration <= 0) {
                // After a reset lastEventTime is 0, so this is the time since boot.
                duration = (now - lastEventTime);
            }

            if(carryover>0){
                    // The carryover replaces the duration only if it exceeds 100 ms per step and
                    // is shorter than the duration; above 7.5 minutes (450,000 ms) it is first
                    // capped at stepFactor times event.steps. Example: 20 steps, duration 600,000
                    // and carryover 120,000 give a duration of 120,000.
                    if(carryover>steps*100 && carryover<duration){
                        if(carryover>7.5*60*1000){
                            if(carryover > stepService.stepFactor *event.steps){
                                carryover = (long) ( stepService.stepFactor *event.steps);
                            }
                        }
                        duration= carryover;
                    }
                    carryover=-1;
            }

            long finalDuration = duration;
            CounterStepService.StepDelta stepDelta = new CounterStepService.StepDelta(steps, finalDuration, event);
            // filterSteps may rewrite the delta in place, so steps and duration are read back from
            // it below.
            if(stepService.filterSteps(stepDelta, StringDecoder.decode("", ""))==false){
                return -2;
            }
            steps = (int) stepDelta.steps;
            duration = stepDelta.duration;

            // with an active sensor session the steps are recorded only if the session cannot be finished
            boolean recordNow = (stepService.useStepSensor && !stepService.sessionEnded)
                    ? !stepService.finishSession(steps, (int) duration)
                    : true;

            if (recordNow) {
                stepService.logMessage(StringDecoder.decode("", "") + steps + StringDecoder.decode("", "") + duration);
                // When the previous event fell on another day not held by the current record, a
                // one-day gap books the steps at the previous event's wall time in that day's
                // stored record. A gap of -1 counts them in the current day. Any other gap records
                // nothing.
                if (previousDate != today && stepService.currentRecord.dateKey != previousDate) {
                    int dayDiff = DateUtils.daysBetweenKeys(stepService, previousDate, today);
                    if (1 == dayDiff) {

                        DailyUsage record = StepStore.loadRecord(stepService,previousDate);
                        if (null == record) {
                            // With no stored record for that day, a new one is built from the
                            // previous event's wall time.
                            record = new DailyUsage(stepService,lastEventWall);
                        }
                        record.recordAt(stepService,lastEventWall,steps,(int)duration);
                        StepStore.saveRecord(stepService,record);

                    } else if (-1 == dayDiff) {

                        stepService.updateSteps(steps, (int) duration);

                    }
                } else {

                    if (AppSettings.isVerboseLogEnabled()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + steps + StringDecoder.decode("", "") + duration);
                    }
                    stepService.updateSteps(steps, (int) duration);
                }
            }  else {
                // A session that finished takes the overflow path instead of recording steps,
                // flags a reboot when the marker was seen, and still calls updateSteps with zeros.
                StepServiceHolder.INSTANCE.handleOverflow(stepService, lastStepValue, event.stepType);

                if(rebootEvent){
                    stepService.justRebooted = 1;
                }
                stepService.updateSteps(0,0);
            }

        }
        if (AppSettings.isVerboseLogEnabled()) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + stepService.lastStepValue + StringDecoder.decode("", "") + stepService.lastEventTime + StringDecoder.decode("", "") + stepService.lastEventWallTime);
        }
        return steps;
    }

    void setCarryover(long carryover) {
        this.carryover = carryover;
    }

    /**
     * Delegates to computeSteps with the same return codes.
     */
    int process(StepDetector.StepEvent event, CounterStepService stepService) {
        return computeSteps(event, stepService);
    }

    // the time without sensor events is taken as the walking time of the next steps
    void onInactive(long inactiveMs) {
        setCarryover(inactiveMs);
    }
}
