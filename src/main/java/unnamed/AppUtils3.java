/*
 * Collects static helpers used across the app: HTTP header classification, argument and state
 * checks, AES string encryption keyed from the app's signing certificate, network and
 * view-geometry queries, and small string, map and list utilities. Encryption and decryption both
 * derive their key and IV from getAppSignature, which caches the certificate string in
 * appSignature after its first successful lookup, so the two only round-trip while the same
 * signature is read. digitBuffer is shared mutable state that appendBufferMarker writes and
 * isZeroWrapped reads. Subclasses supply onError and handleEvent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzfmo;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.data.abtest.AbTest2Group;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;

public abstract class AppUtils3 {

    /**
     * Attribute id lists for vector drawable elements. A TypedArray obtained with one of these
     * arrays holds each attribute's value at that attribute's position in the array, so reordering
     * an entry changes which index callers must read.
     */
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] pathGroupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] drawableAttrs = {android.R.attr.drawable};
    public static final int[] animatedVectorTargetAttrs = {android.R.attr.name, android.R.attr.animation};
    public static String appSignature;
    /**
     * Process-wide buffer shared by appendBufferMarker and isZeroWrapped; nothing in this class
     * clears it, so its contents last as long as the class.
     */
    public static final StringBuilder digitBuffer = new StringBuilder();

    public static final zzbfl cachedBflHolder = new zzbfl();
    public static final zzfmo cachedFmoHolder = new zzfmo();

    /**
     * Returns false for the listed hop-by-hop header names, compared case-insensitively, and true
     * for every other name. That includes null, since equalsIgnoreCase returns false for a null
     * argument.
     */
    public static boolean isEndToEndHeader(String str) {
        return ("Connection".equalsIgnoreCase(str) || "Keep-Alive".equalsIgnoreCase(str) || "Proxy-Authenticate".equalsIgnoreCase(str) || "Proxy-Authorization".equalsIgnoreCase(str) || "TE".equalsIgnoreCase(str) || "Trailers".equalsIgnoreCase(str) || "Transfer-Encoding".equalsIgnoreCase(str) || "Upgrade".equalsIgnoreCase(str)) ? false : true;
    }

    /**
     * Users with ads removed always get false. For others, load is given AbTest2Response.DEFAULT
     * along with the context and the two resolved strings, and only a response whose group is B
     * yields true.
     */
    public static final boolean isInAbTestGroup(Context context) {
        if (!StepUtils.isRemoveAds(context)) {
            ServiceProvider serviceProvider = ModeAdapter.INSTANCE;
            String firstArg = StringResolver.resolve("", "");
            String secondArg = StringResolver.resolve("", "");
            StringResolver.resolve("", "");
            if (((AbTest2Response) serviceProvider.load(AbTest2Response.DEFAULT, context, firstArg, secondArg)).group == AbTest2Group.B) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty buffer gives false, and an exact match with the resolved string gives true.
     * Otherwise the text must start and end with '0', be longer than one character, and have no
     * resolved string between those two zeros; for "0120" the middle "12" is checked.
     */
    public static boolean isZeroWrapped() {
        String sb = digitBuffer.toString();
        if (TextUtils.isEmpty(sb)) {
            return false;
        }
        if (sb.equals(StringResolver.resolve("", ""))) {
            return true;
        }
        if (sb.charAt(0) != '0' || sb.charAt(sb.length() - 1) != '0') {
            return false;
        }
        // The first and last characters are '0' at this point, so indexOf is 0 and lastIndexOf is
        // length - 1. They are equal only for the single-character "0", which returns false.
        int indexOf = sb.indexOf('0');
        int lastIndexOf = sb.lastIndexOf('0');
        return (indexOf == lastIndexOf || sb.substring(indexOf + 1, lastIndexOf).contains(StringResolver.resolve("", ""))) ? false : true;
    }

    public static void appendBufferMarker() {
        // The contains check before appending keeps the marker from being added again once the
        // buffer already holds it.
        if (!digitBuffer.toString().contains(StringResolver.resolve("", ""))) {
            digitBuffer.append(StringResolver.resolve("", ""));
        }
        boolean z = StepUtils.widgetsFeatureFlag;
    }

    // Shortens long input to a window of 30 characters on each side of the given offset, or to the last 60 characters when no offset is given
    public static final CharSequence abbreviateAround(CharSequence charSequence, int i) {
        // Dereferences the argument so a null sequence fails at once with a NullPointerException.
        charSequence.getClass();
        // Text under 200 characters is returned as is, whatever the offset.
        if (charSequence.length() < 200) {
            return charSequence;
        }
        // With offset -1 the length is at least 200 here, so the 60-character tail always follows
        // the "....." prefix.
        if (i == -1) {
            int length = charSequence.length() - 60;
            return length > 0 ? ".....".concat(charSequence.subSequence(length, charSequence.length()).toString()) : charSequence;
        }
        // Example: length 300 and offset 100 give the window 70 to 130 with "....." on both sides.
        // Offset 10 gives -20, so no prefix is added and the window is clamped to run from 0 to
        // 40.
        int i2 = i - 30;
        int i3 = i + 30;
        String str = i2 <= 0 ? "" : ".....";
        String str2 = i3 >= charSequence.length() ? "" : ".....";
        StringBuilder newBuilder = CommonUtils3.newBuilder(str);
        // Clamping happens after the markers are chosen, so a marker appears only when text was
        // actually cut off on that side.
        if (i2 < 0) {
            i2 = 0;
        }
        int length2 = charSequence.length();
        if (i3 > length2) {
            i3 = length2;
        }
        newBuilder.append(charSequence.subSequence(i2, i3).toString());
        newBuilder.append(str2);
        return newBuilder.toString();
    }

    /**
     * Parses the record's stored JSON, or starts an empty object when it is null or empty. It puts
     * the value under the resolved key, replacing any earlier value, and writes the serialized
     * object back. If the stored text is not valid JSON, the exception is swallowed and the record
     * keeps its old text.
     */
    public static void appendJsonField(HeartRateInfo heartRateInfo, int i) {
        try {
            String jsonBack = heartRateInfo.getJsonBack();
            JSONObject jSONObject = (jsonBack == null || jsonBack.length() <= 0) ? new JSONObject() : new JSONObject(jsonBack);
            jSONObject.put(StringResolver.resolve("", ""), i);
            heartRateInfo.setJsonBack(jSONObject.toString());
        } catch (Exception e) {
            boolean z = StepUtils.widgetsFeatureFlag;
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * UTF-8 continuation bytes are 0x80 to 0xBF, which as signed Java bytes are -128 to -65, so
     * any larger value is ASCII or the lead byte of a sequence.
     */
    public static boolean isNonContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * When the condition is false, reports through SwitchDispatcher.throwIllegalArgument with the
     * given message.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            SwitchDispatcher.throwIllegalArgument(str);
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            Checks.failState();
        }
    }

    /**
     * Accepts indexes from 0 up to but not including the size i2; for size 0, every index throws.
     */
    public static void checkElementIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkAssertion(boolean z) {
        if (!z) {
            Checks.fail();
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            Checks.fail();
        }
    }

    /**
     * Unlike checkNotNull, passes the message on to SwitchDispatcher.throwIllegalState.
     */
    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            SwitchDispatcher.throwIllegalState(str);
        }
    }

    public abstract void onError(Throwable th);

    public abstract void handleEvent(FontManager fontManager);

    /**
     * Decrypts Base64 text with AES in CBC mode, using the key and IV taken from the hashed
     * signing certificate, and is the reverse of encryptString. Any failure, such as bad Base64, a
     * wrong key or bad padding, is recorded with AdLogger and yields an empty string, which is
     * also what an encrypted empty string decrypts to.
     */
    public static String decryptString(Context context, String str) {
        Object lock = SignatureHasher.lock;
        String keyMaterial = SignatureHasher.hash(getAppSignature(context));
        // The first 16 characters are the AES key, the rest the IV
        String substring = keyMaterial.substring(0, 16);
        String substring2 = keyMaterial.substring(16);
        String str3 = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. The key and IV strings become their UTF-8 bytes, and
            // CBC needs a 16-byte IV, so init throws into the catch unless the text after the
            // first 16 characters encodes to exactly 16 bytes.
            cipher.init(2, new SecretKeySpec(substring.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(substring2.getBytes(StandardCharsets.UTF_8)));
            // Base64 flag 0 is Base64.DEFAULT, which also accepts the unwrapped output of
            // encryptString. The plaintext bytes become a String in the platform default charset.
            return new String(cipher.doFinal(Base64.decode(str, 0)));
        } catch (Exception e) {
            AdLogger.getInstance().recordException(e);
            return str3;
        }
    }

    /**
     * Encrypts the UTF-8 bytes of the text with the same signature-derived key and IV as
     * decryptString and returns them as Base64. On failure the exception goes to AdLogger and an
     * empty string is returned.
     */
    public static String encryptString(Context context, String str) {
        Object lock = SignatureHasher.lock;
        String keyMaterial = SignatureHasher.hash(getAppSignature(context));
        String str3 = "";
        String substring = keyMaterial.substring(0, 16);
        String substring2 = keyMaterial.substring(16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Because the IV is fixed by the signature, the same
            // text always encrypts to the same output.
            cipher.init(1, new SecretKeySpec(substring.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(substring2.getBytes(StandardCharsets.UTF_8)));
            // Flag 2 is Base64.NO_WRAP, so the result is a single line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), 2);
        } catch (Exception e) {
            AdLogger.getInstance().recordException(e);
            return str3;
        }
    }

    /**
     * Distinguishes a key mapped to null, which returns null, from an absent key, which throws
     * NoSuchElementException naming the key. The getClass call makes a null map fail at once.
     */
    public static Object getOrThrow(Object obj, Map map) {
        map.getClass();
        Object obj2 = map.get(obj);
        if (obj2 != null || map.containsKey(obj)) {
            return obj2;
        }
        throw new NoSuchElementException("Key " + obj + " is missing in the map.");
    }

    /**
     * An empty list gives 0. When deduplication leaves one value, as in [3, 3, 3], that value is
     * returned; any mix, as in [3, 4], gives 6.
     */
    public static int singleIntOrDefault(List list) {
        list.getClass();
        if (list.isEmpty()) {
            return 0;
        }
        return CollectionUtils.toSet(CollectionUtils.asIterable(list)).size() == 1 ? ((Number) CollectionUtils.first(list)).intValue() : 6;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, and the loop keeps the last signature's character
     * string. A NameNotFoundException is logged and leaves the cache null, so null is returned and
     * the lookup is tried again on the next call.
     */
    public static String getAppSignature(Context context) {
        if (appSignature == null) {
            try {
                for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                    appSignature = signature.toCharsString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                AdLogger.getInstance().recordException(e);
            }
        }
        return appSignature;
    }

    /**
     * Builds the view's window-space bounds from its location and measured size, then shifts them
     * back by the given offsets. A view at (100, 200) measuring 50 by 40 with offsets 10 and 20
     * gives (90, 180, 140, 220). Measured sizes are 0 until the view has been measured.
     */
    public static Rect getWindowRect(View view, int i, int i2) {
        int[] iArr = {0, 0};
        view.getLocationInWindow(iArr);
        Rect rect = new Rect();
        rect.set(iArr[0], iArr[1], iArr[0] + view.getMeasuredWidth(), iArr[1] + view.getMeasuredHeight());
        rect.offset(-i, -i2);
        return rect;
    }

    /** A remote-config string, else the default (CloseableUtils' ad config); the same read as ExploreUtils.getRemoteString. */
    public static String getRemoteString(String key, String defaultValue) {
        return ExploreUtils.getRemoteString(key, defaultValue);
    }

    /**
     * "connectivity" is Context.CONNECTIVITY_SERVICE. A missing service, no active network or any
     * exception all count as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo networkInfo = null;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type lets a caller write throw sneakyThrow(e) to end a
        // branch, though the method never returns normally.
        throw (T) thrown;
    }
}
