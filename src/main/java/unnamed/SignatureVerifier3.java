/*
 * Checks the app's signing signature against a built-in value and throws the error from
 * exitProcess when they differ. verifySignature calls getAppSignature and takes a 31-character
 * slice of the result. It then compares the slice's bytes in full, or, when the clock reading is
 * even, only over a random prefix. getAppSignature returns an empty string on any failure, which
 * makes the slice throw and the check fail.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class SignatureVerifier3 {
    /**
     * Random source seeded once from the clock at class load; it picks the prefix length for the
     * partial comparison.
     */
    public static final SeededRandom launchTime = RandomFactory.seeded(System.currentTimeMillis());

    /**
     * Never returns normally: it always throws the error built by ErrorFactory, so the throw null
     * lines after its calls are unreachable.
     */
    public static void exitProcess() {
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static String getAppSignature(BaseAdActivity baseAdActivity) {
        try {
            // Reads the hidden mPM field of the package manager by reflection. If this lookup
            // throws, the stack trace is printed and the method goes on to the class walk below.
            Field declaredField = baseAdActivity.getPackageManager().getClass().getDeclaredField("mPM");
            declaredField.getClass();
            declaredField.setAccessible(true);
            // A proxied package manager could hand out a forged signature.
            if (Proxy.isProxyClass(declaredField.get(baseAdActivity.getPackageManager()).getClass())) {
                return "";
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception unused) {
                return "";
            }
        }
        try {
            Class<?> cls = baseAdActivity.getApplicationContext().getClass();
            while (true) {
                // Walks up from the application object's class until it finds a class whose simple
                // name is MyApp; reaching android.app.Application or the top of the hierarchy
                // gives an empty string.
                if (cls == null || cls.getName().equals("android.app.Application")) {
                    return "";
                }
                if (cls.getSimpleName().equals("MyApp")) {
                    try {
                        // Only the first entry of the signatures array is read. A null array or
                        // entry, or a missing package, yields an empty string.
                        Signature[] signatureArr = baseAdActivity.getPackageManager().getPackageInfo(baseAdActivity.getPackageName(), 64).signatures;
                        if (signatureArr != null) {
                            Signature signature = signatureArr[0];
                            if (signature != null) {
                                String charsString = signature.toCharsString();
                                return charsString == null ? "" : charsString;
                            }
                        }
                        return "";
                    } catch (PackageManager.NameNotFoundException unused2) {
                        break;
                    }
                }
                cls = cls.getSuperclass();
            }
            return "";
        } catch (Exception unused3) {
            return "";
        }
    }

    public static final void verifySignature(BaseAdActivity baseAdActivity) {
        try {
            // substring(1987, 2018) needs a signature string of at least 2018 characters. A
            // shorter one, including the empty fallback, throws and lands in the catch that ends
            // the check.
            String signaturePart = getAppSignature(baseAdActivity).substring(1987, 2018);
            Charset charset = CharsetDefaults.DEFAULT;
            byte[] actual = signaturePart.getBytes(charset);
            byte[] expected = "b42ebfef9860655a4833914919d8523".getBytes(charset);
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compare only a randomly sized prefix of the signature bytes.
                RandomSource random = SignatureVerifier3.launchTime;
                // If the slice encodes to 31 bytes, half is 15, so limit comes from
                // randomInRange(0, 15), and only bytes 0 through limit are compared.
                int half = actual.length / 2;
                int index = 0;
                int limit = random.randomInRange(0, half);
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                // result holds 134217728 (0x8000000) only when the loop went past limit without a
                // mismatch, so the XOR is zero and the method returns; a mismatch leaves 16 and
                // ends the check.
                if ((result ^ 0x8000000) != 0) {
                    exitProcess();
                    throw null;
                }
                return;
            }
            // When the clock reading is odd, the whole slice is compared byte for byte.
            if (!Arrays.equals(expected, actual)) {
                exitProcess();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            exitProcess();
            throw null;
        }
    }
}
