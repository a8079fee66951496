/*
 * Checks the app's signing certificate: getAppSignature gets the first signature as a hex string,
 * verifySignature cuts a fixed window from it and compares the bytes with an embedded string, and
 * a mismatch or any exception leads to exitProcess.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;

/** Compares part of the app's signing certificate with an expected value and exits the process on mismatch. */
public abstract class SignatureVerifier2 {

    /**
     * Seeded with the time of class loading; used only to pick the prefix length in
     * verifySignature.
     */
    public static final TimeMark startTime = RandomFactory.createXorShiftRandom(System.currentTimeMillis());

    public static void exitProcess() {
        // Always throws, so the throw null that callers put after it is never reached.
        throw ErrorFactory.create(0, "System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static String getAppSignature(Context ctx) {
        String str = "";
        try {
            // Reads the private mPM field by reflection; if that fails, the exception is printed
            // and the signature is still fetched.
            Field pm = ctx.getPackageManager().getClass().getDeclaredField("mPM");
            pm.setAccessible(true);
            // A proxied package manager could report a forged signature
            if (Proxy.isProxyClass(pm.get(ctx.getPackageManager()).getClass())) {
                return "";
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                return "";
            }
        }
        try {
            // Walks from the application class up through its superclasses until a class named
            // MyApp is found; reaching android.app.Application or null returns "".
            Class<?> app = ctx.getApplicationContext().getClass();
            while (true) {
                if (app == null || app.getName().equals("android.app.Application")) {
                    return "";
                }
                if (app.getSimpleName().equals("MyApp")) {
                    try {
                        // Only the first signature is used; toCharsString gives its hex
                        // characters.
                        Signature[] signatures = ctx.getPackageManager()
                                .getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        if (signatures != null) {
                            Signature signature = signatures[0];
                            if (signature != null) {
                                String chars = signature.toCharsString();
                                if (chars == null) {
                                    return str;
                                }
                                return chars;
                            }
                        }
                        return str;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Leaves the loop, so the method returns the empty str.
                        break;
                    }
                }
                app = app.getSuperclass();
            }
            return str;
        } catch (Exception e) {
            return "";
        }
    }

    public static final void verifySignature(Context realContext) {
        try {
            // A 31-character window; an empty or shorter signature makes substring throw, which
            // the catch turns into exitProcess.
            String signaturePart = getAppSignature(realContext).substring(2431, 2462);
            Charset charset = Charsets.DEFAULT;
            byte[] bytes = signaturePart.getBytes(charset);

            byte[] bytes2 = "05fe31c763e1f072477868ed244b4cd".getBytes(charset);
            // On an even millisecond only a random prefix is compared, on an odd one the whole 31
            // bytes.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Compare only a prefix of random length
                RandomSource random = startTime;
                // For 31 bytes length is 15, so last comes from nextInt(0, 15) and indices 0
                // through last are compared.
                int length = bytes.length / 2;
                int i = 0;
                int last = random.nextInt(0, length);
                int result;
                while (true) {
                    if (i > last) {
                        // Only this value passes the check below; 0x10 marks the first differing
                        // byte.
                        result = 0x08000000;
                        break;
                    }
                    if (bytes[i] != bytes2[i]) {
                        result = 0x10;
                        break;
                    }
                    i++;
                }
                if ((result ^ 0x08000000) != 0) {
                    exitProcess();
                    throw null;
                }
                return;
            }

            if (!Arrays.equals(bytes2, bytes)) {
                exitProcess();
                throw null;
            }
        } catch (Exception e) {
            // Any exception, including a short signature, also ends in exitProcess.
            e.printStackTrace();
            exitProcess();
            throw null;
        }
    }
}
