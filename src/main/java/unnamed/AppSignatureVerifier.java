/*
 * Checks at runtime that the app's signing certificate contains an embedded fragment, and ends the
 * process through forceExit when it does not. verify gets the certificate text from getSignature,
 * slices a fixed range out of it and compares its bytes with a constant. The comparison is either
 * over the full slice or over a random-length prefix drawn from the shared launchTime generator.
 * getSignature returns an empty string when the package manager's backing object is a dynamic
 * proxy, when no class named MyApp is found between the application class and
 * android.app.Application, or when the lookup fails; verify treats each of these as a failure.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class AppSignatureVerifier {

    /**
     * Seeded once from the clock when the class loads and shared by every verify call, so
     * successive prefix lengths come from one sequence.
     */
    public static final SeededRandom launchTime = RandomFactory.createXorShiftRandom(System.currentTimeMillis());

    /**
     * Never returns normally, because it throws whatever ErrorFactory.create builds; callers still
     * write throw null so the compiler sees their branch end.
     */
    public static void forceExit() {
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static String getSignature(Context context) {
        // A proxied package manager may report a forged signature
        try {
            // Reads the private mPM field of the package manager's concrete class by reflection.
            Field declaredField = context.getPackageManager().getClass().getDeclaredField("mPM");
            declaredField.setAccessible(true);
            // A java.lang.reflect.Proxy instance here gives an empty result, which verify then
            // rejects.
            if (Proxy.isProxyClass(declaredField.get(context.getPackageManager()).getClass())) {
                return "";
            }
        } catch (Exception e) {
            // A reflection failure, such as a missing field, is only logged, and the check goes on
            // to the class walk.
            e.printStackTrace();
        }
        try {
            Class<?> cls = context.getApplicationContext().getClass();
            // Walks up from the application class and stops at android.app.Application. For
            // example, if the app class extends MyApp, MyApp is matched on the second step; if no
            // class in the chain is named MyApp, the result is empty.
            while (cls != null && !cls.getName().equals("android.app.Application")) {
                if (cls.getSimpleName().equals("MyApp")) {
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature is
                        // read.
                        Signature[] signatures = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 64).signatures;
                        if (signatures != null && signatures[0] != null) {
                            String charsString = signatures[0].toCharsString();
                            if (charsString == null) {
                                return "";
                            }
                            return charsString;
                        }
                        return "";
                    } catch (PackageManager.NameNotFoundException unused) {
                        return "";
                    }
                }
                cls = cls.getSuperclass();
            }
            return "";
        } catch (Exception unused2) {
            return "";
        }
    }

    public static final void verify(Context context) {
        try {
            Charset charset = Charsets.DEFAULT;
            // Takes a 31-character slice. A shorter string, including the empty result, throws
            // StringIndexOutOfBoundsException, which reaches the catch below and exits.
            String signaturePart = getSignature(context).substring(2346, 2377);
            byte[] actual = signaturePart.getBytes(charset);
            byte[] expected = "7544326899e4599e28815f74aef452e".getBytes(charset);
            // The low bit of the clock picks either the full byte comparison or the prefix
            // comparison.
            if ((System.currentTimeMillis() & 1) != 0) {
                if (Arrays.equals(expected, actual)) return;
                forceExit();
                throw null;
            }
            // Only a prefix of random length is compared on this path
            RandomSource random = launchTime;
            // For a 31-byte slice, i is 15, and limit is drawn from launchTime with bounds 0 and
            // i.
            int i = actual.length >> 1;
            int index = 0;
            int limit = random.nextInt(0, i);
            int result;
            // Compares indices 0 through limit inclusive; for example, limit 3 checks bytes 0, 1,
            // 2 and 3.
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
            // result is 134217728 (0x8000000) only when every compared byte matched, so the XOR is
            // zero only then; the mismatch value 16 leaves it nonzero.
            if ((result ^ 0x8000000) != 0) {
                forceExit();
                throw null;
            }
        } catch (Exception e) {
            // Any exception on either path also ends in forceExit.
            e.printStackTrace();
            forceExit();
            throw null;
        }
    }
}
