/*
 * Builds GuideInfo objects for a settings guide and uses the mode string to decide whether a
 * primary guide and a fallback guide are produced, and with which code and extra. createIntent
 * reads the AppConfig's intentMap and createFallbackIntent reads its fallbackIntentMap. Each
 * starts from the superclass result, and where applyIntent is called it replaces that result's
 * intent and code. A mode that matches no branch of a method makes that method return null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Chooses the settings guide intents for the configured mode.
 */
public final class BatteryOptimizeIntentFactory
        extends BaseIntentProvider {
    public final String mode;

    public BatteryOptimizeIntentFactory(AppConfig config,
                                        String mode) {
        super(config,
                8);
        this.mode = mode;
    }

    @Override
    public final GuideInfo createIntent(Context ctx) {
        String mode = this.mode;
        // config is held by the base class and must be an AppConfig here, or the cast throws
        // ClassCastException.
        AppConfig cfg = (AppConfig) config;
        HashMap map = cfg.intentMap;
        GuideInfo result = null;
        // The first three mode strings skip this block and share the path below, which uses code 4
        // and the fixed extra value.
        if (!"\u5168\u90e8\u4e0b\u8f7d".equals(mode)
                && !"\u53ea\u6709\u81ea\u542f".equals(mode)
                && !"\u7535\u6c60\u4f18\u5316+\u4e0b\u8f7d\u81ea\u542f".equals(mode)) {
            // Inside this block only the fourth mode string produces an intent, with code 1 and a
            // null extra. Any other mode returns null.
            if ("\u7535\u6c60\u4f18\u5316+\u76f4\u8df3\u81ea\u542f".equals(mode)) {
                GuideInfo info = super.createIntent(ctx);
                applyIntent(info,
                        map,
                        null,
                        1);
                result = info;
            }
            return result;
        }
        GuideInfo info2 = super.createIntent(ctx);
        applyIntent(info2,
                map,
                "oppo_a11",
                4);
        return info2;
    }

    @Override
    public final GuideInfo createFallbackIntent(Context ctx) {
        String mode = this.mode;
        AppConfig cfg = (AppConfig) config;
        HashMap map = cfg.fallbackIntentMap;
        GuideInfo result = null;
        // The first mode string gets code 3 with the fixed extra value. The next three mode
        // strings keep the superclass fallback unchanged.
        if ("\u5168\u90e8\u4e0b\u8f7d".equals(mode)) {
            GuideInfo info = super.createFallbackIntent(ctx);
            applyIntent(info,
                    map,
                    "oppo_a11",
                    3);
            result = info;
        } else if ("\u53ea\u6709\u7535\u6c60\u4f18\u5316".equals(mode)
                || "\u7535\u6c60\u4f18\u5316+\u4e0b\u8f7d\u81ea\u542f".equals(mode)
                || "\u7535\u6c60\u4f18\u5316+\u76f4\u8df3\u81ea\u542f".equals(mode)) {
            result = super.createFallbackIntent(ctx);
        }
        return result;
    }

    /**
     * Sets a generic system settings intent (FLAG_ACTIVITY_CLEAR_TOP +
     * FLAG_ACTIVITY_NEW_TASK) and {@code code} on the GuideInfo and, if
     * {@code map} holds an Intent for {@code code}, passes that Intent and
     * {@code extraValue} to {@link GuideInfo#setExtra}.
     */
    public static void applyIntent(GuideInfo info,
                                   HashMap map,
                                   String extraValue,
                                   int code) {
        Intent intent = new Intent("android.settings.SETTINGS");
        // setFlags replaces every flag already on the intent, and addFlags then ORs in the second
        // flag.
        intent.setFlags(0x4000000);
        intent.addFlags(0x10000000);
        info.intent = intent;
        info.code = code;
        // The int code is boxed to an Integer key for the lookup. When the map has no entry for
        // it, setExtra is skipped.
        Intent mapped = (Intent) map.get(code);
        if (mapped != null) {
            info.setExtra(mapped, extraValue);
        }
    }
}
