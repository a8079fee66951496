/*
 * Checks the app's signing certificate at runtime and stops the app when it does not match.
 * getSignature reads the first signing certificate as a hex-char string, but it yields an empty
 * string when the PackageManager's internal binder is a dynamic proxy, or when no class in the
 * Application subclass chain is named MyApp. verifySignature compares a fixed 31-character slice
 * of that string with an embedded constant and calls haltFailure on any mismatch or exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class SignatureVerifier4 {
    /**
     * Xorshift generator seeded once from the wall clock at class initialisation; verifySignature
     * uses it only to pick how many leading bytes the partial check compares.
     */
    public static final TimeMark timestamp;

    static {
        timestamp = RandomFactory.createXorShiftRandom(System.currentTimeMillis());
    }

    public static final void verifySignature(Activity activity) {
        // Throws NullPointerException for a null activity before the try block, so that case
        // propagates instead of halting.
        activity.getClass();
        try {
            // The slice is characters 2653 to 2683, which is 31 characters. An empty or shorter
            // signature string makes substring throw, and the catch below then halts.
            String substring = getSignature(activity).substring(2653, 2684);
            Charset charset = Charsets.DEFAULT;
            byte[] bytes = substring.getBytes(charset);
            bytes.getClass();
            byte[] bytes2 = "fb52e729486c58615f72c08346b1c6f".getBytes(charset);
            bytes2.getClass();
            // Alternates at random between a partial prefix comparison and a full comparison
            if (System.currentTimeMillis() % 2 == 0) {
                RandomSource randomSource = timestamp;
                // For the 31-byte slice this is 15, so c falls in the range the generator returns
                // for bounds 0 and 15, and bytes 0..c inclusive are compared.
                int length = bytes.length / 2;
                int i = 0;
                // The sentinel stays unchanged only if every compared byte matched; a mismatch
                // replaces it with 16, so the XOR test below is non-zero and the check fails.
                int i2 = 134217728;
                int c = randomSource.nextInt(0, length);
                if (c >= 0) {
                    while (true) {
                        int i3 = i + 1;
                        if (bytes[i] == bytes2[i]) {
                            if (i3 > c) {
                                break;
                            } else {
                                i = i3;
                            }
                        } else {
                            i2 = 16;
                            break;
                        }
                    }
                }
                if ((i2 ^ 134217728) == 0) {
                    return;
                }
                haltFailure();
                // haltFailure always throws, so this throw and the ones below only satisfy the
                // compiler's flow analysis.
                throw null;
            }
            if (!Arrays.equals(bytes2, bytes)) {
                haltFailure();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            haltFailure();
            throw null;
        }
    }

    /**
     * Returns the certificate chars or an empty string and never throws. An empty result always
     * makes verifySignature fail.
     */
    public static String getSignature(Context context) {
        try {
            Field declaredField = context.getPackageManager().getClass().getDeclaredField("mPM");
            declaredField.getClass();
            declaredField.setAccessible(true);
            // A proxy class behind the mPM field means the package manager calls are being
            // intercepted, so no signature is returned. If the reflection itself fails, the error
            // is printed and the lookup continues normally.
            if (Proxy.isProxyClass(declaredField.get(context.getPackageManager()).getClass())) {
                return "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            Class<?> cls = context.getApplicationContext().getClass();
            // Walks up from the application class until android.app.Application is reached. Only
            // an application whose hierarchy contains a class with the simple name MyApp proceeds
            // to read the signature.
            while (cls != null && !cls.getName().equals("android.app.Application")) {
                if (cls.getSimpleName().equals("MyApp")) {
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES. Only element 0 is used, and a
                        // null array, null element or null chars string each yields an empty
                        // string.
                        Signature[] signatureArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
                        String str = "";
                        if (signatureArr != null) {
                            Signature signature = signatureArr[0];
                            if (signature != null) {
                                String charsString = signature.toCharsString();
                                if (charsString != null) {
                                    str = charsString;
                                }
                                return str;
                            }
                            return str;
                        }
                        return str;
                    } catch (PackageManager.NameNotFoundException unused) {
                        return "";
                    }
                }
                cls = cls.getSuperclass();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void haltFailure() {
        // Throws the exception built by ErrorFactory instead of returning, so every call site ends
        // there.
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }
}
