package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The auto-start guide of a maker (vendor: 0 infinix, 1 lenovo, 2 meizu, 3 motorola, 4 nokia,
 * 5 samsung, 6 sony, 7 vivo, 8 xiaomi, 9 zte): the first of its known screens that the device has.
 */
public final class VendorChecker extends BaseIntentProvider {

    private static final String[][][] SCREENS = {
            {{"com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity"}},
            {{"com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"}},
            {{"com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"}},
            {},
            {{"com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"}},
            {{"com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"}},
            {{"com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity"}},
            {{"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
                    {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"}},
            {{"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"}},
            {{"com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"}},
    };

    public final int vendor;

    public VendorChecker(Object config, int vendor) {
        super(config, 8);
        this.vendor = vendor;
    }

    @Override
    public GuideInfo resolvePrimaryIntent(Context context) {
        GuideInfo guide = super.resolvePrimaryIntent(context);
        if (vendor < 0 || vendor >= SCREENS.length) {
            return guide;
        }
        for (String[] screen : SCREENS[vendor]) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            if (IntentUtils.isIntentAvailable(context, intent)) {
                applyResult(guide, intent, intent, null, vendor);
                break;
            }
        }
        return guide;
    }
}
