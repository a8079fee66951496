/*
 * Checks the app's signing certificate at run time and calls haltFailure when the check fails.
 * getAppSignature returns an empty string if the package manager's internal mPM object is a
 * dynamic proxy, or if no class named MyApp lies between the application class and
 * android.app.Application. Otherwise it returns the first signature as a char string.
 * verifySignature cuts a fixed slice from that string and compares it with an embedded string,
 * either in full or by a random-length prefix depending on the clock. Any exception on the way
 * also ends in haltFailure.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;

import stepcounter.pedometer.stepstracker.drinkwater.ui.AdjustTheOrderActivity;

public abstract class SignatureVerifier5 {

    /**
     * Seeded with the current time when the class loads; verifySignature draws the prefix length
     * from it.
     */
    public static final TimeMark startTime = RandomFactory.createXorShiftRandom(System.currentTimeMillis());

    public static void haltFailure() {
        // Only throws; callers write throw null after the call so the compiler sees that the
        // branch ends.
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static String getAppSignature(AdjustTheOrderActivity activity) {
        String str = "";
        try {
            // Reads the non-public mPM field of the PackageManager implementation through
            // reflection.
            Field declaredField = activity.getPackageManager().getClass().getDeclaredField("mPM");
            declaredField.setAccessible(true);
            Class<?> managerClass = declaredField.get(activity.getPackageManager()).getClass();
            // When the object behind mPM is a dynamic proxy, the empty result later makes
            // substring throw, and that ends in haltFailure.
            if (Proxy.isProxyClass(managerClass)) {
                return "";
            }
        } catch (Exception e) {
            // If reflection fails, the error is printed and the check goes on to read the
            // signature.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                return "";
            }
        }
        try {
            Class<?> appClass = activity.getApplicationContext().getClass();
            // Walks the superclasses of the application context's class, stopping at
            // android.app.Application; with no MyApp class on the way, the result is empty.
            while (appClass != null && !appClass.getName().equals("android.app.Application")) {
                if (appClass.getSimpleName().equals("MyApp")) {
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES. Only the first signature is
                        // used; an empty array throws and the outer catch returns an empty string.
                        Signature[] signatureArr = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 64).signatures;
                        if (signatureArr != null) {
                            Signature signature = signatureArr[0];
                            if (signature != null) {
                                String charsString = signature.toCharsString();
                                str = charsString != null ? charsString : "";
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        return str;
                    }
                    return str;
                }
                appClass = appClass.getSuperclass();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static final void verifySignature(AdjustTheOrderActivity activity) {
        try {
            String appSignature = getAppSignature(activity);
            // Takes 31 characters, from index 2791 to 2821; a shorter string makes substring
            // throw, which leads to haltFailure.
            byte[] bytes = appSignature.substring(2791, 2822).getBytes(Charsets.DEFAULT);
            // Same length as the slice, 31 characters, so the full comparison can succeed.
            String str2 = "ceb96b56ba6d28934b312321e42ed02";
            Charset charset = Charsets.DEFAULT;
            byte[] bytes2 = str2.getBytes(charset);
            // An even millisecond takes the prefix comparison; an odd one takes the full
            // Arrays.equals check.
            if (System.currentTimeMillis() % 2 == 0) {
                // compare only a random-length prefix of the signature fragment
                RandomSource random = startTime;
                // For the 31-byte slice, length is 15; the loop compares bytes 0 through
                // lastIndex, where lastIndex comes from random.nextInt(0, 15).
                int length = bytes.length / 2;
                int index = 0;
                int lastIndex = random.nextInt(0, length);
                int result;
                while (true) {
                    if (index > lastIndex) {
                        // 134217728 marks that every compared byte matched, and 16 marks a
                        // mismatch; only the first passes the test below.
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != bytes2[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 134217728) != 0) {
                    haltFailure();
                    throw null;
                }
                return;
            }
            // Both length and content must match.
            if (!Arrays.equals(bytes2, bytes)) {
                haltFailure();
                throw null;
            }
        } catch (Exception e) {
            // Any exception, including substring on a short or empty signature, is printed and
            // then halts.
            e.printStackTrace();
            haltFailure();
            throw null;
        }
    }
}
