package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import broadcast.LocalBroadcaster;
import app.dialogs.FirstGuideDialog;
import app.dialogs.PermissionBottomSheet;
import app.dialogs.PermissionDialog;
import app.dialog.BaseFragment;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import app.receiver.WeakHandler;
import network.NetworkUtils;
import pages.PageHost;
import pages.PageListener;
import permission.NotificationPermission;
import app.startup2.StringDecoder;
import app.todaycard.TodayCardStore;
import update.UpdateStateListener;
import app.support.AdManager;
import utils.Analytics;
import app.support.LocaleManager;
import app.support.Logger;
import app.support.StepUtils;
import utils.VolumeHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;

public class MainActivity extends BaseActivity implements BaseFragment.Callback
        , WeakHandler.HandlerCallback
        , UpdateStateListener
        , PageHost
        , PageListener
        , HourReminderDialog.ResultListener
        , NotificationPermissionDialog.Callback
        , WaterReminderDialog.ReminderListener {

    private static final String TAG = StringDecoder.decode("", "");

    boolean dialogShowing = false;
    WeakHandler<MainActivity> uiHandler = null;
    boolean isRated = false;

    public static class Flags {
        public static boolean adShown = false;
        public static boolean isEnabled = true;
        public static boolean hidden = false;
        public static boolean isFirstRun = true;
        public static boolean askedPermission = false;
        public static boolean alarmSet = false;
        public static boolean dirty = false;
        public static boolean adShown2 = false;
        public static boolean dialogShown = false;
        public static boolean adsLoaded = false;
        public static int retryCount = 0;
        public static boolean isBlocked = false;
        public static boolean isDebugging = false;
        public static boolean cancelled = false;
        public static boolean isCounting = false;
        public static boolean backupNeeded = false;
        public static boolean isCanceled = false;

        public static void reset() {
            isFirstRun = true;
            isCounting = false;
            dirty = false;
            retryCount = 0;
            isEnabled = true;
            adsLoaded = false;
            isAdLoaded = false;
            dialogShown = false;
            adShown = false;
            isDebugging = false;
            isCanceled = false;
            adShown2 = false;
            alarmSet = false;
            isBlocked = false;
            backupNeeded = false;
            cancelled = false;
            askedPermission = false;
        }
    }

    public static boolean isActive = false;

    ConstraintLayout rootLayout;
    private FrameLayout adContainer2;

    private View guideView;

    boolean canRefresh = true;
    boolean hasShown = false;

    SoundPool soundPool = null;

    private int pendingRequests = 0;
    private int launchCount = 0;
    private boolean isGoalSet = false;
    private boolean dialogShown2 = false;
    private SetWaterCupDlg cupDialog;

    private boolean hasPermission = false;

    private long permissionRequestTime = 0;
    private boolean hadActivityPermission = false;
    private boolean autoStart = true;
    private long lastAlarmTime = 0;

    private int loadStep = 0;

    long lastPermissionRequest = 0L;
    boolean hasChecked = false;

    private void initSoundPool() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder()
                .setMaxStreams(7)
                .setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                ).build();
        WeakReference<MainActivity> weakRef = new WeakReference<>(this);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                Activity activity = weakRef.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                float vol = VolumeHelper.getVolume(activity);
                int streamId = pool.play(sampleId, vol, vol, 1, 0, 1);
                if (StepUtils.isDebugEnabled()) {
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + streamId);
                }
            }
        });
        try {
            AssetFileDescriptor fd = getAssets().openFd(StringDecoder.decode("", ""));
            soundPool.load(fd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean runStartupChecks2() {

        if (!isActive) {
            return false;
        }

        if (canRefresh) {
            canRefresh = false;


            if (hasPermission) {
                if (StepUtils.isDebugEnabled())
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return false;
            }

            boolean isDefault = LocaleManager.isDefaultLanguage(this);
            AdManager ads = AdManager.getInstance(this);

            if (!ads.hasVisibleFragment(this)) {
                if (!StepUtils.isSetProfile(this)) {
                    canRefresh = false;
                    boolean ad_canShow = ads.isEligible(this, isDefault);
                    if (ad_canShow) {

                        try {
                            if (!StepUtils.isConfigEnabled(this, StringDecoder.decode("", ""))) {
                                boolean showedAd = tryShowInterstitial();
                                if (showedAd) {
                                    revertReviewCount();
                                    return false;
                                }

                                PermissionBottomSheet dialog = new FirstGuideDialog();
                                Map<String, String> data = new HashMap<>();
                                data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                dialog.saveExtras(data);

                                ads.showInternal(this, dialog, true, true, false);
                                StepUtils.saveBooleanConfig(this, StringDecoder.decode("", ""), true);
                                dialogShown2 = true;

                            } else if ((ads.needsPrompt(this)) &&
                                    !StepUtils.isConfigEnabled(this, StringDecoder.decode("", ""))) {
                                boolean showedAd = tryShowInterstitial();
                                if (showedAd) {
                                    revertReviewCount();
                                    return false;
                                }

                                PermissionBottomSheet dialog = new FirstGuideDialog();
                                Map<String, String> data = new HashMap<>();
                                data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                dialog.saveExtras(data);

                                ads.showInternal(this, dialog, true, true, false);
                                StepUtils.saveBooleanConfig(this, StringDecoder.decode("", ""), true);
                                dialogShown2 = true;
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else if (!NetworkUtils.isAvailable(this)) {
                        if (!StepUtils.isConfigEnabled(this, StringDecoder.decode("", ""))) {
                            Analytics.logEvent(this, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        } else if (ads.needsPrompt(this)) {
                            Analytics.logEvent(this, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                } else {
                    canRefresh = true;
                }
            }

            return ads.hasVisibleFragment(this);
        }
        return false;
    }

    private boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        if (300 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                clearPendingFlags(4);
                sendRefreshBroadcast();
            } else {
                // Permission denied
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""))) {
                        if(SystemClock.elapsedRealtime() < lastAlarmTime + 300){
                            showProgressDialog2();
                        } else {
                            if(loadStep >= 1){
                                showProgressDialog2();
                                StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
                            } else {
                                new PermissionDialog().show(this, 1);
                                StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
                            }
                        }


                    } else {
                        loadStep++;
                        new PermissionDialog().show(this, 1);
                        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
                    }
                }

            }

        } else if (((301 == requestCode) || (302 == requestCode)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            if (NotificationPermission.isGranted(this)) {
                checkPermissions();

                if (302 == requestCode) {
                    Analytics.logEvent(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + StringDecoder.decode("", "")
                        );
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + StringDecoder.decode("", "")
                        );
                    }
                    LocalBroadcaster.getInstance(this).sendBroadcast(
                            new Intent(StringDecoder.decode("", ""))
                                    .setPackage(StringDecoder.decode("", ""))
                    );
                }

            } else {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
                if (StepUtils.isDebugEnabled())
                    Logger.get().d(TAG, StringDecoder.decode("", "") + shouldShowRationale + StringDecoder.decode("", "") + isRated);

                // Stays true only when the notification settings were opened directly
                boolean openedSettings = true;
                if (!isRated && !shouldShowRationale) {
                    if (uiHandler != null) {
                        MainActivity that = this;
                        uiHandler.postDelayed(() -> {
                            that.markTabsReady();
                        }, 500L);
                    }

                    boolean lowHistory = Math.abs(lastPermissionRequest - System.currentTimeMillis()) <= 266;
                    if (lowHistory) {
                        StepUtils.openNotificationSettings(this);
                    } else {
                        openedSettings = false;
                    }
                } else {
                    openedSettings = false;
                }

                if (!openedSettings) {
                    checkPermissions();
                }

                if (302 == requestCode) {
                    if (!openedSettings) {
                        scheduleDeferredUpdate();
                    } else {
                        if (uiHandler != null) {
                            MainActivity that = this;
                            uiHandler.postDelayed(() -> {
                                that.markResumed();
                            }, 500L);
                        }
                    }
                }
            }
        } else if (304 == requestCode || 305 == requestCode) {
            if (NotificationPermission.isGranted(this)) {

                boolean resumeSecond = dismissPopupFragment();
                boolean resumeThird = dismissSecondaryFragment();

                if (resumeSecond) {
                    pauseCurrentFragment();
                }

                if (resumeThird) {
                    resumeCurrentFragment();
                }

                String hourNum = HourReminderDialog.ReminderState.INSTANCE.getCurrentValue();
                String waterTag = WaterReminderDialog.ReminderState.instance.getTag();
                if (304 == requestCode && !TextUtils.isEmpty(hourNum)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + hourNum
                        );
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + hourNum
                        );
                    }

                } else if (305 == requestCode && !TextUtils.isEmpty(waterTag)) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                TodayCardStore.getCachedKey(this) + StringDecoder.decode("", "") + waterTag
                        );
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                TodayCardStore.getCacheKey(this) + StringDecoder.decode("", "") + waterTag
                        );
                    }

                }

            } else {

                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
                boolean hadRationale = this.hadActivityPermission;

                if (hadRationale && !shouldShowRationale) {
                    if (StepUtils.isDebugEnabled())
                        Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    resetPermissionState();
                    handleReviewPrompt();
                } else if (!hadRationale && shouldShowRationale) {
                    Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    resetPermissionState();
                    handleReviewPrompt();
                } else {
                    Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    NotificationPermissionDialog.companion.open(this);
                }
                if (StepUtils.isDebugEnabled())
                    Logger.get().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shouldShowRationale + StringDecoder.decode("", "") + this.hadActivityPermission + StringDecoder.decode("", "") + (System.currentTimeMillis() - permissionRequestTime));
            }


        }

        return false;
    }

    // Inflates the one-time guide overlay; returns true once the guide step has been taken
    private boolean showGuideIfNeeded() {
        if (Flags.isCanceled) {
            Flags.isCanceled = false;
            return false;
        }

        if (!Flags.isEnabled) {
            return false;
        }

        if (StepUtils.getGuideMoreState(this) == 0) {
            if (adContainer2 != null) {
                ViewStub layoutStub = (ViewStub) adContainer2.findViewById(R.id.vsb_old);
                if (layoutStub.getParent() != null) {

                    TodayFragment today = getFirstCard();
                    if (today != null) {
                        today.scrollToTop();
                    }

                    layoutStub.setLayoutResource(R.layout.layout_guide_more_set_old);
                    guideView = layoutStub.inflate();
                    adContainer2.setVisibility(View.VISIBLE);

                    MainActivity that = this;
                    TextView gotIt = guideView.findViewById(R.id.tv_guide_got_it);
                    gotIt.setOnClickListener((view) -> {
                        that.onGotItClick(view);
                    });
                }
                markMainActivityVisible(this);
                StepUtils.setGuideMoreShown(this);
                Flags.isEnabled = false;
                return true;
            }
        }
        return false;
    }

    private boolean hasNoPendingRequests() {
        if (StepUtils.isDebugEnabled()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + launchCount);
        }
        return launchCount == 0;
    }

}
