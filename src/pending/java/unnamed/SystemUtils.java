/*
 * Holds a random source seeded at class load, a halt helper that always throws, and
 * getAppSignature. getAppSignature returns the first signing certificate as a character string. It
 * returns "" when the package manager's mPM is a proxy class, when no superclass of the
 * application class has the simple name MyApp, or when the lookup fails.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import stepcounter.pedometer.stepstracker.StepLengthSetActy;

public abstract class SystemUtils {
    /**
     * Seeded from the wall-clock milliseconds when the class is first loaded.
     */
    public static final TimeMark startTime = AnimationSpecs.createXorShiftRandom(System.currentTimeMillis());

    public static void haltFailure() {
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static String getAppSignature(StepLengthSetActy activity) {
        String appSignature;
        String signature = "";
        // Give up when the package manager service has been replaced by a proxy
        try {
            // Reflection failures here are only printed, and the method goes on to the class
            // check; it returns early only when mPM is a proxy or printing itself throws.
            Field pmField = activity.getPackageManager().getClass().getDeclaredField("mPM");
            pmField.setAccessible(true);
            Class pmClass = pmField.get(activity.getPackageManager()).getClass();
            if (Proxy.isProxyClass(pmClass)) {
                appSignature = signature;
                return appSignature;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
                appSignature = signature;
                return appSignature;
            }
        }

        try {
            Class clazz = activity.getApplicationContext().getClass();

            String chars;
            // Read the signing certificate only when the application class derives from MyApp
            while (true) {
                // Walks up the superclass chain and stops with "" at null or at
                // android.app.Application.
                if (clazz == null) {
                    appSignature = signature;
                    return appSignature;
                }

                String instance = clazz.getName();
                if (instance.equals("android.app.Application")) {
                    appSignature = signature;
                    return appSignature;
                }

                instance = clazz.getSimpleName();
                // Only the simple name is compared, so a MyApp class in any package matches.
                if (instance.equals("MyApp")) {
                    appSignature = signature;

                    try {
                        Signature[] signatures = activity.getPackageManager()
                                .getPackageInfo(activity.getPackageName(), 64).signatures;
                        if (signatures != null) {
                            Signature signature1 = signatures[0];
                            if (signature1 != null) {
                                chars = signatures[0].toCharsString();
                                appSignature = signature;
                                if (chars != null)
                                    appSignature = chars;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        appSignature = "";
                    }

                    return appSignature;
                }

                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            // Any other exception during the walk or the lookup also yields "".
            appSignature = "";
        }

        return appSignature;
    }
}
