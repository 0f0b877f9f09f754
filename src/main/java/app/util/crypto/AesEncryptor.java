/*
 * Encrypts a string with AES in CBC mode without cipher padding and returns the result as Base64
 * text. encrypt uses the static key and iv taken from AesConstants, while encryptWith takes them
 * as arguments.
 */
package app.util.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    public static String key = AesConstants.encryptionKey;
    public static String iv = AesConstants.encryptionIv;

    public static String encrypt(String value) throws Exception {
        return encryptWith(value, key, iv);
    }

    public static String encryptWith(String value, String key, String iv) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            // NoPadding：明文用0补齐到块大小的整数倍
            byte[] dataBytes = value.getBytes();
            int plainTextLength = dataBytes.length;
            if (plainTextLength % blockSize != 0) {
                // Zero-fills up to the next block multiple. With a 16-byte block, a 20-byte value
                // grows to 32 bytes, a 16-byte value stays 16, and an empty value stays 0.
                plainTextLength = plainTextLength + (blockSize - (plainTextLength % blockSize));
            }
            byte[] plainText = new byte[plainTextLength];
            System.arraycopy(dataBytes, 0, plainText, 0, dataBytes.length);

            // Key and IV bytes come from the default charset. AES needs a 16, 24 or 32-byte key
            // and a 16-byte IV; otherwise init throws and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(plainText);
            // trim removes the trailing line break that Base64.DEFAULT adds, but line breaks
            // inside long output remain.
            return Base64.encodeToString(encrypted, android.util.Base64.DEFAULT).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null value, is printed and returned as null instead of being
        // thrown, even though the signature declares Exception.
        return null;
    }
}
