/*
 * Holds string keys that are resolved once when the class loads and maps numeric type codes to ten
 * of them. readLongSetting looks up a long value with 0 as its default. Each instance creates its
 * own session store, settings cache and metrics holder, and starts entries as the shared empty
 * list.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class SettingsKeys {
    /**
     * Every key is filled by the static initializer, so each one is already set by the time
     * keyForType can return it.
     */
    public static final String constF;
    public static final String constG;
    public static final String constH;
    public static final String constI;
    public static final String constJ;
    public static final String constK;
    public static final String constL;
    public static final String constM;
    public static final String constN;
    public static final String constO;
    public static final String constP;
    public static final String constQ;
    public static final String constR;
    public static final String constS;
    public static final String constT;
    public static final String constU;
    public static final String constV;
    public static final String constW;
    public static final String constX;
    public static final String constY;
    public static final String constZ;
    public static final String constAA;
    public static final String constBB;
    public static final String constCC;
    public static final String constDD;
    public static final String constEE;
    public final SettingsCache settingsCache;
    public final AppUtils4 metricsHolder;
    /**
     * Starts as EmptyListHolder.EMPTY, the same object for every instance. The field is a raw,
     * non-final List and can be reassigned.
     */
    public List entries;

    public final SessionStore2 sessionStore;


    /**
     * Codes 1 to 10 each map to one key, so 4 gives constU and 9 gives constQ. Any other code,
     * including 0 and negatives, returns null, so callers must check the result.
     */
    public static String keyForType(int i) {
        String str = null;
        switch (i) {
            case 1:
                return constK;
            case 2:
                return constM;
            case 3:
                return constO;
            case 4:
                return constU;
            case 5:
                return constW;
            case 6:
                return constY;
            case 7:
                return constAA;
            case 8:
                return constDD;
            case 9:
                return constQ;
            case 10:
                return constS;
            default:
                return str;
        }
    }

    public static long readLongSetting(Context context, String str) {
        // Passes null as the third argument and 0L as the default value.
        return StepUtils.longSetting(context, str, null, 0L);
    }

    static {
        // The result of this first call is discarded; only the calls after it fill fields.
        StringResolver.resolve("", "");
        constF = StringResolver.resolve("", "");
        constG = StringResolver.resolve("", "");
        constH = StringResolver.resolve("", "");
        constI = StringResolver.resolve("", "");
        constJ = StringResolver.resolve("", "");
        constK = StringResolver.resolve("", "");
        constL = StringResolver.resolve("", "");
        constM = StringResolver.resolve("", "");
        constN = StringResolver.resolve("", "");
        constO = StringResolver.resolve("", "");
        constP = StringResolver.resolve("", "");
        constQ = StringResolver.resolve("", "");
        constR = StringResolver.resolve("", "");
        constS = StringResolver.resolve("", "");
        constT = StringResolver.resolve("", "");
        constU = StringResolver.resolve("", "");
        constV = StringResolver.resolve("", "");
        constW = StringResolver.resolve("", "");
        constX = StringResolver.resolve("", "");
        constY = StringResolver.resolve("", "");
        constZ = StringResolver.resolve("", "");
        constAA = StringResolver.resolve("", "");
        constBB = StringResolver.resolve("", "");
        constCC = StringResolver.resolve("", "");
        constDD = StringResolver.resolve("", "");
        constEE = StringResolver.resolve("", "");
    }

    public SettingsKeys() {
        SessionStore2 sessionStore2 = new SessionStore2();
        this.sessionStore = sessionStore2;
        this.settingsCache = new SettingsCache();
        this.metricsHolder = new AppUtils4();
        this.entries = EmptyListHolder.EMPTY;
    }
}
