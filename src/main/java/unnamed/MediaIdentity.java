package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the data part of a request to the app's server the way the server reads it (as
 * AppUtils3.encryptString does for the purchase ack): AES/CBC/PKCS5 with the key material's first
 * 16 characters as key and the rest as IV, Base64 without line breaks; "" when it fails.
 */
public final class MediaIdentity {

    private MediaIdentity() {
    }

    public static String encryptString(String keyMaterial, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(keyMaterial.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(keyMaterial.substring(16).getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
