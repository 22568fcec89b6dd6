/*
 * Helpers for a DES cipher keyed from a string, for hex-encoding its output, and for telling
 * whether an activity is closing.
 */
package lib.tools.util;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtil {

    public static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are cut or zero-padded to the 8 bytes DES takes: a 3-byte key
        // gains 5 zero bytes, and a 12-byte key loses its last 4.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
        return cipher;
    }

    public static String encrypt(String key, String data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lowercase hex digits, including negative bytes. PKCS5
                // padding rounds the ciphertext up to a multiple of 8 bytes, so 5 bytes of data
                // give 8 bytes, which is 16 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Cipher errors become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isActivityGone(Activity activity) {
        // A null activity counts as gone.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
