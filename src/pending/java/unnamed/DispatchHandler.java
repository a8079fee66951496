package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import ltd.inston.core.service.DownloadService;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.ads.banner.NativeBannerLifeCycle;
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity;
import stepcounter.pedometer.stepstracker.model.StepState;

public final class DispatchHandler extends Handler {
    public final Object target;
    public final int type;

    public DispatchHandler(StepStateMachine stateMachine) {
        super(Looper.getMainLooper());
        this.type = 11;
        StringResolver.resolve("", "");
        this.target = stateMachine;
    }

    private final void handleCodecMessage(Message msg) {
        OutputMirroringSurface owner = (OutputMirroringSurface) this.target;
        int what = msg.what;
        QueuedInput request = null;
        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        AtomicReference error = owner.pendingError;
                        IllegalStateException exception = new IllegalStateException(String.valueOf(what));
                        while (!error.compareAndSet(null, exception) && error.get() == null) {
                        }
                    } else {
                        Bundle bundle = (Bundle) msg.obj;
                        try {
                            owner.codec.setParameters(bundle);
                        } catch (RuntimeException e) {
                            AtomicReference error = owner.pendingError;
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    owner.condition.open();
                }
            } else {
                request = (QueuedInput) msg.obj;
                int index = request.index;
                MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                long presentationTimeUs = request.presentationTimeUs;
                int flags = request.flags;
                try {
                    Object lock = OutputMirroringSurface.queueLock;
                    synchronized (lock) {
                        owner.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e2) {
                    AtomicReference error = owner.pendingError;
                    while (!error.compareAndSet(null, e2) && error.get() == null) {
                    }
                }
            }
        } else {
            request = (QueuedInput) msg.obj;
            int index = request.index;
            int size = request.size;
            long presentationTimeUs = request.presentationTimeUs;
            int flags = request.flags;
            try {
                owner.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e3) {
                AtomicReference error = owner.pendingError;
                while (!error.compareAndSet(null, e3) && error.get() == null) {
                }
            }
        }
        if (request != null) {
            ArrayDeque arrayDeque = OutputMirroringSurface.paramsPool;
            synchronized (arrayDeque) {
                arrayDeque.add(request);
            }
        }
    }

    private final void dispatchBroadcasts(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        BroadcastDispatcher dispatcher = (BroadcastDispatcher) this.target;
        while (true) {
            int size;
            PendingBroadcast[] broadcasts;
            int i;
            synchronized ((HashMap) dispatcher.receivers) {
                size = ((ArrayList) dispatcher.pendingBroadcasts).size();
                if (size <= 0) {
                    return;
                }
                broadcasts = new PendingBroadcast[size];
                ((ArrayList) dispatcher.pendingBroadcasts).toArray(broadcasts);
                ((ArrayList) dispatcher.pendingBroadcasts).clear();
                i = 0;
            }
            for (; i < size; i++) {
                PendingBroadcast broadcast = broadcasts[i];
                int receiverCount = ((ArrayList) broadcast.receivers).size();
                for (int j = 0; j < receiverCount; j++) {
                    ReceiverRecord record = (ReceiverRecord) ((ArrayList) broadcast.receivers).get(j);
                    if (!record.dead) {
                        record.receiver.onReceive((Context) dispatcher.context, (Intent) broadcast.intent);
                    }
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            case 0: {
                InputBufferQueue queue = (InputBufferQueue) this.target;
                queue.getClass();
                int what = msg.what;
                PendingInput request = null;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            AtomicReference error = queue.pendingError;
                            IllegalStateException exception = new IllegalStateException(String.valueOf(what));
                            while (!error.compareAndSet(null, exception) && error.get() == null) {
                            }
                        } else {
                            queue.condition.open();
                        }
                    } else {
                        request = (PendingInput) msg.obj;
                        int index = request.index;
                        MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                        long presentationTimeUs = request.presentationTimeUs;
                        int flags = request.flags;
                        try {
                            Object lock = InputBufferQueue.queueLock;
                            synchronized (lock) {
                                queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference error = queue.pendingError;
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    request = (PendingInput) msg.obj;
                    int index = request.index;
                    int size = request.size;
                    long presentationTimeUs = request.presentationTimeUs;
                    int flags = request.flags;
                    try {
                        queue.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e2) {
                        AtomicReference error = queue.pendingError;
                        while (!error.compareAndSet(null, e2) && error.get() == null) {
                        }
                    }
                }
                if (request != null) {
                    ArrayDeque arrayDeque = InputBufferQueue.paramsPool;
                    synchronized (arrayDeque) {
                        arrayDeque.add(request);
                    }
                }
                return;
            }
            case 1:
                handleCodecMessage(msg);
                return;
            case 2: {
                BackWelcomeActivity welcomeActivity = (BackWelcomeActivity) this.target;
                msg.getClass();
                super.handleMessage(msg);
                if (msg.what == 256) {
                    boolean featureFlag = StringUtilExtKt.widgetsFeatureFlag;
                    ExitCallback exitCallback = welcomeActivity.exitCallback;
                    if (exitCallback == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    exitCallback.onExit();
                    welcomeActivity.finish();
                }
                return;
            }
            case 3: {
                super.handleMessage(msg);
                BottomSheetDialogBase bottomSheetDialogBase = (BottomSheetDialogBase) this.target;
                Dialog dialog = bottomSheetDialogBase.dialog;
                if (dialog != null && dialog.isShowing()) {
                    Window window = dialog.getWindow();
                    if (window != null && msg.what == 1) {
                        try {
                            int themeStyle = bottomSheetDialogBase.themeStyle;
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
            case 4:
                super.handleMessage(msg);
                if (msg.what == 1) {
                    ((RateDialogConfig) this.target).onResult(msg.arg1, msg.arg2, (Boolean) msg.obj);
                    return;
                }
                return;
            case 5:
                if (msg.what == 0) {
                    Log.e("checkUpdate", "stop.....");
                    ((DownloadService) this.target).stopSelf();
                    return;
                }
                return;
            case 6: {
                HeartRateResultActivity heartRateResultActivity = (HeartRateResultActivity) this.target;
                msg.getClass();
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 1 && !heartRateResultActivity.hintDisabled) {
                    View view = (View) heartRateResultActivity.hintView.getValue();
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    }
                    return;
                } else if (what == 2) {
                    heartRateResultActivity.isWaiting = false;
                    return;
                } else {
                    return;
                }
            }
            case 7:
                dispatchBroadcasts(msg);
                return;
            case 8: {
                NativeBannerLifeCycle bannerLifeCycle = (NativeBannerLifeCycle) this.target;
                msg.getClass();
                int what = msg.what;
                if (what == 1) {
                    StringResolver.resolve("", "");
                    boolean featureFlag = StringUtilExtKt.widgetsFeatureFlag;
                    bannerLifeCycle.refresh(true);
                    return;
                } else if (what == 2) {
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    boolean featureFlag = StringUtilExtKt.widgetsFeatureFlag;
                    bannerLifeCycle.refresh(false);
                    return;
                } else {
                    return;
                }
            }
            case 9: {
                msg.getClass();
                super.handleMessage(msg);
                ProfileGenderFragment profileGenderFragment = (ProfileGenderFragment) this.target;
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
                                handler.removeMessages(5);
                                stepStateMachine.setState(StepState.COUNTING);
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
                        boolean featureFlag = StringUtilExtKt.widgetsFeatureFlag;
                        stepStateMachine.finish();
                        return;
                    case 5:
                        if (!stepStateMachine.released && stepStateMachine.state.isAnimating()) {
                            stepStateMachine.animationFrame = (stepStateMachine.animationFrame % 3) + 1;
                            stepStateMachine.setState(stepStateMachine.state);
                            stepStateMachine.handler.sendEmptyMessageDelayed(5, 500);
                            return;
                        }
                        return;
                    case 6:
                        if (!stepStateMachine.released && stepStateMachine.state == StepState.PREPARING) {
                            stepStateMachine.handler.removeMessages(5);
                            stepStateMachine.setState(StepState.READY);
                            return;
                        }
                        return;
                    case 7:
                        if (!stepStateMachine.released && stepStateMachine.state == StepState.COUNTING) {
                            boolean countingFlag = StringUtilExtKt.widgetsFeatureFlag;
                            stepStateMachine.finish();
                            return;
                        }
                        return;
                    case 8:
                        if (stepStateMachine.demoRunning) {
                            int nextIndex = stepStateMachine.demoIndex + 1;
                            stepStateMachine.demoIndex = nextIndex;
                            StepState[] stepStateArr = StepStateMachine.DEMO_STATES;
                            if (nextIndex < stepStateArr.length) {
                                StepState stepState = stepStateArr[nextIndex];
                                stepStateMachine.setState(stepState);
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
            default: {
                AsyncInputQueue queue = (AsyncInputQueue) this.target;
                queue.getClass();
                int what = msg.what;
                InputRequest request = null;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                AtomicReference error = queue.pendingError;
                                IllegalStateException exception = new IllegalStateException(String.valueOf(what));
                                while (!error.compareAndSet(null, exception) && error.get() == null) {
                                }
                            } else {
                                Bundle bundle = (Bundle) msg.obj;
                                try {
                                    queue.codec.setParameters(bundle);
                                } catch (RuntimeException e6) {
                                    AtomicReference error = queue.pendingError;
                                    while (!error.compareAndSet(null, e6) && error.get() == null) {
                                    }
                                }
                            }
                        } else {
                            queue.condition.signal();
                        }
                    } else {
                        request = (InputRequest) msg.obj;
                        int index = request.index;
                        MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                        long presentationTimeUs = request.presentationTimeUs;
                        int flags = request.flags;
                        try {
                            if (Build.VERSION.SDK_INT >= 31) {
                                queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            } else {
                                Object lock = AsyncInputQueue.queueLock;
                                synchronized (lock) {
                                    queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                                }
                            }
                        } catch (RuntimeException e7) {
                            AtomicReference error = queue.pendingError;
                            while (!error.compareAndSet(null, e7) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    request = (InputRequest) msg.obj;
                    int index = request.index;
                    int size = request.size;
                    long presentationTimeUs = request.presentationTimeUs;
                    int flags = request.flags;
                    try {
                        queue.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e10) {
                        AtomicReference error = queue.pendingError;
                        while (!error.compareAndSet(null, e10) && error.get() == null) {
                        }
                    }
                }
                if (request != null) {
                    ArrayDeque arrayDeque = AsyncInputQueue.paramsPool;
                    synchronized (arrayDeque) {
                        arrayDeque.add(request);
                    }
                }
                return;
            }
        }
    }

    public DispatchHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    public DispatchHandler(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    public DispatchHandler(Looper looper, StepTracker stepTracker) {
        super(looper);
        type = 10;
        target = stepTracker;
    }
}
