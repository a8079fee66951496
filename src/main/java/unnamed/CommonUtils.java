/*
 * Static helpers for int hashing, C-style byte escaping, sorted-array search, URL encoding, map
 * equality, ARGB blending and AES string encryption. encryptString and decryptString derive the
 * same AES key and IV from the app's signing certificate, through getSignature and
 * SignatureHasher.hash, so text encrypted by one decrypts with the other under that certificate.
 * getSignature caches the certificate string in a static field after its first successful lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CommonUtils {
    public static String cachedSignature;
    public static boolean enabled = true;
    public static final Object lock = new Object();
    public static boolean signatureChecked;

    /**
     * Applies the MurmurHash3 32-bit key mix: multiply, rotate left 15, multiply again. The long
     * product cast back to int keeps the same low 32 bits as int overflow would.
     */
    public static int scrambleHash(int i) {
        return (int) (Integer.rotateLeft((int) (((long) i) * -862048943), 15) * 461845907);
    }

    /**
     * Bytes are signed, so any value at or above 0x80 is negative and takes the octal branch. For
     * example, 0xFF becomes "\377" and 0 becomes "\000".
     */
    public static String escapeBytes(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length);
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                sb.append("\\a");
                                continue;
                            case 8:
                                sb.append("\\b");
                                continue;
                            case 9:
                                sb.append("\\t");
                                continue;
                            case 10:
                                sb.append("\\n");
                                continue;
                            case 11:
                                sb.append("\\v");
                                continue;
                            case 12:
                                sb.append("\\f");
                                continue;
                            case 13:
                                sb.append("\\r");
                                continue;
                            default:
                                if (b < 32 || b > 126) {
                                    sb.append('\\');
                                    // The masks keep only the wanted bits of the sign-extended
                                    // value, giving three digits from 0 to 7.
                                    sb.append((char) (((b >>> 6) & 3) + 48));
                                    sb.append((char) (((b >>> 3) & 7) + 48));
                                    sb.append((char) ((b & 7) + 48));
                                    break;
                                } else {
                                    sb.append((char) b);
                                    continue;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * The array must be sorted ascending. A miss returns -(insertionPoint + 1), which is always
     * negative. For example, searching [1,3,5] for 4 narrows to lo=2, hi=1 and returns -3; an
     * empty array returns -1.
     */
    public static final int binarySearchIndex(int[] iArr, int i) {
        int length = iArr.length - 1;
        int i2 = 0;
        while (i2 <= length) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows.
            int i3 = (i2 + length) >>> 1;
            int i4 = iArr[i3];
            if (i > i4) {
                i2 = i3 + 1;
            } else if (i >= i4) {
                return i3;
            } else {
                length = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    public static String decryptString(Context context, String str) {
        Object digestInstance = SignatureHasher.lock;
        String key = SignatureHasher.hash(getSignature(context));
        AdLogger.getInstance().trace(key);
        // The hash string must have at least 16 chars. Its first 16 become the key, and the UTF-8
        // bytes of the rest become the IV, which CBC requires to be 16 bytes. Otherwise init
        // throws and the catch returns "".
        String substring = key.substring(0, 16);
        String substring2 = key.substring(16);
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. Input is standard Base64 (flag 0), and any decoding,
            // padding or key error yields "".
            instance.init(2, new SecretKeySpec(substring.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(substring2.getBytes(StandardCharsets.UTF_8)));
            return new String(instance.doFinal(Base64.decode(str, 0)));
        } catch (Exception e) {
            AdLogger.getInstance().logException(e);
            return "";
        }
    }

    public static String urlEncode(String str) {
        try {
            // Turns form encoding into percent encoding for spaces, '*' and '~'. For example, "a
            // b*~" encodes to "a+b*%7E" and then becomes "a%20b%2A~". If encoding fails, the input
            // is returned unchanged.
            return URLEncoder.encode(str, StandardCharsets.UTF_8.name()).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static boolean equalsMapEntries(Object obj, Map map) {
        if (map == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        // Maps count as equal when their entry sets match, whatever their implementation classes.
        return map.entrySet().equals(((Map) obj).entrySet());
    }

    public static String encryptString(Context context, String str) {
        Object digestInstance = SignatureHasher.lock;
        String key = SignatureHasher.hash(getSignature(context));
        AdLogger.getInstance().trace(key);
        String substring = key.substring(0, 16);
        String substring2 = key.substring(16);
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Output is Base64 with flag 2 (NO_WRAP), so it has no
            // line breaks, and decryptString's default decoding accepts it.
            instance.init(1, new SecretKeySpec(substring.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(substring2.getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(instance.doFinal(str.getBytes(StandardCharsets.UTF_8)), 2);
        } catch (Exception e) {
            AdLogger.getInstance().logException(e);
            return "";
        }
    }

    public static final int blendColors(float f, int i, int i2) {
        // Clamps the fraction to [0,1] before it reaches Utils.lerp. Each channel is read as a
        // float from 0 to 255, and each lerp result is truncated to int.
        float max = (float) Math.max((double) 0.0f, Math.min((double) 1.0f, (double) f));
        float alpha = (float) Color.alpha(i);
        float red = (float) Color.red(i);
        float green = (float) Color.green(i);
        float blue = (float) Color.blue(i);
        float alpha2 = (float) Color.alpha(i2);
        float red2 = (float) Color.red(i2);
        float green2 = (float) Color.green(i2);
        float blue2 = (float) Color.blue(i2);
        return Color.argb((int) Utils.lerp(alpha2, alpha, max, alpha), (int) Utils.lerp(red2, red, max, red), (int) Utils.lerp(green2, green, max, green), (int) Utils.lerp(blue2, blue, max, blue));
    }

    public static String getSignature(Context context) {
        if (cachedSignature == null) {
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES. Each signature overwrites the field,
                // so the last one listed is cached.
                for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                    cachedSignature = signature.toCharsString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // On failure the field stays null, so this returns null and the next call tries
                // again.
                AdLogger.getInstance().logException(e);
            }
        }
        return cachedSignature;
    }
}
