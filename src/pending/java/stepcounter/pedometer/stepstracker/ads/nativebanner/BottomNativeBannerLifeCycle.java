/*
 * Ties a bottom native banner ad to an activity's lifecycle through the shared NativeBannerManager
 * singleton. Method a loads an ad whose layout depends on a saved preference and, outside the
 * splash screen, shows the banner at once and again when an ad finishes loading. Method d destroys
 * the manager's ad, and f reloads it only for MainActivity in banner mode 0 or 1.
 */
package stepcounter.pedometer.stepstracker.ads.nativebanner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import adconfig.AdConfigFactory;

import adlistener.AdLoadListener;

import admanager.NativeBannerManager;

import config.DebugConfig;

import helper.AppPrefs;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

import util.AdSwitchConfig;
import util.AdTagUtils;
import util.DisplayUtils;

public class BottomNativeBannerLifeCycle implements DefaultLifecycleObserver {


    private Activity activity;

    private ViewGroup container;

    public BottomNativeBannerLifeCycle(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.container = viewGroup;
    }

    /**
     * True only for MainActivity with banner mode 0 or 1; any other activity or mode skips the
     * reload in f.
     */
    private boolean isBannerAllowed() {
        return activity instanceof MainActivity &&
                (AdSwitchConfig.getInstance().getBannerMode() == 1||AdSwitchConfig.getInstance().getBannerMode() == 0);
    }

    @Override
    public void a(LifecycleOwner owner) {
        int layoutRes = getLayoutRes(activity);
        // The tag is built only in debug builds, and release builds pass null.
        String tn = DebugConfig.isDebug ? AdTagUtils.buildTag("底部小卡") : null;
        int iconWidth = activity.getResources().getInteger(R.integer.ad_native_banner_icon_size);
        boolean isOpenAdptiHieht = DisplayUtils.isAdaptiveHeight(activity);
        // The ad is loaded even on the splash screen; only the showing steps below are skipped
        // there.
        NativeBannerManager.getInstance().loadAd(activity, AdConfigFactory.createNativeBannerConfig(activity, R.layout.ad_native_banner,
                layoutRes, tn, iconWidth, isOpenAdptiHieht));
        if (activity instanceof SplashInActivity) {
            //splash界面，不显示原生的小卡样式
            return;
        }

        //其他界面显示底部小卡
        NativeBannerManager.getInstance().showBanner(activity, container, 0);
        // The banner is shown with 0 right away, and the listener shows it again with 1 once an ad
        // loads.
        NativeBannerManager.getInstance().setAdListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                NativeBannerManager.getInstance().showBanner(activity, container,  1);
            }
        });
    }

    @Override
    public void d(LifecycleOwner owner) {
        NativeBannerManager.getInstance().destroy();
    }

    @Override
    public void f(LifecycleOwner owner) {
        if (isBannerAllowed()) {
            NativeBannerManager.getInstance().reload(activity);
        }
    }

    /**
     * Returns layout B when the preference asks for it, otherwise the default layout.
     */
    protected int getLayoutRes(Activity activity) {
        return (AppPrefs.useBannerLayoutB(activity)) ? R.layout.ad_fb_native_banner_b : R.layout.ad_fb_native_banner;

    }
}
