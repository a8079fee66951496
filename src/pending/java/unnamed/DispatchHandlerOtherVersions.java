package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import ltd.inston.core.service.DownloadService;

import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.ads.banner.NativeBannerLifeCycle;
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity;

/**
 * DispatchHandler's kinds that belong to other versions of their screens, moved out unchanged: 2 (a welcome-back
 * screen with an exit callback), 4 (a rate dialog config), 5 (the maker's download service), 6 (a heart-rate result
 * screen with a delayed hint), 8 (a native banner lifecycle). The screens of this build never create these kinds and
 * lack the members they read, so this stays in src/pending.
 */
public final class DispatchHandlerOtherVersions extends Handler {
    public final Object target;
    public final int type;

    public DispatchHandlerOtherVersions(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            case 2: {
                BackWelcomeActivity welcomeActivity = (BackWelcomeActivity) this.target;
                msg.getClass();
                super.handleMessage(msg);
                if (msg.what == 256) {
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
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
            case 8: {
                NativeBannerLifeCycle bannerLifeCycle = (NativeBannerLifeCycle) this.target;
                msg.getClass();
                int what = msg.what;
                if (what == 1) {
                    StringResolver.resolve("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    bannerLifeCycle.refresh(true);
                    return;
                } else if (what == 2) {
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    bannerLifeCycle.refresh(false);
                    return;
                } else {
                    return;
                }
            }
            default:
                return;
        }
    }
}
