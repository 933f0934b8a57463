/*
 * Symmetric AES/CBC/PKCS5Padding helper built around a single routine, aesCrypt. In encrypt mode
 * it takes UTF-8 text and returns Base64 text; in decrypt mode it takes Base64 text and returns
 * UTF-8 text. encrypt and decrypt both use the shared static iv field. Any failure is logged and
 * turned into a null result.
 */
package com.elvinex.pksdk.core;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密工具
 */
public class AesUtil {
    static String iv = "";

    /// <summary>
    ///返回base64密文,或者为null
    /// </summary>
    public static String encrypt(String sSrc, String key) {
        return aesCrypt(sSrc, key, iv.getBytes(), Cipher.ENCRYPT_MODE);
    }

    /// <summary>
    ///输入base64密文,返回明文,或者为null
    /// </summary>
    public static String decrypt(String baseStr, String key) {
        return aesCrypt(baseStr, key, iv.getBytes(), Cipher.DECRYPT_MODE);
    }

    /**
     * The key bytes use the platform charset and must be 16, 24 or 32 bytes long, and the IV must
     * be 16 bytes. Otherwise init throws, the exception is caught, and the method returns null.
     */
    public static String aesCrypt(String str, String key, byte[] iv, int mode) {

        try {
            byte[] byteValue;
            if (mode == Cipher.ENCRYPT_MODE) {
                byteValue = str.getBytes("UTF-8");
            } else {
                byteValue = Base64.decode(str, Base64.DEFAULT);
            }


            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(mode, secretKeySpec, ivParameterSpec);


            // PKCS5 padding rounds the output up to whole 16-byte blocks. For example, the 5-byte
            // "hello" becomes 16 bytes, which Base64.DEFAULT encodes as 24 characters followed by
            // a newline.
            byte[] resultValue = cipher.doFinal(byteValue);
            if (mode == Cipher.ENCRYPT_MODE) {
                return new String(Base64.encode(resultValue, Base64.DEFAULT));
            } else {
                return new String(resultValue, "UTF-8");
            }
        } catch (Exception ex) {
            Log.e("aes error:", ex.getMessage());
            return null;
        }
    }
}
