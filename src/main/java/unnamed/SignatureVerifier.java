/*
 * Checks at runtime that the installed package's signing signature matches an expected value, and
 * raises an error through haltJvm otherwise. readAppSignature returns the first signature as
 * characters. It returns an empty string if the package manager's inner object is a dynamic proxy,
 * if no class in the application's hierarchy has the simple name MyApp, or on failure.
 * verifySignature compares a slice of that string with stored bytes and calls haltJvm on a
 * mismatch or on any exception.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public abstract class SignatureVerifier {

    public static String readAppSignature(HostActivity hostActivity) {

        try {
            Field field = hostActivity.getPackageManager().getClass().getDeclaredField("mPM");
            field.getClass();
            field.setAccessible(true);
            // Reflection reads a hidden field of the package manager. If that object's class is a
            // dynamic proxy, the method returns empty. Errors in this step are only printed, and
            // the class walk below still runs.
            Class<?> cls = field.get(hostActivity.getPackageManager()).getClass();
            if (Proxy.isProxyClass(cls)) return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> clazz = hostActivity.getApplicationContext().getClass();
            // Walks from the application context's class up toward android.app.Application and
            // stops at the first class named MyApp. Reaching Application, or running out of
            // superclasses, returns empty.
            while (clazz != null && !clazz.getName().equals("android.app.Application")) {
                String simpleName = clazz.getSimpleName();
                if (simpleName.equals("MyApp")) {
                    try {
                        Signature[] signatureArr =
                                hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;

                        Signature signature = null;
                        if (signatureArr != null) {
                            signature = signatureArr[0];
                        }
                        CharSequence signatureCharSequence = null;
                        if (signature != null) {
                            signatureCharSequence =
                                    signature.toCharsString();
                        }
                        return signatureCharSequence == null ? "" : signatureCharSequence.toString();
                    } catch (PackageManager.NameNotFoundException ignored) {
                        return "";
                    }
                }
                clazz = clazz.getSuperclass();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void haltJvm() {
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static final TimeMark startTime = RandomFactory.create(System.currentTimeMillis());

    public static final void verifySignature(HostActivity hostActivity) {

        try {
            // Compares a slice of the installed app signature with the expected value
            String signature = readAppSignature(hostActivity);
            // A string shorter than 2756 characters, the empty result included, throws here and
            // ends in the catch, which halts.
            String substring = signature.substring(2725, 2756);
            byte[] encodedAppSignature = substring.getBytes(Charsets.UTF_8);

            String expectedSignature = "0c11fdee1a34e36b29b5e8d8ae3e576";
            byte[] encodedCorrectSignature = expectedSignature.getBytes(Charsets.UTF_8);

            // The parity of the current millisecond chooses between the random-length prefix check
            // and a full byte comparison.
            if (System.currentTimeMillis() % 2 == 0) {
                // Only a prefix of random length is compared here
                int lastIndex = startTime.nextInt(0, encodedAppSignature.length / 2);
                boolean areEqual = true;
                for (int i = 0; i <= lastIndex; i++) {
                    if (encodedAppSignature[i] != encodedCorrectSignature[i]) {
                        areEqual = false;
                        break;
                    }
                }
                if (!areEqual) {
                    haltJvm();
                }
            } else if (!Arrays.equals(encodedCorrectSignature, encodedAppSignature)) {
                haltJvm();
            }
        } catch (Exception e) {
            e.printStackTrace();
            haltJvm();
        }
    }
}
