/*
 * Holds the default AES key and IV strings that AesEncryptor copies when its class loads.
 */
package app.util.crypto;

public class AesConstants {
  public static String encryptionKey = "AES_KEY_PLACEHLD";
  public static String encryptionIv = "AES_IV_PLACEHOLD";
}
