/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode with PKCS5 padding. The IV comes
 * from ResourceStrings.createIv, which is given the cipher and the IV text.
 */
package app.deviceid;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class TripleDesCipher {
    public static byte[] decrypt(String key, String ivText, byte[] data) {
        byte[] result = null;
        try {
            // Key bytes use the platform default charset, and their length must suit DESede or
            // init throws.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(ResourceStrings.createIv(cipher, ivText)));
            result = cipher.doFinal(data);
        } catch (Exception e) {
        }
        return result;
    }

    public static byte[] encrypt(String key, String ivText, byte[] data) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding rounds the output up to the next
            // multiple of 8 bytes, so 10 input bytes give 16, and 16 give 24.
            cipher.init(1, secretKeySpec, new IvParameterSpec(ResourceStrings.createIv(cipher, ivText)));
            result = cipher.doFinal(data);
        } catch (Exception e) {
        }
        return result;
    }
}
