// The encryption the app's own servers share with it (MediaIdentity.encryptString, AppUtils3.encryptString /
// decryptString): AES/CBC/PKCS5Padding, the key material's first 16 characters as key and the rest as IV, Base64.
// Used by the replacement servers in this folder; the key material is the one the app computes (the hash of its
// signing signature), handed to the server by whatever starts it.
package servers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ServerCipher {

    private ServerCipher() {
    }

    /** The text of a Base64 AES payload; throws when it does not decrypt with this key. */
    static String decrypt(String keyMaterial, String base64) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        return new String(cipher(keyMaterial, Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
    }

    static String encrypt(String keyMaterial, String text) throws Exception {
        byte[] bytes = cipher(keyMaterial, Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static Cipher cipher(String keyMaterial, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode,
                new SecretKeySpec(keyMaterial.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyMaterial.substring(16).getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
