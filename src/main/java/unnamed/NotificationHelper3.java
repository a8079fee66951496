/*
 * Keeps process-wide static state for the water and step features plus two helpers that act on it;
 * the class is abstract and has only static members, so it is used without instances. The static
 * initializer runs once when the class is first used: it builds one DrinkWaterUtils that three
 * fields share, sets waterUnit to the default unit's value, wraps a provider factory in a Lazy2
 * and starts an empty step list. cancelNotification removes notification id 100, and isEnabled
 * reads a stored flag.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.model.StepInfo;

public abstract class NotificationHelper3 {
    public static long lastUpdateTime;
    public static CharSequence[] messages;
    public static final DrinkWaterUtils helper;
    public static final DrinkWaterUtils INSTANCE;
    public static final DrinkWaterUtils instance;
    public static final Lazy2 handler;
    public static boolean flag;
    public static int waterUnit;
    public static int counter;
    public static ArrayList<StepInfo> items;
    public static String cachedValue;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        helper = new DrinkWaterUtils();
        // INSTANCE and instance refer to the same object as helper, so state changed through one
        // is seen through all three.
        INSTANCE = helper;
        instance = helper;
        waterUnit = WaterUnit.DEFAULT.getValue();
        ProviderFactory factory = new ProviderFactory(15);
        handler = new Lazy2(factory);
        items = new ArrayList<>();
    }

    /**
     * Looks up the service through the application context and casts it to NotificationManager; a
     * failed lookup, a failed cast or a failing cancel is caught, so no Exception escapes.
     */
    public static final void cancelNotification(MainActivity context) {
        try {
            Object systemService = context.getApplicationContext()
                    .getSystemService(StringResolver.resolve("", ""));
            ((NotificationManager) systemService).cancel(100);
        } catch (Exception e) {
        }
    }

    public static final boolean isEnabled(Context context) {
        // Boolean.FALSE is the default, so a key with nothing stored reads as false.
        return (Boolean) PreferenceStore.getInstance(context).get(context, StringResolver.resolve("", ""), Boolean.FALSE);
    }
}
