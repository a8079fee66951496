/*
 * Routes messages to one target, choosing behaviour by a type code fixed at construction: 3 sets
 * window animations on a bottom sheet dialog, 9 advances the profile guide after a gender choice,
 * 10 polls a step tracker, and 11 drives a step state machine. State machine messages schedule one
 * another: starting a count arms timeout message 7, animating states repost tick 5 every 500 ms,
 * and a demo reposts 8 every 5000 ms until FINISHED. Types without a case ignore every message.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;


import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.model.StepState;

public final class DispatchHandler extends Handler {
    /**
     * Cast on each message to the class the type implies, so a target that does not match its type
     * makes handleMessage throw ClassCastException.
     */
    public final Object target;
    public final int type;

    /**
     * Binds to the main looper with type 11, so every state machine transition runs on the UI
     * thread.
     */
    public DispatchHandler(StepStateMachine stateMachine) {
        super(Looper.getMainLooper());
        this.type = 11;
        StringResolver.resolve("", "");
        this.target = stateMachine;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            case 3: {
                super.handleMessage(msg);
                BottomSheetDialogBase bottomSheetDialogBase = (BottomSheetDialogBase) this.target;
                Dialog dialog = bottomSheetDialogBase.getDialog();
                // Animations are applied only while the dialog is showing and only for message 1;
                // any other message is dropped.
                if (dialog != null && dialog.isShowing()) {
                    Window window = dialog.getWindow();
                    if (window != null && msg.what == 1) {
                        try {
                            int themeStyle = bottomSheetDialogBase.dialogStyle;
                            // A dialogStyle of 0 means none was set, so a default slide-in style
                            // is used; any other value is taken as a style resource.
                            if (themeStyle == 0) {
                                window.setWindowAnimations(R.style.DialogStyleSlideIn2LeftOut2Right);
                                return;
                            }
                            window.setWindowAnimations(themeStyle);
                            return;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 9: {
                msg.getClass();
                super.handleMessage(msg);
                ProfileGenderFragment profileGenderFragment = (ProfileGenderFragment) this.target;
                // Messages that arrive after the fragment is detached do nothing.
                if (profileGenderFragment.isAdded()) {
                    if (msg.what == 256) {
                        android.app.Activity host = profileGenderFragment.getActivity();
                        ProfileGuideActivity guideActivity = null;
                        if (host instanceof ProfileGuideActivity) {
                            guideActivity = (ProfileGuideActivity) host;
                        }
                        // a gender was picked: go on to the next page if the gender page is still the one shown
                        if (guideActivity != null && guideActivity.isCurrentPage(profileGenderFragment)) {
                            guideActivity.onNextClicked();
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 10: {
                StepTracker stepTracker = (StepTracker) this.target;
                int what = msg.what;
                // 275 polls with false and 277 with true; any other code is ignored.
                if (what == 275) {
                    stepTracker.pollSteps(false);
                    return;
                } else if (what == 277) {
                    stepTracker.pollSteps(true);
                    return;
                } else {
                    return;
                }
            }
            case 11:
                StepStateMachine stepStateMachine = (StepStateMachine) this.target;
                msg.getClass();
                switch (msg.what) {
                    // Most branches first check released so late messages change nothing; 3
                    // finishes unconditionally and 8 checks demoRunning instead.
                    case 1:
                        if (!stepStateMachine.released && stepStateMachine.state == StepState.IDLE) {
                            stepStateMachine.setState(StepState.PREPARING);
                            return;
                        }
                        return;
                    case 2:
                        Handler handler = stepStateMachine.handler;
                        if (!stepStateMachine.released && !stepStateMachine.paused) {
                            StepState current = stepStateMachine.state;
                            if (current == StepState.IDLE || current == StepState.PREPARING || current == StepState.READY) {
                                // Counting supersedes the preparing animation, so pending frame
                                // ticks are cleared before the state changes.
                                handler.removeMessages(5);
                                stepStateMachine.setState(StepState.COUNTING);
                                // The start time and timeout message 7 bound a count: if the state
                                // is still COUNTING when 7 arrives, the count is finished.
                                stepStateMachine.countStartTime = SystemClock.elapsedRealtime();
                                StepStateMachine.Companion.getClass();
                                handler.sendEmptyMessageDelayed(7, ((Number) StepStateMachine.countTimeout.getValue()).longValue());
                                return;
                            }
                            return;
                        }
                        return;
                    case 3:
                        stepStateMachine.finish();
                        return;
                    case 4:
                        if (stepStateMachine.released) {
                            return;
                        }
                        boolean featureFlag = StepUtils.widgetsFeatureFlag;
                        stepStateMachine.finish();
                        return;
                    case 5:
                        if (!stepStateMachine.released && stepStateMachine.state.isAnimating()) {
                            // Cycles the frame through 1, 2, 3: frame 3 gives 3 % 3 + 1 = 1 and an
                            // initial 0 gives 1; setting the same state again redraws it with the
                            // new frame.
                            stepStateMachine.animationFrame = (stepStateMachine.animationFrame % 3) + 1;
                            stepStateMachine.setState(stepStateMachine.state);
                            stepStateMachine.handler.sendEmptyMessageDelayed(5, 500);
                            return;
                        }
                        return;
                    case 6:
                        // PREPARING becomes READY and its animation ticks stop; from any other
                        // state the message does nothing.
                        if (!stepStateMachine.released && stepStateMachine.state == StepState.PREPARING) {
                            stepStateMachine.handler.removeMessages(5);
                            stepStateMachine.setState(StepState.READY);
                            return;
                        }
                        return;
                    case 7:
                        if (!stepStateMachine.released && stepStateMachine.state == StepState.COUNTING) {
                            boolean countingFlag = StepUtils.widgetsFeatureFlag;
                            stepStateMachine.finish();
                            return;
                        }
                        return;
                    case 8:
                        if (stepStateMachine.demoRunning) {
                            // Steps through DEMO_STATES one entry per message; once the index
                            // passes the end, nothing is set and no next message is queued, while
                            // demoRunning stays true.
                            int nextIndex = stepStateMachine.demoIndex + 1;
                            stepStateMachine.demoIndex = nextIndex;
                            StepState[] stepStateArr = StepStateMachine.DEMO_STATES;
                            if (nextIndex < stepStateArr.length) {
                                StepState stepState = stepStateArr[nextIndex];
                                stepStateMachine.setState(stepState);
                                // Reaching FINISHED ends the demo and clears every pending message
                                // on the handler, including any count timeout or frame tick.
                                if (stepState == StepState.FINISHED) {
                                    stepStateMachine.demoRunning = false;
                                    handler = stepStateMachine.handler;
                                    handler.removeCallbacksAndMessages(null);
                                    return;
                                }
                                stepStateMachine.handler.sendEmptyMessageDelayed(8, 5000);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * Builds a handler of any type on the given looper; the caller must pass a target matching
     * that type.
     */
    public DispatchHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Uses the no-argument Handler constructor, which binds to the calling thread's looper.
     */
    public DispatchHandler(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Type 10 handler for a step tracker, run on the supplied looper.
     */
    public DispatchHandler(Looper looper, StepTracker stepTracker) {
        super(looper);
        type = 10;
        target = stepTracker;
    }
}
