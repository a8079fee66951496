/*
 * Returns the app's signing certificate as a character string, or an empty string when it cannot
 * be read or when the package manager appears to be intercepted. getAppSignature first inspects
 * the package manager's internal "mPM" field by reflection. It then walks the application class
 * chain before asking for package info. haltJvm and startTimestamp are separate static members and
 * play no part in that path.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import stepcounter.pedometer.stepstracker.NewRecordAchieveActivity;

public abstract class AppSignatureHelper {
    /**
     * Created once, at class initialization, by RandomFactory.createXorShiftRandom, seeded with
     * the wall-clock milliseconds at that moment.
     */
    public static final TimeMark startTimestamp = RandomFactory.createXorShiftRandom(System.currentTimeMillis());

    /**
     * Never returns normally: it always throws the exception built by
     * ErrorFactory.createException.
     */
    public static void haltJvm() {
        throw ErrorFactory.createException(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static String getAppSignature(NewRecordAchieveActivity activity) {
        String str = "";
        try {
            // A proxied package manager service means the signature could be faked.
            Field declaredField = activity.getPackageManager().getClass().getDeclaredField("mPM");
            // getClass() here serves only as a null check on the field.
            declaredField.getClass();
            declaredField.setAccessible(true);
            if (Proxy.isProxyClass(declaredField.get(activity.getPackageManager()).getClass())) {
                return "";
            }
        } catch (Exception e) {
            // A failed reflection lookup, such as a missing mPM field, is printed and does not
            // block the signature read below.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                return "";
            }
        }
        try {
            // Only read the signature when the application class derives from MyApp.
            Class<?> cls = activity.getApplicationContext().getClass();
            while (true) {
                // If the walk reaches android.app.Application, or runs out of superclasses,
                // without finding a class named MyApp, it stops and the method returns the empty
                // string.
                if (cls == null || cls.getName().equals("android.app.Application")) {
                    break;
                } else if (cls.getSimpleName().equals("MyApp")) {
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES, and only the first signature
                        // is used. An empty array makes the index throw, and the outer catch turns
                        // that into an empty string.
                        Signature[] signatureArr = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 64).signatures;
                        if (signatureArr != null) {
                            Signature signature = signatureArr[0];
                            if (signature != null) {
                                String chars = signature.toCharsString();
                                if (chars != null) {
                                    return chars;
                                }
                            }
                        }
                        return str;
                    } catch (PackageManager.NameNotFoundException e) {
                        return str;
                    }
                } else {
                    cls = cls.getSuperclass();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
